package com.privalio.taidou.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.privalio.taidou.GlobleApplication;
import com.privalio.taidou.R;
import com.privalio.taidou.TestSupport;
import com.privalio.taidou.activity.MainActivity;
import com.privalio.taidou.bean.UserInfo;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.stub.ApiServer;
import com.privalio.taidou.utils.LoginUtils;
import com.privalio.taidou.utils.api.OnSuccessAndFaultListener;
import com.privalio.taidou.utils.api.OnSuccessAndFaultSub;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/** Shared steps of the video tests: the server, the video tab, signing in, taps. */
final class Steps {
    private Steps() {
    }

    static ApiServer reset() {
        GlobleApplication.mUserInfo = null;
        return ApiServer.shared();
    }

    /** The main screen on its video tab, with the first page of videos listed. */
    static RecyclerView videoTab(MainActivity main) {
        click(main.findViewById(R.id.tv_main_video));
        RecyclerView list = main.findViewById(R.id.recyclerview_video);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Signs the seeded user in on the server and keeps the account as the sign-in screen does. */
    static UserInfo signIn() {
        Object body = call(s -> RequestSubscribe.loginByPassWord("13800000001", "123456", s));
        UserInfo user = new Gson().fromJson(new Gson().toJson(body), UserInfo.class);
        LoginUtils.login(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    static Object call(Consumer<OnSuccessAndFaultSub> request) {
        AtomicReference<Object> result = new AtomicReference<>();
        request.accept(new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object o) {
                result.set(o == null ? "null" : o);
            }

            @Override
            public void onFault(String errorMsg) {
                result.set(new AssertionError(errorMsg));
            }
        }));
        TestSupport.waitFor(() -> result.get() != null);
        if (result.get() instanceof AssertionError) throw (AssertionError) result.get();
        return result.get();
    }

    /** A tap as the user makes it: earlier posts (ButterKnife's click guard) run first. */
    static void click(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lets ms of (Robolectric) time pass on the main looper: delayed posts and frames run. */
    static void idle(long ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(RecyclerView list, int position, int id) {
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
