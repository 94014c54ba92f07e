/*
 * Shows a centred update-info dialog whose two text buttons report to a callback held in a static
 * field, so a callback set through any instance applies to every later dialog from this class. The
 * setter has to run before a button is tapped for the callback to fire; without one the buttons
 * only close the dialog.
 */
package com.privalio.taidou.view.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.privalio.taidou.R;
import com.privalio.taidou.utils.DialogUtils;
import com.privalio.taidou.utils.ScreenUtil;

public class ShowDialogUtils {

    private static Context mContext;
    private static DialogCallBack mCallBack;

    public ShowDialogUtils() {

    }

    public void setmCallBack(DialogCallBack callBack) {
        // Writes the static field, so the last callback set by any instance replaces earlier ones
        // and stays until it is set again.
        ShowDialogUtils.mCallBack = callBack;
    }

    public interface DialogCallBack {

        void sure_method();

        void cancle_method();
    }


    /**
     * Both buttons close the dialog after calling the callback (if one is set), and a touch
     * outside cancels it.
     */
    public static void showUpdateInfoDialog(final Context mContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext,R.style.loading_dialog_style);

        final View view = View.inflate(mContext, R.layout.dialog_version_info, null);

        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_cancel= view.findViewById(R.id.tv_cancel);

        final AlertDialog dialog = builder.create();
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setDimAmount(0.2f);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.sure_method();
                }
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.cancle_method();
                }
                dialog.dismiss();
            }
        });

        dialog.show();
        // The width is set after show(), and the division runs first, so a 1080-pixel screen gives
        // 1080/6*5 = 900 pixels.
        DialogUtils.setDialogWidthforSize(mContext,dialog, ScreenUtil.getScreenWidth(mContext)/6*5);
        dialog.getWindow().setGravity(Gravity.CENTER);


    }
}
