package com.privalio.taidou.video;

import static com.privalio.taidou.TestSupport.call;
import static com.privalio.taidou.TestSupport.idle;
import static com.privalio.taidou.TestSupport.main;
import static com.privalio.taidou.TestSupport.start;
import static com.privalio.taidou.TestSupport.tap;
import static com.privalio.taidou.TestSupport.user;

import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.privalio.taidou.R;
import com.privalio.taidou.TestSupport;
import com.privalio.taidou.activity.FullScreenVideoActivity;
import com.privalio.taidou.activity.MainActivity;
import com.privalio.taidou.bean.UserInfo;
import com.privalio.taidou.request.RequestSubscribe;

import org.robolectric.Shadows;

/** Shared steps of the video tests: the video tab, the pager, swipes, the hot channel, signing in. */
final class Steps {
    private Steps() {
    }

    /** The main screen on its video tab, with the first page of videos listed. */
    static RecyclerView videoTab(MainActivity main) {
        tap(main.findViewById(R.id.tv_main_video));
        RecyclerView list = main.findViewById(R.id.recyclerview_video);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    /** The pager as a tap on the video tab's tile opens it, playing. */
    static FullScreenVideoActivity pager(int tile) {
        MainActivity main = main();
        RecyclerView list = videoTab(main);
        tap(list.findViewHolderForAdapterPosition(tile).itemView.findViewById(R.id.layout_little_video));
        FullScreenVideoActivity pager = start(FullScreenVideoActivity.class, Shadows.shadowOf(main).getNextStartedActivity());
        TestSupport.waitFor(() -> pager.mIjkVideoView.isPlaying());
        return pager;
    }

    /** A finger drawn across the view, from (x0, y0) to (x1, y1) in 100 ms, then time for it to settle. */
    static void swipe(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x1, y1, 0));
        idle(1000);
    }

    /** The home tab's "热点" channel (id 100), its first page listed. */
    static RecyclerView hotChannel(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tablayout_home);
        TestSupport.waitFor(() -> tabs.getTabCount() > 1 && "热点".equals(String.valueOf(tabs.getTabAt(1).getText())));
        ViewPager pages = main.findViewById(R.id.viewpager_home);
        pages.setCurrentItem(1, false); // as a tap on the tab does, without the smooth scroll (no frames are drawn)
        RecyclerView[] list = new RecyclerView[1];
        TestSupport.waitFor(() -> {
            Fragment shown = (Fragment) pages.getAdapter().instantiateItem(pages, 1);
            list[0] = shown.getView() == null ? null : shown.getView().findViewById(R.id.recyclerview_channel);
            return list[0] != null && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    /** The first row of the list showing a video article (ui_type 100). */
    static int firstVideoRow(RecyclerView list) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) if (list.getAdapter().getItemViewType(i) == 100) return i;
        throw new AssertionError("no video row");
    }

    /** Signs the seeded user (爱吃的小豆) in on the server and keeps the account as the sign-in screen does. */
    static UserInfo signIn() {
        return TestSupport.signIn(user(call(s -> RequestSubscribe.loginByPassWord("13800000001", "123456", s))));
    }
}
