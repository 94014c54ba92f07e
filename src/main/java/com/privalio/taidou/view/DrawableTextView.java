/*
 * When the view has a left compound drawable and horizontal center gravity, shifts the whole
 * drawing of the text view right so that the icon and text sit together as one block in the
 * middle.
 */
package com.privalio.taidou.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 搜索框：左侧图标与文字一起居中显示（gravity为center时）
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null && (getGravity() & android.view.Gravity.HORIZONTAL_GRAVITY_MASK) == android.view.Gravity.CENTER_HORIZONTAL) {
            // The block width is text width plus icon width plus drawable padding. With an inner
            // width of 300 px and a block of 120 px, the canvas moves by 90 px.
            float content = getPaint().measureText(getText().toString()) + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            float inner = getWidth() - getPaddingLeft() - getPaddingRight();
            canvas.save();
            // Clamped at 0, so text wider than the view is never shifted left.
            canvas.translate(Math.max(0, (inner - content) / 2), 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
