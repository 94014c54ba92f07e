/*
 * Binds one history card from a HistoryBean and wires its selection and open actions. In edit
 * state the checkbox shows, and both a checkbox tap and a card tap flip the bean's checked flag
 * and notify the callback; outside edit state a card tap asks the callback to open the item at the
 * bound position. The bean, not the checkbox, holds selection, so a recycled view restores it on
 * each bind.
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

public  class HistoryOneViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.layout_history_item)public CardView layout_history_item;
    @BindView(R.id.img_history_one_head)public ImageView img_history_one_head;
    @BindView(R.id.tv_history_one_name)public TextView tv_history_one_name;
    @BindView(R.id.tv_history_one_time)public TextView tv_history_one_time;
    @BindView(R.id.tv_history_one_time2)public TextView tv_history_one_time2;
    @BindView(R.id.tv_history_one_title)public TextView tv_history_one_title;
    @BindView(R.id.img_history_one)public ImageView img_history_one;
    @BindView(R.id.image_play)public ImageView image_play;
    @BindView(R.id.checkbox_history)public CheckBox checkbox_history;

    private Context mContext;
    public HistoryOneViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public void bindDatas(Context mContext,HistoryBean history,HistoryAdapter.HistoryCallback callBack, int position) {
        this.mContext = mContext;


        // An empty or missing publisher falls back to a fixed name; the other texts fall back to
        // empty strings.
        tv_history_one_name.setText(!StringUtils.isEmpty(history.getPromulgator())?history.getPromulgator():"佚名");
        tv_history_one_time.setText(!StringUtils.isEmpty(history.getTime())?history.getTime():"");
        tv_history_one_time2.setText(!StringUtils.isEmpty(history.getTime())?history.getTime():"");
        tv_history_one_title.setText(!StringUtils.isEmpty(history.getTitle())?history.getTitle():"");
        GlideUtils.loadImage(this.mContext,history.getImgurl(),img_history_one, R.mipmap.background_gray);

        checkbox_history.setVisibility(history.isEditState()?View.VISIBLE:View.GONE);
        // The previous bind's listener is removed first, so this call never reaches it.
        checkbox_history.setOnCheckedChangeListener(null);
        checkbox_history.setChecked(history.isChecked());

        // The play icon shows for ui_type 1000 or 100; e.g. 100 shows it, 0 hides it.
        if(history.getUi_type() == 1000 || history.getUi_type() == 100){

            image_play.setVisibility(View.VISIBLE);
        }else{

            image_play.setVisibility(View.GONE);
        }

/*注意这里不能用Checkbox去过滤ischecked
                        因为设置了Checkbox初始化值，RecycleView滑动的时候，
                        视部分出现的item会调用viewholder中Checkbox的构造方法，
                        可能会导致已经选择过的item被重置为false，里面的选中的数据集合清空
                      */
        checkbox_history.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The bean is updated even when callBack is null; hasChildChecked runs only with a
                // callback.
                history.setChecked(isChecked);
                if(callBack!=null){

                    callBack.hasChildChecked();
                }
            }
        });


        layout_history_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback a card tap does nothing, even in edit state.
                if(callBack!=null){

                    // Outside edit state, goDetails receives the position captured at this bind.
                    if(history.isEditState()){

                        // Flipping the checkbox fires the listener above, so bean and callback are
                        // updated through one path.
                        checkbox_history.setChecked(!history.isChecked());

                    }else
                        callBack.goDetails(position);
                }


            }
        });
    }

}
