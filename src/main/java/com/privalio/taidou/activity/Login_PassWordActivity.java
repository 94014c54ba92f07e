/*
 * Password-login screen. The login button requires a non-blank phone and password and a ticked
 * agreement box, then sends both trimmed values through RequestSubscribe.loginByPassWord. A
 * success body shaped as a map is converted to UserInfo through Gson and stored on the
 * application. When LoginUtils.login accepts it, the screen shows a toast, sets result 1 and
 * finishes. Result 1 is the signal shared with the forgot-password, code-login and register
 * screens, so a chain of login screens unwinds together.
 */
package com.privalio.taidou.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.privalio.taidou.GlobleApplication;
import com.privalio.taidou.R;
import com.privalio.taidou.bean.UserInfo;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.utils.BToastUtils;
import com.privalio.taidou.utils.JsonUtils;
import com.privalio.taidou.utils.LoginUtils;
import com.privalio.taidou.utils.StringUtils;
import com.privalio.taidou.utils.api.OnSuccessAndFaultListener;
import com.privalio.taidou.utils.api.OnSuccessAndFaultSub;
import com.privalio.taidou.utils.click.AntiShake;

/**
 * @Description: 密码登录
 */
public class Login_PassWordActivity extends BaseActivity {
    /**
     * These fields are assigned by Login_PassWordActivity_ViewBinding and nulled in its unbind.
     * They are only usable between those two points.
     */
    @BindView(R.id.edit_login_phone)
    public EditText edit_login_phone;
    @BindView(R.id.edit_login_password)
    public EditText edit_login_password;
    @BindView(R.id.cb_must)
    public CheckBox cb_must;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_password;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that ends with result 1 means the login finished there. Passing 1 on and
        // finishing closes this screen as well. Any other result, including a cancel, leaves it
        // open.
        if (resultCode == 1) {
            setResult(1);
            finish();
        }
    }

    @OnClick({R.id.img_login_close, R.id.layout_login, R.id.tv_login_forget_pw, R.id.tv_login_codelogin, R.id.tv_login_register
            , R.id.tv_layout_user_protocol, R.id.tv_login_tv_privacy_policy})
    public void onClick(View view) {
        // AntiShake.check is keyed on the view id. When it returns true, the click is dropped
        // before any branch below runs.
        if (AntiShake.check(view.getId())) {    //判断是否多次点击
            return;
        }

        switch (view.getId()) {
            case R.id.img_login_close:
                finish();
                break;
            case R.id.layout_login:
                // The checks run in the order phone, password, agreement. The first failure shows
                // its own toast and breaks out, so only one message appears per tap.
                if (StringUtils.isEmpty(edit_login_phone.getText().toString().trim())) {
                    BToastUtils.showNormal(mContext, "请输入手机号");
                    break;
                }
                if (StringUtils.isEmpty(edit_login_password.getText().toString().trim())) {
                    BToastUtils.showNormal(mContext, "请输入密码");
                    break;
                }
                if (!cb_must.isChecked()) {
                    BToastUtils.showNormal(mContext, "请勾选下方已阅读和同意用户使用协议和隐私政策");
                    break;
                }
                // login() reads and trims both fields again. Because of the checks above, a blank
                // or whitespace-only entry never reaches the request.
                login();
                break;
            case R.id.tv_login_forget_pw:   //忘记密码
                // Request code 1 is never inspected in onActivityResult; only the result code
                // decides what happens next.
                startActivityForResult(new Intent(mContext, CallBackPwActivity.class), 1);
                break;
            case R.id.tv_login_codelogin:   //验证码登录：从验证码登录页来的就回去
                // getCallingActivity is non-null only when this screen was started for a result.
                // If LoginActivity opened it, finishing goes back there instead of stacking a
                // second LoginActivity.
                ComponentName caller = getCallingActivity();
                if (caller != null && LoginActivity.class.getName().equals(caller.getClassName())) {
                    finish();
                } else {
                    startActivityForResult(new Intent(mContext, LoginActivity.class), 1);
                }
                break;
            case R.id.tv_login_register:
                startActivityForResult(new Intent(mContext, RegisterActivity.class), 1);
                break;
            case R.id.tv_layout_user_protocol:
                // AgreementActivity picks its page from the TYPE_WEB extra. The protocol and
                // privacy branches differ only in the value they pass.
                Intent intent = new Intent(mContext, AgreementActivity.class);
                intent.putExtra(AgreementActivity.TYPE_WEB, AgreementActivity.TYPE_WEB_AGREEMENT);
                startActivity(intent);
                break;
            case R.id.tv_login_tv_privacy_policy://隐私政策
                Intent intentPrivacy = new Intent(mContext, AgreementActivity.class);
                intentPrivacy.putExtra(AgreementActivity.TYPE_WEB, AgreementActivity.TYPE_WEB_PRIVACY);
                startActivity(intentPrivacy);
                break;
        }
    }

    private void login() {     //登陆，账号密码登陆
        RequestSubscribe.loginByPassWord(edit_login_phone.getText().toString().trim(), edit_login_password.getText().toString().trim(), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object o) {
                // Only a LinkedTreeMap body is handled. It is written back to JSON and parsed as
                // UserInfo, which turns Gson's untyped map into the bean. A body of any other type
                // causes no state change and no message.
                if (o instanceof LinkedTreeMap) {
                    String json = new Gson().toJson(o);
                    UserInfo userInfo = JsonUtils.getObject(json, UserInfo.class);
                    // The user is stored before LoginUtils.login runs. It therefore stays set on
                    // the application even when that call returns false and the screen stays open.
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
                // Shows the failure text exactly as received and leaves the inputs and screen
                // state as they were.
                BToastUtils.showNormal(mContext, errorMsg);
            }
        }, mContext, false));
    }

    @Override
    public void onNetChange(int netMobile) {

    }
}
