package com.privalio.taidou.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.privalio.taidou.R;
import com.privalio.taidou.bean.Information;
import com.privalio.taidou.viewholder.RecommendViewHolder;

import java.util.List;

/**
 * Recommendation rows bound from Information items. Holders get no callback or index, so taps are
 * not reported through this adapter.
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Information> mList;
    private Context mContext;
    private LayoutInflater mInflater;

    public interface CallBack {
        void chooseRecommend(int position);
    }

    public RecommendAdapter(Context context, List<Information> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new RecommendViewHolder(mInflater.inflate(R.layout.item_info_recommend, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof RecommendViewHolder) {
            Information information = mList.get(i);
            ((RecommendViewHolder) viewHolder).bindData(mContext, information);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so onBindViewHolder only runs when the list is non-null.
        return mList != null ? mList.size() : 0;
    }
}
