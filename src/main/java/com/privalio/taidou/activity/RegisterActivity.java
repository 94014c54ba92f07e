/*
 * Registration screen that signs a user up with a phone number and a texted verification code.
 * Taps reach onClick, which checks the inputs. sendCode asks for a code and, on success, disables
 * the code button and starts timer; its ticks rewrite that button until onFinish enables it again.
 * register submits the phone and code, stores the returned UserInfo on the application, logs in,
 * and closes with result 1. The bound view fields must be set before onClick or timer runs, and
 * onDestroy cancels timer so it stops touching the views.
 */
package com.privalio.taidou.activity;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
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

/**
 * @Description: 注册
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.tv_register_identifying_code)
    public TextView tv_code;
    @BindView(R.id.edit_register_phone)
    public EditText edit_register_phone;
    @BindView(R.id.edit_register_code)
    public EditText edit_register_code;
    @BindView(R.id.checkbox_register)
    public AppCompatCheckBox checkbox_register;

    /**
     * One handler serves every clickable view on the screen, and the view id selects the action.
     */
    @OnClick({R.id.layout_register_back, R.id.layout_register_close, R.id.layout_register, R.id.tv_register_user_protocol, R.id.tv_register_privacy_policy
            , R.id.tv_register_identifying_code, R.id.tv_login_promptly, R.id.checkbox_register})
    public void onClick(View view) {
        // When AntiShake.check reports true for this view id, the click is ignored entirely.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_register_back:
                finish();
                break;
            case R.id.layout_register_close:
                // Result 1 is set by the close button and by a finished registration; the back
                // button and the login link finish without setting one.
                setResult(1);
                finish();
                break;
            case R.id.tv_login_promptly:
                finish();
                break;
            case R.id.layout_register:
                // Registration needs only a non-empty phone, a non-empty code and the ticked
                // agreement box. They are checked in that order, so only the first missing item is
                // reported.
                if (StringUtils.isEmpty(edit_register_phone.getText().toString().trim())) {
                    BToastUtils.showNormal(mContext, "请输入手机号");
                    return;
                }
                if (StringUtils.isEmpty(edit_register_code.getText().toString().trim())) {
                    BToastUtils.showNormal(mContext, "请输入验证码");
                    return;
                }
                if (!checkbox_register.isChecked()) {
                    BToastUtils.showNormal(mContext, "请勾选用户协议及隐私政策");
                    return;
                }
                register();
                break;
            case R.id.tv_register_user_protocol:
                BToast.normal(mContext).text("用户协议").show();

                break;
            case R.id.tv_register_privacy_policy:
                BToast.normal(mContext).text("隐私政策").show();
                break;
            case R.id.tv_register_identifying_code:
                // Requesting a code is stricter than registering: the trimmed phone must be
                // exactly 11 characters, so a 10-digit number is rejected here even though
                // register would accept it.
                if (StringUtils.isEmpty(edit_register_phone.getText().toString().trim()) || edit_register_phone.getText().toString().trim().length() != 11) {
                    BToastUtils.showNormal(mContext, "请输入正确手机号");
                    return;
                }
                // Type 0 is passed to getPhoneRecord unchanged.
                sendCode(0);
                break;
        }
    }

    /**
     * Submits the trimmed phone and code; the outcome arrives on the OnSuccessAndFaultSub
     * callbacks below.
     */
    private void register() {
        RequestSubscribe.registerByPhone(edit_register_phone.getText().toString().trim(), edit_register_code.getText().toString().trim(), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object o) {
                // Gson delivers an untyped JSON object as a LinkedTreeMap, so it is written back
                // to JSON and parsed again as UserInfo.
                if (o instanceof LinkedTreeMap) {
                    UserInfo info_user = JsonUtils.getObject(new Gson().toJson(o), UserInfo.class);
                    GlobleApplication.getApplication().setmUserInfo(info_user);
                    // Whether or not LoginUtils.login returns true, the activity ends with result
                    // 1; only the success toast depends on it.
                    if (LoginUtils.login(mContext, info_user)) {
                        BToastUtils.showNormal(mContext, "登陆成功");
                        setResult(1);
                        finish();
                    }
                    setResult(1);
                    finish();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // Server or network failures are shown using the message text received.
                BToastUtils.showNormal(mContext, errorMsg);
            }
        }, mContext, false));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init() {
    }

    @Override
    public void onNetChange(int netMobile) {

    }

    /**
     * Counts down 60 seconds in 1-second steps after a code has been sent.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds remaining, truncated, so 45800 ms shows as 45.
            tv_code.setText("重新发送" + millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            tv_code.setEnabled(true);
            tv_code.setText("发送验证码");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick and onFinish don't run against a destroyed screen.
        timer.cancel();
    }

    private void sendCode(int type) {
        RequestSubscribe.getPhoneRecord(edit_register_phone.getText().toString().trim(), type, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object o) {
                // Only a map-shaped response counts as success; any other payload leaves the
                // button enabled and starts no countdown.
                if (o instanceof LinkedTreeMap) {
                    // The button stays disabled until the timer's onFinish, which blocks further
                    // code requests from it for the 60 seconds.
                    tv_code.setEnabled(false);
                    timer.start();
                    BToast.normal(mContext).text("验证码已发送").target(edit_register_phone).animate(true).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                BToastUtils.showNormal(mContext, errorMsg);
            }
        }, mContext, false));
    }
}
