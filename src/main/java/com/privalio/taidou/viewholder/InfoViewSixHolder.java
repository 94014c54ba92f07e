/*
 * Shows a horizontal strip of videos inside one row of a channel list. bindDatas copies the row's
 * video list into mList and builds a new InfoViewSixVideoAdapter over that same list on each bind.
 * The adapter reports taps back through the CallBack methods here, which either open
 * FullScreenVideoActivity with the videos or forward to the channel callback. getVideoList can
 * refill the shared mList from a paged request and then refresh the adapter.
 */
package com.privalio.taidou.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.privalio.taidou.R;
import com.privalio.taidou.activity.FullScreenVideoActivity;
import com.privalio.taidou.adapter.ChannelAdapter;
import com.privalio.taidou.bean.Information;
import com.privalio.taidou.bean.VideoBean;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.utils.AnimationViewUtils;
import com.privalio.taidou.utils.BToastUtils;
import com.privalio.taidou.utils.JsonUtils;
import com.privalio.taidou.utils.api.OnSuccessAndFaultListener;
import com.privalio.taidou.utils.api.OnSuccessAndFaultSub;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InfoViewSixHolder extends RecyclerView.ViewHolder implements InfoViewSixVideoAdapter.CallBack{

    /**
     * Shared by reference with mAdapter. It is replaced on every bind and cleared and refilled in
     * place by getVideoList, so the adapter shows changes only after notifyDataSetChanged.
     */
    private List<VideoBean> mList;
    private InfoViewSixVideoAdapter mAdapter;
    private Context mContext;
    private ChannelAdapter.Callback mCallBack;
    @BindView(R.id.recycler_six)
    public RecyclerView mRecyclerView;
    /**
     * Page number and page size passed to the video request: with these values it asks for page 1
     * with 3 items.
     */
    private int mPageVideo = 1;
    private int mPageSizeVideo = 3;

    @BindView(R.id.layout_item_info)
    public LinearLayout layout_item_info;

    public InfoViewSixHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindDatas(Context context, Information information, ChannelAdapter.Callback callback, final int position) {
        mContext = context;
        mCallBack = callback;
        // A fresh list on each bind keeps a recycled holder from showing the previous row's
        // videos. A null video list leaves it empty, and the strip then shows no tiles.
        mList = new ArrayList<>();
        if (information.getVideoList() != null) {
            mList.addAll(information.getVideoList());
        }
        setRecyclerView();
    }

    private void setRecyclerView() {
        // A new adapter is built on each bind. It tests positions against mList's size, so the
        // last entry is drawn as the "see more" tile.
        mAdapter = new InfoViewSixVideoAdapter(mContext,mList);
        mAdapter.setmCallBack(this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setSmoothScrollbarEnabled(true);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        // Fixed size lets the strip skip a relayout when its contents change. With nested
        // scrolling off, this strip does not take part in nested scrolling with its parent list.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        AnimationViewUtils.setRecyclerViewLayoutAnimation(mRecyclerView);
        // isSlidingToLast records the direction of the latest scroll step. It is true only when
        // the last onScrolled call had dx > 0, meaning the strip moved toward its end.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//第一个是0，停止时执行
                    //获取最后一个完全显示的ItemPosition
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();

                    // 判断是否滚动到底部，并且是向右滚动
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        // nothing is loaded at the end of the list
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A dx of 0 or less counts as not sliding toward the end.
                if (dx > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });
    }

    private void getVideoList() {
        RequestSubscribe.getVideoList(mPageVideo, mPageSizeVideo,new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof List){
                    // The result arrives as an untyped Object. It is serialized back to JSON with
                    // Gson and parsed into VideoBean objects, so the list gets the right element
                    // type.
                    String json = new Gson().toJson(result);
                    List<VideoBean> videos = JsonUtils.getObjectList(json, VideoBean.class);
                    //数据处理
                    mList.clear();
                    // The list is cleared and refilled in place rather than replaced, because the
                    // adapter holds this same list instance.
                    mList.addAll(videos);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // A failed request only shows the error text as a toast and leaves the list
                // unchanged.
                BToastUtils.showNormal(mContext,errorMsg);
            }
        }));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void goVideoFullScreen(int position) {
        // The copy drops its last entry, the "see more" tile, so the player receives only videos
        // while position still indexes the same items. The adapter calls this only for positions
        // before the last, so mList has at least two entries here and the copy keeps at least one.
        List<VideoBean> list = new ArrayList<>();
        list.addAll(mList);
        list.remove(list.size()-1);
        Intent intent = new Intent(mContext, FullScreenVideoActivity.class);
        intent.putExtra("list", (Serializable) list);
        // The position travels as a String extra, so the receiving activity has to read it as a
        // string.
        intent.putExtra("position", String.valueOf(position));
        mContext.startActivity(intent);
    }

    @Override
    public void goChangeFragment() {
        // With no channel callback, a tap on "see more" does nothing.
        if(mCallBack!=null){
           mCallBack.goLittleVideo();
        }
    }
}
