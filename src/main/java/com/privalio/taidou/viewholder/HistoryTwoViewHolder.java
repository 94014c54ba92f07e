/*
 * Fills one history row from a HistoryBean and sends the user's actions to the adapter's
 * HistoryCallback. When the bean is in edit state, the checkbox is shown and a tap on the card
 * flips it. Each flip writes the new checked value back into the bean and calls hasChildChecked.
 * Outside edit state, a tap on the card asks the callback to open the details for the position
 * given at bind time. The constructor must bind the views before bindDatas runs, since bindDatas
 * writes straight into those fields.
 */
package com.privalio.taidou.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.taidou.R;
import com.privalio.taidou.adapter.HistoryAdapter;
import com.privalio.taidou.bean.HistoryBean;
import com.privalio.taidou.utils.GlideUtils;
import com.privalio.taidou.utils.StringUtils;

public class HistoryTwoViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.layout_history_item)
    public CardView layout_history_item;
    @BindView(R.id.img_history_one_head)
    public ImageView img_history_one_head;
    @BindView(R.id.tv_history_one_name)
    public TextView tv_history_one_name;
    @BindView(R.id.tv_history_one_time)
    public TextView tv_history_one_time;
    @BindView(R.id.tv_history_two_title)
    public TextView tv_history_two_title;
    @BindView(R.id.img_history_two)
    public ImageView img_history_two;

    @BindView(R.id.checkbox_history)
    public CheckBox checkbox_history;
    /**
     * Context from the latest bindDatas call; it is null until the first bind.
     */
    private Context mContext;

    public HistoryTwoViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public void bindDatas(Context mContext, HistoryBean history, HistoryAdapter.HistoryCallback callBack, int position){
        this.mContext=mContext;
        // An empty promulgator is replaced by a fixed placeholder name, while an empty time or
        // title is shown as blank.
        tv_history_one_name.setText(!StringUtils.isEmpty(history.getPromulgator()) ? history.getPromulgator() : "佚名");
        tv_history_one_time.setText(!StringUtils.isEmpty(history.getTime()) ? history.getTime() : "");
        tv_history_two_title.setText(!StringUtils.isEmpty(history.getTitle()) ? history.getTitle() : "");
        // The gray mipmap is passed to GlideUtils.loadImage for this image.
        GlideUtils.loadImage(this.mContext,history.getImgurl(),img_history_two, R.mipmap.background_gray);
        checkbox_history.setVisibility(history.isEditState() ? View.VISIBLE : View.GONE);
        // Detach the listener of a previously bound item before restoring this item's state
        checkbox_history.setOnCheckedChangeListener(null);
        checkbox_history.setChecked(history.isChecked());
        checkbox_history.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                history.setChecked(isChecked);
                if (callBack!=null)
                    callBack.hasChildChecked();
            }
        });
        layout_history_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the callback is null, tapping the card does nothing, even in edit state; the
                // checkbox itself still toggles when tapped directly.
                if (callBack!=null){
                    if (history.isEditState()) {
                        // setChecked fires the listener set above, so a card tap and a direct
                        // checkbox tap update the bean and the callback the same way.
                        checkbox_history.setChecked(!history.isChecked());
                    } else {
                        // position is the value captured when this row was last bound, not one
                        // looked up at click time.
                        callBack.goDetails(position);
                    }
                }

            }
        });
    }
}
