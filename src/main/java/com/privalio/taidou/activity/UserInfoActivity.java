/*
 * Shows the signed-in user's profile (avatar, nickname, signature, sex, birthday, city) and lets
 * each row be edited in a dialog, in the TakePhoto picker, or in the province picker screen. Every
 * edit goes through submit or submit_img, which send it to the server through RequestSubscribe. On
 * success they copy the returned value into the shared mUserInfo, save it with LoginUtils.login,
 * and redraw the labels with initUI. mUserInfo comes from GlobleApplication in init, and every
 * handler reads or writes it. onCreate, onSaveInstanceState, onActivityResult and
 * onRequestPermissionsResult all pass through to the TakePhoto instance so that a picture pick
 * survives the round trip to other apps and to permission prompts.
 */
package com.privalio.taidou.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravin.btoast.BToast;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.privalio.taidou.GlobleApplication;
import com.privalio.taidou.R;
import com.privalio.taidou.bean.ResCode;
import com.privalio.taidou.bean.UserInfo;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.utils.BToastUtils;
import com.privalio.taidou.utils.DialogUtils;
import com.privalio.taidou.utils.GlideUtils;
import com.privalio.taidou.utils.JsonUtils;
import com.privalio.taidou.utils.LoginUtils;
import com.privalio.taidou.utils.ScreenUtil;
import com.privalio.taidou.utils.StringUtils;
import com.privalio.taidou.utils.api.OnSuccessAndFaultListener;
import com.privalio.taidou.utils.api.OnSuccessAndFaultSub;
import com.privalio.taidou.utils.click.AntiShake;
import com.privalio.taidou.view.CircleImageView;

import java.io.File;
import java.util.Calendar;

/**
 * 用户信息页面
 */
public class UserInfoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * These view fields are filled by UserInfoActivity_ViewBinding, and initUI rewrites them after
     * every successful update.
     */
    @BindView(R.id.img_user_head)
    public CircleImageView img_user_head;

    @BindView(R.id.tv_user_userdesc)
    public TextView tv_user_userdesc;

    @BindView(R.id.tv_user_introduce)
    public TextView tv_user_introduce;

    @BindView(R.id.tv_user_sex)
    public TextView tv_user_sex;

    @BindView(R.id.tv_user_birthday)
    public TextView tv_user_birthday;

    @BindView(R.id.text_user_address)
    public TextView text_user_address;

    /**
     * Local dialog kinds for updateUserInfo, not server codes: TYPE_NAME is sent to submit as type
     * 1, and TYPE_INTRODUCE as type 6.
     */
    private final int TYPE_NAME = 1;
    private final int TYPE_INTRODUCE = 2;

    /**
     * Shared profile object: init loads it, every submit callback mutates it, and initUI renders
     * from it.
     */
    private UserInfo mUserInfo;

    /**
     * Set by initUI and sent as the user key with every update request.
     */
    private String mUserID = "";//用户ID
    /**
     * Only mUserdesc and mIntroduce below are written, by the text dialog's confirm button, just
     * before they are sent.
     */
    private String mUserdesc = "";//昵称
    private String mImage =  "";//头像
    private String mEmail =  "";//邮箱
    private String mBirthday =  "";//生日
    private String mAddress =  "";//地址
    private String mIntroduce =  "";//签名
    private String mSex =  "";//性别

    /**
     * Holds the date text the picker dialog will submit; showDatePicker resets it to today each
     * time the dialog opens.
     */
    private String chooseDate = "";// 时间选择器

    /**
     * Required at API 26 because it can call showDatePicker, which carries the same annotation;
     * every bound row funnels into this one handler.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R.id.layout_info_back, R.id.layout_user_head, R.id.layout_user_name, R.id.layout_user_introduce, R.id.layout_user_sex,
            R.id.layout_user_birthday, R.id.layout_user_address})
    public void onClick(View view) {
        // When AntiShake.check returns true for this view id, the click is dropped before any
        // dialog opens.
        if (AntiShake.check(view.getId())) {
            return;
        }
          switch (view.getId()) {
              case R.id.layout_info_back :// 返回
                  // Result code 1 is also set by onKeyDown for the hardware back key, so the
                  // caller sees the same code either way.
                  setResult(1);
                  finish();
                  break;
              case R.id.layout_user_head :// 选择头像
                  chooseHead();
                  break;
              case R.id.layout_user_name :// 用户名
                  // Passing "" instead of null keeps the msg.length() call in updateUserInfo from
                  // failing.
                  updateUserInfo(TYPE_NAME, mUserInfo.getUserdesc() != null ? mUserInfo.getUserdesc() : "");
                  break;
              case R.id.layout_user_introduce :// 签名
                  updateUserInfo(TYPE_INTRODUCE, mUserInfo.getFldSignClearly() != null ? mUserInfo.getFldSignClearly() : "");
                  break;
              case R.id.layout_user_sex :// 性别
                  updateUserSex();
                  break;
              case R.id.layout_user_birthday :// 生日
                  showDatePicker();
                  break;
              case R.id.layout_user_address:// 地址
                  chooseAddress();
                  break;
          }
    }

    /**
     * TakePhoto must restore its saved state before the base class starts up; getTakePhoto also
     * creates the takePhoto field here, which chooseHead later uses directly.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    /**
     * Opens the province picker with request code 1; the chosen city comes back through
     * onActivityResult, matched on result code 1.
     */
    private void chooseAddress() {
        Intent intent = new Intent(mContext, ProvinceActivity.class);
        startActivityForResult(intent, 1);
        // The second overridePendingTransition call comes right after the first, and both apply to
        // this same transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // TakePhoto sees every result first, so it can finish gallery, camera and crop flows and
        // then call takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode, so any returning screen that sets result
        // code 1 is treated as an address pick.
        switch (resultCode) {
            case 1:
                // Type 4 never touches the dialog in submit, so passing null is allowed here.
                submit(data.getStringExtra("address"), 4, null);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto keep its pending pick across process recreation, matching the restore in
        // onCreate.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * tempFile and mUri are where picked or captured images are written; cropOptions is built once
     * in init; invokeParam keeps a TakePhoto call that is waiting on permissions.
     */
    private File tempFile;
    private Uri mUri;
    private CropOptions cropOptions;// 设置裁剪的大小
    private int size;
    private TakePhoto takePhoto;// 图片选择器
    private InvokeParam invokeParam;

    /**
     * Prepares the image target and a square crop size before loading the user; the timestamp file
     * name gives each screen instance its own cache file.
     */
    @Override
    protected void init() {
        // 创建文件
        tempFile = new File(getExternalCacheDir(), System.currentTimeMillis() + ".png");
        mUri = Uri.fromFile(tempFile);// 将临时文件转为uri
        // 获得屏幕尺寸，并且用于裁剪
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 设置裁剪框宽、高
        size = Math.min(dm.widthPixels, dm.heightPixels);
        // The crop output is a square sized to the shorter screen edge, e.g. 1080×1920 pixels
        // gives size 1080 and a 1080×1080 output, using the external crop app rather than
        // TakePhoto's own.
        cropOptions = new CropOptions.Builder().setOutputX(size).setOutputY(size).setWithOwnCrop(false).create();

        // Callbacks such as submit write through this same reference before storing it back on the
        // application.
        mUserInfo = GlobleApplication.getApplication().getmUserInfo();
        // Without user info, a toast is shown and the screen closes, since every row edits it.
        if (mUserInfo == null) {
            BToastUtils.showNormal(mContext, "获取用户信息失败");
            finish();
            return;
        }
        initUI();
    }

    /**
     * 初始化界面
     */
    private void initUI() {

        // Reloads every label from mUserInfo; it runs once at start and again after each
        // successful update, so labels never show unsaved edits.
        mUserID = mUserInfo.getUserid();

        GlideUtils.loadCustomImage(mContext, mUserInfo.getUserimgurl(), img_user_head, R.mipmap.head_small);// 头像
        tv_user_userdesc.setText(!StringUtils.isEmpty(mUserInfo.getUserdesc()) ? mUserInfo.getUserdesc() : ""); // 用户名
        tv_user_introduce.setText(!StringUtils.isEmpty(mUserInfo.getFldSignClearly()) ? mUserInfo.getFldSignClearly() : ""); // 签名
        // Sex code 0 is shown as 男; any other value shows 女, the same split used by the sex
        // dialog.
        tv_user_sex.setText(mUserInfo.getFldSex() == 0 ? "男" : "女");
        tv_user_birthday.setText(!StringUtils.isEmpty(mUserInfo.getFldBirthday()) ? mUserInfo.getFldBirthday() : "待完善"); // 生日
        // A missing birthday or city shows 待完善 in red, and a present one shows its text in gray.
        tv_user_birthday.setTextColor(!StringUtils.isEmpty(mUserInfo.getFldBirthday()) ? getResources().getColor(R.color.gray) : getResources().getColor(R.color.red));

        text_user_address.setText(!StringUtils.isEmpty(mUserInfo.getFldCity()) ? mUserInfo.getFldCity() : "待完善");
        text_user_address.setTextColor(!StringUtils.isEmpty(mUserInfo.getFldCity()) ? getResources().getColor(R.color.gray) : getResources().getColor(R.color.red));
    }

    /**
     * 选择性别
     */
    private void updateUserSex() {
        // Opens a radio dialog preset from the stored code; picking an option submits right away
        // as type 5, with no confirm button.
        int sex = mUserInfo.getFldSex();
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        View inflate = View.inflate(mContext, R.layout.dialog_radio_sex, null);
        dialog.setView(inflate);
        dialog.show();
        // Dialog width is five sixths of the screen in integer steps, e.g. 1080 / 6 = 180, × 5 =
        // 900 px.
        DialogUtils.setDialogWidthforSize(mContext, dialog, ScreenUtil.getScreenWidth(mContext) / 6 * 5);

        LinearLayout layout_btn_cancel = (LinearLayout) dialog.findViewById(R.id.layout_btn_cancel);
        RadioGroup radiogp_dialog = (RadioGroup) dialog.findViewById(R.id.radiogp_dialog);
        // The initial check happens before the listener is attached, so presetting the selection
        // does not send an update.
        radiogp_dialog.check(sex == 0 ? R.id.radio_dialog_men : R.id.radio_dialog_women);
        radiogp_dialog.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The men radio maps to 0 and any other checked id maps to 1, matching initUI's
                // display rule.
                int sex = R.id.radio_dialog_men == checkedId ? 0 : 1;
                UserInfoActivity.this.submit(String.valueOf(sex), 5, dialog);
            }
        });
        layout_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 修改用户名，签名
     * @param type  1-用户名，2-签名
     * @param msg
     */
    private void updateUserInfo(int type, String msg) {
        // One layout serves both the name and the signature edit; type selects which input row is
        // visible and which server type the confirm button sends.
        AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.loading_dialog_style).create();
        View view = View.inflate(mContext, R.layout.dialog_input_text, null);
        dialog.setView(view);
        dialog.show();
        // Width is nine tenths of the screen in integer steps, e.g. 1080 / 10 = 108, × 9 = 972 px.
        DialogUtils.setDialogWidthforSize(mContext, dialog, ScreenUtil.getScreenWidth(mContext) / 10 * 9);

        TextView tv_dialog_input_txt = (TextView) view.findViewById(R.id.tv_dialog_input_txt);
        LinearLayout layout_input_name = (LinearLayout) view.findViewById(R.id.layout_input_name);
        LinearLayout layout_input_include = (LinearLayout) view.findViewById(R.id.layout_input_include);
        EditText edit_input_name = (EditText) view.findViewById(R.id.edit_input_name);
        EditText edit_input_include = (EditText) view.findViewById(R.id.edit_input_include);
        LinearLayout layout_btn_sure = (LinearLayout) view.findViewById(R.id.layout_btn_sure);
        LinearLayout layout_btn_cancel = (LinearLayout) view.findViewById(R.id.layout_btn_cancel);
        if (type == TYPE_NAME) {
            tv_dialog_input_txt.setText("请输入用户名");
            layout_input_name.setVisibility(View.VISIBLE);
            layout_input_include.setVisibility(View.GONE);
            edit_input_name.setText(msg);
            // Places the cursor after the prefilled text; msg must be non-null, which the onClick
            // callers ensure.
            edit_input_name.setSelection(msg.length());
        } else {
            tv_dialog_input_txt.setText("请输入签名");
            layout_input_name.setVisibility(View.GONE);
            layout_input_include.setVisibility(View.VISIBLE);
            edit_input_include.setText(msg);
            edit_input_include.setSelection(msg.length());
        }
        layout_btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are read and trimmed whatever the type, but only the one matching
                // type is sent; an empty trimmed value is still submitted.
                mUserdesc = edit_input_name.getText().toString().trim();
                mIntroduce = edit_input_include.getText().toString().trim();
                if (type == TYPE_NAME) {
                    UserInfoActivity.this.submit(mUserdesc, 1, dialog);
                } else {
                    UserInfoActivity.this.submit(mIntroduce, 6, dialog);
                }
            }
        });
        layout_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 添加图像
     */
    private void chooseHead() {
        // Both choices write the picked image to mUri with the square crop, and the result arrives
        // in takeSuccess.
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        View inflate = View.inflate(mContext, R.layout.dialog_choose_picture, null);
        dialog.setView(inflate);
        dialog.show();
        DialogUtils.setDialogWidth(mContext, dialog);
        LinearLayout layout_dialog_choose_album = (LinearLayout) inflate.findViewById(R.id.layout_dialog_choose_album);
        LinearLayout layout_dialog_photograph = (LinearLayout) inflate.findViewById(R.id.layout_dialog_photograph);
        LinearLayout layout_dialog_cancel = (LinearLayout) inflate.findViewById(R.id.layout_dialog_cancel);

        layout_dialog_choose_album.setOnClickListener(new View.OnClickListener() {//相册
            @Override
            public void onClick(View v) {
                // takePhoto is non-null here because onCreate already built it through
                // getTakePhoto.
                takePhoto.onPickFromGalleryWithCrop(mUri, cropOptions);
                dialog.dismiss();
            }
        });
        layout_dialog_photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto.onPickFromCaptureWithCrop(mUri, cropOptions);
                dialog.dismiss();
            }
        });

        layout_dialog_cancel.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 选择日期选择器
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void showDatePicker() {

        // Uses the device's current date as the default, so confirming without touching the picker
        // submits today as type 3.
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        View view = View.inflate(mContext, R.layout.dialog_datepicker, null);
        dialog.setView(view);
        dialog.show();
        DialogUtils.setDialogWidthforSize(mContext, dialog, ScreenUtil.getScreenWidth(mContext) / 10 * 9);
        DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.dialog_datepicker);
        LinearLayout layout_btn_sure = (LinearLayout) view.findViewById(R.id.layout_btn_sure);
        LinearLayout layout_btn_cancel = (LinearLayout) view.findViewById(R.id.layout_btn_cancel);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // Calendar months start at 0, so 1 is added for the displayed text, e.g. index 2 becomes
        // 3月.
        int month= now.get(Calendar.MONTH)+1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        chooseDate = year + "年" + month + "月" + day + "日";
        // DatePicker takes the raw 0-based month, and onDateChanged adds 1 again, so chooseDate
        // always holds a 1-based month.
        datePicker.init(year, now.get(Calendar.MONTH), day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int y, int m, int d) {
                chooseDate = y + "年" + (m+1) + "月" + d + "日";
            }
        });
        layout_btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever chooseDate holds when the button is pressed; the dialog closes
                // only after the server accepts it.
                UserInfoActivity.this.submit(chooseDate, 3, dialog);
            }
        });

        layout_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * 修改操作 1-用户名，2-邮箱，3-生日，4-地址，5-性别，6-签名
     * @param content
     * @param type
     */
    private void submit(String content, final int type, final AlertDialog dialog) {
        // Sends one profile field by type code; on success the returned txt, not the local
        // content, is stored in mUserInfo, and the dialog is closed.
        RequestSubscribe.updateUserByType(mUserID, content, type, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object o) {
                // Gson turns an untyped JSON object into a LinkedTreeMap; any other response shape
                // is ignored, leaving the dialog open and the labels unchanged.
                if (o instanceof LinkedTreeMap) {
                    // The map is written back to JSON and parsed again to get a typed ResCode.
                    ResCode resCode = JsonUtils.getObject(new Gson().toJson(o), ResCode.class);
                    // Only types 1, 3, 5 and 6 dismiss the dialog; types 2 and 4 never touch it,
                    // which is why the address path can pass null.
                    switch (type) {
                        case 1 :
                            mUserInfo.setUserdesc(resCode.getTxt());
                            dialog.dismiss();
                            break;
                        case 2 :
                            mUserInfo.setFldeMail(resCode.getTxt());
                            break;
                        case 3 :
                            mUserInfo.setFldBirthday(resCode.getTxt());
                            dialog.dismiss();
                            break;
                        case 4 :
                            mUserInfo.setFldCity(resCode.getTxt());
                            break;
                        case 5 :
                            // Going through Double accepts text such as "1" or "1.0", both giving
                            // 1.
                            int sex = Double.valueOf(resCode.getTxt()).intValue();
                            mUserInfo.setFldSex(sex);
                            dialog.dismiss();
                            break;
                        case 6 :
                            mUserInfo.setFldSignClearly(resCode.getTxt());
                            dialog.dismiss();
                            break;
                    }
                    // The updated object is stored back on the application and in the saved login
                    // (which LoginUtils.getValLogin restores) before the labels are redrawn from it.
                    GlobleApplication.getApplication().setmUserInfo(mUserInfo);
                    LoginUtils.login(mContext, mUserInfo);
                    BToastUtils.showNormal(mContext, resCode.getMsg());
                    // Redraws from the object that was just saved, so the labels show the server's
                    // stored values.
                    initUI();
                }
            }

            @Override
            public void onFault(String msg) {
                // On failure the dialog stays open, so the user can retry or cancel.
                BToast.normal(mContext).text(msg).show();
            }
        }, mContext, false));
    }

    /**
     * 上传头像
     * @param imgurl
     * @param bitmap
     */
    private void submit_img(String imgurl, Bitmap bitmap) {
        // Uploads the picked file path and its decoded bitmap; on success the returned image URL
        // replaces the avatar, is saved through LoginUtils.login, and initUI reloads the picture.
        RequestSubscribe.updateUserHeadImage(mUserID, imgurl, bitmap, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof LinkedTreeMap) {
                    String json = new Gson().toJson(o);
                    ResCode resCode = JsonUtils.getObject(json, ResCode.class);
                    // Like submit, this stores the server's txt (the new image URL) rather than
                    // the local file path.
                    mUserInfo.setUserimgurl(resCode.getTxt());
                    LoginUtils.login(mContext, mUserInfo);
                    BToastUtils.showNormal(mContext, resCode.getMsg());
                    initUI();
                }
            }

            @Override
            public void onFault(String msg) {
                BToast.normal(mContext).text(msg).show();
            }
        }, mContext, false));
    }

    /**
     * When the user answers a permission prompt, TakePhoto resumes the call kept in invokeParam by
     * invoke.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * 图片选择回调
     * @param result
     */
    @Override
    public void takeSuccess(TResult result) {
        // tempFile is repointed to the path TakePhoto reports, and nothing is uploaded if that
        // file is missing.
        tempFile=new File(result.getImage().getOriginalPath());
        if (tempFile.exists()) {
            String img_url = result.getImage().getOriginalPath();
            Bitmap bitmap = null;
            try {
                // If decoding throws, the exception is only logged and bitmap stays null, but the
                // upload below still runs with the path.
                bitmap = BitmapFactory.decodeFile(result.getImage().getOriginalPath());
            } catch (Exception e) {
                Log.i("e:" , e.toString());
            }
            UserInfoActivity.this.submit_img(img_url, bitmap);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        BToastUtils.showNormal(mContext, "设置失败");
    }

    @Override
    public void takeCancel() {
        BToastUtils.showNormal(mContext, "取消");
    }

    /**
     * TakePhoto calls this before gallery or camera actions; a WAIT result means a permission
     * prompt is pending, so the call is kept for onRequestPermissionsResult.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Builds the permission-checking TakePhoto proxy once, on first call, but rebuilds the
     * compression config and re-enables it on every call.
     */
    public TakePhoto getTakePhoto(){
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        // 压缩大小
        CompressConfig compressConfig = new CompressConfig.Builder().setMaxSize(500 * 1024).create();
        // The size limit is 500 × 1024 = 512000, and true also shows TakePhoto's progress dialog
        // while it compresses.
        takePhoto.onEnableCompress(compressConfig, true);
        return takePhoto;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press sets the result, so key repeats are ignored; the base class
        // still handles closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setResult(1);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    public void onNetChange(int netState) {

    }
}
