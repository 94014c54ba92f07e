/*
 * Connects HistoryActivity's view fields and click handler to a root view and disconnects them
 * again. The constructor looks up each view by id, assigns it to the matching field on the
 * activity, and gives the four clickable views a DebouncingOnClickListener that forwards to
 * target.onClick. The clickable views are also kept here so unbind can remove their listeners.
 * unbind nulls the activity's fields and its own references, and can only run once.
 */
package com.privalio.taidou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privalio.taidou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private HistoryActivity target;

    /**
     * Kept only so unbind can remove this view's click listener.
     */
    private View view2131230952;

    private View view2131231207;

    private View view2131230956;

    private View view2131231206;

    @UiThread
    public HistoryActivity_ViewBinding(HistoryActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, with a message naming the field and the
        // method that need it.
        view = Utils.findRequiredView(source, R.id.layout_history_edit, "field 'layout_history_edit' and method 'onClick'");
        target.layout_history_edit = Utils.castView(view, R.id.layout_history_edit, "field 'layout_history_edit'", LinearLayout.class);
        view2131230952 = view;
        // DebouncingOnClickListener drops a click that arrives right after another one; onClick
        // then applies its own AntiShake check as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_history_edit = Utils.findRequiredViewAsType(source, R.id.tv_history_edit, "field 'tv_history_edit'", TextView.class);
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh_history, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_history, "field 'mRecyclerView'", RecyclerView.class);
        target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
        target.layout_history_bottom = Utils.findRequiredViewAsType(source, R.id.layout_history_bottom, "field 'layout_history_bottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_delete_onebyone, "field 'tv_delete_onebyone' and method 'onClick'");
        target.tv_delete_onebyone = Utils.castView(view, R.id.tv_delete_onebyone, "field 'tv_delete_onebyone'", TextView.class);
        view2131231207 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back and delete-all views get only a click handler and no field on the activity.
        view = Utils.findRequiredView(source, R.id.layout_info_back, "method 'onClick'");
        view2131230956 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete_all, "method 'onClick'");
        view2131231206 = view;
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
        HistoryActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_history_edit = null;
        target.tv_history_edit = null;
        target.mSmartRefresh = null;
        target.mRecyclerView = null;
        target.layout_no_data = null;
        target.layout_history_bottom = null;
        target.tv_delete_onebyone = null;

        // Removing the listeners means the views no longer reference the activity through them.
        view2131230952.setOnClickListener(null);
        view2131230952 = null;
        view2131231207.setOnClickListener(null);
        view2131231207 = null;
        view2131230956.setOnClickListener(null);
        view2131230956 = null;
        view2131231206.setOnClickListener(null);
        view2131231206 = null;
    }
}
