/*
 * Shows a lock-screen page with the current time, date and weekday above a paged list of
 * Information items. Items load from the cache key "Information_lock" when it holds JSON, and
 * otherwise from RequestSubscribe.getLockInformations. mPage and mRefreshType are shared state
 * that the scroll, refresh and load-more listeners set before each request, and the response
 * callback reads them to decide whether new items replace, prepend to or append to mList. mList is
 * the same list object the ChannelAdapter displays, so it is changed in place and followed by
 * notifyDataSetChanged. Screen-off starts an activity through ScreenManager, and screen-on
 * finishes it.
 */
package com.privalio.taidou.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.privalio.taidou.R;
import com.privalio.taidou.adapter.ChannelAdapter;
import com.privalio.taidou.bean.Information;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.utils.AnimationViewUtils;
import com.privalio.taidou.utils.AppUtils;
import com.privalio.taidou.utils.BToastUtils;
import com.privalio.taidou.utils.DateUtils;
import com.privalio.taidou.utils.JsonUtils;
import com.privalio.taidou.utils.ScreenManager;
import com.privalio.taidou.utils.ScreenReceiverUtil;
import com.privalio.taidou.utils.StringUtils;
import com.privalio.taidou.utils.api.OnSuccessAndFaultListener;
import com.privalio.taidou.utils.api.OnSuccessAndFaultSub;
import com.privalio.taidou.utils.click.AntiShake;
import com.privalio.taidou.view.EndlessRecyclerOnScrollListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LockMainActivity extends BaseActivity implements ChannelAdapter.Callback {


    @BindView(R.id.tv_lock_date)
    public TextView tv_lock_date;
    @BindView(R.id.tv_lock_time)
    public TextView tv_lock_time;
    @BindView(R.id.tv_lock_week)
    public TextView tv_lock_week;
    @BindView(R.id.smartRefresh_channel)
    public SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.recyclerview_channel)
    public RecyclerView mRecyclerView;

    /**
     * Created in init and stopped in onDestroy.
     */
    private ScreenReceiverUtil mScreenListener;
    private ScreenManager mScreenManager;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    private ChannelAdapter mAdapter;
    /**
     * Handed to ChannelAdapter in setRecyclerView and never reassigned afterwards, so every change
     * must mutate this list and then notify the adapter.
     */
    private List<Information> mList;
    /**
     * Scratch copy of the old items, used while new items are placed ahead of them.
     */
    private List<Information> mListTemp;
    /**
     * Page number sent with each request; each refresh or load-more raises it before requesting,
     * and a failed non-FIRST request lowers it again.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    /**
     * "FIRST" replaces the list, "INIT" (pull-down) puts new items in front and rewrites the
     * cache, "MORE" appends; judgeRefreshType also reads it to pick which loading indicator to
     * finish.
     */
    private String mRefreshType = "FIRST";


    private ScreenReceiverUtil.SreenStateListener mSreenStateListener = new ScreenReceiverUtil.SreenStateListener() {
        // 开屏
        @Override
        public void onSreenOn() {
            // 销毁 1像素保活界面中的 Activity
            mScreenManager.finishActivity();
        }

        @Override
        public void onSreenOff() {
            // 启动 1像素 Activity
            mScreenManager.startActivity();
        }

        @Override
        public void onUserPresent() {
        }
    };

    @Override
    protected void init() {
        // mScreenManager is assigned before the listener is attached, because both screen
        // callbacks use it.
        mScreenListener = new ScreenReceiverUtil(this);
        mScreenManager = ScreenManager.getScreenManagerInstance(this);
        mScreenListener.setScreenReceiverListener(mSreenStateListener);
        mStatusBarView.setBackgroundColor(mContext.getResources().getColor(R.color.light_gray));
        mRefreshType = "FIRST";
        // The lists must exist before initUI, which passes mList to the adapter and may fill it
        // from the cache.
        mList = new ArrayList<>();
        mListTemp = new ArrayList<>();
        mPage = 1;
        mRefreshType = "FIRST";
        initUI();
        AppUtils.postUserInfo(mContext, "1");

    }

    @OnClick(R.id.layout_lock_bottom)
    public void onClick(View view) {
        // A click that AntiShake.check reports as repeated on this id is ignored.
        if (AntiShake.check(view.getId())) {    //判断是否多次点击
            return;
        }

        if (view.getId() == R.id.layout_lock_bottom) {  //解锁
            finish();
        }
    }

    private void initUI() {
        // Set once here, e.g. "09:05" for "HH:mm"; no shown code updates these labels afterwards.
        tv_lock_time.setText(DateUtils.getStringDate("HH:mm"));
        tv_lock_date.setText(DateUtils.getStringDate("MM月dd日"));
        tv_lock_week.setText(DateUtils.getWeekOfDate(new Date()));
        setSmartRefreshLayout();
        setRecyclerView();

        // A cache hit shows the stored items with no network request; a miss requests page 1 in
        // FIRST mode.
        String json = mACache.getAsString("Information_lock");  //加载缓存中的热点资讯
        if (StringUtils.isEmpty(json)) {        //判断是否有缓存
            getDatas();
        } else {
            getCacheData(json);
        }
    }

    private void setRecyclerView() {
        mAdapter = new ChannelAdapter(mContext, mList);
        mAdapter.setmCallback(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Reaching the end of the list by scrolling requests the next page and appends it, like
        // the footer load-more.
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                mRefreshType = "MORE";
                mPage = mPage + 1;
                getDatas();
            }
        };
        mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
        AnimationViewUtils.setRecyclerViewLayoutAnimation(mRecyclerView);
    }

    private void setSmartRefreshLayout() {

        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {        //下拉刷新加载数据
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Pull-down still moves to the next page number, then prepends it: after the first
                // load (mPage 1) it requests page 2 and puts its items first.
                mRefreshType = "INIT";
                mPage = mPage + 1;
                getDatas();
            }
        });

        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {      //加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mRefreshType = "MORE";
                mPage = mPage + 1;
                getDatas();
            }
        });
    }

    //获取资讯数据
    private void getDatas() {
        // Fixed arguments "0" and "" go with the current page and a page size of 10.
        RequestSubscribe.getLockInformations("0", mPage, mPageSize, "", new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object o) {
                // Only list responses are handled; any other success payload changes nothing and
                // finishes no indicator.
                if (o instanceof List) {
                    // Round-trips the untyped response through JSON to turn it into typed
                    // Information objects.
                    String json = new Gson().toJson(o);
                    List<Information> objectList = JsonUtils.getObjectList(json, Information.class);
                    if (mRefreshType.equals("INIT")) {  //下拉刷新，新数据放在最前
                        // Only pull-down results are cached, for 60*60*48 = 172800 seconds (48
                        // hours).
                        mACache.put("Information_lock", json, 60 * 60 * 48);
                        // Prepends the new page: old [A, B] with new [C, D] becomes [C, D, A, B].
                        mListTemp.clear();
                        mListTemp.addAll(mList);
                        mList.clear();
                        mList.addAll(objectList);
                        mList.addAll(mListTemp);
                    } else {
                        // FIRST drops anything already shown, such as cached items; MORE keeps
                        // them and appends.
                        if (mRefreshType.equals("FIRST")) {
                            mList.clear();
                        }
                        mList.addAll(objectList);
                    }
                    mAdapter.notifyDataSetChanged();
                    judgeRefreshType(true);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // Rolls back the page increment so the next attempt asks for the same page; FIRST
                // never incremented, so it stays at 1.
                if (!mRefreshType.equals("FIRST")) {    //失败的页下次再取
                    mPage--;
                }
                judgeRefreshType(false);
                BToastUtils.showNormal(mContext, errorMsg);
            }
        }));

        // Runs as soon as the request is issued, before any response arrives.
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Replaces the visible items with the cached ones; mPage stays 1, so a later load-more asks
     * for page 2.
     */
    private void getCacheData(String json) {       //设置缓存数据
        List<Information> objectList = JsonUtils.getObjectList(json, Information.class);
        mListTemp.clear();
        mListTemp.addAll(mList);
        mList.clear();
        mList.addAll(objectList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void goDetails(int position) {      //  接口跳转 ChannelAdapter 接口
        Intent intent = new Intent(mContext, InformationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra("url", mList.get(position).getHtmlurl());
        intent.putExtra("id", mList.get(position).getId());
        intent.putExtra("title", "今日热点");
        // Falls back to "" when the image list is null, empty or has a null first entry; otherwise
        // it sends the first image's URL.
        intent.putExtra("image", mList.get(position).getImgurl() == null || mList.get(position).getImgurl().isEmpty() || mList.get(position).getImgurl().get(0) == null ?
                "" : mList.get(position).getImgurl().get(0).getUrl());
        intent.putExtra("content", mList.get(position).getContent());
        startActivityForResult(intent, 1);
    }

    private void judgeRefreshType(boolean isSuccess) {
        // Only MORE ends the footer load; FIRST and INIT both end the header refresh.
        if (mRefreshType.equals("MORE")) {
            mSmartRefresh.finishLoadMore(isSuccess);
        } else {
            mSmartRefresh.finishRefresh(isSuccess);
        }
    }

    @Override
    public void goLittleVideo() {

    }

    @Override
    public void onNetChange(int netMobile) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lockmain;
    }

    @Override
    protected void onDestroy() {
        // Stops the screen listener before the base class tears down, so no screen callbacks reach
        // this destroyed activity.
        mScreenListener.stopScreenReceiverListener();
        super.onDestroy();
    }
}
