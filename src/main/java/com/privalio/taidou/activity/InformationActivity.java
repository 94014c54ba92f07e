/*
 * Shows one news item: the url from the starting Intent is loaded into a web view, with a paged
 * comment list below it, a dialog for posting a comment and a sheet for sharing to WeChat. init
 * reads the Intent extras and stops with a toast when no url was given; otherwise it sets up the
 * web view, the refresh layout and list, and the share helper, then asks for the first comment
 * page. Comment loading is steered by shared fields: mRefreshType decides whether a reply replaces
 * or extends mCommentList, and mPage is the page to ask for. Load-more, a successful post and
 * every finished page load each set these fields before calling getCommentDatas. Posting needs a
 * logged-in user; otherwise the login screen opens, and mUserInfo is read again when it returns
 * result code 1.
 */
package com.privalio.taidou.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.just.agentweb.AgentWebView;
import com.privalio.taidou.GlobleApplication;
import com.privalio.taidou.R;
import com.privalio.taidou.adapter.CommentAdapter;
import com.privalio.taidou.bean.Comment;
import com.privalio.taidou.bean.UserInfo;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.utils.AnimationViewUtils;
import com.privalio.taidou.utils.BToastUtils;
import com.privalio.taidou.utils.DialogUtils;
import com.privalio.taidou.utils.JsonUtils;
import com.privalio.taidou.utils.LoginUtils;
import com.privalio.taidou.utils.ScreenUtil;
import com.privalio.taidou.utils.StringUtils;
import com.privalio.taidou.utils.api.OnSuccessAndFaultListener;
import com.privalio.taidou.utils.api.OnSuccessAndFaultSub;
import com.privalio.taidou.utils.click.AntiShake;
import com.privalio.taidou.wxapi.WXShare;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class InformationActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    public TextView tv_title_name;
    @BindView(R.id.layout_info_web)
    public LinearLayout mWebView_Parent;
    @BindView(R.id.agentwebview)
    public AgentWebView mWebView;
    @BindView(R.id.view_info_line)
    public View view_info_line;
    @BindView(R.id.smartRefresh_info_comment)
    public SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.scroll_info)
    public NestedScrollView scroll_info;
    @BindView(R.id.recycler_info_comment)
    public RecyclerView mRecyclerView;
    @BindView(R.id.layout_comment_no_comment)
    public LinearLayout layout_comment_no_comment;
    @BindView(R.id.layout_info_bottom)
    public RelativeLayout layout_info_bottom;
    @BindView(R.id.layout_info_web_error)
    public LinearLayout layout_info_web_error;
    /**
     * Holds whichever dialog was shown last, either the share sheet or the comment input; every
     * listener dismisses through this field, so opening one dialog replaces the reference to the
     * other.
     */
    private AlertDialog mDialog;

    private WXShare mWXShare;
    private UserInfo mUserInfo;
    /**
     * init sets each of these to "" when its Intent extra is missing or empty, so later code can
     * call equals on them without a null check.
     */
    private String mWeburl, mInfoid = "", mCommentid = "";

    private CommentAdapter mCommentAdapter;
    /**
     * The adapter is built on this same list object, so getCommentDatas changes it in place and
     * then calls notifyDataSetChanged rather than handing over a new list.
     */
    private List<Comment> mCommentList;
    private String mComment_content;
    /**
     * mScroll_place is 0 for "at the top" and 1 after jumping to the comments. mPage starts at 1
     * and rises by one on each load-more, with 10 comments asked for per page.
     */
    private int mScroll_place, mPage = 1, mPageSize = 10;
    /**
     * FIRST and INIT make the next reply replace the list, and MORE makes it append. The value
     * starts as FIRST for the request that init sends.
     */
    private String mRefreshType = "FIRST";
    private String mTitle, mShare_title, mImageUrl, mContent;

    @Override
    public void onNetChange(int netMobile) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            mUserInfo = GlobleApplication.mUserInfo;
        }
    }

    @Override
    protected void init() {
        mCommentList = new ArrayList<>();
        mWeburl = StringUtils.isEmpty(getIntent().getStringExtra("url")) ? "" : getIntent().getStringExtra("url");
        mInfoid = StringUtils.isEmpty(getIntent().getStringExtra("id")) ? "" : getIntent().getStringExtra("id");
        mTitle = StringUtils.isEmpty(getIntent().getStringExtra("title")) ? "" : getIntent().getStringExtra("title");
        mShare_title = StringUtils.isEmpty(getIntent().getStringExtra("share_title")) ? "" : getIntent().getStringExtra("share_title");
        mImageUrl = StringUtils.isEmpty(getIntent().getStringExtra("image")) ? "" : getIntent().getStringExtra("image");
        mContent = StringUtils.isEmpty(getIntent().getStringExtra("content")) ? "" : getIntent().getStringExtra("content");

        if (StringUtils.isEmpty(mWeburl)) {
            BToastUtils.showNormal(mContext, "获取资讯信息失败");
            return;
        }

        layout_info_bottom.setVisibility(StringUtils.isEmpty(mTitle) ? View.VISIBLE : View.GONE);
        layout_info_bottom.setVisibility(mTitle.equals("今日热点") ? View.GONE : View.VISIBLE);
        // Falls back to a fixed title when none was passed.
        tv_title_name.setText(StringUtils.isEmpty(mTitle) ? "太逗" : mTitle);
        initWeb();
        initUI();
        initShare();
        getCommentDatas();
    }

    private void initShare() {
        mWXShare = WXShare.getInstance(this);
    }

    @OnClick({R.id.layout_info_back, R.id.tv_comment, R.id.layout_comment_show, R.id.layout_comment_share})
    public void onClick(View view) {
        // When AntiShake.check returns true for this view id, the click is dropped before any
        // dialog or navigation happens.
        if (AntiShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.layout_info_back:
                // Back first steps through the web view's own history and closes the screen only
                // when there is none.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }else {
                    finish();
                }
                break;
            case R.id.tv_comment:
                showSubmitComment();
                break;
            case R.id.layout_comment_show:
                // toggles between the comment section and the top of the page
                if (mScroll_place == 0) {
                    // mScroll_place changes only on these taps. If the user scrolls by hand, the
                    // next tap still does whichever jump the flag names.
                    scroll_info.scrollTo(0, view_info_line.getBottom());
                    mScroll_place = 1;
                } else {
                    scroll_info.fullScroll(View.FOCUS_UP);
                    mScroll_place = 0;
                }
                break;
            case R.id.layout_comment_share:
                openShareDialog();
                break;
        }
    }

    private void initWeb() {
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy whenever one exists, even a stale one.
        // mWebViewClient's onPageFinished is what starts the delayed comment reload.
        mWebView.loadUrl(mWeburl);
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebView.setLayerType(View.LAYER_TYPE_NONE, null);

    }

    private void initUI() {
        setSmartRefreshLayout();
        setRecyclerView();
    }

    private void setSmartRefreshLayout() {
        // Pull-to-refresh is off, so the empty refresh listener never fires. Load-more is the only
        // way to get older pages: it raises mPage, say from 1 to 2, and a failed or empty reply
        // steps it back.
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
                mPage++;
                getCommentDatas();
            }
        });
    }

    private void setRecyclerView() {
        mCommentAdapter = new CommentAdapter(mContext, mCommentList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mCommentAdapter);
        mRecyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so that the outer NestedScrollView does all the
        // scrolling, and the list moves together with the web page above it.
        mRecyclerView.setNestedScrollingEnabled(false);
        AnimationViewUtils.setRecyclerViewLayoutAnimation(mRecyclerView);
    }

    private void openShareDialog() {
        // Builds a bottom sheet with two share targets. share(0) sends to a chat and share(1) to
        // the timeline.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.loading_dialog_style);
        View view = View.inflate(mContext, R.layout.dialog_share, null);
        ImageView img_wx_haoyou = view.findViewById(R.id.img_wx_haoyou);
        ImageView img_wx_pengyouquan = view.findViewById(R.id.img_wx_pengyouquan);
        LinearLayout layout_cancel = view.findViewById(R.id.layout_cancel);
        mDialog = builder.create();
        mDialog.setView(view);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().setDimAmount(0.5f);
        img_wx_haoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(0);
                mDialog.dismiss();
            }
        });
        img_wx_pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(1);
                mDialog.dismiss();
            }
        });
        layout_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
        DialogUtils.setDialogWidth_Match(mContext, mDialog);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        // The width is computed in integer steps: a 1080 px screen gives 1080 / 15 = 72, and 72 *
        // 14 = 1008 px.
        DialogUtils.setDialogWidthforSize(mContext, mDialog, ScreenUtil.getScreenWidth(mContext) / 15 * 14);
    }

    private void share(int position) {
        // With no image url, the launcher icon is the thumbnail and the share happens at once.
        // With an image url, Glide fetches the image first and the share runs only when the bitmap
        // arrives, so a failed load shares nothing. A position other than 0 or 1 shares nothing in
        // either branch.
        if (StringUtils.isEmpty(mImageUrl)) {
            // A missing title or content falls back to fixed text, and a missing url falls back to
            // "#".
            WXShare.ShareContentWebpage shareContentWebpage = (WXShare.ShareContentWebpage) mWXShare.getShareContentWebpag(StringUtils.isEmpty(mTitle) ? "默认文本" : mTitle, StringUtils.isEmpty(mContent) ? "默认文本" : mContent, StringUtils.isEmpty(mWeburl) ? "#" : mWeburl, R.mipmap.ic_launcher, android.graphics.BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher));
            if (position == 0) {
                mWXShare.shareByWebchat(shareContentWebpage, WXShare.WECHAT_SHARE_TYPE_TALK);
            } else if (position == 1) {
                mWXShare.shareByWebchat(shareContentWebpage, WXShare.WECHAT_SHARE_TYPE_FRENDS);
            }
        } else {
            Glide.with(mContext)
                    .asBitmap()
                    .load(mImageUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            WXShare.ShareContentWebpage shareContentWebpage = (WXShare.ShareContentWebpage) mWXShare.getShareContentWebpag(StringUtils.isEmpty(mTitle) ? "默认文本" : mTitle, StringUtils.isEmpty(mContent) ? "默认内容" : mContent, StringUtils.isEmpty(mWeburl) ? "#" : mWeburl, R.mipmap.ic_launcher, resource);
                            if (position == 0) {
                                mWXShare.shareByWebchat(shareContentWebpage, WXShare.WECHAT_SHARE_TYPE_TALK);
                            } else if (position == 1) {
                                mWXShare.shareByWebchat(shareContentWebpage, WXShare.WECHAT_SHARE_TYPE_FRENDS);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }
                    });
        }

    }

    private void showSubmitComment() {
        // The publish button first checks the trimmed text and then login, and only then sends the
        // request. The dialog stays open until the server confirms.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.loading_dialog_style);
        View view = View.inflate(mContext, R.layout.dialog_input_comment, null);
        RelativeLayout layout_comment_publish = view.findViewById(R.id.layout_comment_publish);
        final EditText edit_comment = view.findViewById(R.id.edit_comment);
        mDialog = builder.create();
        mDialog.setView(view);
        mDialog.setCanceledOnTouchOutside(true);
        layout_comment_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mComment_content = edit_comment.getText().toString().trim();
                if (StringUtils.isEmpty(mComment_content)) {
                    BToastUtils.showNormal(mContext, "评论内容不为空");
                    return;
                }

                if (judgeLogin()) {
                    submitComment();
                }
            }
        });
        // Asks for the soft keyboard once the dialog is on screen, so typing can start at once.
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(edit_comment, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        mDialog.show();
        DialogUtils.setDialogWidth_Match(mContext, mDialog);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    private void getCommentDatas() {
        // Asks for page mPage, of mPageSize comments, for mInfoid. A List reply fills
        // mCommentList. A null reply while comments are already shown counts as the end of the
        // list. A null reply with an empty list, or a reply of any other type, shows the
        // no-comment view.
        RequestSubscribe.getCommentList(mInfoid, mPage, mPageSize, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof List) {
                    // Turning the reply back into JSON and parsing it with Comment.class converts
                    // whatever element type the List holds into Comment objects.
                    List<Comment> commentList = JsonUtils.getObjectList(new Gson().toJson(result), Comment.class);
                    if (mRefreshType.equals("INIT") || mRefreshType.equals("FIRST")) {
                        mCommentList.clear();
                        mCommentList.addAll(commentList);
                    } else {
                        mCommentList.addAll(commentList);
                    }
                    // finishLoadMore(0) ends the loading indicator with no delay.
                    mSmartRefresh.finishLoadMore(0);
                    layout_comment_no_comment.setVisibility(View.GONE);
                } else if (result == null && mCommentList.size() > 0) {
                    // past the last page: the next load-more asks for this page again
                    if (mRefreshType.equals("MORE")) {
                        mPage--;
                    }
                    mSmartRefresh.finishLoadMore(0);
                    layout_comment_no_comment.setVisibility(View.GONE);
                } else {
                    mSmartRefresh.finishLoadMore(0);
                    layout_comment_no_comment.setVisibility(View.VISIBLE);
                }
                mCommentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String errorMsg) {
                // false marks the load-more as failed; the list stays as it was, and the failed
                // page is asked for again by the next load-more.
                if (mRefreshType.equals("MORE")) {
                    mPage--;
                }
                mSmartRefresh.finishLoadMore(false);
                BToastUtils.showNormal(mContext, errorMsg);
            }
        }));
    }

    private void submitComment() {
        // mUserInfo must be set here; judgeLogin sets it just before this call. On success the
        // list reloads from page 1 with INIT so the new comment shows. On failure the dialog stays
        // open and the typed text is kept.
        RequestSubscribe.submitComment(mInfoid, mUserInfo.getUserid(), mComment_content, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object o) {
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

    private boolean judgeLogin() {
        // Returns false after opening the login screen with request code 1, and the caller must
        // not post in that case. When the user is logged in, it copies the application's user into
        // mUserInfo, which submitComment reads.
        if (!LoginUtils.getValLogin(mContext)) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivityForResult(intent, 1);
            return false;
        } else {
            mUserInfo = GlobleApplication.mUserInfo;
            return true;
        }
    }

    /**
     * Created as a field initializer, so it exists before init calls initWeb.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // WebView reports errors per resource, so a page with several failing requests shows
            // this toast several times.
            BToastUtils.showNormal(mContext, "失败");

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Comments are fetched again from page 1 2000 ms after every finished page load.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // mRefreshType is shared, so whichever reply arrives next is handled by the
                    // value set last, not by the value in effect when its request was sent.
                    mRefreshType = "INIT";
                    mPage = 1;
                    getCommentDatas();
                }
            }, 2000);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        mWebView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        // mWXShare is null when init returned early for a missing url, hence the check.
        if (mWXShare != null) {
            mWXShare.unregister();
        }
        super.onDestroy();
    }
}
