/*
 * Tests editing the profile in UserInfoActivity against the ApiServer. setUp resets the server and
 * signs in a new user, and onServer reads one field of that user's record on the server. The tests
 * check that the nickname, signature, sex, birthday, address and avatar each reach the server and
 * show on screen. The province and city pickers and the gallery return their answers only through
 * receiveResult calls made by the test, in the order the screens were opened.
 */
package com.privalio.taidou.personal;

import static com.privalio.taidou.TestSupport.newUser;
import static com.privalio.taidou.TestSupport.signIn;
import static com.privalio.taidou.TestSupport.start;
import static com.privalio.taidou.TestSupport.tap;
import static com.privalio.taidou.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;
import android.widget.EditText;

import com.privalio.taidou.GlobleApplication;
import com.privalio.taidou.R;
import com.privalio.taidou.TestSupport;
import com.privalio.taidou.activity.CityActivity;
import com.privalio.taidou.activity.MainActivity;
import com.privalio.taidou.activity.ProvinceActivity;
import com.privalio.taidou.activity.UserInfoActivity;
import com.privalio.taidou.bean.UserInfo;
import com.privalio.taidou.stub.ApiServer;
import com.privalio.taidou.utils.LoginUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Editing the profile (UserInfoActivity and the province/city pickers) against the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private ApiServer server;
    private UserInfo user;

    @Before
    public void setUp() {
        server = TestSupport.reset();
        user = signIn(newUser());
    }

    /**
     * Reads the live server record each time, so it can be polled in waitFor; it throws if the
     * user is not on the server.
     */
    private Object onServer(String field) {
        return server.user(user.getUsername()).get(field);
    }

    @Test
    public void newNicknameShowsOnTheProfileAndOnPersonal() {
        MainActivity main = Fixture.personalTab();
        TestSupport.waitFor(() -> user.getUserdesc().equals(text(main, R.id.tv_person_name)));
        tap(main, R.id.image_person_head);
        Intent toProfile = shadowOf(main).getNextStartedActivity();
        // Started from the intent the tab queued, so its result can be passed back to that request
        // later.
        UserInfoActivity profile = start(UserInfoActivity.class, toProfile);

        tap(profile, R.id.layout_user_name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_input_name)).setText("小豆 二号");
        tap(dialog, R.id.layout_btn_sure);
        // The label changes only after the save round-trip, hence the wait.
        TestSupport.waitFor(() -> "小豆 二号".equals(text(profile, R.id.tv_user_userdesc)));
        assertEquals("小豆 二号", onServer("userdesc"));

        tap(profile, R.id.layout_info_back);
        // The tab refreshes the nickname on this result, not on its own.
        shadowOf(main).receiveResult(toProfile, shadowOf(profile).getResultCode(), null);
        TestSupport.waitFor(() -> "小豆 二号".equals(text(main, R.id.tv_person_name)));

        // After sign-out the screen shows the "获取用户信息失败" (failed to get user info) toast and
        // finishes at once.
        LoginUtils.loginOut(RuntimeEnvironment.getApplication());     // no user info: nothing to edit, the screen closes
        UserInfoActivity none = start(UserInfoActivity.class, new Intent());
        assertEquals("获取用户信息失败", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    @Test
    public void signatureSexAndBirthdayAreSavedAndKept() {
        UserInfoActivity profile = start(UserInfoActivity.class, new Intent());
        tap(profile, R.id.layout_user_introduce);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_input_include)).setText("周末 一起做饭");
        tap(dialog, R.id.layout_btn_sure);
        TestSupport.waitFor(() -> "周末 一起做饭".equals(text(profile, R.id.tv_user_introduce)));

        tap(profile, R.id.layout_user_sex);
        // Choosing the women option shows "女" and, per the check below, stores fldSex 1.
        tap(ShadowDialog.getLatestDialog(), R.id.radio_dialog_women);
        TestSupport.waitFor(() -> "女".equals(text(profile, R.id.tv_user_sex)));

        tap(profile, R.id.layout_user_birthday);
        dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.dialog_datepicker)).updateDate(1990, 0, 2);
        tap(dialog, R.id.layout_btn_sure);
        TestSupport.waitFor(() -> "1990年1月2日".equals(text(profile, R.id.tv_user_birthday)));

        // All three edits are on the server by now, since each label above changed only after its
        // save.
        assertEquals("周末 一起做饭", onServer("fldSignClearly"));
        assertEquals(1, onServer("fldSex"));
        assertEquals("1990年1月2日", onServer("fldBirthday"));
        // other screens restore the kept sign-in (LoginUtils.getValLogin) before opening the profile again
        LoginUtils.getValLogin(RuntimeEnvironment.getApplication());
        // A new screen reads the restored sign-in, so it shows the edited values without a new
        // server round-trip.
        UserInfoActivity again = start(UserInfoActivity.class, new Intent());
        assertEquals("周末 一起做饭", text(again, R.id.tv_user_introduce));
        assertEquals("女", text(again, R.id.tv_user_sex));
        assertEquals("1990年1月2日", text(again, R.id.tv_user_birthday));
    }

    private static void tapRow(Activity screen, int position) {
        // The province and city screens both use recyclerview_province;
        // findViewHolderForAdapterPosition gives null for a row not laid out, so the positions
        // used must be visible.
        RecyclerView list = screen.findViewById(R.id.recyclerview_province);
        tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layout_address));
    }

    @Test
    public void addressIsChosenByProvinceThenCity() {
        UserInfoActivity profile = start(UserInfoActivity.class, new Intent());
        tap(profile, R.id.layout_user_address);
        ShadowActivity.IntentForResult toProvince = shadowOf(profile).getNextStartedActivityForResult();
        ProvinceActivity provinces = start(ProvinceActivity.class, toProvince.intent);
        // Row 2 is the province the city screen titles "广东省".
        tapRow(provinces, 2);
        ShadowActivity.IntentForResult toCity = shadowOf(provinces).getNextStartedActivityForResult();
        CityActivity cities = start(CityActivity.class, toCity.intent);
        assertEquals("广东省", text(cities, R.id.tv_province_title));
        // Row 1 of that province's cities, which together give "广东省深圳市".
        tapRow(cities, 1);

        // The city's answer must reach the province screen first; only then does the province
        // screen have a result that carries the city on to the profile.
        shadowOf(provinces).receiveResult(toCity.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        shadowOf(profile).receiveResult(toProvince.intent, shadowOf(provinces).getResultCode(), shadowOf(provinces).getResultIntent());
        TestSupport.waitFor(() -> "广东省深圳市".equals(text(profile, R.id.text_user_address)));
        assertEquals("广东省深圳市", onServer("fldCity"));
    }

    @Test
    public void avatarFromTheGalleryIsCroppedAndUploaded() throws Exception {
        // Granted up front so the album choice goes straight to the gallery instead of asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 640×480 PNG file in the cache dir, so the crop and upload have an image to
            // decode.
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        UserInfoActivity profile = start(UserInfoActivity.class, new Intent());
        tap(profile, R.id.layout_user_head);
        tap(ShadowDialog.getLatestDialog(), R.id.layout_dialog_choose_album);
        ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());

        // the gallery hands back the chosen picture
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The upload is done once the server's image URL contains "/avatar/".
        TestSupport.waitFor(() -> String.valueOf(onServer("userimgurl")).contains("/avatar/"));
        // the kept sign-in (which the other screens restore) has the new picture too, once the answer is in
        TestSupport.waitFor(() -> LoginUtils.getValLogin(RuntimeEnvironment.getApplication())
                && onServer("userimgurl").equals(GlobleApplication.getApplication().getmUserInfo().getUserimgurl()));
    }
}
