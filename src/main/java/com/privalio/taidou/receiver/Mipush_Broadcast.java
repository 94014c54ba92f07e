/*
 * Handles callbacks from the push SDK's PushMessageReceiver. When a notification arrives it makes
 * sure LockService is running. When a notification is clicked it URL-decodes the message content,
 * parses it as JSON into an Information, and opens InformationActivity with that item's url, id,
 * image and content. A successful "register" result keeps the first command argument as the
 * registration id in mRegId. Pass-through messages are only logged.
 */
package com.privalio.taidou.receiver;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.privalio.taidou.GlobleApplication;
import com.privalio.taidou.activity.InformationActivity;
import com.privalio.taidou.activity.MainActivity;
import com.privalio.taidou.bean.Information;
import com.privalio.taidou.service.LockService;
import com.privalio.taidou.utils.JsonUtils;
import com.privalio.taidou.utils.LogUtils;
import com.privalio.taidou.utils.ServiceUtils;
import com.privalio.taidou.utils.StringUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class Mipush_Broadcast extends PushMessageReceiver {

    /**
     * Written only by onReceiveRegisterResult after a register command whose result code is 0;
     * stays null until then on this instance.
     */
    private String mRegId;
    private String mAlias;
    private String mTopic;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;


    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        LogUtils.i("小米推送：透传推送，推送的消息是：" + message.getContent());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        // Runs on every notification arrival, before logging, so the lock-screen service is
        // restarted whenever a push shows up and it is not already running.
        startLockService(context);
        LogUtils.i("小米推送：通知栏推送，推送的消息是：" + message.getTitle());
    }


    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // The click only routes the user; all parsing and activity selection happens in
        // goTargetActivity.
        goTargetActivity(context, message);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        if ("register".equals(command)) {
            message.getResultCode();
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Takes the first command argument, or null when the list is missing or empty, so mRegId
        // can end up null even on success.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            // Result code 0 is treated as success; any other code only logs and leaves mRegId
            // unchanged.
            if (message.getResultCode() == 0L) {

                mRegId = cmdArg1;
                LogUtils.i("小米推送：注册成功！！！！！RegID = " + mRegId);

            } else {

                LogUtils.i("");
            }
        }
    }

    //自己实现的方法-----------

    private void goTargetActivity(Context context, MiPushMessage message) {
        String json_content = "";
        try {
            // Null or empty content is replaced with "" before decoding, and an
            // UnsupportedEncodingException also leaves json_content as "". URLDecoder turns '+'
            // into a space, so "a+b" decodes to "a b".
            json_content = URLDecoder.decode(StringUtils.isEmpty(message.getContent()) ? "" : message.getContent(),"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtils.i("" + json_content);
        // The JSON string is mapped onto Information by JsonUtils; every extra below is read from
        // this object.
        Information information = JsonUtils.getObject(json_content, Information.class);
        // When shouldInit() is true, two intents are started together so MainActivity sits under
        // InformationActivity and Back returns to it. Otherwise the package's launch intent
        // carries the same four values in a Bundle under "Notification_To_TragetActivity", for
        // whichever activity it starts to read.
        if (GlobleApplication.getApplication().shouldInit()) {
            Intent launchIntent = new Intent(context, MainActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because the context handed to a receiver is not
            // an Activity.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            Intent tragetIntent = new Intent(context, InformationActivity.class);
            tragetIntent.putExtra("url", StringUtils.isEmpty(information.getHtmlurl()) ? "" : information.getHtmlurl());
            tragetIntent.putExtra("id", StringUtils.isEmpty(information.getId()) ? "" : information.getId());
            // The image extra is the url of the first imgurl entry. It is "" when the list is null
            // or empty, or when its first element is null.
            tragetIntent.putExtra("image", information.getImgurl() == null || information.getImgurl().isEmpty() ? "" : (information.getImgurl().get(0) == null ? "" : information.getImgurl().get(0).getUrl()));
            tragetIntent.putExtra("content", information.getContent());
            // In startActivities the last intent ends up on top, so InformationActivity is shown
            // first.
            context.startActivities(new Intent[]{launchIntent, tragetIntent});
        } else {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.privalio.taidou");//应用启动的intent
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            Bundle bundle = new Bundle();
            bundle.putString("url", StringUtils.isEmpty(information.getHtmlurl()) ? "" : information.getHtmlurl());
            bundle.putString("id", StringUtils.isEmpty(information.getId()) ? "" : information.getId());
            bundle.putString("image", information.getImgurl() == null || information.getImgurl().isEmpty() ? "" : (information.getImgurl().get(0) == null ? "" : information.getImgurl().get(0).getUrl()));
            bundle.putString("content", information.getContent());
            launchIntent.putExtra("Notification_To_TragetActivity", bundle);
            context.startActivity(launchIntent);
        }
    }

    //锁屏检测
    public void startLockService(Context context) {
        // Starts LockService only when ServiceUtils reports it is not already alive, which avoids
        // a second start on every notification.
        if (!ServiceUtils.isServiceAlice()) {
            context.startService(new Intent(context, LockService.class));
        }
    }
    /**
     * Scans every running service (no limit, since Integer.MAX_VALUE is passed) for LockService's
     * full class name. It returns true when no ActivityManager is available, so a caller that
     * relies on it would then skip starting the service.
     */
    public static boolean isServiceAlice() {
        ActivityManager mActivityManager = (ActivityManager) GlobleApplication.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager == null) return true;
        boolean lockServiceRunning = false;
        for (ActivityManager.RunningServiceInfo service : mActivityManager.getRunningServices(Integer.MAX_VALUE)) {
            if ("com.privalio.taidou.service.LockService".equals(service.service.getClassName())) {
                lockServiceRunning = true;
            }
        }
        return lockServiceRunning;
    }
}
