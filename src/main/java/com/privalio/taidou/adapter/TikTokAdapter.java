/*
 * Feeds a RecyclerView with one item_tik_tok row per VideoBean, each filled by
 * ItemLittleVideoViewHolder from the context, the bean, the callback and the row position. The
 * callback is read on each bind, not stored by the holder at creation, so rows bound before
 * setmCallBack is called get whatever value the field held then, null at first.
 */
package com.privalio.taidou.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privalio.taidou.R;
import com.privalio.taidou.bean.VideoBean;
import com.privalio.taidou.viewholder.ItemLittleVideoViewHolder;

import java.util.List;

public class TikTokAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<VideoBean> mList;
    private Context mContext;

    public void setmCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    private CallBack mCallBack;

    /**
     * Host actions handed to each bound row through bindData.
     */
    public interface CallBack {
        void goLogin();

        void finishActivity();
    }

    public TikTokAdapter(List<VideoBean> list, Context context) {
        mList = list;
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_tik_tok, viewGroup, false);
        return new ItemLittleVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // onCreateViewHolder only creates ItemLittleVideoViewHolder, so the check guards the cast.
        if (viewHolder instanceof ItemLittleVideoViewHolder) {
            VideoBean bean = mList.get(i);
            // A null entry still counts toward getItemCount but is not bound.
            if (bean != null) {
                ((ItemLittleVideoViewHolder) viewHolder).bindData(mContext, bean, mCallBack, i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
