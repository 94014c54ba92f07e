/*
 * Shows either the user agreement or the privacy terms in an embedded AgentWeb page. Both the
 * title and the address are chosen from the TYPE_WEB int extra. init reads the extra and then
 * builds the web view, and onDestroy destroys that web view before the activity is torn down.
 */
package com.privalio.taidou.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.privalio.taidou.R;
import com.privalio.taidou.utils.click.AntiShake;

public class AgreementActivity extends BaseActivity {

    private AgentWeb mAgentWeb;
    @BindView(R.id.layout_webview)
    public LinearLayout layout_webview;
    @BindView(R.id.tv_title_name)
    public TextView tv_title_name;
    /**
     * This is the extra key read in init. TYPE_WEB_AGREEMENT selects the agreement, and any other
     * value, not only TYPE_WEB_PRIVACY, selects the privacy page.
     */
    public static String TYPE_WEB = "type_web";
    public static int TYPE_WEB_AGREEMENT = 0;
    public static int TYPE_WEB_PRIVACY = 1;
    private int mWeb_type = TYPE_WEB_AGREEMENT;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void init() {
        // Defaults to the agreement page when the caller supplied no extra.
        mWeb_type = getIntent().getIntExtra(TYPE_WEB, TYPE_WEB_AGREEMENT);
        tv_title_name.setText(mWeb_type == TYPE_WEB_AGREEMENT ? "用户协议" : "隐私条款");
        initAgentWeb();
    }

    @Override
    public void onNetChange(int netMobile) {

    }

    private void initAgentWeb() {
        // The web view fills layout_webview, and the address is picked by the same test as the
        // title, so the two always match.
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(layout_webview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()// 使用默认进度条
                .createAgentWeb()
                .ready()
                .go(mWeb_type == TYPE_WEB_AGREEMENT ? "http://mc.app.example/mc/userAgreement.html" : "http://mc.app.example/mc/userPrivacy.html");
    }

    @Override
    protected void onDestroy() {
        // Relies on init having run in onCreate, which sets mAgentWeb before any destroy.
        mAgentWeb.getWebCreator().getWebView().destroy();
        super.onDestroy();
    }

    @OnClick(R.id.layout_info_back)
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        if (view.getId() == R.id.layout_info_back) {
            finish();
        }
    }
}
