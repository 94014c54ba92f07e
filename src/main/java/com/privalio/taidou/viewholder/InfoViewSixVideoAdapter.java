/*
 * Adapts a list of VideoBean to a horizontal row of tiles, where the last entry is drawn and
 * handled as a "see more" tile rather than a video. Each tile's holder loads its thumbnail and, on
 * tap, calls the CallBack: goChangeFragment for the last position and goVideoFullScreen for any
 * other. The list is held by reference, so its owner must call notifyDataSetChanged after changing
 * it. setmCallBack must also be called, or taps have no effect.
 */
package com.privalio.taidou.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.taidou.R;
import com.privalio.taidou.bean.VideoBean;
import com.privalio.taidou.utils.GlideUtils;
import com.privalio.taidou.utils.StringUtils;

import java.util.List;

public class InfoViewSixVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * This is the owner's list, not a copy. Item counts and the last-tile test both read its
     * current size.
     */
    private List<VideoBean> mList;
    private LayoutInflater mInflater;
    private CallBack mCallBack;

    public void setmCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public interface CallBack{
        void goVideoFullScreen(int position);
        void goChangeFragment();
    }

    public InfoViewSixVideoAdapter(Context context, List<VideoBean> list) {
        this.mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is one view type, so viewType is ignored and every tile inflates
        // item_info_six_video.
        return new InfoSixVideoViewHolder(mInflater.inflate(R.layout.item_info_six_video,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The check holds for every holder made by onCreateViewHolder and guards the cast.
        if (holder instanceof InfoSixVideoViewHolder){
            VideoBean bean = mList.get(position);
            ((InfoSixVideoViewHolder)holder).bindDatas(mContext,bean,position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero tiles instead of an exception.
        return mList!= null ? mList.size() : 0;
    }

    public class InfoSixVideoViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img_info_six_video)
        public ImageView img_info_six_video;
        @BindView(R.id.image_see_more)
        public ImageView image_see_more;
        @BindView(R.id.tv_see_more)
        public TextView tv_see_more;

        public InfoSixVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindDatas(final Context mContext, VideoBean bean, final int position) {
            // With an empty url, the image and the visibilities are left untouched, so a recycled
            // holder keeps what its previous tile set. The click listener below is still replaced.
            if (!StringUtils.isEmpty(bean.getUrl())){
                // Only the last position gets the color-filtered image and the visible "see more"
                // views. All other positions clear the filter and hide them, which also resets a
                // recycled holder.
                if (position == mList.size()-1){
                    GlideUtils.loadImageAddColorFilter(mContext,bean.getImgurl(),img_info_six_video,R.mipmap.background_gray);
                    image_see_more.setVisibility(View.VISIBLE);
                    tv_see_more.setVisibility(View.VISIBLE);
                    image_see_more.setAlpha((float)1.0);
                }else {
                    GlideUtils.loadImage(mContext,bean.getImgurl(),img_info_six_video,R.mipmap.background_gray);
                    img_info_six_video.clearColorFilter();
                    image_see_more.setVisibility(View.GONE);
                    tv_see_more.setVisibility(View.GONE);
                }
            }
            // The listener is replaced on each bind and captures the bound position. It compares
            // that position with the list size when the tap happens. With 4 entries, for example,
            // position 3 switches fragments and positions 0 to 2 open the player.
            img_info_six_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a callback, taps are ignored.
                    if (mCallBack!= null){
                        if(position == mList.size()-1){
                            //如果点击最后一个也就是查看更多按钮 --》切换成下一个Fragment
                            mCallBack.goChangeFragment();
                        }else {
                            mCallBack.goVideoFullScreen(position);
                        }
                    }
                }
            });
        }
    }
}
