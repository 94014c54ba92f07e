/*
 * Shows VideoBean items in a single-layout list of LittleVideoViewHolder rows. Each bind passes
 * the Context, the item, the CallBack and the row index to the holder, which receives goDetails
 * taps with that index.
 */
package com.privalio.taidou.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.privalio.taidou.R;
import com.privalio.taidou.bean.VideoBean;
import com.privalio.taidou.viewholder.LittleVideoViewHolder;

import java.util.List;

public class LittleVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<VideoBean> mList;
    private Context mContext;
    private LayoutInflater mInflater;

    public interface CallBack {
        void goDetails(int position);
    }

    /**
     * Forwarded to every holder on bind, null until setmCallBack is called.
     */
    private CallBack mCallBack;

    public void setmCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public LittleVideoAdapter(Context context, List<VideoBean> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // All rows share item_little_video, and only one view type exists.
        return new LittleVideoViewHolder(mInflater.inflate(R.layout.item_little_video, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof LittleVideoViewHolder) {
            // The list is read by position, so it must still hold index i when the row is bound.
            VideoBean videoBean = mList.get(i);
            ((LittleVideoViewHolder) viewHolder).bindData(mContext, videoBean, mCallBack, i);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list instead of throwing.
        return mList != null ? mList.size() : 0;
    }
}
