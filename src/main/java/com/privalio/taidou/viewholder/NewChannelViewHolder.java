/*
 * A RecyclerView holder for a channel feed card with a picture, a video badge, a title and a
 * publisher name. The constructor binds eight views through Butter Knife. bindData fills them from
 * an Information bean and reports taps on the whole card to the adapter's callback by index. Only
 * the picture, badge, title, name and click target are set by bindData.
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

import com.bumptech.glide.Glide;
import com.privalio.taidou.R;
import com.privalio.taidou.adapter.NewChannelAdapter;
import com.privalio.taidou.bean.ImageBean;
import com.privalio.taidou.bean.Information;
import com.privalio.taidou.utils.GlideUtils;
import com.privalio.taidou.utils.ScreenUtil;
import com.privalio.taidou.utils.StringUtils;

import java.util.List;

public class NewChannelViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.layout_item_info)
    public RelativeLayout layout_item_info;
    @BindView(R.id.image_content)
    public ImageView image_content;
    @BindView(R.id.image_is_video)
    public ImageView image_is_video;
    @BindView(R.id.image_head)
    public ImageView image_head;
    @BindView(R.id.image_collection)
    public ImageView image_collection;
    @BindView(R.id.tv_title_name)
    public TextView tv_title_name;
    @BindView(R.id.tv_user_name)
    public TextView tv_user_name;
    @BindView(R.id.tv_collection_num)
    public TextView tv_collection_num;
    public NewChannelViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    /**
     * The rounded picture is sized to half the screen width, e.g. a 720 px wide screen gives 360.
     */
    public void bindData(Context context, Information information, NewChannelAdapter.CallBack mCallBack, int index) {
        int widthPixels = ScreenUtil.getScreenWidth(context);
        List<ImageBean> urls = information.getImgurl();
        // A picture loads only when there is exactly one image. With a null list, no images or
        // several images, image_content is cleared (a recycled card may hold another's picture).
        if (urls != null && urls.size() == 1) {
            GlideUtils.loadImageRounded(context,urls.get(0).getUrl(),image_content,widthPixels/2);
        } else {
            Glide.with(context).clear(image_content);
        }
        //是否显示视频  100:视频
        image_is_video.setVisibility(information.getUi_type() == 100 ? View.VISIBLE:View.GONE);
        // A null or empty title is shown as an empty string.
        tv_title_name.setText(StringUtils.isEmpty(information.getTitle()) ? "" : information.getTitle());
        // A null or empty publisher falls back to a fixed placeholder name rather than a blank.
        tv_user_name.setText(StringUtils.isEmpty(information.getPromulgator()) ? "佚名" : information.getPromulgator());
        layout_item_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on each bind, so index is always the latest bound
                // position; a null callback makes the tap do nothing.
                if (mCallBack != null) {
                    mCallBack.goDetails(index);
                }
            }
        });
    }
}
