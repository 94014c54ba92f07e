/*
 * Shows one channel's information feed in a two-column staggered grid with pull-to-refresh and
 * load-more. lazyLoad shows the cached page when offline; otherwise getDatas requests a page.
 * mRefreshType, set by whichever trigger ran, tells the response handler whether to put the new
 * page in front of the items held in mListTemp or to append it, and which SmartRefresh finish call
 * to make. Fresh first and refresh pages are cached per channel, and for channel "0.0" every fifth
 * such load also fetches a video block inserted at a random spot. Item taps open a detail activity
 * and record history.
 */
package com.privalio.taidou.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.dueeeke.videoplayer.player.VideoViewManager;
import com.google.gson.Gson;
import com.privalio.taidou.R;
import com.privalio.taidou.activity.InformationActivity;
import com.privalio.taidou.activity.InformationVideoActivity;
import com.privalio.taidou.adapter.NewChannelAdapter;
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
import com.privalio.taidou.view.EndlessRecyclerOnScrollListener2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NewBaseChannelFragment extends LazyloadFragment  implements NewChannelAdapter.CallBack{

  @BindView(R.id.recyclerview_channel)
  public RecyclerView mRecyclerView;
  @BindView(R.id.smartRefresh_channel)
  public SmartRefreshLayout mSmartRefresh;
  private String TAG = NewBaseChannelFragment.class.getName();
  private Context mContext;
  /**
   * The adapter's backing list, the same instance handed to it at construction, so it is only
   * changed in place and then notified.
   */
  private List<Information> mList;
  /**
   * Holds the items shown before a fresh page arrives, so they can be appended after that page.
   */
  private List<Information> mListTemp;
  private NewChannelAdapter mAdapter;
  private Channel mChannel;
  private String mChannelID;
  private BaseChannelFragment.ChangeVideoFragment mCallBack;
  /**
   * Page number sent with the next request. Refresh and load-more both raise it first, so a
   * pull-to-refresh fetches the next page and puts it in front: after page 1 loads, a pull asks
   * for page 2 and a later load-more asks for page 3.
   */
  private int mPage = 1;
  private int mPageSize = 16;
  /**
   * Advances after each video list received and returns to 1 when the video answer is not a list.
   */
  private int mPageVideo = 1;
  private int mPageSizeVideo = 6;
  /**
   * FIRST is set by init for the first load, INIT by pull-to-refresh and MORE by load-more; the
   * response handler reads it to choose how to merge and finish.
   */
  private String mRefreshType = "FIRST";
  private EndlessRecyclerOnScrollListener2 mEndlessRecyclerOnScrollListener;
  /**
   * Counts successful FIRST/INIT loads of channel "0.0"; every fifth one fetches a video block.
   */
  private int mRefresh_num;

  @Override
  protected int setContentView() {
    return R.layout.fragment_new_basechannel;
  }

  public void setmCallBack(BaseChannelFragment.ChangeVideoFragment callBack) {
    this.mCallBack = callBack;
  }

  @Override
  protected void init() {
    mList = new ArrayList<>();
    mListTemp = new ArrayList<>();
    mContext = getActivity();
    // getArguments() must be set; with no channel argument the id is "", which takes the "4"
    // branch below.
    mChannel = getArguments().getSerializable("channel") != null ? (Channel) getArguments().getSerializable("channel") : null;
    mChannelID = mChannel != null ? mChannel.getId() : "";
    mPage = 1;
    mRefreshType = "FIRST";
    if (mChannelID.equals("0.0")) {
      AppUtils.postUserInfo(mContext, "3");
    }else{
      AppUtils.postUserInfo(mContext, "4");
    }
    initUI();
  }

  @Override
  protected void lazyLoad() {
    // Same key that getDatas writes, one entry per channel id.
    String json = mACache.getAsString("Information" + mChannelID);
    // Offline, the page cached by the last fresh load is shown instead of a request.
    if (json != null && NetworkUtils.getNetWorkType(mContext) == NetworkUtils.NETWORK_NONE) {
      getCacheData(json);
    } else {
      getDatas();
    }
  }

  private void initUI() {
    setSmartRefreshLayout();
    setRecyclerView();
  }

  private void setRecyclerView() {
    mAdapter = new NewChannelAdapter(mContext, mList);
    mAdapter.setmCallBack(this);
    // Two vertical columns; span assignments are invalidated on each scroll state change below.
    final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);//瀑布流左右两边滚动效果
    mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
    mRecyclerView.setAdapter(mAdapter);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setNestedScrollingEnabled(false);
    mRecyclerView.setItemAnimator(null);
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        staggeredGridLayoutManager.invalidateSpanAssignments();
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }
    });
    // This listener goes through SmartRefresh's load-more, which starts no load while one or a
    // refresh runs, so the two never both request a page.
    mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener2(staggeredGridLayoutManager) {
      @Override
      public void onLoadMore(int current_page) {
        // Triggers SmartRefresh's load-more listener below, which sends a MORE request.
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
        mRefreshType = "INIT";
        mPage++;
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


  private void getDatas() {
     RequestSubscribe.getInformations(mChannelID, mPage, mPageSize, "", new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {

        // Each request builds a new listener, so this starts false and stays false on the fault
        // path.
        boolean hasMoreData = false;

        @Override
        public void onSuccess(Object result) {
          if (result instanceof List) {
            // Round-trips the untyped result through JSON to get a typed Information list; the
            // same JSON is what gets cached.
            String json = new Gson().toJson(result);
            List<Information> informationNew = JsonUtils.getObjectList(json, Information.class);
            if (mRefreshType.equals("INIT") || mRefreshType.equals("FIRST")) {
              // Only fresh first or refresh pages are cached, for 3600 * 48 = 172800 seconds (48
              // hours). The entry holds that one page, not the merged list.
              mACache.put("Information" + mChannelID, json, 3600 * 48);
              // New items go in front of the old ones: with 10 items shown and 16 returned,
              // positions 0 to 15 are new and 16 to 25 are the old items.
              mListTemp.clear();
              mListTemp.addAll(mList);
              mList.clear();
              if (mChannelID.equals("0.0")) {
                mRefresh_num++;
                // For channel "0.0", createDatas fills the list; on every fifth count
                // getVideoList's callbacks do it instead of the code before the notify below.
                createDatas(informationNew);
              } else {
                mList.addAll(informationNew);
                mList.addAll(mListTemp);
              }
              mAdapter.notifyDataSetChanged();
            } else {
              mList.addAll(informationNew);
              // Only the appended positions are notified as inserted. For example, 16 old items
              // and 16 new ones insert positions 16 to 31.
              mAdapter.notifyItemRangeInserted(mList.size() - informationNew.size(), informationNew.size());
            }
            changePageState(PageState.NORMAL);
            // Passed on as hasMoreData: a short page is the last one.
            hasMoreData = informationNew.size() >= mPageSize;
          } else { //非列表，则是空数据
            // A non-list result counts as empty: a null result while items are shown keeps the
            // list and stops paging, and anything else shows the empty overlay.
            if (result == null && mList.size() > 0) {  //数据为空并且列表不为空，则表示没有更多
              changePageState(PageState.NORMAL);
              hasMoreData = false;
            } else {
              changePageState(PageState.EMPTY);
            }
          }
          // The success path always reports success to SmartRefresh, even for empty results.
          judgeRefreshType(true, hasMoreData);
        }

        @Override
        public void onFault(String errorMsg) {
          // The page did not come: the next refresh or load asks for it again.
          if (!mRefreshType.equals("FIRST")) mPage--;
          changePageState(PageState.ERROR);
          judgeRefreshType(false, hasMoreData);
          // Offline, the server message is replaced by the fixed network-unavailable text before
          // the toast.
          if (NetworkUtils.getNetWorkType(mContext) == NetworkUtils.NETWORK_NONE) {
            errorMsg = "网络不可用";
          }
          BToastUtils.showNormal(mContext, errorMsg);
        }
      })
    );
  }

  private void getCacheData(String json) {
    List<Information> informationNew = JsonUtils.getObjectList(json, Information.class);
    mListTemp.clear();
    mListTemp.addAll(mList);
    mList.clear();
    mList.addAll(informationNew);
    mAdapter.notifyDataSetChanged();
    // An empty cached page falls back to a network request.
    if(mList.size() <= 0){
      getDatas();
    }
  }

  private void getVideoList(List<Information> dataList) {
    RequestSubscribe.getVideoList(mPageVideo, mPageSizeVideo, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
      @Override
      public void onSuccess(Object result) {
        if(result instanceof List){
          String json = new Gson().toJson(result);
          List<VideoBean> videoList = JsonUtils.getObjectList(json, VideoBean.class);
          List<Information> videoTemp = new ArrayList<>();
          Information information = new Information();
          // A synthetic item of ui_type 1000 carries the whole video list as one list entry.
          information.setUi_type(1000);
          information.setVideoList(videoList);
          // 视频块插在随机位置，尽量避开最后三条
          int position = dataList.size() > 3 ? new Random().nextInt(dataList.size() - 3) : dataList.size() - 1;
          // With 16 items, nextInt(13) gives 0 to 12, so the block follows one of the first 13
          // items; 2 items give position 1, after the last item; an empty batch gives -1 and no
          // block.
          for (int i = 0; i < dataList.size(); i++) {
            videoTemp.add(dataList.get(i));
            if(i == position){
              videoTemp.add(information);
            }
          }
          mPageVideo++;
          // The batch with its video block goes first, then the items shown before the refresh, as
          // in getDatas.
          mList.addAll(videoTemp);
          mList.addAll(mListTemp);
          mAdapter.notifyDataSetChanged();
        } else {
          // Past the last videos: the batch goes in without them, the next block starts again.
          mPageVideo = 1;
          mList.addAll(dataList);
          mList.addAll(mListTemp);
          mAdapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onFault(String errorMsg) {
        mList.addAll(dataList);
        mList.addAll(mListTemp);
        mAdapter.notifyDataSetChanged();
        BToastUtils.showNormal(mContext, errorMsg);
      }
    }));
  }

  private void createDatas(List<Information> dataList) {
    // When the counter is 5, 10, 15 and so on, the batch goes through getVideoList; otherwise it
    // is merged here and getDatas notifies.
    if(mRefresh_num % 5 == 0){
      getVideoList(dataList);
    }else {
      mList.addAll(dataList);
      mList.addAll(mListTemp);
    }
  }

  private void judgeRefreshType(boolean result, boolean hasMoreData) {
    // SmartRefresh's finishLoadMore(delay, success, noMoreData): a full page closes at once, while
    // a short or empty one closes after 200 ms and marks no more data when the request succeeded.
    // The 500 ms finish follows in either case.
    if (mRefreshType.equals("MORE")) {
      if (hasMoreData) {
        mSmartRefresh.finishLoadMore(0);
      } else {
        mSmartRefresh.finishLoadMore(200, result, result);
      }
      mSmartRefresh.finishLoadMore(500);//延迟结束
    } else {
      // FIRST and INIT both end as a refresh, passing success or failure.
      mSmartRefresh.finishRefresh(result);
    }
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void goDetails(int postion) {
    Intent intent;
      // Type 100 opens the video page and reads the first image, or "" when getImgurl() is empty.
      // That path requires getImgurl() to be non-null.
      if (mList.get(postion).getUi_type() == 100) {  //视频详情
        intent = new Intent(mContext, InformationVideoActivity.class);
        intent.putExtra("title", mList.get(postion).getTitle());
        intent.putExtra("videourl", mList.get(postion).getVideourl_single());
        intent.putExtra("imgurl", mList.get(postion).getImgurl().isEmpty() ? "" : mList.get(postion).getImgurl().get(0).getUrl());
        intent.putExtra("writer", mList.get(postion).getPromulgator());
        intent.putExtra("time", mList.get(postion).getTime());
      } else {  //普通详情
        intent = new Intent(mContext, InformationActivity.class);
        intent.putExtra("title", mList.get(postion).getTitle());
        intent.putExtra("share_title", mList.get(postion).getTitle());
      }
    intent.putExtra("url", mList.get(postion).getHtmlurl());
    intent.putExtra("id", mList.get(postion).getId());
    // The image extra falls back to "" when the image list is null or empty or its first element is null.
    intent.putExtra("image", mList.get(postion).getImgurl() != null && !mList.get(postion).getImgurl().isEmpty() && mList.get(postion).getImgurl().get(0) != null ? mList.get(postion).getImgurl().get(0).getUrl() : "");
    intent.putExtra("content", mList.get(postion).getContent());
    // The clicked item is saved to local history before the detail page starts.
    AsynUtils.getInstance().putLocalDataHistory(mList.get(postion));
    startActivity(intent);
  }

  @Override
  public void goLittleVideo() {
    // The callback is optional; without it the tap does nothing.
    if (mCallBack != null) {
      mCallBack.changeVideoFragment();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // The shared player from VideoViewManager is released whenever this fragment pauses.
    VideoViewManager.instance().releaseVideoPlayer();
  }


  public String getChannelInfoJson(Context context) {
    // Returns the text that GetJsonDataUtil reads from json/channel.json.
    GetJsonDataUtil mGetJsonDataUtil = new GetJsonDataUtil();
    return mGetJsonDataUtil.getJson(context, "json/channel.json");
  }

}
