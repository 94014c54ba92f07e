/*
 * A video-player controller overlay that adds a thumbnail, a close button and a comment drawer
 * listing the current video's comments, loaded page by page from the server. initView looks up the
 * views, sizes the drawer, and wires the comment list to a RecyclerView and a load-more
 * SmartRefreshLayout. setmCallBack must run before any comment request, because getCommentDatas
 * reads the id of mVideoBean, which only setmCallBack assigns. Responses land in mCommentList, and
 * mRefreshType tells the response handler whether to replace or append. Taps on close and on the
 * comment button are passed to the host through CallBack.
 */
package com.privalio.taidou.view.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.util.L;
import com.google.gson.Gson;
import com.privalio.taidou.R;
import com.privalio.taidou.adapter.CommentAdapter;
import com.privalio.taidou.bean.Comment;
import com.privalio.taidou.bean.UserInfo;
import com.privalio.taidou.bean.VideoBean;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.utils.AnimationViewUtils;
import com.privalio.taidou.utils.BToastUtils;
import com.privalio.taidou.utils.JsonUtils;
import com.privalio.taidou.utils.ScreenUtil;
import com.privalio.taidou.utils.api.OnSuccessAndFaultListener;
import com.privalio.taidou.utils.api.OnSuccessAndFaultSub;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:抖音控制器
 */
public class MyTikTokController extends TikTokController implements View.OnClickListener {

    /**
     * Shown while the player is idle and hidden once it plays; also handed out through getThumb.
     */
    private ImageView thumb;//视频缩略图
    private ImageView close;  //视频关闭
    private TextView mTextView; //评论提交按钮
    private CallBack mCallBack; //评论提交
    private RelativeLayout mLayout_Bottom;  //底部布局
    private RelativeLayout drawer_content;  //评论抽屉布局
    private ImageView img_close_drawer;  //关闭评论抽屉

    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mRecyclerView;
    private CommentAdapter mCommentAdapter;
    private LinearLayout layout_comment_no_comment;

    /**
     * Pages are 1-based. setmCallBack loads page 1, and load-more increments mPage before it
     * requests, so the first load-more asks for page 2.
     */
    private int mPage = 1;  //当前页
    /**
     * Sent as the page size with every comment request, together with mPage.
     */
    private int mPageSize = 10; //每页展示条数
    /**
     * FIRST and INIT make a successful response replace the list. MORE makes it append, and lets a
     * failed request step mPage back.
     */
    private String mRefreshType = "FIRST";//刷新类型

    /**
     * Created once in initView and then only cleared and filled in place, never reassigned.
     */
    private List<Comment> mCommentList;  //评论信息
    private String mComment_content/*评论内容*/;
    private AlertDialog mDialog;   //评论提交弹窗
    private UserInfo mUserInfo; //用户信息
    private VideoBean mVideoBean; //视频信息

    /**
     * Stored by each constructor; used for the layout manager and for error toasts.
     */
    private Context mContext;

    public MyTikTokController(@NonNull Context context) {
        super(context);
        this.mContext=context;
    }

    public MyTikTokController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
    }

    public MyTikTokController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
    }

    //回调;
    public void setmCallBack(CallBack mCallBack,VideoBean bean) {
        // The callback and the video are stored together. The close and comment buttons do nothing
        // while the callback is null. The video's comments are then loaded from the first page.
        this.mCallBack = mCallBack;
        this.mVideoBean = bean;
        mPage = 1;
        mRefreshType = "FIRST";
        getCommentDatas();
    }

    @Override
    protected void initView() {
        super.initView();
        // Views are looked up in mControllerView after super.initView, so every id used here must
        // exist in the layout from getLayoutId.
        thumb = (ImageView) mControllerView.findViewById(R.id.iv_thumb);

        close = (ImageView) mControllerView.findViewById(R.id.img_close);
        close.setOnClickListener(this);
        mLayout_Bottom = (RelativeLayout) mControllerView.findViewById(R.id.layout_info_video_bottom);
        // An alpha of 0 out of 255 makes the bottom bar's background fully transparent. The
        // comment button below uses 100, about 39% opaque.
        mLayout_Bottom.getBackground().setAlpha(0);//透明度0~255透明度值

        mTextView = (TextView) mControllerView.findViewById(R.id.tv_comment);
        mTextView.getBackground().setAlpha(100);
        mTextView.setOnClickListener(this);

        //显示评论抽屉  设置drawlayout在父布局里面占据3/4空间
        drawer_content = (RelativeLayout) mControllerView.findViewById(R.id.drawer_content);
        ViewGroup.LayoutParams layoutParams = drawer_content.getLayoutParams();
        int screenHeight = ScreenUtil.getScreenHeight(getContext());
        // The division runs first, in integers. A 1920 px screen gives 1920 / 4 = 480, then 480 *
        // 3 = 1440; a 1923 px screen also gives 1440, since the remainder is dropped before
        // multiplying.
        int rigntHeight = screenHeight / 4 * 3;
        layoutParams.height = rigntHeight;
        drawer_content.setLayoutParams(layoutParams);
        img_close_drawer = (ImageView) mControllerView.findViewById(R.id.img_close_drawer);
        img_close_drawer.setOnClickListener(this);

        mSmartRefresh = (SmartRefreshLayout) mControllerView.findViewById(R.id.smartRefresh_info_video);
        mRecyclerView = (RecyclerView) mControllerView.findViewById(R.id.recycler_info_comment);
        layout_comment_no_comment = (LinearLayout) mControllerView.findViewById(R.id.layout_comment_no_comment);

        // Must be created before setRecyclerView, which passes it to the adapter.
        mCommentList = new ArrayList<>();
        setRecyclerView();
        setSmartRefreshLayout();
    }

    private void setRecyclerView() {
        mCommentAdapter = new CommentAdapter(getContext(), mCommentList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mCommentAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        AnimationViewUtils.setRecyclerViewLayoutAnimation(mRecyclerView);
    }

    //设置SmartRefreshLayout
    private void setSmartRefreshLayout() {
        // Pull-down refresh is switched off and its listener is empty, so load-more is the only
        // user action that fetches comments.
        mSmartRefresh.setEnableRefresh(false);
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override  //刷新动作
            public void onRefresh(RefreshLayout refreshlayout) {
            }
        });

        //加载更多的动作
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The type is set before the page moves on, so the response appends instead of
                // replacing. If it fails, the fault handler can undo the increment. After page 1,
                // the first load-more asks for page 2.
                mRefreshType = "MORE";
                mPage++;
                getCommentDatas();
            }
        });
    }

    //访问网络  获取评论
    private void getCommentDatas(){
        // Each response ends the load-more spinner and updates the empty placeholder.
        RequestSubscribe.getCommentListByVideoId(mVideoBean.getId(),mPage,mPageSize, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            boolean hasMoreData = false;
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object o) {
                if (o instanceof List) {
                    // A List response is turned back into JSON with Gson, then parsed into Comment
                    // objects by JsonUtils.
                    String json = new Gson().toJson(o);
                    List<Comment> commentList = JsonUtils.getObjectList(json, Comment.class);
                    if (mRefreshType.equals("INIT") || mRefreshType.equals("FIRST")) {
                        mCommentList.clear();
                        mCommentList.addAll(commentList);
                    } else {
                        mCommentList.addAll(commentList);
                    }
                    mSmartRefresh.finishLoadMore(0);
                    layout_comment_no_comment.setVisibility(View.GONE);
                } else if (o == null && mCommentList.size() > 0) {
                    // A null response while comments are already shown keeps the list as it is and
                    // hides the placeholder.
                    mSmartRefresh.finishLoadMore(0);
                    hasMoreData = false;
                    layout_comment_no_comment.setVisibility(View.GONE);
                } else {
                    // Any other response, such as a non-list object or null with an empty list,
                    // shows the no-comment placeholder without clearing the list.
                    mSmartRefresh.finishLoadMore(0);
                    layout_comment_no_comment.setVisibility(View.VISIBLE);
                }
                // Runs on every success branch, so the adapter redraws even when nothing was
                // added.
                mCommentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String errorMsg) {
                // false ends load-more as failed, and a failed load-more gives its page back, so
                // the next one asks for it again. The error text is shown as given.
                if (mRefreshType.equals("MORE")) {
                    mPage--;
                }
                mSmartRefresh.finishLoadMore(false);
                BToastUtils.showNormal(mContext, errorMsg);
            }
        }));
    }

    @Override
    public void setPlayState(int playState) {
        // The thumbnail reappears on idle and disappears on playing. Prepared and all other states
        // leave it as it was.
        super.setPlayState(playState);
        switch (playState) {
            case IjkVideoView.STATE_IDLE: //空闲
                L.e("STATE_IDLE");
                thumb.setVisibility(VISIBLE);
                break;
            case IjkVideoView.STATE_PREPARED: //准备完成
                L.e("STATE_PREPARED");
                break;
            case IjkVideoView.STATE_PLAYING: //播放中
                L.e("STATE_PLAYING");
                thumb.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                if (mCallBack != null) {
                    mCallBack.finishActivity();
                }
                break;
            case R.id.img_close_drawer:  //关闭抽屉
                openOrcloseDrawer();
                break;
            // The drawer is toggled rather than opened, so a tap while it is visible hides it
            // before the host is asked to show the submit UI.
            case R.id.tv_comment:  //提交评论
                if (mCallBack != null) {
                    openOrcloseDrawer();
                    mCallBack.showSubmitComment();
                }
                break;
        }
    }

    private void openOrcloseDrawer() {
        // Chooses purely on current visibility, so the drawer's own close button and the comment
        // button share the same toggle.
        if (drawer_content.getVisibility() == VISIBLE) {
            drawer_content.setVisibility(GONE);
        } else {
            drawer_content.setVisibility(VISIBLE);
        }
    }

    @Override
    public ImageView getThumb() {
        // Null until initView has run.
        return thumb;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.layout_my_tiktok_controller;
    }


    /**
     * Implemented by the host. showSubmitComment is called from the comment button and
     * finishActivity from the close button.
     */
    public interface CallBack {
        void showSubmitComment();
        void finishActivity();
    }
}
