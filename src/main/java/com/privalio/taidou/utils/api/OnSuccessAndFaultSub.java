/*
 * Observes a request that yields ResponseData, turns its outcome into one call on an
 * OnSuccessAndFaultListener, and shows a loading dialog while the request runs. A code of "200"
 * passes the body to onSuccess, and any other code passes the server message to onFault. Transport
 * failures are mapped to fixed messages. An exception thrown by the listener during onNext is
 * rerouted to onError, so the dialog is still dismissed. The class implements
 * ProgressCancelListener, so a cancel request disposes the subscription.
 */
package com.privalio.taidou.utils.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.privalio.taidou.bean.ResponseData;
import com.privalio.taidou.view.dialog.LoadingDialog;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

public class OnSuccessAndFaultSub extends DisposableObserver<ResponseData> implements ProgressCancelListener {

    private ProgressDialog mProgressDialog;
    private LoadingDialog mDialog;
    private boolean showProgress = true;
    private boolean showDialog = true;
    private Context mContext;
    private OnSuccessAndFaultListener mListener;

    /**
     * With no context, mDialog stays null, so showDialog and dismissDialog do nothing.
     */
    public OnSuccessAndFaultSub(OnSuccessAndFaultListener mListener) {
        this.mListener = mListener;
    }

    public OnSuccessAndFaultSub(OnSuccessAndFaultListener mListener, Context context) {
        this.mListener = mListener;
        this.mContext = context;
        mDialog = LoadingDialog.getInstance(context);
    }

    public OnSuccessAndFaultSub(OnSuccessAndFaultListener mListener, Context context, boolean showProgress) {

        this.mListener = mListener;
        this.mContext = context;
        this.showProgress = showProgress;
        mDialog = LoadingDialog.getInstance(context);
        // One flag drives both showProgress and showDialog, and false suppresses the loading
        // dialog.
        this.showDialog = showProgress;
    }

    /**
     * DisposableObserver calls onStart once on subscription, before any item, so the dialog
     * appears as the request begins.
     */
    @Override
    protected void onStart() {
        showDialog();
    }

    @Override
    public void onNext(ResponseData responseData) {
        try {
            Log.e("body", responseData.toString());
            // Putting the constant first means a null code goes to onFault instead of throwing.
            if ("200".equals(responseData.getCode())) {
                mListener.onSuccess(responseData.getBody());
            } else
                mListener.onFault(responseData.getMsg());
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            // A SocketTimeoutException calls no listener method, but the finally block still
            // dismisses the dialog.
            if (e instanceof SocketTimeoutException) {
                // 超时不回调
            } else if (e instanceof ConnectException) {
                mListener.onFault("网络连接超时");
            } else if (e instanceof SSLHandshakeException) {
                mListener.onFault("安全证书异常");
            } else if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                int code = httpException.code();
                // The Retrofit HttpException carries the HTTP status; 504 and 404 get their own
                // messages, and any other status, such as 500, gets the generic one.
                if (code == 504) {
                    mListener.onFault("网络异常，请检查您的网络状态");
                } else if (code == 404) {
                    mListener.onFault("请求的地址不存在");
                } else {
                    mListener.onFault("请求失败");
                }
            } else if (e instanceof UnknownHostException) {
                mListener.onFault("域名解析失败");
            } else {
                mListener.onFault("error:" + e.getMessage());
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            // Runs whichever branch ran, even when the listener threw, so the dialog is always
            // asked to close after an error.
            Log.e("OnSuccessAndFaultSub", "error:" + e.getMessage());
            dismissDialog();
            // After the reference is cleared, a later show or dismiss call has nothing to act on.
            mDialog = null;
        }
    }

    @Override
    public void onComplete() {
        dismissDialog();
        mDialog = null;
    }

    @Override
    public void onCancelProgress() {
        // The isDisposed check makes a repeated cancel do nothing.
        if (!this.isDisposed()) {
            this.dispose();
        }
    }

    private void showProgressDialog() {
        if (showProgress && mProgressDialog != null) {
            mProgressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (showProgress && mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    private void showDialog() {
        if (showDialog && mDialog != null) {
            mDialog.show();
        }
    }

    private void dismissDialog() {
        if (showDialog && mDialog != null) {
            mDialog.dismiss();
        }
    }
}
