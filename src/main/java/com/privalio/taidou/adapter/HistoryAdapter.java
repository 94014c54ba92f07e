/*
 * Shows the history list of HistoryBean items. getItemViewType sorts items into two view types by
 * ui_type. onCreateViewHolder inflates the same HistoryOneViewHolder layout for both types.
 * Binding passes each non-null item, the Context, the HistoryCallback and the row index to the
 * holder.
 */
package com.privalio.taidou.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.privalio.taidou.R;
import com.privalio.taidou.bean.HistoryBean;
import com.privalio.taidou.viewholder.HistoryOneViewHolder;
import com.privalio.taidou.viewholder.HistoryTwoViewHolder;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<HistoryBean> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * View type returned for every ui_type except 100 and 1000.
     */
    private final int TYPE_History = 99;

    /**
     * Handed to the holders on bind. goDetails gets a row index, and hasChildChecked takes no
     * arguments.
     */
    public interface HistoryCallback {
        void goDetails(int position);

        void hasChildChecked();
    }

    private HistoryCallback mCallback;

    public void setmCallback(HistoryCallback mCallback) {
        this.mCallback = mCallback;
    }

    public HistoryAdapter(Context mContext, List<HistoryBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // ui_type 1000 and ui_type 100 both map to view type 1000. Every other value, e.g. 3, maps
        // to TYPE_History, which is 99.
        if (mList.get(position).getUi_type() == 1000 || mList.get(position).getUi_type() == 100) {
            return 1000;
        }
        return TYPE_History;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type is not read: both 1000 and 99 get a HistoryOneViewHolder on
        // item_history_one.
        return new HistoryOneViewHolder(mInflater.inflate(R.layout.item_history_one, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        HistoryBean historyBean = mList.get(i);
        if (historyBean != null) {
            // A null item is skipped. Otherwise the holder class picks which bindDatas runs.
            if (viewHolder instanceof HistoryOneViewHolder) {
                ((HistoryOneViewHolder) viewHolder).bindDatas(mContext, historyBean, mCallback, i);
            } else if (viewHolder instanceof HistoryTwoViewHolder) {
                ((HistoryTwoViewHolder) viewHolder).bindDatas(mContext, historyBean, mCallback, i);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mList != null ? mList.size() : 0;
    }
}
