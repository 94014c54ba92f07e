/*
 * Fills a grid of Information items, with two kinds of rows decided by ui_type. getItemViewType
 * separates ui_type 1000 from everything else, and onCreateViewHolder builds either a full-width
 * InfoViewSixHolder or a NewChannelViewHolder. onBindViewHolder then hands the item, the Context,
 * the CallBack and the row index to whichever holder was built.
 */
package com.privalio.taidou.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privalio.taidou.R;
import com.privalio.taidou.bean.Information;
import com.privalio.taidou.viewholder.InfoViewSixHolder;
import com.privalio.taidou.viewholder.NewChannelViewHolder;

import java.util.List;

/**
 * Channel rows with a single layout, and the video strip (ui_type 1000) across the whole grid. The
 * holder gets the callback and the row index.
 */
public class NewChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Information> mList;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Extending ChannelAdapter.Callback lets the same object be passed to
     * InfoViewSixHolder.bindDatas, which takes that type.
     */
    public interface CallBack extends ChannelAdapter.Callback {
        void goDetails(int position);
    }

    private CallBack mCallBack;

    public void setmCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public NewChannelAdapter(Context context, List<Information> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        if (mList.get(position).getUi_type() == 1000) {
            return 1000;
        }
        // Every ui_type other than 1000 gets the base view type 0.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == 1000) {
            // The inflater asks the RecyclerView for layout params, so the cast below only holds
            // when the list uses a StaggeredGridLayoutManager. setFullSpan makes this row cover
            // all columns.
            View view = mInflater.inflate(R.layout.item_info_little_video, viewGroup, false);
            ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).setFullSpan(true);
            return new InfoViewSixHolder(view);
        }
        return new NewChannelViewHolder(mInflater.inflate(R.layout.item_new_channel, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The holder class picks the branch. Both receive the same CallBack and row index.
        if (viewHolder instanceof NewChannelViewHolder) {
            Information information = mList.get(i);
            ((NewChannelViewHolder) viewHolder).bindData(mContext, information, mCallBack, i);
        } else if (viewHolder instanceof InfoViewSixHolder) {
            ((InfoViewSixHolder) viewHolder).bindDatas(mContext, mList.get(i), mCallBack, i);
        }
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so an item's id changes whenever rows above it are added or
        // removed.
        return position;
    }
}
