/*
 * Receives WeChat callbacks for login and sharing and passes the results on. On creation and on
 * each new intent, the intent goes to the shared WechatHelper API, whose handleIntent calls back
 * onReq or onResp on this activity. onResp reports every non-OK error code through WechatHelper as
 * WECHAT_AUTH_FAILED. On success it notifies the static handler if one is set, then either
 * exchanges a login code for an access token or shows a share toast. Both callbacks end by
 * finishing the activity, so it shows no screen of its own.
 */
package com.privalio.taidou.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.privalio.taidou.wxapi.util.SucceedAndFailedHandler;
import com.privalio.taidou.wxapi.util.WechatHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回执
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    //原手机app返回消息类型
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享

    private IWXAPI api;
    private Context mContext;
    /**
     * Static, so one handler is shared by all instances of this activity; onResp calls it only
     * when it is not null.
     */
    private static SucceedAndFailedHandler mWXHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("88888888","微信授权回执。。。。");
        // handleIntent reads the WeChat payload from the launching intent and dispatches
        // synchronously to onReq or onResp on this object.
        WechatHelper.getInstance().getApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests started from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i("88888888","返回类型：" + resp.getType() + resp.toString());

        // Only ERR_OK gets type-specific handling. Denied, failed to send, cancelled and any other
        // code all send the same failure message.
        switch (resp.errCode) {

            case BaseResp.ErrCode.ERR_AUTH_DENIED: {     //发送被拒绝
                WechatHelper.getInstance().sendUserConfirmMessage(WechatHelper.WECHAT_AUTH_FAILED);
                break;
            }case BaseResp.ErrCode.ERR_SENT_FAILED: {    //分享失败
                WechatHelper.getInstance().sendUserConfirmMessage(WechatHelper.WECHAT_AUTH_FAILED);
                break;
            }case BaseResp.ErrCode.ERR_USER_CANCEL: {
                WechatHelper.getInstance().sendUserConfirmMessage(WechatHelper.WECHAT_AUTH_FAILED);
                break;
            }case BaseResp.ErrCode.ERR_OK: {
                //这里返回1，登陆获取获取token;返回2，分享成功
                int type = resp.getType();

                // The handler receives the raw response type before the login or share branch
                // runs, so it also fires for successful types other than 1 and 2.
                if (mWXHandler != null) {
                    mWXHandler.onSuccess(type);
                }

                // For type 1 the response is cast to SendAuth.Resp to read the one-time code,
                // which checkAccessToken then exchanges for a token.
                if (type == RETURN_MSG_TYPE_LOGIN) {
                    //拿到了微信返回的code,立马再去请求access_token
                    String code = ((SendAuth.Resp) resp).code;
                    WechatHelper.getInstance().checkAccessToken(code);
                } else if (type == RETURN_MSG_TYPE_SHARE) {
                    Toast.makeText(this,"分享成功",Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                WechatHelper.getInstance().sendUserConfirmMessage(WechatHelper.WECHAT_AUTH_FAILED);
        }
        // Runs after every branch, so the activity never outlives a single response.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this delivery instead of the one that
        // created the activity.
        setIntent(intent);
        WechatHelper.getInstance().getApi().handleIntent(intent, this);
        // Finishes right after handleIntent, which has already delivered its callback, so the
        // activity closes even if that callback did not.
        finish();
    }


}
