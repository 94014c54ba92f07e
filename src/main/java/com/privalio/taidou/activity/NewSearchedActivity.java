/*
 * Shows search results for a tag passed in the intent as a two-column staggered grid, with
 * pull-to-refresh and load-more paging. init reads the extras, sets up the refresh listeners and
 * the grid, then fetches page 1. Refresh, search and load-more each set mRefreshType and mPage
 * before calling getDatas, and the request listener uses mRefreshType to either replace or extend
 * mList. changePageState switches an overlay between the grid and the error or empty panels, and
 * judgeRefreshType stops the refresh or load-more spinner. Tapping an item opens a video or
 * article screen through the adapter's goDetails callback.
 */
package com.privalio.taidou.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.privalio.taidou.R;
import com.privalio.taidou.adapter.NewChannelAdapter;
import com.privalio.taidou.bean.Channel;
import com.privalio.taidou.bean.Information;
import com.privalio.taidou.fragment.LazyloadFragment;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.utils.BToastUtils;
import com.privalio.taidou.utils.JsonUtils;
import com.privalio.taidou.utils.NetworkUtils;
import com.privalio.taidou.utils.api.AsynUtils;
import com.privalio.taidou.utils.api.OnSuccessAndFaultListener;
import com.privalio.taidou.utils.api.OnSuccessAndFaultSub;
import com.privalio.taidou.utils.click.AntiShake;
import com.privalio.taidou.view.EndlessRecyclerOnScrollListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's CallBack, so item taps reported by the adapter arrive at goDetails and
 * goLittleVideo.
 */
public class NewSearchedActivity extends BaseActivity implements NewChannelAdapter.CallBack {

    @BindView(R.id.recyclerview_channel)
    public RecyclerView mRecyclerView;

    @BindView(R.id.smartRefresh_channel)
    public SmartRefreshLayout mSmartRefresh;

    @BindView(R.id.edit_search)
    public EditText edit_search;

    //底层布局控件
    @BindView(R.id.fragment_base_include)
    public View mStateLayout;//底层布局
    @BindView(R.id.layout_fragment_no_net)
    public LinearLayout mPage_state_error;
    @BindView(R.id.layout_fragment_no_data)
    public LinearLayout mPage_state_empty;

    private Context mContext;

    /**
     * Items shown in the grid, passed to the adapter when it is built; replaced on a first load,
     * refresh or search and extended on load-more.
     */
    private List<Information> mList;

    private Channel mChannel;

    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    private NewChannelAdapter mAdapter;

    /**
     * Page number sent with each request, starting at 1, together with the fixed page size of 25.
     */
    private int mPage = 1;
    private int mPageSize = 25;
    /**
     * Request mode: FIRST for the load started in init, INIT for pull-to-refresh and the search
     * button, MORE for load-more; onSuccess treats FIRST and INIT alike by replacing the list, and
     * judgeRefreshType treats anything but MORE as a refresh.
     */
    private String mRefreshType = "FIRST";
    private List<Information> mListTemp;
    /**
     * Set to "0.0" in init; sent as the channel ID and appended to the cache key, giving
     * "Information0.0".
     */
    private String mChannelID;

    //搜索tag
    private String type_from;
    /**
     * Search text: first taken from the "name" extra, later replaced by the trimmed text of the
     * edit box when the search button is pressed.
     */
    private String mSearchTag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searched_new;
    }

    @Override
    protected void init() {
        mList = new ArrayList<>();
        mListTemp = new ArrayList<>();
        mContext = NewSearchedActivity.this;
        //初始化mPage
        mPage = 1;
        mRefreshType = "FIRST";

        // getStringExtra yields null for an absent extra, and that null is then shown in the edit
        // box and sent as the search tag.
        mSearchTag = getIntent().getStringExtra("name");
        type_from = getIntent().getStringExtra("type");

        mChannelID = "0.0";

        initUI();
        // First load, in FIRST mode on page 1.
        getDatas("1");
    }

    private void initUI() {
        edit_search.setText(mSearchTag);
        //初始化 刷新状态栏
        setSmartRefreshLayout();
        //初始化RV
        setRecyclerView();
    }


    private void setSmartRefreshLayout() {
        // Pull-to-refresh restarts from page 1 in INIT mode, so the result replaces the list
        // instead of being appended.
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshType = "INIT";
                mPage = 1;
                getDatas("1");
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mRefreshType = "MORE";
                // mPage moves forward before the request; a failed request moves it back, and a
                // refresh sets it back to 1.
                mPage = mPage + 1;
                getDatas("1");
            }
        });
    }

    private void setRecyclerView() {
        mAdapter = new NewChannelAdapter(mContext, mList);
        mAdapter.setmCallBack(this);
        // Two columns laid out vertically; GAP_HANDLING_NONE stops the manager from moving items
        // to close gaps by itself, so span assignments are reset by the scroll listener below
        // instead.
        final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // With no item animator, each notifyDataSetChanged redraws the grid without change
        // animations.
        mRecyclerView.setItemAnimator(null);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Clears each item's cached span whenever scrolling starts or stops, so the next
                // layout pass assigns columns again.
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    @Override
    public void onNetChange(int netMobile) {

    }


    @OnClick({R.id.layout_back, R.id.layout_search_btn})
    public void onClick(View view) {
        if (AntiShake.check(view.getId()))    //判断是否多次点击
            return;
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.layout_search_btn:
                // Trims the typed text and restarts from page 1 in INIT mode, so the new results
                // replace the old ones.
                mSearchTag = edit_search.getText().toString().trim();
                mRefreshType = "INIT";
                mPage = 1;
                getDatas("1");
                break;
        }
    }


    //===========================================================================================================获取数据
    private void getDatas(String strfrom) {
        //从RequestSubscribe中静态获取网络请求信息
        RequestSubscribe.getInformations(mChannelID, mPage, mPageSize
                , mSearchTag, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    // Starts false for each request, because a new listener is built on every
                    // call; onSuccess sets it and judgeRefreshType receives it.
                    boolean hasMoreData = false;

                    @Override
                    public void onSuccess(Object object) {
                        // A list result is turned back into JSON with Gson and parsed into
                        // Information objects; an empty list also takes this branch.
                        if (object instanceof List) {
                            String cacheJson = new Gson().toJson(object);

                            List<Information> mListUpData = JsonUtils.getObjectList(cacheJson, Information.class);

                            // FIRST and INIT replace the shown items and rewrite the cache entry;
                            // MORE appends the new page to the end.
                            if (mRefreshType.equals("INIT") || mRefreshType.equals("FIRST")) {
                                //缓存两天
                                mACache.put("Information" + mChannelID, cacheJson, 172800);
                                mList.clear();
                                mListTemp.clear();
                                mList.addAll(mListUpData);
                            } else {
                                mList.addAll(mListUpData);
                            }
                            changePageState(LazyloadFragment.PageState.NORMAL);
                            hasMoreData = true;
                        } else if (object == null && mList.size() > 0) {
                            changePageState(LazyloadFragment.PageState.NORMAL);
                            hasMoreData = false;
                        } else {
                            // Any other result, such as null on an empty list, shows the empty
                            // panel.
                            changePageState(LazyloadFragment.PageState.EMPTY);
                        }
                        // Reached on every success path, so the refresh or load-more spinner is
                        // stopped whichever branch ran.
                        judgeRefreshType(true, hasMoreData);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // Results already shown stay visible; the error panel covers an empty list only.
                        changePageState(mList.size() > 0 ? LazyloadFragment.PageState.NORMAL : LazyloadFragment.PageState.ERROR);
                        if (mRefreshType.equals("MORE")) {
                            mPage--;
                        }

                        judgeRefreshType(false, hasMoreData);

                        // The toast reports a missing connection when NetworkUtils finds none;
                        // otherwise it shows the error text from the request.
                        if (NetworkUtils.getNetWorkType(mContext) == NetworkUtils.NETWORK_NONE) {
                            BToastUtils.showNormal(mContext, "网络不可用");
                        } else {
                            BToastUtils.showNormal(mContext, errorMsg);
                        }
                    }
                }
                ));
        // Runs once getInformations returns, separate from the notify in onSuccess.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * isRefreshSuccess is false only when called from onFault. For "MORE", a true
     * hasMoreData ends load-more at once. Otherwise the three-argument finishLoadMore
     * ends it after 200 ms; after a successful request its last argument true marks that no more
     * data remains, while a failed one leaves load-more on for another try.
     */
    private void judgeRefreshType(boolean isRefreshSuccess, boolean hasMoreData) {
        if (mRefreshType.equals("MORE")) {
            if (hasMoreData){
                mSmartRefresh.finishLoadMore(0);
            } else {
                mSmartRefresh.finishLoadMore(200, isRefreshSuccess, isRefreshSuccess);
            }
            mSmartRefresh.finishLoadMore(500);
        } else {
            mSmartRefresh.finishRefresh(isRefreshSuccess);//传入false表示刷新失败
        }

    }

    private void getCacheData(String type) {
    }

    /**
     * mStateLayout covers the grid for ERROR and EMPTY; each case acts only on a visibility
     * change, so when the overlay is already showing, an ERROR or EMPTY request leaves the current
     * panel in place.
     */
    public void changePageState(LazyloadFragment.PageState state) {
        switch (state) {
            case NORMAL:
                if (mStateLayout.getVisibility() == View.VISIBLE) {
                    mStateLayout.setVisibility(View.GONE);
                }
                break;
            case ERROR:
                if (mStateLayout.getVisibility() == View.GONE) {
                    mStateLayout.setVisibility(View.VISIBLE);
                    mPage_state_error.setVisibility(View.VISIBLE);
                    mPage_state_empty.setVisibility(View.GONE);
                }
                break;
            case EMPTY:
                if (mStateLayout.getVisibility() == View.GONE) {
                    mStateLayout.setVisibility(View.VISIBLE);
                    mPage_state_error.setVisibility(View.GONE);
                    mPage_state_empty.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }



    /**
     * Items with ui_type 100 open InformationVideoActivity with title, video URL, cover image,
     * writer and time; all others open InformationActivity with the title used as both title and
     * share title. Both get the page URL, ID, first image URL and content, and the item is saved
     * to local history before the screen starts.
     */
    @Override
    public void goDetails(int position) {
        Intent intent = null;

        if (mList.get(position).getUi_type() == 100) {
            intent = new Intent(mContext, InformationVideoActivity.class);
            intent.putExtra("title", mList.get(position).getTitle());
            intent.putExtra("videourl", mList.get(position).getVideourl_single());
            intent.putExtra("imgurl", mList.get(position).getImgurl() != null && !mList.get(position).getImgurl().isEmpty() ? mList.get(position).getImgurl().get(0).getUrl() : "");
            intent.putExtra("writer", mList.get(position).getPromulgator());
            intent.putExtra("time", mList.get(position).getTime());
        } else {
            intent = new Intent(mContext, InformationActivity.class);
            intent.putExtra("title", mList.get(position).getTitle());
            intent.putExtra("share_title", mList.get(position).getTitle());
        }
        intent.putExtra("url", mList.get(position).getHtmlurl());//获取html界面地址
        intent.putExtra("id", mList.get(position).getId());
        intent.putExtra("image", mList.get(position).getImgurl() != null && !mList.get(position).getImgurl().isEmpty() ? (mList.get(position).getImgurl().get(0) != null ? mList.get(position).getImgurl().get(0).getUrl() : "") : "");//第一张图片url，无图片时为空
        intent.putExtra("content",mList.get(position).getContent());
        AsynUtils.getInstance().putLocalDataHistory(mList.get(position));

        startActivity(intent);
    }

    @Override
    public void goLittleVideo() {
        // Search results hold no video strip: only the home channel inserts one.
    }
}
