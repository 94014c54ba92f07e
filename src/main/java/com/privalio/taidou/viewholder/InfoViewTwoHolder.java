/*
 * Fills an info row whose layout depends on title length. Titles over 24 characters show the
 * bottom bar with publisher and comment count. Shorter titles show the side block and divider
 * instead. Both blocks get the same publisher and comment text, so whichever is visible is
 * complete. Row taps go to the channel callback's goDetails with the bound position, and each of
 * the two delete areas opens a delete popup, using the context saved by bindDatas.
 */
package com.privalio.taidou.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.privalio.taidou.view.popwindow.CustomPopupWindow;
import com.privalio.taidou.view.popwindow.PopwindowUtils;

import java.util.List;

public class InfoViewTwoHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.layout_item_info)
    public LinearLayout layout_item_info;
    @BindView(R.id.tv_info_two_writer)
    public TextView tv_info_two_writer;
    @BindView(R.id.tv_info_two_comment)
    public TextView tv_info_two_comment;
    @BindView(R.id.layout_delete)
    public LinearLayout layout_delete;
    @BindView(R.id.img_info_two)
    public ImageView img_info_two;
    @BindView(R.id.tv_info_two_title)
    public TextView tv_info_two_title;
    @BindView(R.id.tv_info_bottom_writer)
    public TextView tv_info_bottom_writer;
    @BindView(R.id.tv_info_bottom_comment)
    public TextView tv_info_bottom_comment;
    @BindView(R.id.layout_info_bottom)
    public RelativeLayout layout_info_bottom;
    @BindView(R.id.layout_info_two_can_gone)
    public RelativeLayout layout_info_two_can_gone;
    @BindView(R.id.view_info_two_line)
    public View view_info_two_line;
    @BindView(R.id.layout_delete_2)
    public LinearLayout layout_delete_2;



    private Context mContext;
    private CustomPopupWindow customPopupWindow;

    public InfoViewTwoHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindDatas(Context context, Information information, ChannelAdapter.Callback mCallback, final int position) {
        this.mContext = context;
        //设置标题
        String title = information.getTitle() != null ? information.getTitle() : "";
        tv_info_two_title.setText(!StringUtils.isEmpty(information.getTitle()) ? information.getTitle().trim() : "");
        tv_info_bottom_writer.setText(!StringUtils.isEmpty(information.getPromulgator()) ?  information.getPromulgator().trim() : "");
        tv_info_bottom_comment.setText(information.getCommentNum() + "评论");
        tv_info_two_writer.setText(!StringUtils.isEmpty(information.getPromulgator()) ? information.getPromulgator().trim() : "");
        tv_info_two_comment.setText(information.getCommentNum() + "评论");
        //根据标题的长度分两种情况显示不同的布局
        layout_info_bottom.setVisibility(title.length()>24 ? View.VISIBLE : View.GONE);
        layout_info_two_can_gone.setVisibility(title.length()<=24 ? View.VISIBLE : View.GONE);
        view_info_two_line.setVisibility(title.length()<=24 ? View.VISIBLE : View.GONE);
        //设置图片
        List<ImageBean> mList = information.getImgurl();
        // Only the first image is used. With none, the image is cleared (a recycled row may hold
        // another's picture).
        if (mList != null && mList.size() > 0) {
            ImageBean bean = mList.get(0);
            GlideUtils.loadImage(context, bean.getUrl() , img_info_two ,R.mipmap.background);
        } else {
            Glide.with(context).clear(img_info_two);
        }
        //点击后去详情
        layout_item_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null){
                    // position is the value captured at bind time. The listener is replaced on
                    // every bind, so it always matches the latest data.
                    mCallback.goDetails(position);
                }
            }
        });
        //点击删除弹窗
        layout_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each delete area passes itself to showDialog, so the popup receives whichever
                // view was tapped.
                showDialog(layout_delete);
            }
        });
        layout_delete_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(layout_delete_2);
            }
        });
    }

    /**
     * The given view goes to showDeleteDialog together with mContext from the latest bindDatas
     * call.
     */
    private void showDialog(View view) {
        PopwindowUtils.showDeleteDialog(mContext, view, new PopwindowUtils.ItemOnClick() {
            @Override
            public void onClick(int position) {

            }
        });
    }


}
