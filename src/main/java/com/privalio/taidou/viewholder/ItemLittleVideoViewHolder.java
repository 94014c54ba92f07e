/*
 * Drives one page of a vertical short-video list: a thumbnail, a bottom drawer holding a paged
 * comment list, a praise toggle and a comment input dialog. bindData resets paging, sizes the
 * drawer, builds the comment adapter over a fresh list, requests the first page and sets the
 * praise toggle from the local database. Four paths load comments: bindData, load-more, refresh
 * and a successful submit. Each sets mPage and mRefreshType before calling getCommentDatas, whose
 * reply reads both. The click handler sends a praise to the server, and only its success writes
 * the local praise record.
 */
package com.privalio.taidou.viewholder;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.privalio.taidou.GlobleApplication;
import com.privalio.taidou.R;
import com.privalio.taidou.adapter.CommentAdapter;
import com.privalio.taidou.adapter.TikTokAdapter;
import com.privalio.taidou.bean.Comment;
import com.privalio.taidou.bean.PraiseState;
import com.privalio.taidou.bean.UserInfo;
import com.privalio.taidou.bean.VideoBean;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.utils.AnimationViewUtils;
import com.privalio.taidou.utils.BToastUtils;
import com.privalio.taidou.utils.DateUtils;
import com.privalio.taidou.utils.DialogUtils;
import com.privalio.taidou.utils.GlideUtils;
import com.privalio.taidou.utils.JsonUtils;
import com.privalio.taidou.utils.LoginUtils;
import com.privalio.taidou.utils.ScreenUtil;
import com.privalio.taidou.utils.StringUtils;
import com.privalio.taidou.utils.api.OnSuccessAndFaultListener;
import com.privalio.taidou.utils.api.OnSuccessAndFaultSub;
import com.privalio.taidou.utils.db.DB_Select;
import com.privalio.taidou.utils.db.DB_Update;
import com.privalio.taidou.view.CheckableLinearLayout;
import com.privalio.taidou.view.GoodView;
import com.privalio.taidou.view.MyDrawerLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ItemLittleVideoViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.smartRefresh_info_video)
    public SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.recycler_info_comment)
    public RecyclerView mRecyclerView;
    @BindView(R.id.img_info_comment_praise)
    public ImageView img_info_comment_praise;
    @BindView(R.id.tv_count_recommend)
    public TextView tv_count_recommend;

    @BindView(R.id.layout_info_comment_praise)
    public CheckableLinearLayout layout_info_comment_praise;

    @BindView(R.id.layout_info_video_bottom)
    public RelativeLayout mLayout_Bottom;

    @BindView(R.id.tv_comment)
    public TextView mTextView;

    @BindView(R.id.layout_comment_no_comment)
    public LinearLayout layout_comment_no_comment;

    @BindView(R.id.thumb)
    public ImageView thumb;
    @BindView(R.id.layout_drawer)
    public RelativeLayout layout_drawer;
    @BindView(R.id.drawer_video_bottom)
    public MyDrawerLayout drawer_video_bottom;
    @BindView(R.id.layout_close)
    public LinearLayout layout_close;
    @BindView(R.id.img_close)
    public ImageView img_close;
    @BindView(R.id.img_close_drawer)
    public ImageView img_close_drawer;


    /**
     * The context and callback come from the last bindData call and are used by the click
     * handlers, the dialog and the replies.
     */
    private Context mContext;
    private TikTokAdapter.CallBack mCallBack;
    private GoodView mGoodView;

    private AlertDialog mDialog;
    private String mComment_content;

    private CommentAdapter mAdapter;
    private List<Comment> mCommentList;

    /**
     * Paging state: mPage is the 1-based page requested, ten comments per page. mRefreshType is
     * FIRST on bind, INIT on refresh or after a submit, and MORE on load-more; FIRST and INIT
     * replace the list, MORE appends to it.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    private String mRefreshType = "FIRST";
    /**
     * Set only by judgeLogin when it returns true; submitComment reads it, so a comment is
     * submitted only after that check.
     */
    private UserInfo userInfo;

    private String mVideoId; //视频ID


    public ItemLittleVideoViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * A null or empty video id becomes "" and is still used for the comment request and the praise
     * lookups. A new comment list and adapter are made on every bind, and the comments start again
     * from the first page.
     */
    public void bindData(Context context, VideoBean videoBean, TikTokAdapter.CallBack callBack, int position) {
        mContext = context;
        mCallBack = callBack;
        mGoodView = new GoodView(mContext);
        mCommentList = new ArrayList<>();
        mPage = 1;
        mRefreshType = "FIRST";
        mVideoId = StringUtils.isEmpty(videoBean.getId()) ? "" : videoBean.getId();

        GlideUtils.loadImage(mContext, videoBean.getImgurl(), thumb, R.mipmap.background);

        // Alpha runs from 0 to 255, so the bottom bar's background becomes fully transparent and
        // the comment box's about 40 percent opaque.
        mLayout_Bottom.getBackground().setAlpha(0);
        mTextView.getBackground().setAlpha(100);

        ViewGroup.LayoutParams layoutParams = layout_drawer.getLayoutParams();
        // The division comes first, so the remainder is dropped: a 1922-pixel screen gives 1922/4
        // = 480, times 3 = 1440.
        layoutParams.height = ScreenUtil.getScreenHeight(mContext) / 4 * 3;
        layout_drawer.setLayoutParams(layoutParams);

        // The adapter must exist over the new list before getCommentDatas runs, since its reply
        // fills that list and notifies mAdapter.
        setRecyclerView();
        setSmartRefreshLayout();

        getCommentDatas();

        // The toggle starts checked only when hasCommentid(mVideoId, 1) is true and
        // selectPraiseByCommentid(mVideoId, 1) is false; no record, or a true result, leaves it
        // unchecked.
        boolean hasCommentId = DB_Select.hasCommentid(mVideoId, 1);
        boolean praise = DB_Select.selectPraiseByCommentid(mVideoId, 1);
        if (hasCommentId && !praise) {
            layout_info_comment_praise.setChecked(true);
        } else {
            layout_info_comment_praise.setChecked(false);
        }
        // Syncs the heart icon with the checked state just set.
        setPraiseState();
    }

    @OnClick({R.id.img_close_drawer, R.id.layout_close, R.id.layout_info_comment_praise, R.id.tv_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close_drawer: {
                openOrcloseDrawer();
                break;
            }
            // Runs only when a callback is set; the drawer is toggled, not just opened, before the
            // input dialog shows.
            case R.id.tv_comment: {
                if (mCallBack != null) {
                    openOrcloseDrawer();
                    showSubmitCommentDialog();
                }
                break;
            }
            case R.id.layout_info_comment_praise: {
                // The animation runs only when the toggle reads as checked; the icon then follows
                // the current state.
                if (layout_info_comment_praise.isChecked()) {
                    mGoodView.setImage(R.mipmap.praise_heart_select);
                    mGoodView.show(layout_info_comment_praise);
                }
                setPraiseState();
                // Whether the server request is sent depends on the database flag for this id, not
                // on the toggle, and nothing is written locally until addPraise succeeds.
                boolean isPraise = DB_Select.selectPraiseByCommentid(mVideoId, 1);
                if (isPraise) {
                    addPraise();
                }
                break;
            }
            case R.id.layout_close: {
                if (mCallBack != null) {
                    mCallBack.finishActivity();
                }
                break;
            }
        }
    }

    private void setRecyclerView() {
        // The adapter is given mCommentList; later replies change that list in place and call
        // notifyDataSetChanged.
        mAdapter = new CommentAdapter(mContext, mCommentList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        AnimationViewUtils.setRecyclerViewLayoutAnimation(mRecyclerView);
    }

    private void setSmartRefreshLayout() {
        //下拉刷新
        mSmartRefresh.setEnableRefresh(false);
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshType = "INIT";
                mPage = 1;
                getCommentDatas();
            }
        });

        //上拉加载
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after the first page, mPage goes from 1 to 2 and the reply is appended,
                // so ten more comments make twenty.
                mRefreshType = "MORE";
                mPage++;
                getCommentDatas();
            }
        });
    }

    private void setPraiseState() {
        // A checked toggle shows the selected heart, an unchecked one the plain heart.
        img_info_comment_praise.setImageResource(layout_info_comment_praise.isChecked() ? R.mipmap.praise_heart_select : R.mipmap.praise_heart_s);

    }

    /**
     * 提交评论
     */
    private void showSubmitCommentDialog() {
        // Each call builds a new dialog and stores it in mDialog, which the reply in submitComment
        // dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.loading_dialog_style);
        View inflate = View.inflate(mContext, R.layout.dialog_input_comment, null);
        RelativeLayout layout_dialog_input = inflate.findViewById(R.id.layout_dialog_input);
        RelativeLayout layout_comment_publish = inflate.findViewById(R.id.layout_comment_publish);
        final EditText editText = inflate.findViewById(R.id.edit_comment);

        mDialog = builder.create();
        mDialog.setView(inflate);
        mDialog.setCanceledOnTouchOutside(true);
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        mDialog.getWindow().setDimAmount(0f);

        layout_comment_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交评论
                mComment_content = editText.getText().toString().trim();
                // The input is trimmed first, so whitespace alone counts as empty: a toast shows
                // and nothing is sent.
                if (StringUtils.isEmpty(mComment_content)) {
                    BToastUtils.showNormal(mContext, "评论内容不为空");
                    return;
                }
                // When the user is not logged in, the dialog stays open and the callback is asked
                // to start login; with a null callback the tap has no effect.
                boolean value = judgeLogin();
                if (value) {
                    submitComment();
                } else {
                    if (mCallBack != null) {
                        mCallBack.goLogin();
                    }
                }
            }
        });

        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The keyboard is requested in the show listener, so the edit field is already in
                // a visible window.
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        mDialog.show();
        DialogUtils.setDialogWidth_Match(mContext, mDialog);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    private boolean judgeLogin() {
        // Besides returning the result, this stores the global user info in userInfo, which
        // submitComment needs for the user id.
        boolean value = LoginUtils.getValLogin(mContext);
        if (!value) {
            return false;
        } else {
            userInfo = GlobleApplication.mUserInfo;
            return true;
        }
    }

    private void getCommentDatas() {
        // A reply that comes after the holder is bound again (a new list) is dropped.
        final List<Comment> commentList = mCommentList;
        // Requests page mPage of mPageSize comments for the current video id.
        RequestSubscribe.getCommentListByVideoId(mVideoId, mPage, mPageSize, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            boolean hasMoreData = false;

            @Override
            public void onSuccess(Object object) {
                if (commentList != mCommentList) {
                    return;
                }
                // A list reply is turned back into JSON and parsed again to get typed Comment
                // objects.
                if (object instanceof List) {
                    Gson gson = new Gson();
                    String jsonStr = gson.toJson(object);
                    List<Comment> objectList = JsonUtils.getObjectList(jsonStr, Comment.class);

                    // mRefreshType is read when the reply arrives, not when the request was sent.
                    if (mRefreshType.equals("INIT") || mRefreshType.equals("FIRST")) {
                        mCommentList.clear();
                        mCommentList.addAll(objectList);
                    } else {
                        mCommentList.addAll(objectList);
                    }

                    // finishLoadMore(0) ends the loading indicator with no delay, and every
                    // success branch calls it.
                    mSmartRefresh.finishLoadMore(0);
                    layout_comment_no_comment.setVisibility(View.GONE);
                } else {
                    // A null reply while comments are already shown is taken as no further page
                    // and keeps the empty view hidden. A null reply on an empty list, or any reply
                    // that is not a list, shows the no-comment view.
                    if (object == null && mCommentList.size() > 0) {
                        mSmartRefresh.finishLoadMore(0);
                        hasMoreData = false;
                        layout_comment_no_comment.setVisibility(View.GONE);
                    } else {
                        mSmartRefresh.finishLoadMore(0);
                        layout_comment_no_comment.setVisibility(View.VISIBLE);
                    }
                }
                // Runs after every success branch that passed the list check, including the
                // empty-view cases.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String errorMsg) {
                if (commentList != mCommentList) {
                    return;
                }
                // false marks the load-more as failed, and a failed load-more gives its page back,
                // so the next one asks for it again.
                if (mRefreshType.equals("MORE")) {
                    mPage--;
                }
                mSmartRefresh.finishLoadMore(false);
                BToastUtils.showNormal(mContext, errorMsg);
            }
        }));
    }

    private void addPraise() {
        // The id is kept for the reply, since the holder may be bound to another video by then.
        final String videoId = mVideoId;
        RequestSubscribe.addVideoPraise(videoId, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object o) {
                //点赞成功保存状态
                boolean hasCommentid = DB_Select.hasCommentid(videoId, 1);
                if (hasCommentid) {
                    DB_Update.updatePraiseByCommentid(videoId, 1);
                } else {
                    PraiseState praiseState = new PraiseState();
                    praiseState.setCommentid(videoId);
                    praiseState.setType(1);
                    praiseState.setTime(DateUtils.getStringDate("yyyy-MM-dd"));
                    praiseState.save();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // On failure only a toast shows, and no local praise record is written.
                BToastUtils.showNormal(mContext, errorMsg);
            }
        }));
    }

    private void submitComment() {
        // userInfo comes from the judgeLogin call made just before this, in the publish click.
        RequestSubscribe.submitVideoComment(mVideoId, userInfo.getUserid(), mComment_content, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object o) {
                // On success the text and the dialog are cleared, and the list reloads from page 1
                // as INIT, replacing the shown comments.
                mComment_content = null;
                mDialog.dismiss();
                //重新获取评论列表
                mRefreshType = "INIT";
                mPage = 1;
                getCommentDatas();
            }

            @Override
            public void onFault(String errorMsg) {
                // On failure the dialog and its text stay, so the user can tap publish again.
                BToastUtils.showNormal(mContext, errorMsg);
            }
        }));
    }

    /**
     * Flips the drawer between open and closed based on its current state.
     */
    private void openOrcloseDrawer() {
        if (drawer_video_bottom.isOpen()) {
            drawer_video_bottom.close();
        } else {
            drawer_video_bottom.open();
        }
    }

    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;

}
