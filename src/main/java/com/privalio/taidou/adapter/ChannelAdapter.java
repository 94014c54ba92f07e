/*
 * Shows a mixed feed of Information items, choosing a row layout and holder class from each item's
 * ui_type. getItemViewType turns ui_type into a view type, and onCreateViewHolder turns that view
 * type into a holder with its own layout. onBindViewHolder then hands the item, the Context, the
 * shared Callback and the row index to the matching holder's bindDatas. The list is read by
 * position on every step, so it and the view-type mapping must stay in step: an item's ui_type
 * decides which holder it is bound to.
 */
package com.privalio.taidou.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.privalio.taidou.R;
import com.privalio.taidou.bean.Information;
import com.privalio.taidou.viewholder.InfoViewFiveHolder;
import com.privalio.taidou.viewholder.InfoViewFourHolder;
import com.privalio.taidou.viewholder.InfoViewHolder;
import com.privalio.taidou.viewholder.InfoViewOneHolder;
import com.privalio.taidou.viewholder.InfoViewSixHolder;
import com.privalio.taidou.viewholder.InfoViewThreeHolder;
import com.privalio.taidou.viewholder.InfoViewTwoHolder;
import com.privalio.taidou.viewholder.InfoViewVideoHolder;

import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Information> mList;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Given to each holder's bindDatas. goDetails receives a row index, and goLittleVideo receives
     * no arguments. NewChannelAdapter.CallBack extends this interface, so it can be passed to
     * InfoViewSixHolder as well.
     */
    public interface Callback {
        void goDetails(int position);

        void goLittleVideo();
    }

    /**
     * May be null if setmCallback is never called. It is passed as-is to the holders.
     */
    private Callback mCallback;

    public void setmCallback(Callback mCallback) {
        this.mCallback = mCallback;
    }

    public ChannelAdapter(Context mContext, List<Information> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // ui_type values 1 to 5, 100 and 1000 are returned unchanged as the view type. For
        // example, an item with ui_type 1000 yields view type 1000, which onCreateViewHolder turns
        // into an InfoViewSixHolder on item_info_little_video.
        if (mList.get(position).getUi_type() == 1) {
            return 1;
        } else if (mList.get(position).getUi_type() == 2) {
            return 2;
        } else if (mList.get(position).getUi_type() == 3) {
            return 3;
        } else if (mList.get(position).getUi_type() == 4) {
            return 4;
        } else if (mList.get(position).getUi_type() == 5) {
            return 5;
        } else if (mList.get(position).getUi_type() == 1000) {
            return 1000;
        } else if (mList.get(position).getUi_type() == 100) {
            return 100;
        }

        // Any other ui_type, e.g. 7, falls back to the base view type 0.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Each listed view type has its own holder class and layout, and both must match what
        // bindDatas in that holder expects.
        if (i == 1) {
            return new InfoViewOneHolder(mInflater.inflate(R.layout.item_info_one, viewGroup, false));
        } else if (i == 2) {
            return new InfoViewTwoHolder(mInflater.inflate(R.layout.item_info_two, viewGroup, false));
        } else if (i == 3) {
            return new InfoViewThreeHolder(mInflater.inflate(R.layout.item_info_three, viewGroup, false));
        } else if (i == 4) {
            return new InfoViewFourHolder(mInflater.inflate(R.layout.item_info_four, viewGroup, false));
        } else if (i == 5) {
            return new InfoViewFiveHolder(mInflater.inflate(R.layout.item_info_five, viewGroup, false));
        } else if (i == 1000) {
            return new InfoViewSixHolder(mInflater.inflate(R.layout.item_info_little_video, viewGroup, false));
        } else if (i == 100) {
            return new InfoViewVideoHolder(mInflater.inflate(R.layout.item_info_info_video, viewGroup, false));
        }
        // View type 0, and any value not listed above, gets an InfoViewHolder on item_info.
        return new InfoViewHolder(mInflater.inflate(R.layout.item_info, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        Information information = mList.get(i);
        if (information != null) {
            // Dispatch is by holder class, not by view type. InfoViewHolder has no branch, so rows
            // of unlisted ui_types keep the inflated layout with no data bound.
            if (viewHolder instanceof InfoViewOneHolder) {
                ((InfoViewOneHolder) viewHolder).bindDatas(mContext, information, mCallback, i);
            } else if (viewHolder instanceof InfoViewTwoHolder) {
                ((InfoViewTwoHolder) viewHolder).bindDatas(mContext, information, mCallback, i);
            } else if (viewHolder instanceof InfoViewThreeHolder) {
                ((InfoViewThreeHolder) viewHolder).bindDatas(mContext, information, mCallback, i);
            } else if (viewHolder instanceof InfoViewFourHolder) {
                ((InfoViewFourHolder) viewHolder).bindDatas(mContext, information, mCallback, i);
            } else if (viewHolder instanceof InfoViewFiveHolder) {
                ((InfoViewFiveHolder) viewHolder).bindDatas(mContext, information, mCallback, i);
            } else if (viewHolder instanceof InfoViewSixHolder) {
                ((InfoViewSixHolder) viewHolder).bindDatas(mContext, information, mCallback, i);
            } else if (viewHolder instanceof InfoViewVideoHolder) {
                ((InfoViewVideoHolder) viewHolder).bindDatas(mContext, information, mCallback, i);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList != null ? mList.size() : 0;
    }
}
