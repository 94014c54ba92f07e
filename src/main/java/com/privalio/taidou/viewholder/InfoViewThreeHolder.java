/*
 * Fills a single-image info row with title, publisher, comment count and the first image, and
 * routes its taps. A tap on the row asks the channel callback to open details for the row's
 * position. A tap on the delete area opens a delete popup anchored to that area. bindDatas must
 * run before any delete tap, because showDialog uses the context it stores.
 */
package com.privalio.taidou.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.privalio.taidou.R;
import com.privalio.taidou.adapter.ChannelAdapter;
import com.privalio.taidou.bean.ImageBean;
import com.privalio.taidou.bean.Information;
import com.privalio.taidou.utils.GlideUtils;
import com.privalio.taidou.utils.StringUtils;
import com.privalio.taidou.view.popwindow.PopwindowUtils;

import java.util.List;

public class InfoViewThreeHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.layout_delete)
    public LinearLayout layout_delete;
    @BindView(R.id.tv_info_bottom_writer)
    public TextView tv_info_bottom_writer;
    @BindView(R.id.tv_info_bottom_comment)
    public TextView tv_info_bottom_comment;
    @BindView(R.id.img_info_three)
    public ImageView img_info_three;
    @BindView(R.id.tv_info_three_title)
    public TextView tv_info_three_title;
    @BindView(R.id.layout_item_info)
    public LinearLayout layout_item_info;

    /**
     * Set by bindDatas and used later by showDialog as the popup's context.
     */
    private Context mContext;

    public InfoViewThreeHolder(@NonNull  View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Binds an item_info_three row.
     */
    public void bindDatas(Context context , Information information, ChannelAdapter.Callback mCallback, final int position) {
        mContext = context;
        // A missing or empty title or publisher becomes empty text, which also clears text left
        // from a recycled row.
        tv_info_three_title.setText(!StringUtils.isEmpty(information.getTitle()) ? information.getTitle() : "");
        tv_info_bottom_writer.setText(!StringUtils.isEmpty(information.getPromulgator()) ? information.getPromulgator() : "");
        // The count is shown as given, followed by the label: a count of 12 shows as 12评论.
        tv_info_bottom_comment.setText(information.getCommentNum() + "评论");
        List<ImageBean> mList = information.getImgurl();
        // Only the first image is loaded. With no images, the image is cleared (a recycled row may
        // hold another's picture).
        if (mList != null && mList.size() > 0) {
            ImageBean bean = mList.get(0);
            GlideUtils.loadImage(context, bean.getUrl() , img_info_three ,R.mipmap.background);
        } else {
            Glide.with(context).clear(img_info_three);
        }
        //点击后去详情
        layout_item_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null){
                    // position is the adapter position captured when the row was bound, not read
                    // again at tap time.
                    mCallback.goDetails(position);
                }
            }
        });
        //点击删除弹窗
        layout_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

    }

    private void showDialog() {
        // The popup is anchored to layout_delete and built with the context saved at bind time.
        PopwindowUtils.showDeleteDialog(mContext, layout_delete, new PopwindowUtils.ItemOnClick() {
            @Override
            public void onClick(int position) {

            }
        });
    }
}
