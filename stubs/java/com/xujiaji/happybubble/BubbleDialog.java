// Stand-in for happy-bubble's BubbleDialog (com.xujiaji.happybubble), which no registry serves.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog that shows its content inside a BubbleLayout next to a clicked view: below it
 * (Position.BOTTOM) or above it (Position.TOP), with the bubble's look pointing at the view.
 * The setters chain and return the dialog's own type.
 */
public class BubbleDialog extends Dialog {
    /**
     * This enum has only TOP and BOTTOM, so a bubble can sit only above or below its view.
     * happy-bubble's Position also has LEFT and RIGHT.
     */
    public enum Position {
        TOP, BOTTOM
    }

    private BubbleLayout mBubbleLayout;
    private View mContentView;
    private View mClickedView;
    private Position mPosition = Position.TOP;
    private int mWidth;
    private int mHeight;
    private int mMargin;
    private boolean mThroughEvent;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBubbleLayout = new BubbleLayout(context);
    }

    public <T extends BubbleDialog> T setTransParentBackground() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return self();
    }

    public <T extends BubbleDialog> T setPosition(Position position) {
        mPosition = position;
        return self();
    }

    public <T extends BubbleDialog> T addContentView(View view) {
        mContentView = view;
        return self();
    }

    public <T extends BubbleDialog> T setBubbleLayout(BubbleLayout bubbleLayout) {
        mBubbleLayout = bubbleLayout;
        return self();
    }

    /** Window width and height in px (0: as wide or tall as the content) and the inset at each side. */
    public <T extends BubbleDialog> T setLayout(int width, int height, int margin) {
        mWidth = width;
        mHeight = height;
        mMargin = margin;
        return self();
    }

    public <T extends BubbleDialog> T setClickedView(View view) {
        mClickedView = view;
        return self();
    }

    /**
     * throughEvent: touches outside the bubble reach the screen below; cancelable: such a touch
     * closes the bubble.
     */
    public <T extends BubbleDialog> T setThroughEvent(boolean throughEvent, boolean cancelable) {
        mThroughEvent = throughEvent;
        setCanceledOnTouchOutside(cancelable);
        return self();
    }

    @SuppressWarnings("unchecked")
    private <T extends BubbleDialog> T self() {
        return (T) this;
    }

    @Override
    public void show() {
        if (mContentView != null && mContentView.getParent() != mBubbleLayout) {
            if (mContentView.getParent() != null) {
                ((ViewGroup) mContentView.getParent()).removeView(mContentView);
            }
            mBubbleLayout.addView(mContentView);
        }
        if (mBubbleLayout.getParent() == null) {
            setContentView(mBubbleLayout);
        }
        place();
        super.show();
    }

    private void place() {
        Window window = getWindow();
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int width = mWidth > 0 ? mWidth - 2 * mMargin : metrics.widthPixels - 2 * mMargin;
        int[] anchor = new int[2];
        int anchorWidth = 0;
        int anchorHeight = 0;
        if (mClickedView != null) {
            mClickedView.getLocationOnScreen(anchor);
            anchorWidth = mClickedView.getWidth();
            anchorHeight = mClickedView.getHeight();
        }
        boolean below = mPosition == Position.BOTTOM;
        mBubbleLayout.setLook(below, anchor[0] + anchorWidth / 2 - mMargin);
        mBubbleLayout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                mHeight > 0 ? View.MeasureSpec.makeMeasureSpec(mHeight, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = width;
        params.height = mHeight > 0 ? mHeight : WindowManager.LayoutParams.WRAP_CONTENT;
        params.x = mMargin;
        params.y = below ? anchor[1] + anchorHeight : anchor[1] - mBubbleLayout.getMeasuredHeight();
        window.setAttributes(params);
        if (mThroughEvent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
    }
}
