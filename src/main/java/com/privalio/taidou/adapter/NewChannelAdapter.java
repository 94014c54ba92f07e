package com.privalio.taidou.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.privalio.taidou.R;
import com.privalio.taidou.bean.Information;
import com.privalio.taidou.viewholder.NewChannelViewHolder;

import java.util.List;

/**
 * Channel rows with a single layout. The holder gets the callback and the row index.
 */
public class NewChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Information> mList;
    private Context mContext;
    private LayoutInflater mInflater;

    public interface CallBack {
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

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new NewChannelViewHolder(mInflater.inflate(R.layout.item_new_channel, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof NewChannelViewHolder) {
            Information information = mList.get(i);
            ((NewChannelViewHolder) viewHolder).bindData(mContext, information, mCallBack, i);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
