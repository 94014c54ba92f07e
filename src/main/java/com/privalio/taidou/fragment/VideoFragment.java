/*
 * Shows a two-column staggered grid of videos loaded page by page. init builds the list and wires
 * the search box and the refresh and load-more listeners, then fetches page 1 at once. Each fetch
 * passes mPage and mPageSize to RequestSubscribe.getVideoList. The callback replaces or extends
 * mList according to mRefreshType and ends the header or footer through judgeRefreshType, which
 * also tells the footer whether more pages may follow. Tapping a video opens
 * FullScreenVideoActivity with the whole list and records the video in history.
 */
package com.privalio.taidou.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.privalio.taidou.R;
import com.privalio.taidou.activity.FullScreenVideoActivity;
import com.privalio.taidou.activity.SearchActivity;
import com.privalio.taidou.adapter.LittleVideoAdapter;
import com.privalio.taidou.bean.VideoBean;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.utils.JsonUtils;
import com.privalio.taidou.utils.api.AsynUtils;
import com.privalio.taidou.utils.api.OnSuccessAndFaultListener;
import com.privalio.taidou.utils.api.OnSuccessAndFaultSub;
import com.privalio.taidou.view.DrawableTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 视频fragment
 */
public class VideoFragment extends BaseFragment implements LittleVideoAdapter.CallBack {

    private String TAG = VideoFragment.class.getName();
    @BindView(R.id.recyclerview_video)
    public RecyclerView mRecyclerView;
    @BindView(R.id.smartRefresh_video)
    public SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.search_home)
    public DrawableTextView mSearchView;
    /**
     * Shared with LittleVideoAdapter; edited in place and redrawn after each change.
     */
    private List<VideoBean> mList;
    private LittleVideoAdapter mAdapter;
    private Context mContext;
    private int mPage = 1;
    private int mPageSize = 10;
    /**
     * "FIRST" and "INIT" replace mList and "MORE" appends to it; judgeRefreshType also uses it to
     * choose between header and footer.
     */
    private String mRefreshType = "FIRST"; //刷新类型
    private String mChannelID = "100";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void init() {
        mContext = getActivity();
        mList = new ArrayList<>();
        mPage = 1;
        mRefreshType = "FIRST";
        initUI();
        // The first page is requested as soon as the views are set up, not deferred.
        getDatas();
    }

    private void initUI() {
        // Not focusable, so a tap goes straight to the click listener that opens the search
        // screen.
        mSearchView.setFocusable(false);
        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // Marks the search as a video search through the "type" extra.
                intent.putExtra("type", "video");
                startActivity(intent);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        setSmartRefreshLayout();
        setRecyclerView();
    }

    private void setSmartRefreshLayout() {
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and replaces the list; load-more raises the page
                // first, and onFault lowers it again if that load fails.
                mRefreshType = "INIT";
                mPage = 1;
                getDatas();
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mRefreshType = "MORE";
                mPage++;
                getDatas();
            }
        });
    }

    private void setRecyclerView() {
        mAdapter = new LittleVideoAdapter(mContext, mList);
        mAdapter.setmCallBack(this);
        // Two vertical columns. With GAP_HANDLING_NONE the manager does not move items between
        // columns on its own, so the scroll listener below calls invalidateSpanAssignments
        // whenever the scroll state changes.
        final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy((StaggeredGridLayoutManager.GAP_HANDLING_NONE));
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // With no item animator, reloading the data redraws cells without change animations.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                staggeredGridLayoutManager.invalidateSpanAssignments();

            }

        });

    }


    /**
     * @des:获取数据
     */
    private void getDatas() {
        RequestSubscribe.getVideoList( mPage, mPageSize, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            // Belongs to this one listener, which each getDatas call creates anew, so it starts
            // false for each request and onFault reports false unless onSuccess has set it first.
            boolean hasMoreData = false;

            @Override
            public void onSuccess(Object o) {
                // Example with page size 10: a full page of 10 sets hasMoreData to true, while a
                // page of 3 sets it to false, so the footer marks the end of the data.
                if (o instanceof List) {
                    String jsonString = new Gson().toJson(o);
                    List<VideoBean> videoList = JsonUtils.getObjectList(jsonString, VideoBean.class);
                    if (mRefreshType.equals("INIT") || mRefreshType.equals("FIRST")) {
                        mList.clear();
                        mList.addAll(videoList);
                    } else {
                        mList.addAll(videoList);
                    }
                    // True while more may follow (see judgeRefreshType): a short page is the last one.
                    hasMoreData = videoList.size() >= mPageSize;
                } else if (o == null && mList.size() > 0) {
                    // A null result after earlier pages means the data has ended.
                    hasMoreData = false;
                } else {
                    // Any other result, either a null with an empty list or an object that is not
                    // a list, leaves loading open.
                    hasMoreData = true;
                }
                judgeRefreshType(true, hasMoreData);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String errorMsg) {
                // The page did not come: the next load asks for it again.
                if (mRefreshType.equals("MORE")) mPage--;
                judgeRefreshType(false, hasMoreData);
            }
        }, mContext, true));
    }

    private void getCacheData(String jsonString) {

        // Replaces mList with items parsed from a cached JSON string and redraws.
        List<VideoBean> videoList = JsonUtils.getObjectList(jsonString, VideoBean.class);
        mList.clear();
        mList.addAll(videoList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * @param isSuccess  请求是否成功
     * @param hasMoreData true: a full page came and more may follow; false: no more data, or the request failed
     */
    private void judgeRefreshType(boolean isSuccess, boolean hasMoreData) {
        // For "MORE", finishLoadMore(0) stops the footer at once. The three-argument form waits
        // 200 ms and passes the success flag; only a successful load marks the end of the data.
        if (mRefreshType.equals("MORE")) {
            if(hasMoreData){
                mSmartRefresh.finishLoadMore(0);
            }else{
             mSmartRefresh.finishLoadMore(200, isSuccess, isSuccess);
                        }
            mSmartRefresh.finishLoadMore(500);
        } else {
            // A header refresh only reports success or failure; hasMoreData plays no part in it.
            mSmartRefresh.finishRefresh(isSuccess);
        }
    }

    @Override
    public void goDetails(int position) {
        Intent intent = new Intent(mContext, FullScreenVideoActivity.class);
        // mList is an ArrayList, so the cast to Serializable holds and the full list goes to the
        // player; the position goes as text, so 3 becomes "3".
        intent.putExtra("list", (Serializable) mList);
        intent.putExtra("position", position + "");
        // The tapped video is recorded in local history before the player opens.
        AsynUtils.getInstance().putLocalDataHistory(mList.get(position));
        startActivity(intent);

    }

}
