/*
 * Hosts a web page in an AgentWeb WebView placed inside layout_life_webview, with back and home
 * buttons that show only while the WebView can go back. init builds the WebView and loads a start
 * URL. The WebViewClient then refreshes the buttons after each load and clears history when the
 * start URL itself finishes. Pause, resume and destroy are forwarded to the WebView.
 */
package com.privalio.taidou.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.privalio.taidou.R;
import com.privalio.taidou.utils.DateUtils;
import com.privalio.taidou.utils.click.AntiShake;

import java.util.Date;

public class LifeFragment extends BaseFragment {

  @BindView(R.id.layout_info_home)
  public LinearLayout layout_info_home;
  @BindView(R.id.layout_info_back)
  public LinearLayout layout_info_back;
  @BindView(R.id.layout_life_webview)
  public LinearLayout layout_life_webview;
  private String TAG = LifeFragment.class.getName();
  private WebView mWebView;
  private View mView;
  private AgentWeb mAgentWeb;
  private Context mContext;
  /**
   * Built once in initWebView; onPageFinished compares against this exact string, so only a load
   * of the same URL counts as the home page.
   */
  private String mStartUrl;



  @Override
  protected void init() {
    mContext = getActivity();
    // initWebView must run first, because initUI reads mWebView.
    initWebView();
    initUI();
  }

  private void initUI() {
    layout_info_back.setVisibility(mWebView.canGoBack() ? View.VISIBLE :View.GONE);
    layout_info_home.setVisibility(mWebView.canGoBack() ? View.VISIBLE :View.GONE);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_life;
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
  }


  @OnClick({R.id.layout_info_back, R.id.layout_info_home})
  public void onClick(View view) {
    if (AntiShake.check(view.getId())) return;
    //防止快速点击
    switch (view.getId()) {
      case R.id.layout_info_back:  //返回上一页
        // Back moves within the WebView history only when there is an earlier page.
        if(mWebView.canGoBack()){
          mWebView.goBack();
        }
        break;
      case R.id.layout_info_home:  //返回主页
        // Loads the start URL; onPageFinished clears the history once it has loaded (cleared here
        // already, it would keep the page being left). After that, canGoBack() is false.
        mWebView.loadUrl(mStartUrl);
        mWebView.clearHistory();
        break;
    }
  }

  private void initWebView() {
    mStartUrl = "http://webapp.example/tool/index.html?v=" + DateUtils.getSecondTimestamp(new Date());
    // mWebViewClient is already set here because field initializers run before init(). The chain
    // attaches it, adds the default progress indicator, fills the parent layout and starts loading
    // mStartUrl.
    mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(layout_life_webview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件。
            .useDefaultIndicator()// 使用默认进度条
            .setWebViewClient(mWebViewClient)
            .createAgentWeb()
            .ready()
            .go(mStartUrl);
    // The pause, resume and destroy overrides below use this reference, so they assume init() has
    // run.
    mWebView = mAgentWeb.getWebCreator().getWebView();
  }

  private WebViewClient mWebViewClient = new WebViewClient(){

    // The started, error and URL override callbacks only defer to the default behaviour.
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
    }


    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      super.onReceivedError(view, request, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // Button visibility is refreshed after every page load. On the start URL the history is
      // cleared and both buttons are hidden.
      initUI();
      if(url.equals(mStartUrl)){
        view.clearHistory();
        layout_info_back.setVisibility(View.GONE);
        layout_info_home.setVisibility(View.GONE);
      }
    }
  };

  @Override
  public void onPause() {
    super.onPause();
    mWebView.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    mWebView.onResume();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The WebView is destroyed after the fragment's own teardown.
    mWebView.destroy();
  }
}
