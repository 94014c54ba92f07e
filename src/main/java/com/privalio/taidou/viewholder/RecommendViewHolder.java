/*
 * A RecyclerView holder for a recommended-item row with a title, a writer and one picture. The
 * constructor binds the three views through Butter Knife, and bindData fills them from an
 * Information bean. No click listener is set here.
 */
package com.privalio.taidou.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.privalio.taidou.R;
import com.privalio.taidou.bean.ImageBean;
import com.privalio.taidou.bean.Information;
import com.privalio.taidou.utils.GlideUtils;
import com.privalio.taidou.utils.StringUtils;

import java.util.List;

public class RecommendViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_info_title_recommend)
    public TextView tv_info_title_recommend;
    @BindView(R.id.tv_info_writer_recommend)
    public TextView tv_info_writer_recommend;
    @BindView(R.id.img_info_recommend)
    public ImageView img_info_recommend;
    public RecommendViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    /**
     * context is used only for image loading; both text views get an empty string when their value
     * is null or empty.
     */
    public void bindData(Context context, Information information) {
        tv_info_title_recommend.setText(StringUtils.isEmpty(information.getTitle()) ? "" : information.getTitle());
        tv_info_writer_recommend.setText(StringUtils.isEmpty(information.getPromulgator()) ? "" : information.getPromulgator());
        List<ImageBean> imgUrls = information.getImgurl();
        // Only the first image is used. With a null or empty list, img_info_recommend is cleared (a
        // recycled row may hold another's picture).
        if (imgUrls != null && imgUrls.size() > 0) {
            GlideUtils.loadVideoToImg(context,imgUrls.get(0).getUrl(),img_info_recommend);
        } else {
            Glide.with(context).clear(img_info_recommend);
        }
    }
}
