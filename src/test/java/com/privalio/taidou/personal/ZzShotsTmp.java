package com.privalio.taidou.personal;

import static com.privalio.taidou.personal.Fixture.click;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.privalio.taidou.R;
import com.privalio.taidou.TestSupport;
import com.privalio.taidou.activity.*;
import com.privalio.taidou.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ZzShotsTmp {
    static void shot(View decor, String name, int w, int h) throws Exception {
        for (int i = 0; i < 50; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20); }
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.DKGRAY);
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, name.startsWith("d_") ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        decor.draw(new Canvas(b));
        File out = new File("/tmp/personal_gen/shots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream s = new FileOutputStream(out)) { b.compress(Bitmap.CompressFormat.PNG, 100, s); }
    }
    static void shot(Activity a, String name) throws Exception { shot(a.getWindow().getDecorView(), name, 720, 1280); }
    static void shot(Dialog d, String name) throws Exception { shot(d.getWindow().getDecorView(), "d_" + name, 600, 1280); }

    @Test
    public void shots() throws Exception {
        Fixture.reset();
        for (Bitmap.CompressFormat fmt : new Bitmap.CompressFormat[]{Bitmap.CompressFormat.JPEG, Bitmap.CompressFormat.PNG, Bitmap.CompressFormat.WEBP}) {
            Bitmap t = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888); t.eraseColor(Color.RED);
            java.io.ByteArrayOutputStream bo = new java.io.ByteArrayOutputStream();
            boolean ok = t.compress(fmt, 90, bo);
            byte[] bytes = bo.toByteArray();
            Bitmap back = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            System.err.println("FMT " + fmt + " ok " + ok + " len " + bytes.length + " back " + back);
        }
        com.privalio.taidou.activity.MainActivity main0 = Robolectric.buildActivity(com.privalio.taidou.activity.MainActivity.class).setup().get();
        click(main0, R.id.tv_main_personal);
        shot(main0, "personal_out");
        click(main0, R.id.tv_main_life);
        shot(main0, "life");
        UserInfo u = Fixture.signIn();
        com.privalio.taidou.activity.MainActivity main = Robolectric.buildActivity(com.privalio.taidou.activity.MainActivity.class).setup().get();
        click(main, R.id.tv_main_personal);
        TestSupport.waitFor(() -> ((android.widget.TextView) main.findViewById(R.id.tv_person_name)).getText().length() > 0);
        shot(main, "personal_in");
        click(main, R.id.layout_person_clear_cache); shot(Fixture.dialog(), "clear_cache");
        Fixture.dialog().dismiss();
        UserInfoActivity ui = Robolectric.buildActivity(UserInfoActivity.class, new Intent()).setup().get();
        shot(ui, "userinfo");
        click(ui, R.id.layout_user_name); shot(Fixture.dialog(), "input_name"); Fixture.dialog().dismiss();
        click(ui, R.id.layout_user_introduce); shot(Fixture.dialog(), "input_sign"); Fixture.dialog().dismiss();
        click(ui, R.id.layout_user_sex); shot(Fixture.dialog(), "sex"); Fixture.dialog().dismiss();
        click(ui, R.id.layout_user_birthday); shot(Fixture.dialog(), "date"); Fixture.dialog().dismiss();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(ui, R.id.layout_user_head); shot(Fixture.dialog(), "choose"); 
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "g.png");
        Bitmap src = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888); src.eraseColor(Color.rgb(30, 120, 200));
        new Canvas(src).drawCircle(400, 200, 150, new android.graphics.Paint());
        try (FileOutputStream o = new FileOutputStream(pic)) { src.compress(Bitmap.CompressFormat.PNG, 100, o); }
        click(Fixture.dialog(), R.id.layout_dialog_choose_album);
        ShadowActivity.IntentForResult g = shadowOf(ui).getNextStartedActivityForResult();
        shadowOf(ui).receiveResult(g.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
        for (int i = 0; i < 100; i++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(30); }
        System.err.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " url " + com.privalio.taidou.GlobleApplication.mUserInfo.getUserimgurl() + " same " + (com.privalio.taidou.GlobleApplication.mUserInfo == u));
        System.err.println("AVATAR " + com.privalio.taidou.GlobleApplication.mUserInfo.getUserimgurl());
        shot(ui, "userinfo_avatar");
        click(ui, R.id.layout_user_address);
        ProvinceActivity p = Robolectric.buildActivity(ProvinceActivity.class, shadowOf(ui).getNextStartedActivityForResult().intent).setup().get();
        shot(p, "province");
        Fixture.click(((android.support.v7.widget.RecyclerView) p.findViewById(R.id.recyclerview_province)).findViewHolderForAdapterPosition(2).itemView);
        CityActivity c = Robolectric.buildActivity(CityActivity.class, shadowOf(p).getNextStartedActivityForResult().intent).setup().get();
        shot(c, "city");
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shot(s, "settings");
        s.findViewById(R.id.layout_setting_check_version).performClick();
        TestSupport.waitFor(() -> Fixture.dialog() != null && Fixture.dialog().findViewById(R.id.tv_sure) != null);
        shot(Fixture.dialog(), "version");
        AboutAppActivity a = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        shot(a, "about");
        FeedbackActivity f = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        shot(f, "feedback");
        AgreementActivity ag = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        shot(ag, "agreement");
        shot(PersonalFragmentLoading.make(main), "loading");
    }
}
