/*
 * Shows one information row with a title and at most one image, taken from the first entry of the
 * image list. Tapping the row calls ChannelAdapter.Callback.goDetails with the bound position, if
 * a callback was given. Tapping the delete area opens the popup from
 * PopwindowUtils.showDeleteDialog, anchored to that area. bindDatas stores the context that
 * showDialog later uses, so the popup relies on a bind having run first.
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
import com.privalio.taidou.view.popwindow.PopwindowUtils;

import java.util.List;

public class InfoViewFiveHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.layout_item_info)
    public LinearLayout layout_item_info;
    @BindView(R.id.tv_info_five_title)
    public TextView tv_info_five_title;
    @BindView(R.id.img_info_five)
    public ImageView img_info_five;
    @BindView(R.id.layout_delete)
    public LinearLayout layout_delete;
    /**
     * Set on every bindDatas call and read by showDialog.
     */
    private Context mContext;

    public InfoViewFiveHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindDatas(Context mContext, Information information, ChannelAdapter.Callback mCallback, int position){
        this.mContext=mContext;
        // The title is set as returned; unlike the other holders, no empty-string fallback is
        // applied.
        tv_info_five_title.setText(information.getTitle());
        List<ImageBean> imgurl = information.getImgurl();
        // A null or empty image list starts no load and clears the image (a recycled row may hold
        // another's picture). Any extra images after the first are ignored.
        if (imgurl!=null&&imgurl.size()>0){
            // The background mipmap is passed to GlideUtils.loadImage with the first entry's URL.
            GlideUtils.loadImage(mContext,imgurl.get(0).getUrl(),img_info_five,R.mipmap.background);
        }else {
            Glide.with(mContext).clear(img_info_five);
        }
        layout_item_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback!=null){
                    // position is the value captured at bind time.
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
     * Opens the PopwindowUtils delete popup anchored at layout_delete, using the context stored by
     * the last bindDatas.
     */
    private void showDialog(){
        PopwindowUtils.showDeleteDialog(mContext, layout_delete, new PopwindowUtils.ItemOnClick() {
            @Override
            public void onClick(int pos) {
            }
        });
    }
}
