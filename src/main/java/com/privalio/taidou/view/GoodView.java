/*
 * Shows a short-lived popup above an anchor view: a red "+1" TextView, or text or a top image set
 * beforehand, is measured, centred over the anchor, then raised and faded out, and the window is
 * dismissed after the same duration. The TextView is the window's only content, so setText and
 * setImage change what the next show displays. The window takes neither touches nor focus, so the
 * screen under it keeps working while it floats.
 */
package com.privalio.taidou.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 点赞 "+1" 效果：在锚点 View 上方弹出文字或图片，向上飘起并淡出后消失
 */
public class GoodView extends PopupWindow {
    /**
     * Length in milliseconds of both the float-and-fade animation and the delay before dismissal,
     * so the window closes as the text turns invisible.
     */
    private static final int DURATION = 800;
    private final Context mContext;
    private final TextView mContent;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public GoodView(Context context) {
        super(context);
        mContext = context;
        mContent = new TextView(context);
        mContent.setTextColor(Color.RED);
        mContent.setTextSize(18);
        mContent.setText("+1");
        setContentView(mContent);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(false);
        setFocusable(false);
        setAnimationStyle(0);
    }

    public void setText(String text) {
        // Clears any image left by setImage so only the text shows.
        mContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mContent.setText(text);
    }

    public void setImage(int resId) {
        // Empties the text so only the image, placed above it, shows.
        mContent.setText("");
        mContent.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    public void show(View anchor) {
        if (isShowing()) dismiss();
        // Measured with UNSPECIFIED because the view is not laid out yet and its natural size is
        // needed for centring.
        mContent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int xOff = (anchor.getWidth() - mContent.getMeasuredWidth()) / 2;
        // Example: a 100 by 40 px anchor and 30 by 20 px content give xOff 35 and yOff -60;
        // showAsDropDown puts the popup's top at the anchor's bottom plus yOff, so the popup's
        // bottom lands on the anchor's top.
        int yOff = -(anchor.getHeight() + mContent.getMeasuredHeight());
        showAsDropDown(anchor, xOff, yOff);

        // 60 dp in pixels, so the rise looks the same at any screen density.
        float rise = 60 * mContext.getResources().getDisplayMetrics().density;
        AnimationSet floatAway = new AnimationSet(true);
        floatAway.addAnimation(new TranslateAnimation(0, 0, 0, -rise));
        floatAway.addAnimation(new AlphaAnimation(1f, 0f));
        floatAway.setDuration(DURATION);
        // Keeps the raised, transparent end state so the text does not jump back before dismiss
        // runs.
        floatAway.setFillAfter(true);
        mContent.startAnimation(floatAway);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) dismiss();
            }
        }, DURATION);
    }
}
