/*
 * Runs the update check as a chain of two requests. checkUpdate fetches the server version and
 * compares it with the installed version name through isNewer. Only after the user confirms the
 * dialog does download fetch the package URL and then start and bind DownloadIntentService.
 * toVersion converts both responses to AppVersion, and the outcome is reported to the user through
 * toasts.
 */
package com.privalio.taidou.utils;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.google.gson.Gson;
import com.privalio.taidou.bean.AppVersion;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.service.DownloadIntentService;
import com.privalio.taidou.utils.api.OnSuccessAndFaultListener;
import com.privalio.taidou.utils.api.OnSuccessAndFaultSub;
import com.privalio.taidou.view.dialog.ShowDialogUtils;

/**
 * 版本更新：检查服务器版本号，有新版本时弹出更新对话框，确认后下载安装包（DownloadIntentService）
 */
public class UpdateUtils {
    /**
     * 设置页手动检查：已是最新版本或出错时也提示
     */
    public static final String TAG_SETTING = "Check_Version_Setting";

    public static void checkUpdate(final Context context, final String tag, final ServiceConnection connection) {
        // A manual check from the settings page also reports "already latest" and request errors,
        // while other tags show only the update dialog. The flag is passed on to
        // OnSuccessAndFaultSub as well.
        final boolean byUser = TAG_SETTING.equals(tag);
        RequestSubscribe.getVersionCode(new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object o) {
                AppVersion version = toVersion(o);
                if (isNewer(version.getVernum(), AppUtils.getVersionName(context))) {
                    new ShowDialogUtils().setmCallBack(new ShowDialogUtils.DialogCallBack() {
                        @Override
                        public void sure_method() {
                            download(context, connection);
                        }

                        @Override
                        public void cancle_method() {
                        }
                    });
                    ShowDialogUtils.showUpdateInfoDialog(context);
                } else if (byUser) {
                    BToastUtils.showNormal(context, "当前已是最新版本");
                }
            }

            @Override
            public void onFault(String errorMsg) {
                if (byUser) {
                    BToastUtils.showNormal(context, errorMsg);
                }
            }
        }, context, byUser));
    }

    /**
     * 获取安装包地址，启动并绑定下载服务
     */
    private static void download(final Context context, final ServiceConnection connection) {
        RequestSubscribe.getVersionUrl(new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object o) {
                String url = toVersion(o).getVerurl();
                // An empty URL stops here with a toast, so the service is never started without a
                // download address.
                if (StringUtils.isEmpty(url)) {
                    BToastUtils.showNormal(context, "获取下载地址失败");
                    return;
                }
                Intent intent = new Intent(context, DownloadIntentService.class);
                intent.putExtra(DownloadIntentService.EXTRA_URL, url);
                // The service is both started and bound. Constant.isConnected records whether the
                // bind succeeded, and connection receives the binding callbacks.
                context.startService(intent);
                Constant.isConnected = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                BToastUtils.showNormal(context, "正在下载新版本");
            }

            @Override
            public void onFault(String errorMsg) {
                BToastUtils.showNormal(context, errorMsg);
            }
        }, context, true));
    }

    /**
     * 服务器返回 {vernum, verurl, verinfo}
     */
    private static AppVersion toVersion(Object o) {
        // The response arrives as an untyped Object, so Gson writes it back to JSON and it is
        // parsed again as AppVersion.
        return JsonUtils.getObject(new Gson().toJson(o), AppVersion.class);
    }

    /**
     * Dotted numbers compared part by part: "1.0.10" is newer than "1.0.9"; "2" is newer than "1.0.0".
     */
    static boolean isNewer(String server, String local) {
        if (StringUtils.isEmpty(server)) {
            // With no server version there is never an update, so no dialog appears.
            return false;
        }
        // Each dotted part is parsed with stringToLong, so a non-numeric part counts as 0, and a
        // null local version acts as "", which counts as all zeros.
        String[] s = server.trim().split("\\.");
        String[] l = (local == null ? "" : local.trim()).split("\\.");
        // Missing parts are padded with 0, so "1.0" and "1.0.0" compare equal and the method
        // returns false. The first part that differs decides the result.
        for (int i = 0; i < Math.max(s.length, l.length); i++) {
            long a = i < s.length ? StringUtils.stringToLong(s[i]) : 0;
            long b = i < l.length ? StringUtils.stringToLong(l[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }
}
