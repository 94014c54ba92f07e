/*
 * Resets a password by phone verification. The user first asks for a code, which
 * RequestSubscribe.getPhoneRecord sends, and a 60-second countdown then runs on the send button.
 * The user then submits phone, code and new password to RequestSubscribe.updatePassWord. Both
 * requests act only when the reply is a LinkedTreeMap, and any fault shows the server message as a
 * toast. Input is checked locally before each request. The back row simply closes, while the close
 * row also returns result code 1.
 */
package com.privalio.taidou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravin.btoast.BToast;
import com.google.gson.internal.LinkedTreeMap;
import com.privalio.taidou.R;
import com.privalio.taidou.bean.ResCode;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.utils.BToastUtils;
import com.privalio.taidou.utils.CountDownTimer;
import com.privalio.taidou.utils.JsonUtils;
import com.privalio.taidou.utils.StringUtils;
import com.privalio.taidou.utils.api.OnSuccessAndFaultListener;
import com.privalio.taidou.utils.api.OnSuccessAndFaultSub;
import com.privalio.taidou.utils.click.AntiShake;

public class CallBackPwActivity extends BaseActivity {

    @BindView(R.id.edit_login_phone)
    public EditText edit_login_phone;
    @BindView(R.id.edit_login_code)
    public EditText edit_login_code;
    @BindView(R.id.edit_login_new_pw)
    public EditText edit_login_new_pw;
    @BindView(R.id.tv_login_identifying_code)
    public TextView tv_code;
    private String mPhoneNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_callback_pw;
    }

    @Override
    protected void init() {

    }

    @Override
    public void onNetChange(int netMobile) {

    }

    @OnClick({R.id.layout_login_back, R.id.layout_login_close, R.id.tv_login_identifying_code,R.id.layout_submit})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_login_back:
                finish();
                break;
            case R.id.layout_login_close:
                // Result code 1 differs from back, which sets no result, so the caller can tell
                // the two exits apart.
                setResult(1);
                finish();
                break;
            case R.id.tv_login_identifying_code:
                // Only the length is checked, so any 11 trimmed characters pass and a 10-character
                // entry shows the toast.
                if (!StringUtils.isEmpty(edit_login_phone.getText().toString().trim()) &&
                        edit_login_phone.getText().toString().trim().length() == 11) {
                    sendCode(1);
                } else {
                    BToastUtils.showNormal(mContext, "请输入正确手机号");
                }
                break;
            case R.id.layout_submit:
                // Checks run in the order phone, code, password and stop at the first failure.
                // Here the phone is checked only for being non-empty, not for 11 characters.
                // Password length is measured after trimming, so 5 characters plus spaces is still
                // rejected, and 21 or more is rejected too.
                if (StringUtils.isEmpty(edit_login_phone.getText().toString().trim())) {
                    BToastUtils.showNormal(mContext, "请输入手机号");
                } else if(StringUtils.isEmpty(edit_login_code.getText().toString().trim())){
                    BToastUtils.showNormal(mContext, "请输入验证码");
                } else if (StringUtils.isEmpty(edit_login_new_pw.getText().toString().trim())||
                        edit_login_new_pw.getText().toString().trim().length()<6||
                        edit_login_new_pw.getText().toString().trim().length()>20) {
                    BToastUtils.showNormal(mContext, "密码为6-20位英文或数字");
                } else {
                    submit();
                }

                break;
        }
    }

    /**
     * Counts down 60000 ms in 1000 ms steps. The button is re-enabled only in onFinish, so it
     * stays disabled for the whole minute.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

            // Shows whole seconds by integer division; for example, 59400 ms shows 59.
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
        // Stops the countdown when the screen is destroyed.
        timer.cancel();
    }

    private void sendCode(int type) {
        RequestSubscribe.getPhoneRecord(edit_login_phone.getText().toString().trim(), type, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object o) {
                // The button is disabled and the timer started only for a map reply, so any other
                // reply type leaves the button usable.
                if (o instanceof LinkedTreeMap) {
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

    private void submit() {
        RequestSubscribe.updatePassWord(edit_login_phone.getText().toString().trim(), edit_login_new_pw.getText().toString().trim(),
                "", edit_login_code.getText().toString().trim(), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object o) {

                // Success is reported and the screen closed only when the reply is a map.
                if (o instanceof LinkedTreeMap) {
                    ResCode bean = JsonUtils.getObject(o.toString(), ResCode.class);
                    BToastUtils.showNormal(mContext, "密码修改成功");
                    finish();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                BToastUtils.showNormal(mContext, errorMsg);
            }
        }, mContext, false));
    }
}
