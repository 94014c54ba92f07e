/*
 * Settings screen. It shows the app version, holds switches for the lock-screen protection
 * services and for notification listening, shows account rows only when logged in, and shows an
 * auto-start whitelist dialog row only on OPPO. Its version check downloads through
 * DownloadIntentService and then installs the APK. init runs again after logout and whenever a
 * started activity returns result code 1, so each pass re-reads login state. The ServiceConnection
 * is built once and handed to UpdateUtils; its callback stores the downloaded file so that
 * installation can be retried after the user allows unknown-source installs (request 100).
 * setResult(1) is set on logout, on the back layout and on the back key.
 */
package com.privalio.taidou.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.privalio.taidou.GlobleApplication;
import com.privalio.taidou.R;
import com.privalio.taidou.bean.UserInfo;
import com.privalio.taidou.service.DownloadIntentService;
import com.privalio.taidou.service.GuardService;
import com.privalio.taidou.service.JTNotificationService;
import com.privalio.taidou.service.JobWakeUpService;
import com.privalio.taidou.service.LockService;
import com.privalio.taidou.utils.AppUtils;
import com.privalio.taidou.utils.BToastUtils;
import com.privalio.taidou.utils.Constant;
import com.privalio.taidou.utils.LoginUtils;
import com.privalio.taidou.utils.NativeDataUtil;
import com.privalio.taidou.utils.OSUtils;
import com.privalio.taidou.utils.ServiceUtils;
import com.privalio.taidou.utils.SettingUtils;
import com.privalio.taidou.utils.UpdateUtils;
import com.privalio.taidou.utils.click.AntiShake;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.List;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity {

    /**
     * Visible only while logged in; clicking it logs out.
     */
    @BindView(R.id.layout_setting_login_out)
    RelativeLayout layout_setting_login_out;

    @BindView(R.id.layout_setting_edit_data)
    RelativeLayout layout_setting_edit_data;

    @BindView(R.id.switch_setting_lock)
    Switch switch_setting_lock;

    @BindView(R.id.tv_app_version_code)
    TextView tv_app_version_code;

    /**
     * Visible only when OSUtils.getName returns "OPPO".
     */
    @BindView(R.id.layout_setting_whitelist_setting)
    RelativeLayout layout_setting_whitelist_setting;

    /**
     * Last APK passed to callInstall; onActivityResult uses it to retry the install once the
     * permission screen returns OK.
     */
    private File mDownFile;
    /**
     * Current user from the application, passed to UserInfoActivity as the "user" extra; stays as
     * it was when logged out.
     */
    private UserInfo mUserInfo;
    //申请忽略电池优化权限返回码
    private final int REQUEST_IGNORE_BATTERY_CODE = 1;


    /**
     * Built when the activity is constructed; checkVersion uses it to request the storage
     * permissions.
     */
    final RxPermissions rxPermissions = new RxPermissions(this);
    //创建服务连接对象
    private ServiceConnection connection;
    /**
     * Set in onServiceConnected; gives access to the running DownloadIntentService.
     */
    private DownloadIntentService.MyBinder downloadBinder;

    @OnClick({R.id.layout_info_back, R.id.layout_setting_login_out, R.id.layout_setting_edit_data, R.id.layout_setting_check_version, R.id.about_app,R.id.layout_setting_whitelist_setting})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {    //判断是否双击
            return;
        }
        switch (view.getId()) {
            case R.id.layout_info_back: {
                // Result 1 is also set on logout and on the first back-key press.
                setResult(1);
                finish();
                break;
            }
            case R.id.layout_setting_login_out: {

                // After logging out, init runs again so the account rows hide and the switch and
                // version are reloaded.
                LoginUtils.loginOut(mContext);
                setResult(1);
                init();
                break;
            }
            case R.id.layout_setting_edit_data: {
                Intent intent = new Intent(mContext, UserInfoActivity.class);
                intent.putExtra("user", mUserInfo);
                startActivity(intent);
                break;
            }
            case R.id.layout_setting_check_version: {
                checkVersion();
                break;
            }
            case R.id.about_app: {
                Intent intent = new Intent(mContext, AboutAppActivity.class);
                // Request 0; if AboutAppActivity returns result 1, onActivityResult runs init
                // again.
                startActivityForResult(intent,0);
                break;
            }
            case R.id.layout_setting_whitelist_setting: {
                settingWhiteList();
                break;
            }
        }
    }


    @OnCheckedChanged({R.id.switch_setting_notification, R.id.switch_setting_lock})
    public void OnCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.switch_setting_lock: {
                // Both branches end in saveSwitchState, so the stored value follows the switch.
                if (isChecked) {
                    startAllService();
                } else {
                    stopAllService();
                }
                break;
            }
            case R.id.switch_setting_notification: {
                // The notification switch's state is not saved here; only the lock switch is
                // restored in init.
                if (isChecked) {
                    openNotificationService();
                } else {
                    closeNotificationService();
                }
                break;
            }
        }
    }

    @Override
    protected void init() {
        // Restores the lock switch from the value that saveSwitchState stored.
        switch_setting_lock.setChecked(NativeDataUtil.isStartedService(mContext));
        tv_app_version_code.setText(AppUtils.getVersionName(mContext));

        layout_setting_whitelist_setting.setVisibility(
                "OPPO".equals(OSUtils.getName()) ? View.VISIBLE : View.GONE
        );

        if (LoginUtils.getValLogin(mContext)) {
            layout_setting_login_out.setVisibility(View.VISIBLE);
            layout_setting_edit_data.setVisibility(View.VISIBLE);
            mUserInfo = GlobleApplication.getApplication().getmUserInfo();
            // When the application holds no user info, a toast is shown and init stops here,
            // before the connection below is created on this pass.
            if (mUserInfo == null) {
                BToastUtils.showNormal(mContext, "获取用户信息失败");
                return;
            }
        } else {
            layout_setting_login_out.setVisibility(View.GONE);
            layout_setting_edit_data.setVisibility(View.GONE);
        }
        //new 一个连接器, once: init runs again after logout, and onDestroy unbinds the one bound
        if (connection == null) connection = new ServiceConnection() {
            //绑定服务成功时执行
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                // The cast expects the download service's MyBinder; a binder of any other type
                // throws ClassCastException.
                downloadBinder = (DownloadIntentService.MyBinder) iBinder;
                DownloadIntentService downloadService = downloadBinder.getService();
                /**
                 * 接口回调  下载完成后安装
                 */
                downloadService.setmCallBack(new DownloadIntentService.CallBack() {
                    @RequiresApi(api = Build.VERSION_CODES.O)
                    @Override
                    public void callInstall(File file) {
                        //安装apk
                        mDownFile = file;
                        installApp(file);
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {

            }
        };
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onNetChange(int netMobile) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the unknown-sources screen opened by
        // startInstallPermissionSettingActivity; on RESULT_OK the stored file is installed again,
        // and the reload below is skipped.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (mDownFile != null) {
                installApp(mDownFile);
            }
            return;
        }
        // Any other request that returns result 1 reloads the screen.
        if (resultCode == 1) {
            init();
        }
    }

    /**
     * 检查新版本
     */
    private void checkVersion() {
        // RxPermissions emits one boolean for both permissions, true only when all are granted. On
        // denial nothing happens and no message is shown; otherwise UpdateUtils gets the tag and
        // the connection.
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        //已经申请到了权限
                        UpdateUtils.checkUpdate(mContext, "Check_Version_Setting", connection);
                    }
                });
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    protected void onDestroy() {
        //解绑下载服务
        if (Constant.isConnected) {
            // Unbinds only while the shared Constant.isConnected flag is set, then clears it so
            // the flag matches the binding.
            unbindService(connection);
            Constant.isConnected = false;
        }

        super.onDestroy();
    }

    /**
     * 启动后台保护的Service
     */
    private void startAllService() {
        // LockService and GuardService, plus JobWakeUpService on API 21 and up, start only when
        // isServiceAlice reports false. The switch state is saved either way.
        if (!ServiceUtils.isServiceAlice()) {
            Intent service = new Intent(mContext, LockService.class);
            startService(service);

            Intent guardService = new Intent(mContext, GuardService.class);
            startService(guardService);
            //版本大于5.0的，使用JobService
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startService(new Intent(this, JobWakeUpService.class));
            }

        }
        saveSwitchState();
    }

    private void stopAllService() {
        // Stopping works by broadcasting "my.lock.action" rather than by calling stopService.
        if (ServiceUtils.isServiceAlice()) {
            Intent intent = new Intent();
            intent.setAction("my.lock.action");
            sendBroadcast(intent);    //发送停止锁屏service通知
        }
        saveSwitchState();
    }

    private void openNotificationService() {
        // Without listener access the system settings screen opens, but the method goes on to
        // start the service at once, without waiting for the user.
        if (!AppUtils.isNotificationListenerEnabled(mContext))
            AppUtils.openNotificationListenSettings(mContext);
        // The service is checked by its full class name as a string, so renaming
        // JTNotificationService means changing this string and the one in
        // closeNotificationService.
        if (!ServiceUtils.isServiceRunning("com.privalio.taidou.service.JTNotificationService")) {
            Intent service = new Intent(mContext, JTNotificationService.class);
            startService(service);
        }

    }

    private void closeNotificationService() {
        if (ServiceUtils.isServiceRunning("com.privalio.taidou.service.JTNotificationService")) {
            Intent intent = new Intent();
            intent.setAction("my.notification.action");
            sendBroadcast(intent);    //发送停止通知监听service通知
        }

    }

    /**
     * 设置自启动白名单弹框
     */
    private void settingWhiteList() {
        // setCancelable(false) below means only the two buttons close this dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.app_user_auto_start);
        builder.setPositiveButton("立即设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The positive button passes control to SettingUtils.jumpStartInterface; the
                // dialog closes on the click as AlertDialog buttons do.
                SettingUtils.jumpStartInterface(mContext);
            }
        });
        builder.setNegativeButton("暂时不设置", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * 保存开关状态
     */
    private void saveSwitchState() {
        // The stored value is the switch's state; init shows it again.
        NativeDataUtil.saveServiceState(mContext, switch_setting_lock.isChecked());
    }

    /**
     * 打开忽略电池优化权限设置界面
     */
    private void gotoSettingIgnoringBatteryOptimizations() {
        // On API 23 and up this opens the system prompt to ignore battery optimisations with
        // REQUEST_IGNORE_BATTERY_CODE; below that it starts the services directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //申请忽略电池优化权限
            try {
                Intent intent = new Intent();
                String packageName = getPackageName();
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                startActivityForResult(intent, REQUEST_IGNORE_BATTERY_CODE);
            } catch (Exception e) {
                // Failures such as ActivityNotFoundException, when no screen handles the action,
                // are printed and ignored.
                e.printStackTrace();
            }
        } else
            startAllService();
    }


    /**
     * 安装apk
     */
    private void installApp(File file) {
        // On API 24 and up a FileProvider content URI with read permission is used; below that a
        // plain file URI is used. On API 26 and up without install permission, it opens the
        // permission screen and returns, and the install is retried through request 100.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // setFlags replaces all flags; FLAG_ACTIVITY_NEW_TASK is added back later with
                // addFlags.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority is the package name plus ".fileProvider" and must match a provider
                // declared for the app, or getUriForFile throws.
                Uri apkUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", file);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean isOPenInstall = mContext.getPackageManager().canRequestPackageInstalls();
                    if (!isOPenInstall) {
                        startInstallPermissionSettingActivity();
                        return;
                    }
                }
            } else {
                Uri apkUri = Uri.fromFile(file);  //为文件提供uri资源
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The installer starts only when at least one activity can handle the intent; if none
            // can, nothing happens.
            List<ResolveInfo> resInfoList = mContext.getPackageManager().queryIntentActivities(intent, 0); //查询能处理安装的activity
            if (resInfoList.size() > 0) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        } catch (Throwable e) {
            // Any Throwable from building or starting the intent is printed and swallowed.
            e.printStackTrace();
        }
    }

    /**
     * 开启安装位置来源权限设置
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        //注意这个是8.0新API
        Uri packageURI = Uri.parse("package:" + getPackageName());
        // Opens this package's unknown-app-sources page; the user's choice comes back as request
        // 100.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 100);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press counts, not auto-repeats; super then handles back as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setResult(1);
        }
        return super.onKeyDown(keyCode, event);
    }

}
