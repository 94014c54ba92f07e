/*
 * Tests each sign-in path: SMS code, password, registration, password reset and WeChat auth.
 * Before each test, TestSupport.reset supplies the ApiServer. Tests type into the screens' public
 * fields, tap buttons and wait for a toast text or for the screen to finish, and a success is read
 * from GlobleApplication.mUserInfo together with result code 1. sendCode reads back the code the
 * server issued so the test can type it. sentElsewhere makes the server hold a code this screen
 * never saw, so a typed 0 is expected to be refused.
 */
package com.privalio.taidou.account;

import static com.privalio.taidou.TestSupport.main;
import static com.privalio.taidou.TestSupport.start;
import static com.privalio.taidou.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.privalio.taidou.GlobleApplication;
import com.privalio.taidou.R;
import com.privalio.taidou.TestSupport;
import com.privalio.taidou.activity.CallBackPwActivity;
import com.privalio.taidou.activity.LoginActivity;
import com.privalio.taidou.activity.Login_PassWordActivity;
import com.privalio.taidou.activity.MainActivity;
import com.privalio.taidou.activity.RegisterActivity;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.stub.ApiServer;
import com.privalio.taidou.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign-in by SMS code, password, registration, password reset and WeChat, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestSupport.reset();
    }

    private static void toast(String text) {
        // Replies arrive asynchronously, so this blocks until the newest toast shows the expected
        // text instead of reading it once.
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String signedIn() {
        // Returns null while nobody is signed in, which lets the refusal steps assert that a
        // failed attempt left no user behind.
        return GlobleApplication.mUserInfo == null ? null : GlobleApplication.mUserInfo.getUsername();
    }

    /** The server sends an SMS code to this phone (asked for on another device). */
    private static void sentElsewhere(String phone, int type) {
        // The tests pass type 0 before registering and type 1 before a code sign-in or a password
        // reset.
        TestSupport.call(s -> RequestSubscribe.getPhoneRecord(phone, type, s));
    }

    /** Sends an SMS code from the screen's send button and returns the code the server sent. */
    private int sendCode(Activity screen, int button, String phone) {
        tap(screen, button);
        // Waiting for the sent toast ensures the server has recorded the code before smsCode reads
        // it.
        toast("验证码已发送");
        return server.smsCode(phone);
    }

    @Test
    public void codeSignInFromPersonalTabRefusesBadInputThenShowsTheUser() {
        MainActivity main = main();
        tap(main, R.id.tv_main_personal);
        tap(main, R.id.image_person_head);
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        LoginActivity login = start(LoginActivity.class, toLogin);

        tap(login, R.id.layout_login);
        toast("请输入手机号");
        // A seven-digit number fails the phone check before any request, and the null smsCode
        // confirms no code was issued.
        login.edit_login_phone.setText("1380000");
        tap(login, R.id.tv_login_identifying_code);
        toast("请输入正确手机号");
        assertNull(server.smsCode("1380000"));

        // the server checks the code against the one it sent to this phone (here not from this screen)
        login.edit_login_phone.setText("13800000001");
        sentElsewhere("13800000001", 1);
        login.edit_login_code.setText("0");
        tap(login, R.id.layout_login);
        // The agreement checkbox is checked before the code, so even a wrong code is not sent
        // until it is ticked.
        toast("请勾选下方已阅读和同意用户使用协议和隐私政策");
        login.cb_must.setChecked(true);
        tap(login, R.id.layout_login);
        toast("验证码错误");
        assertFalse(login.isFinishing());
        assertNull(signedIn());

        int code = sendCode(login, R.id.tv_login_identifying_code, "13800000001");
        login.edit_login_code.setText(String.valueOf(code));
        tap(login, R.id.layout_login);
        TestSupport.waitFor(login::isFinishing);
        assertEquals(1, shadowOf(login).getResultCode());
        assertEquals("13800000001", signedIn());

        // Handing result 1 back to the main screen makes the personal tab reload the user and show
        // the nickname the server holds for this account.
        shadowOf(main).receiveResult(toLogin, 1, null);
        TextView name = main.findViewById(R.id.tv_person_name);
        TestSupport.waitFor(() -> "爱吃的小豆".equals(name.getText().toString()));
    }

    @Test
    public void passwordSignInRefusesAWrongPassword() {
        Login_PassWordActivity pw = start(Login_PassWordActivity.class);
        pw.cb_must.setChecked(true);
        pw.edit_login_phone.setText("13800000001");
        // The seeded password for this phone is 123456, so 12345 must be refused with no user
        // signed in.
        pw.edit_login_password.setText("12345");
        tap(pw, R.id.layout_login);
        toast("密码错误");
        assertFalse(pw.isFinishing());
        assertNull(signedIn());

        pw.edit_login_password.setText("123456");
        tap(pw, R.id.layout_login);
        TestSupport.waitFor(pw::isFinishing);
        assertEquals(1, shadowOf(pw).getResultCode());
        assertEquals("13800000001", signedIn());
    }

    @Test
    public void registerFromTheSignInScreenSignsTheNewUserIn() {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.tv_login_register);
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        RegisterActivity register = start(RegisterActivity.class, toRegister);

        // Appends three digits from the clock to make an 11-digit number, e.g. a nanoTime ending
        // in 42 gives 13712340042, so repeated runs rarely register the same phone twice.
        String phone = "13712340" + String.format("%03d", System.nanoTime() % 1000);
        register.edit_register_phone.setText(phone);
        sentElsewhere(phone, 0);
        register.edit_register_code.setText("0");
        register.checkbox_register.setChecked(true);
        tap(register, R.id.layout_register);
        toast("验证码错误");
        // A refused code must not create the account.
        assertNull(server.user(phone));
        int code = sendCode(register, R.id.tv_register_identifying_code, phone);
        register.edit_register_code.setText(String.valueOf(code));
        tap(register, R.id.layout_register);
        TestSupport.waitFor(register::isFinishing);
        assertEquals(phone, signedIn());

        // the sign-in screen closes with the result as well
        shadowOf(login).receiveResult(toRegister, shadowOf(register).getResultCode(), null);
        assertEquals(1, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneSignsIn() {
        Login_PassWordActivity pw = start(Login_PassWordActivity.class);
        tap(pw, R.id.tv_login_forget_pw);
        Intent toReset = shadowOf(pw).getNextStartedActivity();
        CallBackPwActivity reset = start(CallBackPwActivity.class, toReset);

        reset.edit_login_phone.setText("13800000002");
        sentElsewhere("13800000002", 1);
        reset.edit_login_code.setText("0");
        reset.edit_login_new_pw.setText("newpass88");
        tap(reset, R.id.layout_submit);
        toast("验证码错误");
        assertFalse(reset.isFinishing());
        int code = sendCode(reset, R.id.tv_login_identifying_code, "13800000002");
        reset.edit_login_code.setText(String.valueOf(code));
        tap(reset, R.id.layout_submit);
        // The same phone then signs in with the new password on the password screen, which is
        // still open under the reset screen.
        toast("密码修改成功");
        TestSupport.waitFor(reset::isFinishing);

        pw.cb_must.setChecked(true);
        pw.edit_login_phone.setText("13800000002");
        pw.edit_login_password.setText("newpass88");
        tap(pw, R.id.layout_login);
        TestSupport.waitFor(pw::isFinishing);
        assertEquals("13800000002", signedIn());
    }

    @Test
    public void wechatAuthResponseSignsInTheWechatUser() {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.layout_login_wx);

        // WeChat's part: it hands the SDK's auth response back to the app's WXEntryActivity
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx7a41";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The token marks the bundle as an SDK message, and together with the target class it
        // routes the response to WXEntryActivity.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://oauth?code=" + resp.code;
        args.bundle = bundle;
        // Robolectric records the activity start instead of launching it, so the started intent is
        // read back and WXEntryActivity is created from it by hand.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(WXEntryActivity.class, back).create();

        TestSupport.waitFor(login::isFinishing);
        assertEquals(1, shadowOf(login).getResultCode());
        // The expected nickname is 微信用户 followed by the code after its wx prefix, and the server
        // keys the account as o plus the code, here owx7a41.
        assertEquals("微信用户7a41", GlobleApplication.mUserInfo.getUserdesc());
        assertEquals("中国广东深圳", server.user("owx7a41").get("fldCity"));
    }
}
