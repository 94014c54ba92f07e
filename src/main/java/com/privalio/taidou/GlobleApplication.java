/*
 * Subclass of Application that runs on each process start. It publishes itself through a static
 * accessor, points Constant.APP_ROOT_PATH at a files directory, and initialises DBFlow. It holds
 * the signed-in user in one static field that every caller shares. It can also report whether the
 * current process is the package's main process.
 */
package com.privalio.taidou;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.privalio.taidou.bean.UserInfo;
import com.privalio.taidou.utils.Constant;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.io.File;
import java.util.List;

/**
 * 全局 Application：当前登录用户、文件根目录、数据库初始化
 */
public class GlobleApplication extends Application {

    /**
     * Assigned in onCreate, so getApplication returns null for any caller that runs before the
     * framework calls onCreate.
     */
    private static GlobleApplication mApplication;

    /**
     * 当前登录用户，未登录为 null
     */
    public static UserInfo mUserInfo;

    public static GlobleApplication getApplication() {
        return mApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        File root = getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, and the internal
        // files directory is the fallback then. Either way APP_ROOT_PATH ends up as an absolute
        // path.
        Constant.APP_ROOT_PATH = (root != null ? root : getFilesDir()).getAbsolutePath();
        // DBFlow has to be initialised here, before any model such as HistoryBean or PraiseState
        // is saved or queried.
        FlowManager.init(new FlowConfig.Builder(this).build());
    }

    public UserInfo getmUserInfo() {
        return mUserInfo;
    }

    public void setmUserInfo(UserInfo userInfo) {
        // The value is written into a static field, so it is shared across the process and stays
        // until it is set again or the process ends.
        mUserInfo = userInfo;
    }

    /**
     * 是否运行在应用主进程
     */
    public boolean shouldInit() {
        // Returns true only when a running-process entry has both this pid and a name equal to the
        // package name. A null process list gives false.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = Process.myPid();
        if (processInfos != null) {
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
