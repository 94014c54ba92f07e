/*
 * Shows Information items as recommendation rows on item_info_recommend, with one
 * RecommendViewHolder each. The holder's bindData only receives the Context and the item. The
 * adapter itself wires the row tap to the CallBack with the bound index.
 */
package com.privalio.taidou.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privalio.taidou.R;
import com.privalio.taidou.bean.Information;
import com.privalio.taidou.viewholder.RecommendViewHolder;

import java.util.List;

/**
 * Recommendation rows bound from Information items. A tap on a row reports its index through the
 * callback.
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Information> mList;
    private Context mContext;
    private LayoutInflater mInflater;

    public interface CallBack {
        void chooseRecommend(int position);
    }

    /**
     * Null unless setmCallBack has been called.
     */
    private CallBack mCallBack;

    public void setmCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public RecommendAdapter(Context context, List<Information> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // One layout and one view type for all rows.
        return new RecommendViewHolder(mInflater.inflate(R.layout.item_info_recommend, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof RecommendViewHolder) {
            Information information = mList.get(i);
            ((RecommendViewHolder) viewHolder).bindData(mContext, information);
            // Replaced on each bind, so a recycled row reports its new index. i is final so the
            // anonymous listener can capture it.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no callback, taps on a row do nothing.
                    if (mCallBack != null) {
                        mCallBack.chooseRecommend(i);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mList != null ? mList.size() : 0;
    }
}
