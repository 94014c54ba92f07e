/*
 * Runs the personal page: it shows the image cache size and, for a logged-in user, loads that
 * user's details from the server and shows them in the name, phone and head-image views. init()
 * does the loading, and runs again when the fragment is shown after being hidden, or when an
 * activity started with request code 1 returns result code 1. onClick() sends each tapped row to
 * its screen or action by view id. Clearing the cache goes through a confirmation dialog, then a
 * loading dialog, then a delayed Handler message; the dialog field links the click listener and
 * the handler.
 */
package com.privalio.taidou.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravin.btoast.BToast;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.privalio.taidou.GlobleApplication;
import com.privalio.taidou.R;
import com.privalio.taidou.activity.FeedbackActivity;
import com.privalio.taidou.activity.HistoryActivity;
import com.privalio.taidou.activity.LoginActivity;
import com.privalio.taidou.activity.SettingActivity;
import com.privalio.taidou.activity.UserInfoActivity;
import com.privalio.taidou.bean.UserInfo;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.utils.BToastUtils;
import com.privalio.taidou.utils.DataCleanManager;
import com.privalio.taidou.utils.DialogUtils;
import com.privalio.taidou.utils.GlideCacheUtil;
import com.privalio.taidou.utils.GlideUtils;
import com.privalio.taidou.utils.JsonUtils;
import com.privalio.taidou.utils.LoginUtils;
import com.privalio.taidou.utils.NetworkUtils;
import com.privalio.taidou.utils.ScreenUtil;
import com.privalio.taidou.utils.StringUtils;
import com.privalio.taidou.utils.api.OnSuccessAndFaultListener;
import com.privalio.taidou.utils.api.OnSuccessAndFaultSub;
import com.privalio.taidou.utils.click.AntiShake;
import com.privalio.taidou.view.CircleImageView;

public class PersonalFragment extends BaseFragment {
    /**
     * These fields are filled and cleared by PersonalFragment_ViewBinding, which assigns them
     * directly, so they must not be private.
     */
    @BindView(R.id.layout_my_comment)
    public LinearLayout layout_my_comment;
    @BindView(R.id.layout_person_phoneNum)
    public RelativeLayout layout_person_phoneNum;
    @BindView(R.id.image_person_head)
    public CircleImageView image_person_head;
    @BindView(R.id.tv_person_name)
    public TextView tv_person_name;
    @BindView(R.id.tv_person_phone)
    public TextView tv_person_phone;
    @BindView(R.id.tv_person_cache)
    public TextView tv_person_cache;
    @BindView(R.id.layout_comment_history)
    public LinearLayout layout_comment_history;
    private String TAG = PersonalFragment.class.getName();
    private View mView;
    private Context mContext;
    /**
     * Set in init() from the app-wide user copy, or to an empty string when there is none, then
     * sent as the id in the user-info request.
     */
    private String mUserID;
    /**
     * The loading dialog is created in the confirm-button listener and later dismissed by handler,
     * so it must be assigned before the message is sent.
     */
    private Dialog dialog;
    /**
     * Null until the first successful fetch, so the "user" extra passed to UserInfoActivity and
     * SettingActivity can be null before then.
     */
    private UserInfo mUserInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity, not the passed context, is kept; intents, toasts, dialogs and the
        // network check all use it.
        mContext = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any activity started here that returns 1 triggers a
        // full reload.
        if (resultCode == 1) {
            //重新初始化数据
            init();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloading each time the fragment becomes visible picks up a login or logout made on
        // another screen.
        if (!hidden) {
            init();
        }
    }

    @OnClick({R.id.layout_person_history, R.id.layout_my_comment, R.id.layout_rowser_history, R.id.layout_person_clear_cache,
            R.id.layout_person_feedback, R.id.layout_person_phoneNum, R.id.image_person_head, R.id.layout_person_setting
    })
    public void onClick(View view) {
        // When AntiShake.check reports true for this view id, the click is dropped before the
        // switch runs.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.image_person_head:
                //个人信息的详情
                boolean isLogin = LoginUtils.getValLogin(mContext);
                // Both branches use request code 1, so returning from the details or login screen
                // with result 1 reloads the page through onActivityResult.
                if (isLogin) {
                    Intent detailIntent = new Intent(mContext, UserInfoActivity.class);
                    detailIntent.putExtra("user", mUserInfo);
                    startActivityForResult(detailIntent,1);
                } else {
                    startActivityForResult(new Intent(mContext,LoginActivity.class),1);
                }
                break;
            case R.id.layout_my_comment:
                //我的评论
                BToast.normal(mContext).text("我的评论").target(layout_my_comment)
                        .animate(true)
                        .sameLength(true)
                        .radius(0)
                        .show();
                break;
            case R.id.layout_rowser_history:
                //浏览记录
                break;
            // Nothing is cleared here; clearing waits for the confirm button in the dialog.
            case R.id.layout_person_clear_cache:
                //清除缓存
                clearCacheDialog(mContext);
                break;
            case R.id.layout_person_feedback:
                //意见反馈
                Intent feedBackIntent = new Intent(mContext, FeedbackActivity.class);
                startActivity(feedBackIntent);
                break;
            // Started for a result so that changes made in settings, such as logging out, can
            // trigger a reload.
            case R.id.layout_person_setting:
                Intent settingIntent = new Intent(mContext, SettingActivity.class);
                settingIntent.putExtra("user",mUserInfo);
                startActivityForResult(settingIntent,1);
                break;
            case R.id.layout_person_history:
                Intent intent = new Intent(mContext,HistoryActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void init() {
        // mStatusBarView comes from BaseFragment and is hidden on this page.
        mStatusBarView.setVisibility(View.GONE);
        try {
            DataCleanManager.getTotalCacheSize(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String totalCacheSize = GlideCacheUtil.getInstance().getCacheSize(mContext);
        // An empty size string is shown as an empty label.
        tv_person_cache.setText(StringUtils.isEmpty(totalCacheSize) ? "" : totalCacheSize);
        boolean isLogin = LoginUtils.getValLogin(mContext);
        if (isLogin) {
            layout_person_phoneNum.setVisibility(View.VISIBLE);
            tv_person_name.setVisibility(View.VISIBLE);
            // The id comes from the app-wide copy, and getDatas() is only called for a logged-in
            // user.
            mUserID = GlobleApplication.getApplication().getmUserInfo() != null ? GlobleApplication.getApplication().getmUserInfo().getUserid() : "";
            getDatas();
        } else {
            layout_person_phoneNum.setVisibility(View.GONE);
            tv_person_name.setVisibility(View.GONE);
            GlideUtils.loadCustomImage(mContext, "", image_person_head, R.mipmap.login);
        }
    }

    /**
     * Fills the labels from mUserInfo, using userdesc as the name and username as the phone text;
     * null strings become empty, and nothing changes while mUserInfo is null.
     */
    private void initUI() {
        if(mUserInfo != null) {
            tv_person_name.setText(mUserInfo.getUserdesc() != null ? mUserInfo.getUserdesc() : "");
            tv_person_phone.setText(mUserInfo.getUsername() != null ? mUserInfo.getUsername() : "");
            GlideUtils.loadCustomImage(mContext,mUserInfo.getUserimgurl(),image_person_head,R.mipmap.head_big_new);
        }
    }

    private void getDatas() {
        // The listener is wrapped with the context and the flag true before it is handed to the
        // request.
        RequestSubscribe.getUserInfo(mUserID, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object result) {
                // A result that is not a LinkedTreeMap is ignored and no state changes; a map is
                // turned back into JSON and parsed as UserInfo.
                if(result instanceof LinkedTreeMap){
                    Gson gson = new Gson();
                    String json = gson.toJson(result);
                    UserInfo userInfo = JsonUtils.getObject(json,UserInfo.class);
                    // The order is: field, then the app-wide copy, then the stored login, then the
                    // labels.
                    mUserInfo = userInfo;
                    GlobleApplication.getApplication().setmUserInfo(userInfo);
                    LoginUtils.login(mContext,userInfo);
                    // initUI() reads mUserInfo, so it has to come after the assignment above.
                    initUI();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // When the device has no network, a fixed message is shown instead of the server's
                // error text.
                if(NetworkUtils.getNetWorkType(mContext) == NetworkUtils.NETWORK_NONE){
                    BToastUtils.showNormal(mContext,"网络不可用");
                }else{
                    BToastUtils.showNormal(mContext,errorMsg);
                }
            }
        },mContext,true));
    }

    /**
     * Builds the confirmation dialog from dialog_clear_cache; tapping outside it or on cancel just
     * closes it.
     */
    private void clearCacheDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.loading_dialog_style);
        View view = View.inflate(context, R.layout.dialog_clear_cache, null);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        AlertDialog mDialog = builder.create();
        mDialog.setView(view);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().setDimAmount(0.2f);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // what is 1 when clearing succeeds and 2 when clearImageAllCache throws; handler
                // reads this code.
                final Message message = new Message();
                //清除缓存
                dialog = PersonalFragment.createLoadingDialog(mContext, "清理中....");
                dialog.show();
                try {
                    GlideCacheUtil.getInstance().clearImageAllCache(mContext);
                    message.what = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    message.what = 2;
                }
                // The 1000 ms delay keeps the loading dialog up for about a second; the
                // confirmation dialog closes at once.
                handler.sendMessageDelayed(message, 1000);
                mDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
        // Width is five-sixths of the screen using integer division, for example 1080 / 6 * 5 =
        // 900 and 1081 / 6 * 5 = 900.
        DialogUtils.setDialogWidthforSize(context, mDialog, ScreenUtil.getScreenWidth(context) / 6 * 5);
        mDialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Built without a Looper, so messages are handled on the thread that created the fragment;
     * both codes close the loading dialog, and only code 1 resets the cache label.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dialog.dismiss();
                    tv_person_cache.setText("0.0KB");
                    break;
                case 2:
                    dialog.dismiss();
                    break;
            }
        }
    };

    /**
     * 得到自定义的加载dialog
     *
     * @param context
     * @param msg
     * @return
     */
    public static Dialog createLoadingDialog(Context context, String msg) {

        // Builds a dialog that shows msg in tv_tipTextView over the dialog_view layout, styled
        // like the confirmation dialog.
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        TextView tipTextView = (TextView) v.findViewById(R.id.tv_tipTextView);
        tipTextView.setText(msg);
        // 创建自定义样式dialog
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog_style);
        loadingDialog.setCancelable(true);// 可以用“返回键”取消
        // Unlike the confirmation dialog, a touch outside does not close it; only the back key or
        // the handler does.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局

        return loadingDialog;

    }
}
