/*
 * Downloads a file over HTTP into the app's download folder, resuming from a byte offset. A lazily
 * built singleton holds one OkHttpClient with a 10-second connect timeout and a Retrofit instance
 * that turns HttpApi into calls returning RxJava observables. downloadFile sends a Range header
 * and writes the response body into a RandomAccessFile starting at that offset. It reports
 * progress, completion or errors to a DownloadCallBack, and finally stores the byte position
 * reached in SPDownloadUtil under the url.
 */
package com.privalio.taidou.utils.api.download;

import android.util.Log;

import com.privalio.taidou.utils.Constant;
import com.privalio.taidou.utils.api.HttpApi;
import com.privalio.taidou.utils.api.URLConstant;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHttp {
    // 超时时间
    private static final int DEFAULT_TIMEOUT = 10;
    /**
     * Read once, when the singleton is built; changing it later does not affect the existing
     * Retrofit instance.
     */
    public static String BASE_URL = URLConstant.BASE_URL;
    private static final String TAG = "RetrofitClient";
    private static volatile RetrofitHttp sIsntance;
    private HttpApi mHttpApi;
    private OkHttpClient okHttpClient;

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the instance
     * exists, and the second check inside the lock stops two threads from each building a client.
     */
    public static RetrofitHttp getInstance() {
        if (sIsntance == null) {
            synchronized (RetrofitHttp.class) {
                if (sIsntance == null) {
                    sIsntance = new RetrofitHttp();
                }
            }
        }
        return sIsntance;
    }

    private RetrofitHttp() {

        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        Retrofit mRetrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
        mHttpApi = mRetrofit.create(HttpApi.class);
    }

    /**
     * 下载文件
     *
     * @param range            上一次下载的位置
     * @param url              下载地址
     * @param fileName         文件名称
     * @param downloadCallback 下载回调接口对象
     */
    public void downloadFile(final long range, final String url, final String fileName, final DownloadCallBack downloadCallback) {
        // Only used to size the Range header; the same path is rebuilt in onNext for writing.
        File filetemp = new File(Constant.APP_ROOT_PATH + "/downlaod/", fileName);
        // Builds the end of the Range header: "-" alone for a fresh download or when no file exists,
        // otherwise "-" plus the length of the file a fresh run sized, e.g. "bytes=1024-4096".
        String fileLength = "-";
        if (range > 0 && filetemp.exists()) {
            fileLength += filetemp.length();
        }

        // The header and url go to HttpApi.executeDownload, and the response body arrives in
        // onNext.
        mHttpApi.executeDownload("bytes=" + Long.toString(range) + fileLength, url)
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // progress and lastProgress hold whole percents; currPostion starts at the
                        // resume offset, so the saved position counts bytes already on disk.
                        int progress = 0;
                        int lastProgress = progress;
                        long currPostion = range;
                        RandomAccessFile randomAccessFile = null;
                        InputStream inputStream = null;
                        try {
                            byte[] buf = new byte[2048];
                            int len = 0;
                            long length = responseBody.contentLength();
                            inputStream = responseBody.byteStream();
                            String fileDir = Constant.APP_ROOT_PATH + "/downlaod/";
                            File file = new File(fileDir, fileName);
                            File dir = new File(fileDir);
                            if (!dir.exists()) {
                                // Creates the download folder on first use; opening the
                                // RandomAccessFile below would fail if it were missing.
                                dir.mkdirs();
                            }
                            // Mode "rwd" creates the file if needed and writes each chunk's
                            // content to the device synchronously.
                            randomAccessFile = new RandomAccessFile(file, "rwd");
                            // Only a fresh download sizes the file to the body length (empty when the
                            // length is unknown); a resumed run keeps the existing size.
                            if (range == 0) {
                                randomAccessFile.setLength(Math.max(length, 0));
                            }
                            // Writing starts at the resume offset, so bytes before range are kept.
                            randomAccessFile.seek(range);
                            while ((len = inputStream.read(buf)) != -1) {
                                randomAccessFile.write(buf, 0, len);
                                currPostion += len;
                                // Percent of the file's current length, e.g. 2048 written of 4096
                                // bytes gives 50; if writing grows the file, the divisor grows
                                // with it.
                                progress = (int) ((currPostion * 100) / randomAccessFile.length());
                                // Reports each new nonzero percent once; chunks that stay within
                                // the same percent are skipped.
                                if (progress > 0 && progress != lastProgress) {
                                    downloadCallback.onProgress(progress);
                                }
                                lastProgress = progress;
                            }
                            downloadCallback.onCompleted();
                        } catch (Exception e) {
                            Log.d(TAG, String.valueOf(e.getMessage()));
                            downloadCallback.onError(e.getMessage());
                            e.printStackTrace();
                        } finally {
                            try {
                                // Runs after success and after failure, so the position reached is
                                // recorded under the url, not the file name.
                                SPDownloadUtil.getInstance().save(url, currPostion);
                                if (randomAccessFile != null)
                                    randomAccessFile.close();
                                if (inputStream != null)
                                    inputStream.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request failures before any body arrives come here, while I/O errors
                        // during writing are reported from the catch in onNext.
                        downloadCallback.onError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

}
