// Stands in for AgentWeb (com.just.agentweb), which no registry serves: only the members the app calls.
// with(Activity|Fragment).setAgentWebParent(parent, params).useDefaultIndicator()[.setWebViewClient(c)]
// .createAgentWeb().ready().go(url) puts a WebView (with a thin progress line) into the parent and loads the url.
package com.just.agentweb;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    private final WebCreator mWebCreator;

    private AgentWeb(WebCreator webCreator) {
        mWebCreator = webCreator;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.getActivity());
    }

    public WebCreator getWebCreator() {
        return mWebCreator;
    }

    /** Gives access to the WebView the AgentWeb created. */
    public interface WebCreator {
        WebView getWebView();
    }

    public static class AgentBuilder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mParams;
        private boolean mIndicator;
        private WebViewClient mWebViewClient;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            mParent = parent;
            mParams = params;
            return new IndicatorBuilder(this);
        }
    }

    public static class IndicatorBuilder {
        private final AgentBuilder mBuilder;

        IndicatorBuilder(AgentBuilder builder) {
            mBuilder = builder;
        }

        public CommonBuilder useDefaultIndicator() {
            mBuilder.mIndicator = true;
            return new CommonBuilder(mBuilder);
        }
    }

    public static class CommonBuilder {
        private final AgentBuilder mBuilder;

        CommonBuilder(AgentBuilder builder) {
            mBuilder = builder;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            mBuilder.mWebViewClient = client;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(mBuilder);
        }
    }

    /** The WebView is built and put into its parent; go(url) loads the first page. */
    public static class PreAgentWeb {
        private final WebView mWebView;

        PreAgentWeb(AgentBuilder b) {
            mWebView = new AgentWebView(b.mActivity);
            WebSettings settings = mWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            mWebView.setWebViewClient(b.mWebViewClient != null ? b.mWebViewClient : new WebViewClient());
            FrameLayout frame = new FrameLayout(b.mActivity);
            frame.addView(mWebView, new FrameLayout.LayoutParams(-1, -1));
            if (b.mIndicator) {
                final ProgressBar progress = new ProgressBar(b.mActivity, null, android.R.attr.progressBarStyleHorizontal);
                progress.setMax(100);
                int height = (int) (2 * b.mActivity.getResources().getDisplayMetrics().density);
                frame.addView(progress, new FrameLayout.LayoutParams(-1, Math.max(height, 1)));
                mWebView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        progress.setProgress(newProgress);
                        progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                    }
                });
            }
            b.mParent.addView(frame, b.mParams);
        }

        /**
         * In this stub ready() does nothing, because the constructor has already built the WebView
         * and added it to the parent. In AgentWeb, ready() is the step that sets the web view up
         * before go(url).
         */
        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null) {
                mWebView.loadUrl(url);
            }
            final WebView webView = mWebView;
            return new AgentWeb(new WebCreator() {
                @Override
                public WebView getWebView() {
                    return webView;
                }
            });
        }
    }
}
