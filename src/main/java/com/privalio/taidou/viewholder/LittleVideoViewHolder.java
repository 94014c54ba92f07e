/*
 * A RecyclerView holder for one little-video item showing a picture and a title. The constructor
 * binds the three @BindView fields through Butter Knife; bindData then fills them from a VideoBean
 * and routes taps on the whole item back to the adapter's callback by position.
 */
package com.privalio.taidou.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.taidou.R;
import com.privalio.taidou.adapter.LittleVideoAdapter;
import com.privalio.taidou.bean.VideoBean;
import com.privalio.taidou.utils.GlideUtils;
import com.privalio.taidou.utils.ScreenUtil;
import com.privalio.taidou.utils.StringUtils;

public class LittleVideoViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.layout_little_video)
    public RelativeLayout layout_little_video;
    @BindView(R.id.img_little_img)
    public ImageView img_little_img;
    @BindView(R.id.tv_little_video_title)
    public TextView tv_little_video_title;
    public LittleVideoViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    /**
     * Call on every bind, since a recycled holder must get fresh content and a listener that holds
     * the new position.
     */
    public void bindData(Context context, VideoBean videoBean, LittleVideoAdapter.CallBack mCallBack, int position) {
        int widthPixels = ScreenUtil.getScreenWidth(context);
        // The picture is loaded at half the screen width, e.g. 1080 px wide screen gives 540.
        GlideUtils.loadImageToWidth(context,videoBean.getImgurl(),img_little_img,widthPixels/2);
        // A null or empty title shows as an empty string, replacing any text left from a recycled
        // item.
        tv_little_video_title.setText(StringUtils.isEmpty(videoBean.getTitle()) ? "" : videoBean.getTitle());
        layout_little_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback the tap is ignored; otherwise goDetails receives the position
                // captured when bindData ran.
                if (mCallBack != null) {
                    mCallBack.goDetails(position);
                }
            }
        });
    }
}
