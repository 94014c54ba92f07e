/*
 * Downloads the update package on the IntentService worker thread, resuming from the byte offset
 * SPDownloadUtil keeps for the URL, and hands the finished file to the bound CallBack for
 * installing. Completion and binding can happen in either order. finished() parks the file in
 * mDownloadedFile on the main thread, and deliver() runs both there and from setmCallBack, passing
 * the file on once both are present.
 */
package com.privalio.taidou.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.privalio.taidou.utils.BToastUtils;
import com.privalio.taidou.utils.Constant;
import com.privalio.taidou.utils.LogUtils;
import com.privalio.taidou.utils.StringUtils;
import com.privalio.taidou.utils.api.download.DownloadCallBack;
import com.privalio.taidou.utils.api.download.RetrofitHttp;
import com.privalio.taidou.utils.api.download.SPDownloadUtil;

import java.io.File;

/**
 * 下载新版本安装包（断点续传），完成后通过 CallBack 交给绑定者安装
 */
public class DownloadIntentService extends IntentService {
    public static final String EXTRA_URL = "download_url";

    /**
     * finished() posts here, so the file is stored and delivered on the main thread; error toasts
     * are posted here too.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CallBack mCallBack;
    /**
     * 已下载完成、还未交给 CallBack 的安装包
     */
    private File mDownloadedFile;

    public DownloadIntentService() {
        super("DownloadIntentService");
    }

    public interface CallBack {
        void callInstall(File file);
    }

    public class MyBinder extends Binder {
        public DownloadIntentService getService() {
            return DownloadIntentService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    public void setmCallBack(CallBack callBack) {
        mCallBack = callBack;
        deliver();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final String url = intent == null ? null : intent.getStringExtra(EXTRA_URL);
        if (StringUtils.isEmpty(url)) {
            return;
        }
        String name = Uri.parse(url).getLastPathSegment();
        // The last path segment names the file, e.g. ".../files/update.apk" gives "update.apk"; a
        // URL without one falls back to "taidou.apk".
        final String fileName = StringUtils.isEmpty(name) ? "taidou.apk" : name;
        final File file = new File(Constant.APP_ROOT_PATH + "/downlaod/", fileName);
        // 上次下载到的位置；文件已完整时直接安装
        long range = file.exists() ? SPDownloadUtil.getInstance().get(url, 0) : 0;
        // A stored offset equal to the file size means an earlier run completed, so nothing is
        // fetched; a missing file or record gives offset 0 and a download from the start.
        if (range > 0 && range == file.length()) {
            finished(file);
            return;
        }
        RetrofitHttp.getInstance().downloadFile(range, url, fileName, new DownloadCallBack() {
            @Override
            public void onProgress(int progress) {
                LogUtils.i("download " + fileName + ": " + progress + "%");
            }

            @Override
            public void onError(final String error) {
                // The toast is posted to the main-thread handler rather than shown from the
                // callback's thread.
                mHandler.post(() -> BToastUtils.showNormal(getApplicationContext(), "下载失败：" + error));
            }

            @Override
            public void onCompleted() {
                finished(file);
            }
        });
    }

    private void finished(final File file) {
        mHandler.post(() -> {
            mDownloadedFile = file;
            deliver();
        });
    }

    /**
     * mDownloadedFile is cleared before calling out, so each file is handed over once; with no
     * callback yet, the file waits for the next setmCallBack.
     */
    private void deliver() {
        if (mCallBack != null && mDownloadedFile != null) {
            File file = mDownloadedFile;
            mDownloadedFile = null;
            mCallBack.callInstall(file);
        }
    }
}
