package com.privalio.taidou.detail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privalio.taidou.GlobleApplication;
import com.privalio.taidou.R;
import com.privalio.taidou.TestSupport;
import com.privalio.taidou.activity.MainActivity;
import com.privalio.taidou.stub.ApiServer;
import com.privalio.taidou.utils.click.AntiShake;
import com.privalio.taidou.utils.click.LimitQueue;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Steps the article, search and history tests share: the feed, taps, waiting with the clock running. */
final class Screens {
    private Screens() {
    }

    /** Server stand-in on, nobody signed in. */
    static ApiServer reset() {
        GlobleApplication.mUserInfo = null;
        return ApiServer.shared();
    }

    /** Runs the main looper with its clock (layout frames, posted delays) until cond holds. */
    static void until(BooleanSupplier cond) {
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return cond.getAsBoolean();
        });
    }

    /** A user's tap: the 500 ms double-tap guard has passed. */
    static void tap(View view) {
        LimitQueue<?> clicks = ReflectionHelpers.getStaticField(AntiShake.class, "queue");
        clicks.getArrayList().clear();
        view.performClick();
        until(() -> true);
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The texts of the TextViews under view, in layout order. */
    static List<String> texts(View view, int id) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && (id == 0 || view.getId() == id)) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i), id));
        }
        return out;
    }

    /** The row of list whose title view (titleId) reads title, or null. */
    static View row(RecyclerView list, int titleId, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), titleId).contains(title)) return list.getChildAt(i);
        }
        return null;
    }

    /** The app as it starts: the home tab with its feed. */
    static MainActivity feed() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the feed's article with this title; returns the screen it starts. */
    static Intent tapInFeed(MainActivity main, String title) {
        View[] found = {null};
        until(() -> (found[0] = feedRow(main.getWindow().getDecorView(), title)) != null);
        tap(found[0].findViewById(R.id.layout_item_info));
        return shadowOf(main).getNextStartedActivity();
    }

    static Intent openFromFeed(String title) {
        return tapInFeed(feed(), title);
    }

    private static View feedRow(View view, String title) {
        if (view instanceof RecyclerView && view.getId() == R.id.recyclerview_channel) {
            return row((RecyclerView) view, R.id.tv_title_name, title);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = feedRow(((ViewGroup) view).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }
}
