/*
 * Shows search results for one channel as a paged list. newInstance stores the search text and
 * channel in the arguments, onCreate reads them back, init builds the views, and lazyLoad fetches
 * the first page. Each fetch asks RequestSubscribe for page mPage of mPageSize items. The success
 * callback converts the result to Information objects, replaces or extends mList according to
 * mRefreshType, and ends the header or footer animation. Scrolling near the end starts the footer
 * load, which advances mPage; updateArguments swaps in a new search and resets paging, and tapping
 * an item opens InformationActivity and records the item in local history.
 */
package com.privalio.taidou.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.privalio.taidou.R;
import com.privalio.taidou.activity.InformationActivity;
import com.privalio.taidou.adapter.ChannelAdapter;
import com.privalio.taidou.bean.Channel;
import com.privalio.taidou.bean.Information;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.utils.AnimationViewUtils;
import com.privalio.taidou.utils.BToastUtils;
import com.privalio.taidou.utils.JsonUtils;
import com.privalio.taidou.utils.NetworkUtils;
import com.privalio.taidou.utils.api.AsynUtils;
import com.privalio.taidou.utils.api.OnSuccessAndFaultListener;
import com.privalio.taidou.utils.api.OnSuccessAndFaultSub;
import com.privalio.taidou.view.EndlessRecyclerOnScrollListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchChannelFragment extends LazyloadFragment implements ChannelAdapter.Callback {
    private String TAG = SearchChannelFragment.class.getName();
    @BindView(R.id.smartRefresh_channel)
    public SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.recyclerview_channel)
    public RecyclerView mRecyclerView;
    @BindView(R.id.layout_search_nothing)
    public LinearLayout layout_search_nothing;
    @BindView(R.id.tv_search_info)
    public TextView tv_search_info;
    /**
     * Backs the adapter: ChannelAdapter receives this same list object, so it is cleared and
     * refilled in place rather than replaced, and each change is followed by notifyDataSetChanged.
     */
    private List<Information> mList;
    private Channel mChannel;
    private String mChannelID;
    private Context mContext;
    /**
     * 1-based page index sent with each request; it is raised before a footer load and reset to 1
     * on refresh or on a new search.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    /**
     * Holds "FIRST" (initial load), "INIT" (pull refresh) or "MORE" (footer load); FIRST and INIT
     * replace mList, MORE appends to it, and judgeRefreshType uses it to pick which animation to
     * finish.
     */
    private String mRefreshType = "FIRST"; //刷新类型
    private ChannelAdapter mAdapter;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    /**
     * Sent as the query text with every request and shown in the no-results message.
     */
    private String mSearchTxt="";



    /**
     * 创建实例
     *
     * @param channel 从外界接收到的频道
     */
    public static SearchChannelFragment newInstance(String searchText, Channel channel) {
        // Arguments survive fragment recreation, so the search text and channel go in the bundle
        // rather than in fields; onCreate reads them back under the same keys "search" and
        // "channel".
        SearchChannelFragment fragment = new SearchChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("search", searchText);
        bundle.putSerializable("channel", channel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSearchTxt = getArguments().getString("search");
            // A missing channel leaves mChannel null and mChannelID ""; the ID is used only to
            // build the cache key.
            mChannel = getArguments().getSerializable("channel") != null ? (Channel) getArguments().getSerializable("channel") : null;
            mChannelID = mChannel != null ? mChannel.getId() : "";
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Logs each visibility change before passing it on to the base class.
        Log.i("<<<<<<>>>>>>", isVisibleToUser?"显示":"不显示");
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 更新搜索内容与频道
     */
    public void updateArguments(String searchtext, Channel channel) {
        // Also writes the new values into the existing argument bundle, so a recreated fragment
        // restores the latest search; the method only resets state and issues no request itself.
        mSearchTxt=searchtext;
        mChannel = channel;
        mChannelID = channel != null ? channel.getId() : "";
        Bundle args = getArguments();
        if (args != null) {
            args.putString("search", searchtext);
            args.putSerializable("channel", channel);

        }

        mPage = 1;
        mRefreshType = "FIRST";
        // A new search may load beyond its first page, even where the last one reached its end.
        if (mSmartRefresh != null) mSmartRefresh.setEnableLoadMore(true);
    }




    @Override
    protected int setContentView() {
        return R.layout.fragment_searched_information;
    }

    @Override
    protected void init() {
        // The bound views must already exist when this runs, because initUI uses them directly;
        // the first fetch comes later, from lazyLoad.
        mList = new ArrayList<>();
        mContext = getActivity();
        mRefreshType = "FIRST";
        initUI();
    }

    @Override
    protected void lazyLoad() {
        // First fetch: mRefreshType is "FIRST" and mPage is 1 here, so the result replaces mList.
        getDatas();//懒加载
    }

    private void initUI() {
        // Pull-to-refresh is switched off, so the first fetch and the footer load are what reach
        // getDatas.
        mSmartRefresh.setEnableRefresh(false);
        // The message is built from mSearchTxt as it is when the views are set up.
        tv_search_info.setText("抱歉並未搜到'"+mSearchTxt+"'相关内容");
        setSmartRefreshLayout();
        setRecyclerView();
    }

    private void setRecyclerView() {
        // The adapter holds mList itself, which is why the fetch callbacks edit that list in
        // place.
        mAdapter = new ChannelAdapter(mContext, mList);
        mAdapter.setmCallback(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // This scroll listener goes through the SmartRefresh load-more callback, which raises mPage
        // by one before requesting; the footer starts no load while one runs, so a page is asked once.
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(mLayoutManager){
            @Override
            public void onLoadMore(int currentPage) {
                mSmartRefresh.autoLoadMore();
            }
        };
        mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
        AnimationViewUtils.setRecyclerViewLayoutAnimation(mRecyclerView);
    }

    private void setSmartRefreshLayout() {
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull refresh restarts from page 1 and marks the result to replace mList.
                mRefreshType = "INIT";
                mPage = 1;
                getDatas();
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raises the page before the request; onFault lowers it again if this load fails,
                // so if page 2 fails, mPage returns to 1.
                mRefreshType = "MORE";
                mPage++;
                getDatas();
            }
        });
    }

    /**
     * @des:获取数据
     */
    private void getDatas() {
        // Fetches page mPage of mPageSize items for the channel and search text. Example with page
        // size 10: the first call gets 10 items, mList holds 10 and load-more stays on; the next
        // footer load asks for page 2, gets 4, mList holds 14 and load-more is switched off.
        RequestSubscribe.getInformations(mChannel.getId(),  mPage, mPageSize,mSearchTxt, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object o) {
                // Only a list result counts as data; it is turned into JSON and back so that each
                // element becomes an Information object.
                if (o instanceof List) {
                    String jsonString = new Gson().toJson(o);
                    List<Information> newsList = JsonUtils.getObjectList(jsonString, Information.class);
                    if (mRefreshType.equals("INIT") || mRefreshType.equals("FIRST")) {
                        // A first-page or refresh result is also stored as raw JSON under a
                        // per-channel key, with a time argument of 48 * 60 * 60 = 172800.
                        mACache.put("Information_Search"+mChannelID, jsonString, 48 * 60 * 60);
                        mList.clear();
                    }
                    mList.addAll(newsList);
                    changePageState(PageState.NORMAL);
                    // A short page is the last one.
                    if (newsList.size() < mPageSize) mSmartRefresh.setEnableLoadMore(false);
                } else if (o == null && mList.size() > 0) {
                    // A null result after earlier pages means nothing more came, so the list stays
                    // visible and the footer is switched off.
                    changePageState(PageState.NORMAL);
                    mSmartRefresh.setEnableLoadMore(false);
                } else {
                    // A null result with nothing shown yet, or any result that is not a list,
                    // shows the empty state.
                    changePageState(PageState.EMPTY);
                }
                mAdapter.notifyDataSetChanged();
                // Ends the header or footer animation that started this fetch and reports it as a
                // success.
                judgeRefreshType(true);
            }

            @Override
            public void onFault(String errorMsg) {
                // The page did not come: the next load asks for it again.
                if (mRefreshType.equals("MORE")) mPage--;
                // The error state is shown for every refresh type; the toast then says either that
                // the network is unavailable or passes on the error message.
                changePageState( PageState.ERROR);
                judgeRefreshType(false);
                int netType = NetworkUtils.getNetWorkType(mContext);
                // -1 表示无网络连接
                if (netType == NetworkUtils.NETWORK_NONE) {
                    BToastUtils.showNormal(mContext, "网络不可用");
                } else {
                    BToastUtils.showNormal(mContext, errorMsg);
                }
            }
        }));
        // Redraws the list as it stands when the request call returns; onSuccess redraws again
        // with the new data.
        mAdapter.notifyDataSetChanged();

    }
    private void getCacheData(String jsonString){
        // Replaces mList with the items parsed from a cached JSON string and redraws.
        List<Information> newsList = JsonUtils.getObjectList(jsonString, Information.class);
        mList.clear();
        mList.addAll(newsList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void goLittleVideo() {

    }

    @Override
    public void goDetails(int position) {

        // position indexes mList, so it must come from the adapter built on that same list.
        Intent intent = new Intent(mContext, InformationActivity.class);
        intent.putExtra("url", mList.get(position).getHtmlurl());
        intent.putExtra("id", mList.get(position).getId());
        // Sends the first image URL. If the image list is null or empty, or its first entry is
        // null, it sends "" instead.
        intent.putExtra("image", (mList.get(position).getImgurl() != null && !mList.get(position).getImgurl().isEmpty() && mList.get(position).getImgurl().get(0) != null) ? mList.get(position).getImgurl().get(0).getUrl() : "");
        intent.putExtra("content", mList.get(position).getContent());
        // The tapped item is recorded in local history before the details screen opens.
        AsynUtils.getInstance().putLocalDataHistory(mList.get(position));
        startActivity(intent);
    }

    /**
     * @des:根据刷新类型结束刷新或加载更多
     */
    private void judgeRefreshType(boolean isSuccess) {
        // "MORE" loads were started by the footer and "FIRST" and "INIT" loads by the header, so
        // only the matching one is told whether the load succeeded.
        if (mRefreshType.equals("MORE")) {
            mSmartRefresh.finishLoadMore(isSuccess);
        } else {
            mSmartRefresh.finishRefresh(isSuccess);
        }
    }
}
