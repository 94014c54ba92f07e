/*
 * Builds a bubble popup from an inflated layout with three option rows and turns a tap on any row
 * into a number from 1 to 3 for one listener. The constructor wires the rows to this object's
 * onClick, and the ViewHolder only keeps the looked-up rows. A listener set later with
 * setClickListener receives each tap, and taps made before one is set are dropped.
 */
package com.privalio.taidou.view.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.privalio.taidou.R;
import com.xujiaji.happybubble.BubbleDialog;

/**
 * @describe：定制的个性气泡弹窗
 * <p>
 */

public class CustomOperateDialog extends BubbleDialog implements View.OnClickListener {

    private OnClickCustomButtonListener mListener;

    private ViewHolder mViewHolder;

    public CustomOperateDialog(Context context) {
        super(context);
        setTransParentBackground();
        setPosition(Position.TOP);//指箭头指向控件位置

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_info_delete, null);
        mViewHolder = new ViewHolder(view);
        addContentView(view);

        mViewHolder.layout_no_interest.setOnClickListener(this);
        mViewHolder.layout_fankui.setOnClickListener(this);
        mViewHolder.layout_pingbi.setOnClickListener(this);

        Window window = this.getWindow();
        // Dims what lies behind the popup to 20 percent and uses the dialogWindowAnim style when
        // showing and hiding.
        window.setDimAmount(0.2f);
        window.setWindowAnimations(R.style.dialogWindowAnim);
    }

    /**
     * 添加点击view内部每个小控件的监听
     */
    @Override
    public void onClick(View v) {
        //1-不感兴趣   2-按钮反馈   3-永久屏蔽


        int position = 0;
        // A view whose id matches none of the three rows leaves position at 0, and that 0 is still
        // sent to the listener.
        switch (v.getId()) {
            case R.id.layout_no_interest:
                position = 1;
                break;
            case R.id.layout_fankui:
                position = 2;
                break;
            case R.id.layout_pingbi:
                position = 3;
                break;
        }

        if (mListener != null) {
            mListener.onClick(position);
        }
    }

    public void setClickListener(CustomOperateDialog.OnClickCustomButtonListener listener) {
        // Only one listener is kept: a second call replaces the first, and passing null turns taps
        // into no-ops.
        mListener = listener;
    }

    public interface OnClickCustomButtonListener {
        void onClick(int pos);
    }

    /**
     * 这里使用ViewHolder只是为了方便管理控件
     */
    private static class ViewHolder {
        LinearLayout layout_no_interest;//不感兴趣
        LinearLayout layout_fankui;//反馈
        LinearLayout layout_pingbi;//屏蔽

        public ViewHolder(View view) {
            layout_no_interest = (LinearLayout) view.findViewById(R.id.layout_no_interest);
            layout_fankui = (LinearLayout) view.findViewById(R.id.layout_fankui);
            layout_pingbi = (LinearLayout) view.findViewById(R.id.layout_pingbi);
        }
    }

}
