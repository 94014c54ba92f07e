/*
 * Callbacks a download reports through: percent progress, an error message, completion.
 */
package com.privalio.taidou.utils.api.download;

public interface DownloadCallBack {
    void onProgress(int progress);

    void onError(String error);

    void onCompleted();
}
