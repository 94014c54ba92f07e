/*
 * Lets the user sign in with a phone number and SMS code, or through WeChat, and links to the
 * agreement, privacy, register and password-login screens. A successful login, or a child screen
 * returning result 1, sets result 1 and closes this screen so the caller knows the user is signed
 * in. Sending a code disables the code button and starts a 60-second countdown that re-enables it.
 * For WeChat, an observer is registered with WechatHelper before authorization starts, and each
 * state change is posted to LoginHandler, which removes the observer on success or failure and
 * continues the login.
 */
package com.privalio.taidou.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravin.btoast.BToast;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.privalio.taidou.GlobleApplication;
import com.privalio.taidou.R;
import com.privalio.taidou.bean.UserInfo;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.utils.BToastUtils;
import com.privalio.taidou.utils.CountDownTimer;
import com.privalio.taidou.utils.JsonUtils;
import com.privalio.taidou.utils.LoginUtils;
import com.privalio.taidou.utils.StringUtils;
import com.privalio.taidou.utils.api.OnSuccessAndFaultListener;
import com.privalio.taidou.utils.api.OnSuccessAndFaultSub;
import com.privalio.taidou.utils.click.AntiShake;
import com.privalio.taidou.wxapi.observable.WechatObserver;
import com.privalio.taidou.wxapi.util.WechatHelper;
import com.privalio.taidou.wxapi.util.WechatInfoSPHelper;

import java.lang.ref.WeakReference;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.edit_login_phone)
    public EditText edit_login_phone;
    @BindView(R.id.edit_login_code)
    public EditText edit_login_code;
    @BindView(R.id.tv_login_identifying_code)
    public TextView tv_code;
    @BindView(R.id.cb_must)
    public CheckBox cb_must;

    private String mPhoneNum;
    /**
     * Registered and removed as one instance, so both calls must use this same field.
     */
    private WechatAuthObserver mWechatAuthObserver = new WechatAuthObserver();
    /**
     * Built during field initialization, so it runs on the thread that creates the activity; it
     * holds the activity only through a weak reference.
     */
    private LoginHandler mHandler = new LoginHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    protected void init() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 from the register or password-login screen means the user signed in there, so
        // it is passed on and this screen closes.
        if (resultCode == 1) {
            setResult(1);
            finish();
        }
    }

    @OnClick({R.id.img_login_close, R.id.tv_login_register, R.id.tv_login_tv_privacy_policy, R.id.layout_login
            , R.id.tv_layout_user_protocol, R.id.tv_login_identifying_code, R.id.tv_login_passwordlogin, R.id.layout_login_qq, R.id.layout_login_wx})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {    //判断是否多次点击
            return;
        }

        // Every click first passes the AntiShake repeat check above.
        switch (view.getId()) {
            case R.id.img_login_close:
                finish();
                break;
            case R.id.layout_login:
                // Checks run in order (phone, code, agreement box), and the first one that fails
                // shows its toast and stops the login.
                if (StringUtils.isEmpty(edit_login_phone.getText().toString().trim())) {
                    BToastUtils.showNormal(mContext, "请输入手机号");
                    break;
                }
                if (StringUtils.isEmpty(edit_login_code.getText().toString().trim())) {
                    BToastUtils.showNormal(mContext, "请输入验证码");
                    break;
                }
                if (!cb_must.isChecked()) {
                    BToastUtils.showNormal(mContext, "请勾选下方已阅读和同意用户使用协议和隐私政策");
                    break;
                }

                // Sends the typed phone and code with fixed type 1 and openId "0".
                login(1, "0");
                break;
            case R.id.tv_layout_user_protocol:
                Intent intent = new Intent(mContext, AgreementActivity.class);
                intent.putExtra(AgreementActivity.TYPE_WEB, AgreementActivity.TYPE_WEB_AGREEMENT);
                startActivity(intent);
                break;
            case R.id.tv_login_tv_privacy_policy://隐私政策
                Intent intentPrivacy = new Intent(mContext, AgreementActivity.class);
                intentPrivacy.putExtra(AgreementActivity.TYPE_WEB, AgreementActivity.TYPE_WEB_PRIVACY);
                startActivity(intentPrivacy);
                break;
            case R.id.tv_login_register:
                Intent intentRegister = new Intent(mContext, RegisterActivity.class);
                startActivityForResult(intentRegister, 1);
                break;
            case R.id.tv_login_passwordlogin:
                Intent passwordLogin = new Intent(mContext, Login_PassWordActivity.class);
                startActivityForResult(passwordLogin, 1);
                break;
            case R.id.tv_login_identifying_code:
                // After trimming, the phone must be exactly 11 characters; a 10-character entry is
                // rejected before any request is sent.
                if (StringUtils.isEmpty(edit_login_phone.getText().toString().trim()) ||
                        !(edit_login_phone.getText().toString().trim().length() == 11)) {
                    BToastUtils.showNormal(mContext, "请输入正确手机号");
                    break;
                }
                sendCode(1);
                break;
            case R.id.layout_login_qq:
                BToast.normal(mContext).text("QQ登陆").show();
                break;
            case R.id.layout_login_wx:
                login_wx();
                break;
        }
    }


    private void login_wx() {//微信登陆
        // The observer must be added before authorizing, or the state callback has no listener;
        // LoginHandler removes it again.
        WechatHelper.getInstance().addWechatObserver(mWechatAuthObserver);
        WechatHelper.getInstance().authorizeByWechat();

    }


    private void wechatAuthError() {
        BToast.normal(mContext).text("微信校验失败").show();
    }

    private void wechatAuthSuccess() {

        BToast.normal(mContext).text("微信昵称为 :" + WechatInfoSPHelper.getWechatUserNickname()).show();
        login_wx_system();

    }

    private void login_wx_system() {

        String country = WechatInfoSPHelper.getWechatCountry();
        String province = WechatInfoSPHelper.getWechatProvince();
        String city = WechatInfoSPHelper.getWechatCity();
        // Joins the three parts with no separator between them.
        String area = country + province + city;
        BToast.normal(mContext).text(area + ":" + WechatInfoSPHelper.getWechatUserNickname()).show();
        RequestSubscribe.loginWx(WechatInfoSPHelper.getWechatOpenid(), WechatInfoSPHelper.getWechatUserNickname(), WechatInfoSPHelper.getWechatHeadimgurl(), area, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object o) {
                // Finishes only when the payload is a map, LoginUtils.login succeeds and
                // LoginUtils.getValLogin then reports true; in any other case the screen stays
                // open with no message.
                if (o instanceof LinkedTreeMap) {
                    String json = new Gson().toJson(o);
                    UserInfo userInfo = JsonUtils.getObject(json, UserInfo.class);
                    if (LoginUtils.login(mContext, userInfo)) {
                        if (LoginUtils.getValLogin(mContext)) {
                            BToastUtils.showNormal(mContext, "登陆成功");
                            setResult(1);
                            finish();

                        }
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
                BToastUtils.showNormal(mContext, errorMsg);

            }
        }, mContext, false));

    }


    // 倒计时60s
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, e.g. 59500 ms remaining shows as 59 seconds.
            tv_code.setText("重新发送" + (millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            // Re-enables the button that sendCode disabled once the code was sent.
            tv_code.setEnabled(true);
            tv_code.setText("发送验证码");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown that sendCode may have started.
        timer.cancel();       //计时器销毁
    }

    private void sendCode(int type) {                                           //发送验证码
        RequestSubscribe.getPhoneRecord(edit_login_phone.getText().toString().trim(), type, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof LinkedTreeMap) {
                    // The button is disabled and the countdown started only after the server
                    // accepts the request; on failure it stays clickable.
                    tv_code.setEnabled(false);
                    timer.start();
                    BToast.normal(mContext).text("验证码已发送").target(edit_login_phone).animate(true).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                BToastUtils.showNormal(mContext, errorMsg);
            }
        }, mContext, false));
    }


    private void login(int type, String openId) {     //登陆，验证码登陆
        RequestSubscribe.loginByRecord(edit_login_phone.getText().toString().trim(), type, openId, edit_login_code.getText().toString().trim(), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof LinkedTreeMap) {
                    String json = new Gson().toJson(o);
                    UserInfo userInfo = JsonUtils.getObject(json, UserInfo.class);
                    // Stores the parsed user globally before, and whatever the result of,
                    // LoginUtils.login.
                    GlobleApplication.getApplication().setmUserInfo(userInfo);
                    if (LoginUtils.login(mContext, userInfo)) {
                        BToastUtils.showNormal(mContext, "登陆成功");
                        setResult(1);
                        finish();
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
                BToastUtils.showNormal(mContext, errorMsg);
            }
        }, mContext, false));
    }

    @Override
    public void onNetChange(int netMobile) {

    }
    private class WechatAuthObserver extends WechatObserver {

        @Override
        public void handleStateChange(int state) {
            //此处处理状态回调
            mHandler.sendEmptyMessage(state);
        }

    }

    static class LoginHandler extends Handler {

        private final WeakReference<LoginActivity> mActivityRef;

        LoginHandler(LoginActivity activity) {
            mActivityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LoginActivity activity = mActivityRef.get();
            // Drops the message once the activity has been garbage-collected.
            if (activity == null) {
                return;
            }

            // Only success and failure are handled; other states leave the observer registered.
            switch (msg.what) {
                //============== 微信授权回调 start ====================
                //微信授权成功
                case WechatHelper.WECHAT_AUTH_SUCCESS:
                    // Removing the observer before acting means one authorization triggers at most
                    // one login attempt.
                    WechatHelper.getInstance().removeWechatObserver(activity.mWechatAuthObserver);
                    activity.wechatAuthSuccess();
                    break;
                //微信授权失败
                case WechatHelper.WECHAT_AUTH_FAILED:
                    WechatHelper.getInstance().removeWechatObserver(activity.mWechatAuthObserver);
                    activity.wechatAuthError();
                    break;
                //============== 微信授权回调  end  ====================
            }
        }
    }
}
