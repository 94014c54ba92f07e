// Stand-in for happy-bubble's BubbleLayout (com.xujiaji.happybubble), which no registry serves.
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that draws a rounded bubble with a small triangle (the "look") on its top or bottom
 * edge, pointing at the view the bubble belongs to. Its child sits inside the bubble.
 */
public class BubbleLayout extends FrameLayout {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mBubbleRadius;
    private int mLookWidth;
    private int mLookLength;
    private int mShadowRadius;
    private int mShadowColor = Color.GRAY;
    private int mBubbleColor = Color.WHITE;
    private boolean mLookOnTop;
    private int mLookCenterX = -1;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mBubbleRadius = Util.dpToPx(context, 8);
        mLookWidth = Util.dpToPx(context, 12);
        mLookLength = Util.dpToPx(context, 8);
        mShadowRadius = Util.dpToPx(context, 3);
        updatePadding();
    }

    public void setBubbleRadius(int radius) {
        mBubbleRadius = radius;
        invalidate();
    }

    public void setLookWidth(int width) {
        mLookWidth = width;
        invalidate();
    }

    public void setLookLength(int length) {
        mLookLength = length;
        updatePadding();
    }

    public void setShadowRadius(int radius) {
        mShadowRadius = radius;
        updatePadding();
    }

    public void setShadowColor(int color) {
        mShadowColor = color;
        invalidate();
    }

    public void setBubbleColor(int color) {
        mBubbleColor = color;
        invalidate();
    }

    /** Used by BubbleDialog: the look goes on the top edge (bubble below its view) or the bottom one. */
    void setLook(boolean onTop, int centerX) {
        // Only the top or bottom edge can carry the look in this stub. happy-bubble's BubbleLayout
        // can also put it on the left or right edge through its Look enum.
        mLookOnTop = onTop;
        mLookCenterX = centerX;
        updatePadding();
    }

    private void updatePadding() {
        int side = mShadowRadius;
        setPadding(side, side + (mLookOnTop ? mLookLength : 0), side, side + (mLookOnTop ? 0 : mLookLength));
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF body = new RectF(mShadowRadius, mShadowRadius + (mLookOnTop ? mLookLength : 0),
                getWidth() - mShadowRadius, getHeight() - mShadowRadius - (mLookOnTop ? 0 : mLookLength));
        int center = mLookCenterX < 0 ? getWidth() / 2 : mLookCenterX;
        center = Math.max((int) body.left + mBubbleRadius + mLookWidth / 2, Math.min(center, (int) body.right - mBubbleRadius - mLookWidth / 2));
        mPath.reset();
        mPath.addRoundRect(body, mBubbleRadius, mBubbleRadius, Path.Direction.CW);
        if (mLookOnTop) {
            mPath.moveTo(center - mLookWidth / 2f, body.top + 1);
            mPath.lineTo(center, body.top - mLookLength);
            mPath.lineTo(center + mLookWidth / 2f, body.top + 1);
        } else {
            mPath.moveTo(center - mLookWidth / 2f, body.bottom - 1);
            mPath.lineTo(center, body.bottom + mLookLength);
            mPath.lineTo(center + mLookWidth / 2f, body.bottom - 1);
        }
        mPath.close();
        mPaint.setColor(mBubbleColor);
        mPaint.setShadowLayer(mShadowRadius / 2f, 0, 0, Color.argb(90, Color.red(mShadowColor), Color.green(mShadowColor), Color.blue(mShadowColor)));
        canvas.drawPath(mPath, mPaint);
        super.onDraw(canvas);
    }
}
