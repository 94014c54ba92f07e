package com.bravin.btoast;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Stand-in for the BToast library (com.bravin.btoast), which no registry serves.
 * Only the members the app calls: a builder that shows its text as a platform Toast;
 * target, animate, sameLength and radius only style the real library's bubble and are kept.
 */
public class BToast {
    private final Context context;
    private CharSequence text = "";

    private BToast(Context context) {
        this.context = context;
    }

    public static BToast normal(Context context) {
        return new BToast(context);
    }

    public BToast text(CharSequence text) {
        this.text = text == null ? "" : text;
        return this;
    }

    public BToast target(View target) {
        return this;
    }

    public BToast animate(boolean animate) {
        return this;
    }

    public BToast sameLength(boolean sameLength) {
        return this;
    }

    public BToast radius(int radius) {
        return this;
    }

    public void show() {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
