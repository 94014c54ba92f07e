/*
 * Identifies the phone's ROM by probing vendor system properties in a fixed order, then the
 * display string, then the manufacturer. The returned names are the keys that SettingUtils matches
 * against its table.
 */
package com.privalio.taidou.utils;

import android.os.Build;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * 系统 ROM 名称: "MIUI", "EMUI", "OPPO", "VIVO", "FLYME", otherwise the manufacturer in upper case
 */
public class OSUtils {

    /**
     * The first non-empty property wins, so on a device that sets several, the order of these
     * checks decides the result.
     */
    public static String getName() {
        if (!StringUtils.isEmpty(getProp("ro.miui.ui.version.name"))) {
            return "MIUI";
        }
        if (!StringUtils.isEmpty(getProp("ro.build.version.emui"))) {
            return "EMUI";
        }
        if (!StringUtils.isEmpty(getProp("ro.build.version.opporom"))) {
            return "OPPO";
        }
        if (!StringUtils.isEmpty(getProp("ro.vivo.os.version"))) {
            return "VIVO";
        }
        if (Build.DISPLAY != null && Build.DISPLAY.toUpperCase(Locale.US).contains("FLYME")) {
            return "FLYME";
        }
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase(Locale.US);
    }

    private static String getProp(String name) {
        try {
            // SystemProperties is a hidden platform class, so get is reached by reflection. Any
            // failure yields null, which StringUtils.isEmpty treats as absent.
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            return (String) get.invoke(null, name);
        } catch (Exception e) {
            return null;
        }
    }
}
