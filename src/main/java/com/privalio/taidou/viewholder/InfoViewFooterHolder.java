/*
 * Holds the load-more footer's container, progress bar and text. It has no bind method, so the
 * code that owns the holder sets visibility and text directly on these public fields after
 * construction.
 */
package com.privalio.taidou.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.taidou.R;

public class InfoViewFooterHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.layout_load_more)
    public LinearLayout layout_load_more;
    @BindView(R.id.pb_Load_more)
    public ProgressBar pb_Load_more;
    @BindView(R.id.tv_Load_more)
    public TextView tv_Load_more;
    public InfoViewFooterHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
