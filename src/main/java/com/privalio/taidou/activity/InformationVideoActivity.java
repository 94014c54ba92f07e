/*
 * Plays one information video and lists its recommendations and paged comments, built from the
 * extras of the Intent that opened it. init reads the extras into fields, starts the player,
 * builds the two lists, then asks for the recommendation switch and the first comment page.
 * Network callbacks refill mRecommendList and mCommentList in place and notify their adapters.
 * Load-more moves mPage forward, and failed or empty pages move it back. Submitting a comment
 * needs a logged-in mUserInfo, and a successful submit reloads comments from page 1.
 */
package com.privalio.taidou.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.dueeeke.videoplayer.util.L;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.privalio.taidou.GlobleApplication;
import com.privalio.taidou.R;
import com.privalio.taidou.adapter.CommentAdapter;
import com.privalio.taidou.adapter.RecommendAdapter;
import com.privalio.taidou.bean.CommendSwitch;
import com.privalio.taidou.bean.Comment;
import com.privalio.taidou.bean.Information;
import com.privalio.taidou.bean.UserInfo;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.utils.AnimationViewUtils;
import com.privalio.taidou.utils.AppUtils;
import com.privalio.taidou.utils.BToastUtils;
import com.privalio.taidou.utils.DialogUtils;
import com.privalio.taidou.utils.GlideUtils;
import com.privalio.taidou.utils.JsonUtils;
import com.privalio.taidou.utils.LoginUtils;
import com.privalio.taidou.utils.NetworkUtils;
import com.privalio.taidou.utils.StringUtils;
import com.privalio.taidou.utils.api.AsynUtils;
import com.privalio.taidou.utils.api.OnSuccessAndFaultListener;
import com.privalio.taidou.utils.api.OnSuccessAndFaultSub;
import com.privalio.taidou.utils.click.AntiShake;
import com.privalio.taidou.view.videoview.MyStandarVideoController;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯页面
 */
public class InformationVideoActivity extends BaseActivity
        implements MyStandarVideoController.Callback, RecommendAdapter.CallBack {

    @BindView(R.id.scroll_info_video)
    public NestedScrollView scroll_info_video;
    @BindView(R.id.video_information_video)
    public IjkVideoView mVideo;

    @BindView(R.id.tv_info_video_title)
    public TextView tv_info_video_title;
    @BindView(R.id.tv_info_video_writer)
    public TextView tv_info_video_writer;
    @BindView(R.id.tv_info_video_time)
    public TextView tv_info_video_time;

    @BindView(R.id.layout_recommend)
    public LinearLayout layout_recommend;
    @BindView(R.id.recycler_info_recommendations)
    public RecyclerView mRecyclerView_Recommendations;

    @BindView(R.id.recycler_info_comment)
    public RecyclerView mRecyclerView_Comment;
    @BindView(R.id.smartRefresh_info_video)
    public SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.layout_comment_no_comment)
    public LinearLayout layout_comment_no_comment;


    @BindView(R.id.layout_info_video_bottom)
    public RelativeLayout layout_info_video_bottom;
    @BindView(R.id.tv_comment)
    public TextView tv_comment;
    @BindView(R.id.layout_comment_show)
    public LinearLayout layout_comment_show;

    @BindView(R.id.view_info_video_line)
    public View view_info_video_line;

    private AlertDialog mDialog;
    /**
     * Replaced in init by the "id" extra, or by "" when that extra is missing or empty, so this
     * start value is never sent with a request.
     */
    private String mInfoid = "1";  // 资讯id
    private String mCommentid = "";
    /**
     * 0 means the scroll view was last sent to the top and 1 means it was sent to the comments.
     * Each tap on layout_comment_show flips it.
     */
    private int mScroll_place;   //滑动查看的位置

    /**
     * Comment paging state. mPage is the page the next getCommentDatas asks for, and mRefreshType
     * decides whether that page replaces the list ("INIT", "FIRST") or is appended to it ("MORE").
     */
    private int mPage = 1;
    private int mPageSize = 10;
    private String mRefreshType = "FIRST";

    private UserInfo mUserInfo;  //  用户信息
    private String mComment_content; //评论内容

    private RecommendAdapter mRecommendAdapter;
    private List<Information> mRecommendList;

    private CommentAdapter mCommentAdapter;
    private List<Comment> mCommentList;

    private final int TYPE_NAME = 1;   //视频资讯


    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_video;
    }

    @Override
    protected void init() {
        // 统计
        AppUtils.postUserInfo(mContext, "5");

        // Each extra is read twice. A missing or empty extra becomes "", so no field is null when
        // initVideo and the title views use it.
        mVideourl = !StringUtils.isEmpty(getIntent().getStringExtra("videourl")) ? getIntent().getStringExtra("videourl") : "";
        mImgurl = !StringUtils.isEmpty(getIntent().getStringExtra("imgurl")) ?  getIntent().getStringExtra("imgurl") : "";
        mInfoid = !StringUtils.isEmpty(getIntent().getStringExtra("id")) ? getIntent().getStringExtra("id") : "";

        mTitle = !StringUtils.isEmpty(getIntent().getStringExtra("title")) ? getIntent().getStringExtra("title") : "";
        mWriter = !StringUtils.isEmpty(getIntent().getStringExtra("writer")) ? getIntent().getStringExtra("writer") : "";
        mTime = !StringUtils.isEmpty(getIntent().getStringExtra("time")) ? getIntent().getStringExtra("time") : "";

        tv_info_video_title.setText(mTitle);
        tv_info_video_writer.setText(mWriter);
        tv_info_video_time.setText(mTime);


        // The lists must exist before initUI hands them to the adapters. Later responses only
        // clear and refill these same list objects.
        mRecommendList = new ArrayList<>();
        mCommentList = new ArrayList<>();

        //初始化播放器
        initVideo();
        // initUI builds the adapters before the two requests start, because their callbacks call
        // notifyDataSetChanged on those adapters.
        initUI();
        geRecommendtSwitch();
        getCommentDatas();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only resultCode 1 copies the global user. A pending comment is not resent, so the user
        // must tap publish again after logging in.
        if (resultCode == 1) {
            mUserInfo = GlobleApplication.mUserInfo;
        }
    }

    @OnClick({R.id.layout_back, R.id.tv_comment, R.id.layout_comment_show})
    public void onClick(View view) {
        // A click is dropped when AntiShake.check returns true for the view's id.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_comment:
                showSubmitComment();
                break;
            case R.id.layout_comment_show:
                if (mScroll_place == 0) {
                    // Moves the scroll view so that the bottom edge of view_info_video_line is at
                    // the top. The next tap goes back to the very top.
                    scroll_info_video.scrollTo(0, view_info_video_line.getBottom());
                    mScroll_place = 1;
                } else {
                    scroll_info_video.fullScroll(NestedScrollView.FOCUS_UP);
                    mScroll_place = 0;
                }
                break;
            default:
                break;
        }
    }

    private String mVideourl = "";
    private String mImgurl = "";
    private String mTitle = "";
    private String mWriter = "";
    private String mTime = "";

    /**
     * Uses mVideourl and mImgurl, so it must run after init has filled them.
     */
    private void initVideo() {
        MyStandarVideoController controller = new MyStandarVideoController(this);
        controller.setmCallback(this);
        mVideo.setPlayerConfig(new PlayerConfig.Builder()
                .autoRotate()   //自动旋转屏幕
                .build());
        mVideo.setUrl(mVideourl);
        GlideUtils.loadVideoThumb(this, mImgurl, controller.getThumb());
        mVideo.setVideoController(controller); //设置控制器

        //网络正常并且想播放的情况再播放
        if(NetworkUtils.isCanPlayVideo(mContext)) {
            //开始播放，不调用则不自动播放
            mVideo.start();
        }
        //监听VideoView状态的改变
        mVideo.addOnVideoViewStateChangeListener(mOnVideoViewStateChangeListener);
    }

    private OnVideoViewStateChangeListener mOnVideoViewStateChangeListener = new OnVideoViewStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {

        }

        @Override
        public void onPlayStateChanged(int playState) {
            switch (playState) {
                // Once the video is prepared, getVideoSize returns the width at index 0 and the
                // height at index 1. Both are only logged.
                case IjkVideoView.STATE_PREPARED:
                    //获取视频的宽高
                    int[] videoSize = mVideo.getVideoSize();
                    L.d("视频宽：" + videoSize[0]);
                    L.d("视频高：" + videoSize[1]);
                    break;
            }
        }
    };

    private void initUI() {
        setSmartRefreshLayout();
        setRecyclerView();
    }

    private void setRecyclerView() {
        // 评论
        mCommentAdapter = new CommentAdapter(mContext, mCommentList);
        LinearLayoutManager commentLayoutManager = new LinearLayoutManager(mContext);
        // Auto-measure with nested scrolling turned off lets each list take its full height inside
        // the NestedScrollView, so the outer view does all the scrolling.
        commentLayoutManager.setSmoothScrollbarEnabled(true);
        commentLayoutManager.setAutoMeasureEnabled(true);

        mRecyclerView_Comment.setLayoutManager(commentLayoutManager);
        mRecyclerView_Comment.setAdapter(mCommentAdapter);
        mRecyclerView_Comment.setHasFixedSize(true);
        mRecyclerView_Comment.setNestedScrollingEnabled(false);
        AnimationViewUtils.setRecyclerViewLayoutAnimation(mRecyclerView_Comment);

        // 推荐
        mRecommendAdapter = new RecommendAdapter(mContext, mRecommendList);
        // The activity receives item taps through chooseRecommend.
        mRecommendAdapter.setmCallBack(this);
        LinearLayoutManager recommendLayoutManager = new LinearLayoutManager(mContext);
        recommendLayoutManager.setSmoothScrollbarEnabled(true);
        recommendLayoutManager.setAutoMeasureEnabled(true);

        mRecyclerView_Recommendations.setLayoutManager(recommendLayoutManager);
        mRecyclerView_Recommendations.setAdapter(mRecommendAdapter);
        mRecyclerView_Recommendations.setHasFixedSize(true);
        mRecyclerView_Recommendations.setNestedScrollingEnabled(false);
        AnimationViewUtils.setRecyclerViewLayoutAnimation(mRecyclerView_Recommendations);
    }

    private void setSmartRefreshLayout() {
        // Pull-to-refresh is turned off, so the only gesture that starts a request here is
        // load-more.
        mSmartRefresh.setEnableRefresh(false);
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mRefreshType = "MORE";
                mPage = mPage + 1;
                getCommentDatas();
            }
        });
    }


    private void showSubmitComment() {
        // A new dialog is built on each tap and stored in mDialog. submitComment dismisses
        // whichever dialog was stored last.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.loading_dialog_style);
        View view = View.inflate(mContext, R.layout.dialog_input_comment, null);
        final RelativeLayout layout = view.findViewById(R.id.layout_comment_publish);
        final EditText editText = view.findViewById(R.id.edit_comment);

        mDialog = builder.create();
        mDialog.setView(view);
        mDialog.setCanceledOnTouchOutside(true);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is trimmed first, so a comment made only of spaces gets the empty-content
                // toast and is not sent.
                mComment_content = editText.getText().toString().trim();
                if (StringUtils.isEmpty(mComment_content)) {
                    BToastUtils.showNormal(mContext, "评论内容不为空");
                } else {
                    // When the user is not logged in, judgeLogin opens the login screen and the
                    // comment is kept in mComment_content but not sent.
                    if (judgeLogin()) {
                        submitComment();
                    }
                }
            }
        });

        // The keyboard is requested in onShow, when the dialog window and its EditText are already
        // showing.
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                //设置软键盘自动弹出
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        mDialog.show();
        // The width and gravity are set after show, on the window that show has created.
        DialogUtils.setDialogWidth_Match(mContext, mDialog);

        mDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * 获取视频推荐开关
     */
    private void geRecommendtSwitch() {
        RequestSubscribe.geRecommendtSwitch(new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object o) {
                // The response is turned back into JSON with Gson and parsed as CommendSwitch. A
                // response that is not a LinkedTreeMap leaves layout_recommend as it was.
                if (o instanceof LinkedTreeMap) {
                    CommendSwitch commendSwitch = JsonUtils.getObject(new Gson().toJson(o), CommendSwitch.class);
                    // Only on == 1 shows the section and fetches the recommendations. Any other
                    // value hides it, and no recommendation request is made.
                    if (commendSwitch.getOn() == 1) {
                        layout_recommend.setVisibility(View.VISIBLE);
                        getRecommendDatas();
                    } else {
                        layout_recommend.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
                BToastUtils.showNormal(mContext, errorMsg);
            }
        }));
    }

    /**
     * 获取视频推荐
     */
    private void getRecommendDatas() {
        RequestSubscribe.getVideRecommendList(mInfoid, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object o) {
                // A list response replaces the recommendations completely. Any other response
                // keeps the old items, but the load-more spinner is still stopped and the adapter
                // notified.
                if (o instanceof List) {
                    List<Information> list = JsonUtils.getObjectList(new Gson().toJson(o), Information.class);
                    mRecommendList.clear();
                    mRecommendList.addAll(list);
                }
                // Ends any load-more animation with no delay, since this call can finish while a
                // comment load-more is showing.
                mSmartRefresh.finishLoadMore(0);
                mRecommendAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String errorMsg) {
                mSmartRefresh.finishLoadMore(0);
                BToastUtils.showNormal(mContext, errorMsg);
            }
        }));
    }

    /**
     * 跳转推荐视频详情: the same extras and history row as a feed's video row (goDetails).
     */
    @Override
    public void chooseRecommend(int position) {
        Information information = mRecommendList.get(position);
        // The first image entry is used as both "imgurl" and "image", so each recommended item
        // must have at least one image.
        String image = information.getImgurl().get(0).getUrl();
        // Opens another instance of this same activity for the chosen item. The history entry is
        // stored before the new screen starts.
        Intent intent = new Intent(mContext, InformationVideoActivity.class);
        intent.putExtra("title", information.getTitle());
        intent.putExtra("videourl", information.getVideourl_single());
        intent.putExtra("imgurl", image);
        intent.putExtra("writer", information.getPromulgator());
        intent.putExtra("time", information.getTime());
        intent.putExtra("url", information.getHtmlurl());
        intent.putExtra("id", information.getId());
        intent.putExtra("image", image);
        intent.putExtra("content", information.getContent());
        //存入浏览记录
        AsynUtils.getInstance().putLocalDataHistory(information);
        startActivity(intent);
    }

    /**
     * 获取评论列表
     */
    private void getCommentDatas() {
        RequestSubscribe.getCommentList(mInfoid, mPage, mPageSize, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            private boolean hasMoreData = false;

            @Override
            public void onSuccess(Object o) {
                if (o instanceof List) {
                    List<Comment> list = JsonUtils.getObjectList(new Gson().toJson(o), Comment.class);

                    // "INIT" comes from submitComment and "FIRST" from the first load. Both
                    // replace the list with page 1, while "MORE" appends. Example: after a submit,
                    // page 1 with 10 comments replaces the 20 comments that were shown.
                    if (mRefreshType.equals("INIT") || mRefreshType.equals("FIRST")) {
                        mCommentList.clear();
                        mCommentList.addAll(list);
                    } else {
                        mCommentList.addAll(list);
                    }
                    mSmartRefresh.finishLoadMore(0);
                    // Any list response, even an empty one, hides the no-comment placeholder.
                    layout_comment_no_comment.setVisibility(View.GONE);
                } else {
                    // A null response with comments already shown is the end of the list. Any
                    // other non-list response, such as null on the first load, shows the
                    // placeholder instead.
                    if (o == null && mCommentList.size() > 0) {
                        // past the last page: the next load-more asks for this page again
                        if (mRefreshType.equals("MORE")) {
                            mPage--;
                        }
                        mSmartRefresh.finishLoadMore(0);
                        hasMoreData = false;
                        layout_comment_no_comment.setVisibility(View.GONE);
                    } else {
                        mSmartRefresh.finishLoadMore(0);
                        layout_comment_no_comment.setVisibility(View.VISIBLE);
                    }
                }
                // Runs on every success path, so the list view always matches mCommentList after a
                // response.
                mCommentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String errorMsg) {
                // Passing false marks the load-more as failed instead of finished; the failed page
                // is asked for again by the next load-more.
                if (mRefreshType.equals("MORE")) {
                    mPage--;
                }
                mSmartRefresh.finishLoadMore(false);
                BToastUtils.showNormal(mContext, errorMsg);
            }
        }));
    }

    /**
     * 提交评论
     */
    private void submitComment() {
        // Needs mUserInfo, which judgeLogin sets just before this call.
        RequestSubscribe.submitComment(mInfoid, mUserInfo.getUserid(), mComment_content, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object o) {
                // On success the text is cleared, the dialog closes and comments reload from page
                // 1 as "INIT". On failure the dialog stays open with the typed text.
                mComment_content = null;
                mDialog.dismiss();
                mRefreshType = "INIT";
                mPage = 1;
                getCommentDatas();
            }

            @Override
            public void onFault(String errorMsg) {
                BToastUtils.showNormal(mContext, errorMsg);
            }
        }));
    }


    /**
     * 判断有无登录
     */
    private boolean judgeLogin() {
        if (!LoginUtils.getValLogin(mContext)) {
            Intent intent = new Intent(mContext, Login_PassWordActivity.class);
            // Request code 1 starts the login screen, but onActivityResult checks only the result
            // code.
            startActivityForResult(intent, 1);
            return false;
        }else {
            mUserInfo = GlobleApplication.mUserInfo;
            return true;
        }
    }

    private int mNetWorkType = NetworkUtils.NETWORK_NONE;

    @Override
    public void onNetChange(int netWorkType) {
        mNetWorkType = netWorkType;
    }

    /**
     * 以下规则是播放器继承
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The player follows the activity lifecycle: it pauses and resumes with the activity and
        // is released before super.onDestroy.
        mVideo.pause();   //可用 mVideo.pause()
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideo.resume();  //可用 mVideo.resume()
    }

    @Override
    protected void onDestroy() {
        mVideo.release();  //可用 mVideo.release()
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The activity handles back only when mVideo.onBackPressed returns false.
        if (!mVideo.onBackPressed()) {
            super.onBackPressed();
        }
    }


    @Override
    public void finishActivity() {
        // Callback from MyStandarVideoController. It goes through onBackPressed, so the player
        // still gets the first chance to handle the event.
        onBackPressed();
    }
}
