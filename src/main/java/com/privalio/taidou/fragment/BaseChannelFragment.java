/*
 * Shows one channel's feed of Information items in a RecyclerView inside a pull-to-refresh layout,
 * with pages loaded from the server or, when offline, from the cache. init reads the channel from
 * the arguments and builds the list, and lazyLoad then chooses between the cache and the network.
 * The refresh and load-more callbacks set mRefreshType and mPage before they call getDatas, and
 * its success handler uses that type to replace, prepend or append items. A fresh page goes into
 * mList, and the previous items, saved in mListTemp, are added after it. Scrolling stops videos
 * that leave the screen and starts the first one that is fully visible.
 */
package com.privalio.taidou.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.google.gson.Gson;
import com.privalio.taidou.R;
import com.privalio.taidou.activity.InformationActivity;
import com.privalio.taidou.activity.InformationVideoActivity;
import com.privalio.taidou.adapter.ChannelAdapter;
import com.privalio.taidou.bean.Channel;
import com.privalio.taidou.bean.Information;
import com.privalio.taidou.bean.VideoBean;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.utils.AnimationViewUtils;
import com.privalio.taidou.utils.AppUtils;
import com.privalio.taidou.utils.BToastUtils;
import com.privalio.taidou.utils.GetJsonDataUtil;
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
import java.util.Random;

/**
 * Acts as the ChannelAdapter callback, so item taps arrive at goDetails and the adapter's video
 * entry arrives at goLittleVideo.
 */
public class BaseChannelFragment extends LazyloadFragment implements ChannelAdapter.Callback{

    private String TAG = BaseChannelFragment.class.getName();

    @BindView(R.id.smartRefresh_channel)
    public SmartRefreshLayout mSmartRefresh;

    @BindView(R.id.recyclerview_channel)
    public RecyclerView mRecyclerView;

    private Context mContext;
    private Channel mChannel;
    private ChannelAdapter mAdapter;

    private String mChannelID; //频道ID
    /**
     * Items the adapter shows. The adapter is built on this same list, so every change is made in
     * place and followed by notifyDataSetChanged.
     */
    private List<Information> mList;
    /**
     * Copy of mList taken just before a fresh load clears it. It is appended after the new page,
     * so older items stay below the new ones.
     */
    private List<Information> mListTemp;
    private List<VideoBean> mVideoList;
    private List<VideoBean> mVideoListTemp;
    /**
     * Page number sent to the server. Both refresh and load more raise it, and onFault lowers it
     * again when that request fails.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    /**
     * Page of the video request. It advances after each video strip and goes back to 1 when the
     * video response is not a list.
     */
    private int mPageVideo = 1;
    private int mPageSizeVideo = 6;
    private int mRefresh_num;
    private String mRefreshType = "FIRST";// INIT:下拉刷新，MORE:上拉加载,FIRST:界面第一次进入

    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;

    /**
     * Set by the host through setmCallBack. goLittleVideo forwards to it and does nothing while it
     * is null.
     */
    private ChangeVideoFragment mCallBack;
    /**
     * Lets the host react when the adapter's goLittleVideo callback fires.
     */
    public interface ChangeVideoFragment{
        public void changeVideoFragment();
    }

    public void setmCallBack(ChangeVideoFragment changeVideoFragment){
        this.mCallBack = changeVideoFragment;
    }
    @Override
    protected int setContentView() {
        return R.layout.fragment_base_information;
    }

    @Override
    protected void init() {
        mList = new ArrayList<>();
        mListTemp = new ArrayList<>();
        mVideoList = new ArrayList<>();
        mVideoListTemp = new ArrayList<>();

        mContext = getActivity();
        // When the channel argument is missing, mChannelID becomes "", so requests and the cache
        // key then use an empty id.
        mChannel = getArguments().getSerializable("channel") != null ? (Channel) getArguments().getSerializable("channel") : null;
        mChannelID = mChannel != null ? mChannel.getId() : "";
        mPage= 1;
        mRefreshType = "FIRST";

        //获取用户所属状态
        if(mChannelID.equals("0.0")){
            AppUtils.postUserInfo(mContext,"3");
        }else{
            AppUtils.postUserInfo(mContext,"4");
        }

        // Must come after the lists are created, because setRecyclerView gives mList to the
        // adapter.
        initUI();
    }

    @Override
    protected void lazyLoad() {
        // Same key that getDatas writes after a fresh load: "Information" plus the channel id.
        String json = mACache.getAsString("Information" + mChannelID);
        // Offline, the page cached by the last fresh load is shown instead of a request.
        if (json != null && NetworkUtils.getNetWorkType(mContext) == NetworkUtils.NETWORK_NONE) {
            getCacheData(json);
        } else {
            getDatas();
        }
    }
    /**
     * 初始化UI控件
     */
    private void initUI() {
        //设置刷新布局
        setSmartRefreshLayout();
        //设置列表数据扥东、上拉加载功能
        setRecyclerView();
    }
    //设置列表数据扥东、上拉加载功能
    private void setRecyclerView() {
        mAdapter = new ChannelAdapter(mContext,mList);
        mAdapter.setmCallback(this);
        // Final because both scroll listeners below read positions from it.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);//固定大小，用于优化
        mRecyclerView.setNestedScrollingEnabled(false);//流畅度优化

        //滑动监听
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {

            @Override
            public void onLoadMore(int currentPage) {
                // Goes through the footer, which starts no load while one or a refresh runs, so
                // this and the footer's own callback never both ask for a page.
                mSmartRefresh.autoLoadMore();
            }
        };
        //加载更多
        mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
        //添加动画列表显示
        AnimationViewUtils.setRecyclerViewLayoutAnimation(mRecyclerView);
        //子项移出窗口时停止非全屏视频播放
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Items without a video_item_video view return null here and are ignored.
                IjkVideoView videoView = view.findViewById(R.id.video_item_video);
                if (videoView != null && !videoView.isFullScreen()) {
                    videoView.stopPlayback();
                }
            }
        });
        //自动播放
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            // visibleCount is updated on every scroll event and read by autoPlayVideo once
            // scrolling stops.
            int firstVisibleItem;
            int lastVisibleItem;
            int visibleCount;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    //停止滑动后开始去自动播放
                    autoPlayVideo(recyclerView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取正在显示item的下标
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Visible positions 3 to 6 give 3, so autoPlayVideo scans children 0 to 3.
                visibleCount = lastVisibleItem - firstVisibleItem;
            }

            //自动播放
            private void autoPlayVideo(RecyclerView view) {
                // Scans attached children by index and starts only the first video whose full
                // height is on screen. A top of 0 and a bottom equal to the height mean nothing is
                // clipped. For example, a 300 px video with 20 px scrolled off the top gives top
                // 20 and is skipped.
                for(int i = 0;i<=visibleCount;i++){
                    if (view != null && view.getChildAt(i) != null) {
                        IjkVideoView videoView = view.getChildAt(i).findViewById(R.id.video_item_video);
                        if (videoView != null) {
                            Rect rect = new Rect();
                            videoView.getLocalVisibleRect(rect);
                            int  videoHeight  =  videoView.getHeight();
                            if (rect.top  ==  0  &&  rect.bottom  ==  videoHeight) {
                                videoView.start();
                                return;
                            }
                        }
                    }
                }
            }
        });
    }
    //设置刷新布局
    private void setSmartRefreshLayout() {

        //刷新
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down refresh also moves to the next page, and its result is placed above
                // the items already shown.
                mRefreshType = "INIT";
                mPage++;
                getDatas();
            }
        });
        //加载
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener(){

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more appends the next page below the current items and does not touch the
                // cache.
                mRefreshType = "MORE";
                mPage += 1;
                getDatas();
            }

        });

    }

    /**
     * 获取数据
     */
    private void getDatas() {
        // Fetches page mPage of mChannelID, mPageSize items per page. loadmoreState becomes true
        // only when the response is a full page, and it picks how the load-more footer is finished.
        RequestSubscribe.getInformations(mChannelID, mPage, mPageSize, "",
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    // A new listener is made for each request, so this flag never carries over
                    // from an earlier page.
                    boolean loadmoreState = false;
                    @Override
                    public void onSuccess(Object t) {
                        // A list is a page of items. Any other answer, null included, is treated
                        // as no data.
                        if(t instanceof List){
                            // The parsed objects are turned back into JSON so they can be typed as
                            // Information and stored in the cache as text.
                            String json = new Gson().toJson(t);
                            List<Information> list = JsonUtils.getObjectList(json, Information.class);
                            //下拉刷新或第一次请求
                            if(mRefreshType.equals("INIT") || mRefreshType.equals("FIRST")){
                                //缓存两天
                                mACache.put("Information" + mChannelID, json,172800);
                                // The old items are saved before mList is cleared, so they can be
                                // added back after the new page.
                                mListTemp.clear();
                                mListTemp.addAll(mList);
                                mList.clear();
                                //只有首页插入小视频
                                if (mChannelID.equals("0.0")){
                                    // This counts fresh loads on the home channel. createDatas
                                    // inserts videos on counts 5, 10 and so on. On those loads
                                    // mList stays cleared until the video request answers.
                                    mRefresh_num ++;
                                    createDatas(list);
                                }else{
                                    mList.addAll(list);
                                    mList.addAll(mListTemp);
                                }
                            }else{//上拉加载
                                // Later pages are appended as they are and are not cached.
                                mList.addAll(list);
                            }

                            changePageState(PageState.NORMAL);
                            // The JSON was cached under "Information" plus the channel id for
                            // 172800 seconds, which is two days. A short page is the last one.
                            loadmoreState = list.size() >= mPageSize;
                        }else{
                            //判断列表有没有数据 有数据显示没有更多数据 无数据显示页面暂无数据
                            if(t == null && mList.size() > 0){
                                changePageState(PageState.NORMAL);
                                loadmoreState = false;
                            }else{
                                changePageState(PageState.EMPTY);
                            }
                        }

                        //判断刷新类型INIT:下拉刷新、MORE:加载更多
                        judgeRefreshType(true,loadmoreState);
                        //刷新界面
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFault(String errMsg) {
                        // The page did not come: the next refresh or load asks for it again.
                        if (!mRefreshType.equals("FIRST")) mPage--;
                        //改变当前刷新界面状态
                        changePageState(PageState.ERROR);
                        //判断刷新类型INIT:下拉刷新、MORE:加载更多
                        judgeRefreshType(false,loadmoreState);
                        //请求错误
                        if (NetworkUtils.getNetWorkType(mContext) == NetworkUtils.NETWORK_NONE){
                            BToastUtils.showNormal(mContext,"网络不可用");
                        }else{
                            BToastUtils.showNormal(mContext,errMsg);
                        }
                    }
                }));

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the shown items with the cached first page and keeps the old ones in mListTemp. An
     * empty cached page falls through to a network request, still of type "FIRST".
     */
    private void getCacheData(String json) {
        List<Information> list = JsonUtils.getObjectList(json, Information.class);
        mListTemp.clear();
        mListTemp.addAll(mList);
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();

        if (mList.size() <= 0){
            getDatas();
        }
    }

    /**
     * Wraps the fetched videos in one Information with ui_type 1000, inserts it into the page, and
     * then prepends the result to the previous items. Without videos the page is prepended alone.
     */
    private void getVideoList(final List<Information> list){
        // Asks for page mPageVideo of short videos, six per page. Every branch below adds list and
        // mListTemp to mList, so the fresh page is never lost.
        RequestSubscribe.getVideoList(mPageVideo, mPageSizeVideo,
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(Object t) {
                        if(t instanceof List){
                            String json = new Gson().toJson(t);
                            List<VideoBean> videoBeans = JsonUtils.getObjectList(json, VideoBean.class);
                            List<Information> datas = new ArrayList<>();

                            Information info = new Information();
                            info.setUi_type(1000);
                            info.setVideoList(videoBeans);

                            //随机产生小视频的位置
                            Random random = new Random();
                            // The strip goes right after item index, which is chosen from 0 up to
                            // size minus 4. With 10 items, nextInt(7) gives 0 to 6, so the strip
                            // never follows one of the last three items. With 1 to 3 items it
                            // follows the first item, and with none it is not added.
                            int index = list.size() > 3 ? random.nextInt(list.size() - 3) : 0;
                            for(int i = 0;i < list.size();i++){
                                datas.add(list.get(i));
                                if(i == index){
                                    datas.add(info);
                                }
                            }

                            mPageVideo++;
                            mList.addAll(datas);
                            mList.addAll(mListTemp);
                            mAdapter.notifyDataSetChanged();
                        }else{
                            // Past the last videos: the next strip starts again from the first.
                            mPageVideo = 1;
                            mList.addAll(list);
                            mList.addAll(mListTemp);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFault(String errMsg) {
                        // On failure the page is still shown, just without videos.
                        mList.addAll(list);
                        mList.addAll(mListTemp);
                        mAdapter.notifyDataSetChanged();
                        //请求错误
                        BToastUtils.showNormal(mContext,errMsg);
                    }
                }));

    }
    /**
     * 创建小视频插入显示数据
     */
    private void createDatas(List<Information> list) {
        //每刷新5次插入一次小视频
        if (mRefresh_num % 5 == 0){
            // Here mList stays empty until getVideoList's answer refills it.
            getVideoList(list);
        }else{
            mList.addAll(list);
            mList.addAll(mListTemp);
        }
    }
    /**
     * 判断刷新类型INIT:下拉刷新、MORE:加载更多,loadmoreState:下拉刷新后是否还有数据
     */
    private void judgeRefreshType(boolean success,boolean loadmoreState) {
        // For "MORE", a full page finishes the footer at once. A short or non-list response finishes
        // it after 200 ms with the no-more-data flag set, a failure without it. Any other type
        // finishes the header with the success flag.
        if(mRefreshType.equals("MORE")){//加载更多
            if(loadmoreState)mSmartRefresh.finishLoadMore(0);//加载过程是否还有更多数据
            else mSmartRefresh.finishLoadMore(200, success, success);//延迟结束

            mSmartRefresh.finishLoadMore(500);//延迟结束

        }else{//其余状态
            // Refresh and the first load both end through the header, passing whether the request
            // succeeded.
            mSmartRefresh.finishRefresh(success);//结束刷新
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 跳转详情
     */
    @Override
    public void goDetails(int position) {
        Intent intent;
        // Items of ui_type 100 open the video detail page. getImgurl() must then be non-null. Both
        // image extras read element 0 only when the list has one, and are "" otherwise.
        if(mList.get(position).getUi_type() == 100){//视频详情
            intent = new Intent(mContext,InformationVideoActivity.class);
            intent.putExtra("title",mList.get(position).getTitle());
            intent.putExtra("videourl",mList.get(position).getVideourl_single());
            // getImgurl() must not be null on this path, or isEmpty throws before the intent is
            // sent.
            intent.putExtra("imgurl",mList.get(position).getImgurl().isEmpty() ? "" : mList.get(position).getImgurl().get(0).getUrl());
            intent.putExtra("writer",mList.get(position).getPromulgator());
            intent.putExtra("time",mList.get(position).getTime());
        }else{//资讯详情
            intent = new Intent(mContext,InformationActivity.class);
            intent.putExtra("title",mList.get(position).getTitle());
            intent.putExtra("share_title",mList.get(position).getTitle());
        }
        intent.putExtra("url",mList.get(position).getHtmlurl());//对应的网页地址
        intent.putExtra("id", mList.get(position).getId());//资讯id
        // Unlike imgurl above, this also guards a null list and a null first element, and yields
        // "" in those cases.
        intent.putExtra("image",mList.get(position).getImgurl() != null && !mList.get(position).getImgurl().isEmpty() && mList.get(position).getImgurl().get(0) != null? mList.get(position).getImgurl().get(0).getUrl() : "");//资讯图片
        intent.putExtra("content",mList.get(position).getContent());
        //存入浏览记录
        AsynUtils.getInstance().putLocalDataHistory(mList.get(position));
        startActivity(intent);
    }

    /**
     * 跳转小视频
     */
    @Override
    public void goLittleVideo() {
        if (mCallBack != null){
            mCallBack.changeVideoFragment();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the fragment releases the player held by VideoViewManager, so playback does not
        // continue while paused.
        VideoViewManager.instance().releaseVideoPlayer();
    }

    /**
     * 获取频道列表json
     * @param context
     * @return
     */
    public String getChannelInfoJson(Context context) {
        // Returns the text that GetJsonDataUtil reads from json/channel.json for the given
        // context.
        GetJsonDataUtil jsonUtils = new GetJsonDataUtil();
        return jsonUtils.getJson(context, "json/channel.json");
    }
}
