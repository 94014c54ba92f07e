/*
 * Shows a text-only information row with a title, the publisher and the comment count. Tapping the
 * row calls ChannelAdapter.Callback.goDetails with the bound position, if a callback was given.
 * Tapping the delete area opens the PopwindowUtils delete popup anchored to that area. bindDatas
 * stores the context that showDialog later reads.
 */
package com.privalio.taidou.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.taidou.R;
import com.privalio.taidou.adapter.ChannelAdapter;
import com.privalio.taidou.bean.Information;
import com.privalio.taidou.utils.StringUtils;
import com.privalio.taidou.view.popwindow.PopwindowUtils;

public class InfoViewFourHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.layout_item_info)
    public LinearLayout layout_item_info;
    @BindView(R.id.tv_info_four_title)
    public TextView tv_info_four_title;
    @BindView(R.id.tv_info_bottom_writer)
    public TextView tv_info_bottom_writer;
    @BindView(R.id.tv_info_bottom_comment)
    public TextView tv_info_bottom_comment;
    @BindView(R.id.layout_delete)
    public LinearLayout layout_delete;
    /**
     * Context from the last bindDatas; it is null before the first bind.
     */
    private Context mContext;

    public InfoViewFourHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindDatas(Context mContext, Information information, ChannelAdapter.Callback mCallback, int position){
        this.mContext=mContext;
        // An empty title or publisher is shown as blank, so a recycled row keeps no old text.
        tv_info_four_title.setText(!StringUtils.isEmpty(information.getTitle()) ? information.getTitle() : "");
        tv_info_bottom_writer.setText(!StringUtils.isEmpty(information.getPromulgator()) ? information.getPromulgator() : "");
        // The count is joined to a fixed suffix, so for example a count of 12 shows as "12"
        // followed by that suffix.
        tv_info_bottom_comment.setText(information.getCommentNum()+"评论");
        layout_item_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback!=null){
                    // position is fixed when the row is bound.
                    mCallback.goDetails(position);
                }
            }
        });
        layout_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    /**
     * Anchors the delete popup at layout_delete, using the context from the latest bind.
     */
    private void showDialog(){
        PopwindowUtils.showDeleteDialog(mContext, layout_delete, new PopwindowUtils.ItemOnClick() {
            @Override
            public void onClick(int pos) {
            }
        });
    }
}
