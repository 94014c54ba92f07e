/*
 * Shows a list of Comment items, one CommentViewHolder per row on item_info_comment. The holder's
 * bindData receives the Context, the comment and its row index. The list must be non-null, since
 * getItemCount and binding read it directly.
 */
package com.privalio.taidou.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.privalio.taidou.R;
import com.privalio.taidou.bean.Comment;
import com.privalio.taidou.viewholder.CommentViewHolder;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<Comment> mList;

    public CommentAdapter(Context context, List<Comment> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // One view type only. The row is inflated against the parent for layout params but not
        // attached.
        return new CommentViewHolder(mInflater.inflate(R.layout.item_info_comment, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof CommentViewHolder) {
            // The row index is passed through so the holder can use the position it is bound at.
            Comment comment = mList.get(i);
            ((CommentViewHolder) viewHolder).bindData(mContext, comment, i);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
