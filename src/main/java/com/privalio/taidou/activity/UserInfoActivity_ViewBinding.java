/*
 * Connects UserInfoActivity's layout to its fields and click handler: it looks up each required
 * view by id, assigns the six display views to the activity, and wires the seven profile rows to
 * onClick through DebouncingOnClickListener. It keeps each clickable view so that unbind can
 * detach its listener. unbind may run only once, and it clears every reference it set.
 */
package com.privalio.taidou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privalio.taidou.R;
import com.privalio.taidou.view.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity; unbind sets it to null, which is what makes a second unbind fail.
     */
    private UserInfoActivity target;

    /**
     * One field per clickable row, kept only so unbind can remove its listener.
     */
    private View view2131230956;
    private View view2131231023;
    private View view2131231025;
    private View view2131231024;
    private View view2131231026;
    private View view2131231022;
    private View view2131231021;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // Searches from the window's decor view, so the activity's content must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        // A missing view id or wrong type raises an error, and the quoted text names the field in
        // that message.
        target.img_user_head = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'img_user_head'", CircleImageView.class);
        target.tv_user_userdesc = Utils.findRequiredViewAsType(source, R.id.tv_user_userdesc, "field 'tv_user_userdesc'", TextView.class);
        target.tv_user_introduce = Utils.findRequiredViewAsType(source, R.id.tv_user_introduce, "field 'tv_user_introduce'", TextView.class);
        target.tv_user_sex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tv_user_sex'", TextView.class);
        target.tv_user_birthday = Utils.findRequiredViewAsType(source, R.id.tv_user_birthday, "field 'tv_user_birthday'", TextView.class);
        target.text_user_address = Utils.findRequiredViewAsType(source, R.id.text_user_address, "field 'text_user_address'", TextView.class);
        // Clickable rows are looked up as plain views because only their click listener is needed.
        view = Utils.findRequiredView(source, R.id.layout_info_back, "method 'onClick'");
        view2131230956 = view;
        // The debouncing listener ignores clicks that arrive too soon after another and forwards
        // the rest to the activity's single onClick, which then checks AntiShake as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_user_head, "method 'onClick'");
        view2131231023 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_user_name, "method 'onClick'");
        view2131231025 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_user_introduce, "method 'onClick'");
        view2131231024 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_user_sex, "method 'onClick'");
        view2131231026 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_user_birthday, "method 'onClick'");
        view2131231022 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_user_address, "method 'onClick'");
        view2131231021 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        // Throws if called twice, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so the guard above holds even if a later step
        // throws.
        this.target = null;

        target.img_user_head = null;
        target.tv_user_userdesc = null;
        target.tv_user_introduce = null;
        target.tv_user_sex = null;
        target.tv_user_birthday = null;
        target.text_user_address = null;

        // Detaching listeners stops clicks from reaching the activity after unbinding, and
        // dropping the views frees the layout.
        view2131230956.setOnClickListener(null);
        view2131230956 = null;
        view2131231023.setOnClickListener(null);
        view2131231023 = null;
        view2131231025.setOnClickListener(null);
        view2131231025 = null;
        view2131231024.setOnClickListener(null);
        view2131231024 = null;
        view2131231026.setOnClickListener(null);
        view2131231026 = null;
        view2131231022.setOnClickListener(null);
        view2131231022 = null;
        view2131231021.setOnClickListener(null);
        view2131231021 = null;
    }
}
