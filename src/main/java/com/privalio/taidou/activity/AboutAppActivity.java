/*
 * Shows the about screen. Two rows open the user agreement or the privacy page in
 * AgreementActivity. A logout row appears only while LoginUtils reports a login, and it leads to a
 * confirmation dialog. Confirming calls RequestSubscribe.logOutNum with the current user id. Only
 * a successful reply clears the local login, returns result code 1 to the caller and closes the
 * screen; a failure changes nothing and toasts the server message. Clicks arrive through the
 * ButterKnife binding, are filtered by AntiShake and are then routed by view id.
 */
package com.privalio.taidou.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privalio.taidou.GlobleApplication;
import com.privalio.taidou.R;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.utils.BToastUtils;
import com.privalio.taidou.utils.DialogUtils;
import com.privalio.taidou.utils.LoginUtils;
import com.privalio.taidou.utils.ScreenUtil;
import com.privalio.taidou.utils.api.OnSuccessAndFaultListener;
import com.privalio.taidou.utils.api.OnSuccessAndFaultSub;
import com.privalio.taidou.utils.click.AntiShake;

public class AboutAppActivity extends BaseActivity {

    @BindView(R.id.layout_about_protocol)
    public RelativeLayout layout_about_protocol;
    @BindView(R.id.layout_about_logout)
    public RelativeLayout layout_about_logout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_app;
    }

    @Override
    protected void init() {
        // Visibility is decided once in init, so a login change while this screen stays open is
        // not reflected until the screen is recreated.
        if (LoginUtils.getValLogin(mContext)) {
            layout_about_logout.setVisibility(View.VISIBLE);
        } else {
            layout_about_logout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetChange(int netMobile) {

    }

    @OnClick({R.id.layout_info_back, R.id.layout_about_protocol, R.id.layout_about_policy, R.id.layout_about_logout})
    public void onClick(View view) {
        // When AntiShake.check reports true for this id, the click is dropped, so repeated taps do
        // not open two pages or two dialogs.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_info_back:
                finish();
                break;
            case R.id.layout_about_protocol:

                // Both document rows open the same AgreementActivity; only the TYPE_WEB extra
                // decides whether the agreement or the privacy page is loaded.
                Intent intentProtocol = new Intent(mContext, AgreementActivity.class);
                intentProtocol.putExtra(AgreementActivity.TYPE_WEB, AgreementActivity.TYPE_WEB_AGREEMENT);
                startActivity(intentProtocol);
                break;
            case R.id.layout_about_policy:
                Intent intentPrivacy = new Intent(mContext, AgreementActivity.class);
                intentPrivacy.putExtra(AgreementActivity.TYPE_WEB, AgreementActivity.TYPE_WEB_PRIVACY);
                startActivity(intentPrivacy);
                break;
            case R.id.layout_about_logout:
                logoutTip(mContext);
                break;
        }
    }

    private void logoutTip(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.loading_dialog_style);
        // The clear-cache dialog layout is reused here, and its tv_version_content text view
        // carries the account-cancellation warning instead.
        final View tipView = View.inflate(context, R.layout.dialog_clear_cache, null);
        TextView tvContent = (TextView) tipView.findViewById(R.id.tv_version_content);
        TextView tvSure = (TextView) tipView.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) tipView.findViewById(R.id.tv_cancel);

        tvContent.setText("警告！此操作将会注销您的账号及其关联信息。请慎重操作！");
        final AlertDialog mDialog = builder.create();
        mDialog.setView(tipView);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().setDimAmount(0.2f);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logOut();
                // The dialog is dismissed as soon as the request starts, not when it replies; the
                // outcome is reported later by the callbacks in logOut.
                mDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
        // Sizing happens after show() so the dialog window exists. The width is five sixths of the
        // screen, with the integer division done first: 1080 px gives 1080 / 6 * 5 = 900, and 1085
        // px also gives 900.
        DialogUtils.setDialogWidthforSize(context, mDialog, ScreenUtil.getScreenWidth(context) / 6 * 5);
        mDialog.getWindow().setGravity(Gravity.CENTER);

    }

    private void logOut() {
        // When no user info is held, an empty user id is sent instead of dereferencing null.
        RequestSubscribe.logOutNum(GlobleApplication.getApplication().getmUserInfo() != null ?
                GlobleApplication.getApplication().getmUserInfo().getUserid() : "", new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object o) {
                LoginUtils.loginOut(mContext);
                // Result code 1 tells the calling screen that the account was logged out.
                setResult(1);
                finish();
            }

            @Override
            public void onFault(String errorMsg) {
                BToastUtils.showNormal(mContext, errorMsg);
            }
        }));
    }
}
