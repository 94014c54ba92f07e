/*
 * Sends a user's feedback text, limited by a time string kept in ACache under "feed_back_time".
 * judgeSubmit checks the stored time, the text and the login state. It then either takes the
 * logged-in user's name as the phone or asks for one in a dialog; both paths end in submit. submit
 * posts to RequestSubscribe.submitFeedBack. On an object response it stores the returned code as
 * the new time for two days and closes the activity.
 */
package com.privalio.taidou.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravin.btoast.BToast;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.privalio.taidou.GlobleApplication;
import com.privalio.taidou.R;
import com.privalio.taidou.bean.ResCode;
import com.privalio.taidou.bean.UserInfo;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.utils.ACache;
import com.privalio.taidou.utils.BToastUtils;
import com.privalio.taidou.utils.DateUtils;
import com.privalio.taidou.utils.DialogUtils;
import com.privalio.taidou.utils.JsonUtils;
import com.privalio.taidou.utils.LoginUtils;
import com.privalio.taidou.utils.StringUtils;
import com.privalio.taidou.utils.api.OnSuccessAndFaultListener;
import com.privalio.taidou.utils.api.OnSuccessAndFaultSub;
import com.privalio.taidou.utils.click.AntiShake;

import java.util.Date;

/*
意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.edit_feedback_content)
    public EditText edit_feedback_content;

    /**
     * Set only on the logged-in path; while it is null, submit sends userId "0".
     */
    private UserInfo mUserInfo;

    /**
     * Phone sent with the feedback: the username when logged in, otherwise the dialog's text.
     */
    private String mUserPhone;

    public ACache mACache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        // judgeSubmit reads, and submit writes, the feedback time through this cache.
        mACache = ACache.get(this);
    }

    @Override
    public void onNetChange(int netMobile) {

    }

    @OnClick({R.id.layout_info_back, R.id.layout_feedback_submit})
    public void onClick(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.layout_feedback_submit:
                judgeSubmit();
                break;
            case R.id.layout_info_back:
                finish();
                break;
        }
    }

    private void judgeSubmit() {
        // Holds the code from the last successful submit; a missing or expired entry (after 172800
        // s) takes the else branch, where no time check applies.
        String time = mACache.getAsString("feed_back_time");
        if (!StringUtils.isEmpty(time)) {
            // The stored code must match yyyy/MM/dd HH:mm:ss to parse.
            Date startTime = DateUtils.getDateFromString(time, "yyyy/MM/dd HH:mm:ss");
            // A true result from compareTwoDay(now, stored time) lets the submission go on; false
            // shows a toast naming the stored time as when to retry.
            boolean isDay = DateUtils.compareTwoDay(new Date(), startTime);
            if (isDay) {
                // The text is trimmed, so input of only spaces counts as empty.
                if (!StringUtils.isEmpty(edit_feedback_content.getText().toString().trim())) {
                    if (LoginUtils.getValLogin(mContext)) {
                        mUserInfo = GlobleApplication.getApplication().getmUserInfo();
                        mUserPhone = mUserInfo.getUsername();
                        submit();
                    } else {
                        openDialog();
                    }
                } else {
                    BToastUtils.showNormal(mContext, "请输入您要反馈的问题");
                }
            } else {
                BToastUtils.showNormal(mContext, "请您于" + time + "后再次提交！");
            }
        } else {
            // Same text and login checks as the timed branch, without the time gate.
            if (!StringUtils.isEmpty(edit_feedback_content.getText().toString().trim())) {
                if (LoginUtils.getValLogin(mContext)) {
                    mUserInfo = GlobleApplication.getApplication().getmUserInfo();
                    mUserPhone = mUserInfo.getUsername();
                    submit();
                } else {
                    openDialog();
                }
            } else {
                BToastUtils.showNormal(mContext, "请输入您要反馈的问题");
            }
        }

    }

    private void openDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.loading_dialog_style).create();
        // The dialog layout is inflated with no parent; its views are looked up below by id.
        View dialog_view = View.inflate(mContext, R.layout.dialog_input_phone, null);
        dialog.setView(dialog_view);
        dialog.show();
        //显示之后再设置宽度
        DialogUtils.setDialogWidth(mContext, dialog);
        TextView tv_dialog_input_txt = (TextView) dialog_view.findViewById(R.id.tv_dialog_input_txt);
        final EditText edit_phone = (EditText) dialog_view.findViewById(R.id.edit_input_name);
        LinearLayout layout_btn_sure = (LinearLayout) dialog_view.findViewById(R.id.layout_btn_sure);
        LinearLayout layout_btn_cancel = (LinearLayout) dialog_view.findViewById(R.id.layout_btn_cancel);
        tv_dialog_input_txt.setText("请输入您的手机号：");
        layout_btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The trimmed dialog text becomes mUserPhone before submit; this path does not set
                // mUserInfo.
                mUserPhone = edit_phone.getText().toString().trim();
                submit();
            }
        });
        layout_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void submit() {
        String userId = "0";
        if (mUserInfo != null) {
            userId = mUserInfo.getUserid();
        }
        String content = edit_feedback_content.getText().toString().trim();
        OnSuccessAndFaultSub onSuccessAndFaultSub = new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object result) {
                // Only a LinkedTreeMap, the map Gson builds for a JSON object, is handled: it is
                // turned back into JSON and read as ResCode.
                if (result instanceof LinkedTreeMap) {
                    String json = new Gson().toJson(result);
                    ResCode resCode = JsonUtils.getObject(json, ResCode.class);
                    // The code is stored as a time string that judgeSubmit later parses; 172800 s
                    // is 2 × 24 × 3600.
                    String time = resCode.getCode();
                    //存储 key-value 结构，保存两天
                    mACache.put("feed_back_time", time, 172800);
                    finish();
                }
                // The thanks toast shows for any success result, but a non-map result stores no
                // time and leaves the activity open.
                BToastUtils.showNormal(mContext, "我们已经收到您的反馈，感谢您的支持与建议！");
            }

            @Override
            public void onFault(String errorMsg) {
                // The server's error text is shown as is.
                BToast.normal(mContext).text(errorMsg).show();
            }
        }, mContext, true);
        RequestSubscribe.submitFeedBack(userId, mUserPhone, content, onSuccessAndFaultSub);
    }
}
