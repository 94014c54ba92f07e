/*
 * A shared loading dialog kept per context: getInstance keeps the last instance and builds a new
 * one when a different context asks, so each screen gets a dialog in its own window. show and
 * dismiss check isShowing first, so calling either twice does nothing extra.
 */
package com.privalio.taidou.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privalio.taidou.R;

/**
 * 请求时显示的加载框（每个界面一个）
 */
public class LoadingDialog {
    /**
     * Only the most recent instance is kept.
     */
    private static LoadingDialog sInstance;
    private final Context mContext;
    private final Dialog mDialog;

    private LoadingDialog(Context context) {
        mContext = context;
        View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        LinearLayout layout = v.findViewById(R.id.dialog_view);
        TextView tipTextView = v.findViewById(R.id.tv_tipTextView);
        tipTextView.setText("加载中...");
        mDialog = new Dialog(context, R.style.loading_dialog_style);
        // The back key cancels it, while a touch outside does not.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public static synchronized LoadingDialog getInstance(Context context) {
        // Compared by identity: returning to an earlier screen after another one used the dialog
        // builds a fresh dialog, since only the last is remembered.
        if (sInstance == null || sInstance.mContext != context) {
            sInstance = new LoadingDialog(context);
        }
        return sInstance;
    }

    public void show() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
