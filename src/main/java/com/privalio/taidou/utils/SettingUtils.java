/*
 * Opens the vendor's auto-start management screen for the ROM name that OSUtils reports, trying
 * each matching table row in order. It falls back to this app's system details page.
 */
package com.privalio.taidou.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 跳转到厂商的自启动管理页面，找不到时打开本应用的详情设置页
 */
public class SettingUtils {

    /**
     * Each row is {ROM name, package, activity class}. A ROM may have several rows, and they are
     * tried from top to bottom.
     */
    private static final String[][] AUTO_START = {
            {"OPPO", "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"OPPO", "com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"},
            {"OPPO", "com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"},
            {"MIUI", "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"EMUI", "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
            {"VIVO", "com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"},
            {"FLYME", "com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity"},
    };

    public static void jumpStartInterface(Context context) {
        String rom = OSUtils.getName();
        for (String[] entry : AUTO_START) {
            if (!entry[0].equals(rom)) {
                continue;
            }
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(entry[1], entry[2]));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Only a component that resolves on this device is started, which avoids
            // ActivityNotFoundException. For example, on "OPPO" an unresolvable first row is
            // skipped and the second row is tried.
            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                context.startActivity(intent);
                return;
            }
        }
        // Reached when no row matches the ROM, such as a manufacturer name missing from the table,
        // or when none of the matching rows resolve.
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(details);
    }
}
