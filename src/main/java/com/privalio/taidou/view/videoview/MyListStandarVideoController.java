/*
 * A video controller for list items that extends a standard controller: it sets a custom
 * play-button image, makes the full-screen button non-clickable, and dispatches clicks by view id
 * to full-screen toggling, locking, pause/resume, retry or refresh on the inherited media player.
 * Seeking and position queries pass straight through to that player. A private helper builds a
 * centred network-warning dialog whose confirm button toggles pause/resume.
 */
package com.privalio.taidou.view.videoview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dueeeke.videocontroller.StandardVideoController;
import com.privalio.taidou.R;
import com.privalio.taidou.utils.DialogUtils;
import com.privalio.taidou.utils.ScreenUtil;

public class MyListStandarVideoController extends StandardVideoController {
    private ImageView mStartPlayButton;
    private ImageView mPlayButton;
    private Callback mCallback;
    private Context mContext;

    public void setmCallback(Callback mCallback) {
        this.mCallback = mCallback;
    }

    public MyListStandarVideoController(@NonNull Context context) {
        super(context);
        this.mContext=context;
    }

    public MyListStandarVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
    }

    public MyListStandarVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
    }

    @Override
    protected void initView() {
        super.initView();
        mStartPlayButton = (ImageView) findViewById(R.id.start_play);
        mStartPlayButton.setBackgroundResource(R.mipmap.video_play);
        mFullScreenButton.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fullscreen || id==R.id.back){
            this.doStartStopFullScreen();
        } else if (id == R.id.lock) {
            this.doLockUnlock();
        } else if (id==R.id.iv_play || id == R.id.thumb) {
            //恢复暂停
            this.doPauseResume();
        } else if (id == R.id.iv_replay) {
            mMediaPlayer.retry();
        } else if (id == R.id.iv_refresh) {
            mMediaPlayer.refresh();
        }
    }

    public void seeTo(long pos) {
        mMediaPlayer.seekTo(pos);
    }

    public long getCurrentPosition() {
        return mMediaPlayer.getCurrentPosition();
    }

    /**
     * Tapping outside the dialog closes it the same way cancel does, leaving playback as it was.
     */
    private void isShowDialogForNet(Context context){
//初始化dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.loading_dialog_style);
        //得到加载view
        View v = View.inflate(context, R.layout.dialog_net_warning, null);
        //得到控件
        TextView tvSure = (TextView) v.findViewById(R.id.tv_net_sure);
        TextView tvCancel = (TextView) v.findViewById(R.id.tv_net_cancel);
//设置布局
        AlertDialog mDialog = builder.create();
        mDialog.setView(v);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().setDimAmount(0.2f);
        tvSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // Dismisses first, then toggles pause/resume, so a paused video continues once the
                // user accepts the network warning.
                doPauseResume();
            }
        });                 tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
        //调用dialog显示和隐藏的封装方法一定要在show（）之后调用
        DialogUtils.setDialogWidthforSize(context, mDialog, ScreenUtil.getScreenWidth(context) / 6 * 5);
        mDialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Two hooks a host can register through setmCallback for entering and finishing an activity.
     */
    public interface Callback {
        void enterActivity();

        void finishActivity();
    }


}
