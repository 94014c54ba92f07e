/*
 * Robolectric tests of MainActivity's home tab against ApiServer, on a w360dp-h640dp xhdpi
 * configuration, which fixes how many rows are laid out. start(), also the @Before method, starts
 * MainActivity, takes the HomeFragment tagged "home" and waits for tabs and visible rows of the
 * first channel. Tests that change the server's records call start() again to rebuild the screen
 * and restore the records in finally. Channels are reached through the TabAdapter: page 0 is cast
 * to the NewBaseChannelFragment grid and page 1 to the BaseChannelFragment hot channel. Helpers
 * read titles by binding fresh view holders, drag with synthetic touch events and find rows by
 * adapter view type.
 */
package com.privalio.taidou.main;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privalio.taidou.R;
import com.privalio.taidou.TestSupport;
import com.privalio.taidou.activity.FullScreenVideoActivity;
import com.privalio.taidou.activity.HistoryActivity;
import com.privalio.taidou.activity.InformationActivity;
import com.privalio.taidou.activity.LockMainActivity;
import com.privalio.taidou.activity.MainActivity;
import com.privalio.taidou.adapter.TabAdapter;
import com.privalio.taidou.bean.HistoryBean;
import com.privalio.taidou.fragment.BaseChannelFragment;
import com.privalio.taidou.fragment.HomeFragment;
import com.privalio.taidou.fragment.NewBaseChannelFragment;
import com.privalio.taidou.fragment.VideoFragment;
import com.privalio.taidou.stub.ApiServer;
import com.privalio.taidou.utils.db.History_DB;
import com.privalio.taidou.view.popwindow.CustomOperateDialog;
import com.privalio.taidou.viewholder.InfoViewFourHolder;
import com.privalio.taidou.viewholder.InfoViewOneHolder;
import com.privalio.taidou.viewholder.InfoViewSixHolder;
import com.privalio.taidou.viewholder.InfoViewVideoHolder;
import com.privalio.taidou.viewholder.NewChannelViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.privalio.taidou.TestSupport.idle;
import static com.privalio.taidou.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab as the app starts it: MainActivity against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest {
    /**
     * Both fields are replaced each time start() runs, so after a second start() they point at the
     * new screen.
     */
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void start() {
        // The server is obtained before MainActivity starts and before any request the screen
        // makes.
        TestSupport.server();
        main = TestSupport.main();
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        // shown() treats a missing RecyclerView as zero rows, so this wait also covers the time
        // before the grid fragment's view exists.
        until(() -> home.mTabLayout.getTabCount() > 0 && shown(grid().mRecyclerView) > 0);
    }

    @Test
    public void channelNamesWithSpacesMakeTabsAndOfflineTheCachedChannelsAndPageShow() {
        ApiServer server = TestSupport.server();
        // served returns the server's own channel map, so renaming it changes what the next
        // start() receives; finally restores the name even when an assertion fails.
        Map<String, Object> health = served("channels", "name", "健康");
        health.put("name", "健康 养生");
        try {
            // The screen is rebuilt so the renamed channel is fetched; the name with its space
            // must be the text of tab 3.
            start();
            assertEquals("健康 养生", home.mTabLayout.getTabAt(3).getText().toString());
            // offline: the phone has no network and nothing answers
            server.failing = "";
            shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            // This start has no network, yet tab 3 keeps the spaced name and the grid still lists
            // 16 articles, which come from what the online start left behind.
            start();
            assertEquals("健康 养生", home.mTabLayout.getTabAt(3).getText().toString());
            assertEquals(16, grid().mRecyclerView.getAdapter().getItemCount());
        } finally {
            health.put("name", "健康");
            server.failing = null;
        }
    }

    @Test
    public void homeTabShowsTheServersChannelsAndHotWord() throws Exception {
        // Reads ApiServer.DATA_FILE directly, so the tab names and hot word are compared with the
        // same seed the server serves.
        JsonObject seed = JsonParser.parseReader(new FileReader(ApiServer.DATA_FILE)).getAsJsonObject();
        JsonArray channels = seed.getAsJsonArray("channels");
        assertEquals(channels.size(), home.mTabLayout.getTabCount());
        for (int i = 0; i < channels.size(); i++) {
            assertEquals(channels.get(i).getAsJsonObject().get("name").getAsString(), home.mTabLayout.getTabAt(i).getText().toString());
        }
        // The search box shows the first hot word inside the 大家都在搜‘…’ wording.
        assertEquals("大家都在搜‘" + seed.getAsJsonArray("hot_words").get(0).getAsString() + "’", home.mSearchView.getText().toString());
    }

    @Test
    public void firstChannelListsTheServersArticlesWithImages() {
        RecyclerView list = grid().mRecyclerView;
        // The first channel's first load gives 16 grid items.
        assertEquals(16, list.getAdapter().getItemCount());
        assertEquals("春季菜市场新鲜蔬菜大量上市", title(list, 0));
        assertEquals("太逗热点", ((NewChannelViewHolder) list.findViewHolderForAdapterPosition(0)).tv_user_name.getText().toString());
        // the second article has one image, which Glide fetches from the server
        NewChannelViewHolder card = (NewChannelViewHolder) list.findViewHolderForAdapterPosition(3);
        assertEquals("本地早餐店评选结果出炉", card.tv_title_name.getText().toString());
        // The image arrives after loading, so the test waits for a drawable rather than checking
        // at once.
        until(() -> card.image_content.getDrawable() != null);
    }

    @Test
    public void pullToRefreshPutsTheNextPageFirst() {
        NewBaseChannelFragment grid = grid();
        List<String> before = titles(grid.mRecyclerView);
        // Dragging the refresh layout down from y 100 to 700 pulls to refresh; 32 rows means the
        // new 16 were put first and the old 16 now sit at positions 16 to 31.
        drag(grid.mSmartRefresh, 100, 700);
        until(() -> grid.mRecyclerView.getAdapter().getItemCount() == 32);
        List<String> after = titles(grid.mRecyclerView);
        assertFalse(before.contains(after.get(0)));
        assertEquals(before, after.subList(16, 32));
    }

    @Test
    public void scrollingToTheEndAddsTheNextPage() {
        RecyclerView list = grid().mRecyclerView;
        List<String> before = titles(list);
        // At most 10 drags, stopping early once the list cannot scroll further or the count has
        // changed from 16.
        for (int i = 0; i < 10 && list.canScrollVertically(1) && list.getAdapter().getItemCount() == 16; i++) {
            drag(list, 900, 100);
        }
        until(() -> list.getAdapter().getItemCount() == 32);
        List<String> after = titles(list);
        assertEquals(before, after.subList(0, 16));
        // The old rows keep positions 0 to 15, and the first added row, at 16, is a title not seen
        // before.
        assertFalse(before.contains(after.get(16)));
        // the new rows are there when the user scrolls on
        for (int i = 0; i < 10 && list.findViewHolderForAdapterPosition(16) == null; i++) drag(list, 700, 400);
        assertNotNull(list.findViewHolderForAdapterPosition(16));
    }

    @Test
    public void tappingAnArticleOpensItAndRecordsItInTheHistory() {
        RecyclerView list = grid().mRecyclerView;
        // The whole row is clicked here, while the tapRow helper clicks layout_item_info inside
        // it.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(InformationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("本地早餐店评选结果出炉", started.getStringExtra("title"));
        // The url and image extras point at this server's article/ and img/ paths.
        assertTrue(started.getStringExtra("url").startsWith(TestSupport.server().url() + "article/"));
        assertTrue(started.getStringExtra("image").startsWith(TestSupport.server().url() + "img/"));
        assertNotNull(started.getStringExtra("id"));
        assertTrue(started.getStringExtra("content").contains("本地早餐店评选结果出炉"));
        // Opening the article also records it; the newest history row carries its title.
        until(() -> !History_DB.getInstance().selectHistroys(1, 10).isEmpty());
        HistoryBean recorded = History_DB.getInstance().selectHistroys(1, 10).get(0);
        assertEquals("本地早餐店评选结果出炉", recorded.getTitle());
    }

    @Test
    public void aTextOnlyArticleOpensFromHotRecommendLockScreenAndHistory() {
        String title = "食品安全抽检结果公布";
        RecyclerView hot = hotChannel().mRecyclerView;
        int first = firstOfType(hot, 4);     // the first text-only row
        Intent started = tapRow(hot, first);
        assertEquals(title, ((InfoViewFourHolder) hot.findViewHolderForAdapterPosition(first)).tv_info_four_title.getText().toString());
        assertEquals(InformationActivity.class.getName(), started.getComponent().getClassName());
        String url = started.getStringExtra("url");
        assertTrue(url.startsWith(TestSupport.server().url() + "article/"));
        // A text-only article passes an empty string, not a missing extra, as its image.
        assertEquals("", started.getStringExtra("image"));
        InformationActivity page = TestSupport.start(InformationActivity.class, started);
        // InformationActivity loads exactly the url it was given into its WebView.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.agentwebview)).getLastLoadedUrl());
        until(() -> !History_DB.getInstance().selectHistroys(1, 10).isEmpty());
        assertEquals(title, History_DB.getInstance().selectHistroys(1, 10).get(0).getTitle());

        HistoryActivity history = TestSupport.start(HistoryActivity.class);
        RecyclerView rows = history.findViewById(R.id.recyclerview_history);
        // Only this one article is in the history, so the list has exactly one row, and tapping it
        // opens the same url.
        until(() -> rows.getChildCount() == 1);
        TestSupport.tap(rows.getChildAt(0));
        assertEquals(url, shadowOf(history).getNextStartedActivity().getStringExtra("url"));

        RecyclerView list = grid().mRecyclerView;
        int position = titles(list).indexOf(title);
        assertEquals(url, tapRow(list, position).getStringExtra("url"));
        // In the grid the same article's card has no drawable, as it has no image.
        assertNull(((NewChannelViewHolder) list.findViewHolderForAdapterPosition(position)).image_content.getDrawable());

        LockMainActivity lock = TestSupport.start(LockMainActivity.class);
        RecyclerView news = lock.findViewById(R.id.recyclerview_channel);
        until(() -> news.getAdapter().getItemCount() == 10);
        // The list is sized 720 by 6000 pixels (360dp at xhdpi's factor of 2 is 720) so all ten
        // rows are laid out and position 9 has a holder without scrolling.
        news.measure(720, 6000);
        news.layout(0, 0, 720, 6000);
        // the lock screen lists 推荐 too: the article is the last of its first ten
        TestSupport.tap(news.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.layout_item_info));
        assertEquals(url, shadowOf(lock).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void anArticleServedWithAnEmptyImageListOpensFromHotAndRecommend() {
        Map<String, Object> article = served("articles", "title", "食品安全抽检结果公布");
        // The article is served with an empty imgurl list instead of its usual value; finally puts
        // null back under imgurl.
        article.put("imgurl", new ArrayList<>());
        try {
            start();
            RecyclerView hot = hotChannel().mRecyclerView;
            // Both the hot channel and the grid pass an empty image extra for this article.
            assertEquals("", tapRow(hot, firstOfType(hot, 4)).getStringExtra("image"));
            RecyclerView list = grid().mRecyclerView;
            assertEquals("", tapRow(list, titles(list).indexOf("食品安全抽检结果公布")).getStringExtra("image"));
        } finally {
            article.put("imgurl", null);
        }
    }

    @Test
    public void everyFifthFreshLoadPutsTheVideoStripAcrossTheGrid() {
        NewBaseChannelFragment grid = grid();
        RecyclerView list = grid.mRecyclerView;
        // the first load and four refreshes: the fifth brings the server's short videos
        freshLoads(grid, 4);
        // The first load counts as one, so after four refreshes the fifth load has happened and a
        // row of view type 1000 must exist.
        int position = firstOfType(list, 1000);
        list.scrollToPosition(position);
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        InfoViewSixHolder row = (InfoViewSixHolder) list.findViewHolderForAdapterPosition(position);
        // The strip's row is as wide as the list's inner width, so it spans the whole grid instead
        // of one cell.
        assertEquals(list.getWidth() - list.getPaddingLeft() - list.getPaddingRight(), row.itemView.getWidth());
        RecyclerView videos = row.mRecyclerView;
        // The strip holds 6 videos; child 1's thumbnail must load before it is tapped.
        assertEquals(6, videos.getAdapter().getItemCount());
        until(() -> ((ImageView) videos.getChildAt(1).findViewById(R.id.img_info_six_video)).getDrawable() != null);

        videos.getChildAt(1).findViewById(R.id.img_info_six_video).performClick();
        // The full-screen player is started from the intent the tap recorded and must be playing
        // that video's file.
        FullScreenVideoActivity pager = TestSupport.start(FullScreenVideoActivity.class, shadowOf(main).getNextStartedActivity());
        until(() -> pager.mIjkVideoView.isPlaying());
        assertTrue(pager.mIjkVideoView.getUrl().endsWith("/video/1002.mp4"));

        videos.scrollToPosition(5);
        until(() -> videos.findViewHolderForAdapterPosition(5) != null);
        // The last strip item, at position 5, switches the bottom tab to video instead of opening
        // a player.
        videos.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.img_info_six_video).performClick();
        until(() -> home.isHidden() && main.getSupportFragmentManager().findFragmentByTag("video").isVisible());
    }

    @Test
    public void aFifthFreshLoadWhoseVideosFailKeepsTheGrid() {
        NewBaseChannelFragment grid = grid();
        freshLoads(grid, 3);
        // Three refreshes plus the first load make four, so this fifth load runs while
        // News/GetVideoList fails.
        TestSupport.failing("News/GetVideoList", () -> freshLoads(grid, 1));
        // all of the channel's articles, the new one first, and no strip
        assertEquals(66, grid.mRecyclerView.getAdapter().getItemCount());
        // -1 from firstOfType means no row of the strip's type 1000 was added.
        assertEquals(-1, firstOfType(grid.mRecyclerView, 1000));
    }

    @Test
    public void channel100ListsRowsWithCommentCountsAndInlineVideos() {
        BaseChannelFragment hot = hotChannel();
        RecyclerView list = hot.mRecyclerView;
        InfoViewOneHolder first = (InfoViewOneHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("春季菜市场新鲜蔬菜大量上市", first.tv_info_one_title.getText().toString());
        // The comment count must be 12 or more: "12评论" and "105评论" match, "11评论" and "9评论" do not.
        assertTrue(first.tv_info_bottom_comment.getText().toString().matches("(1[2-9]|[2-9]\\d|\\d{3,})评论"));
        // View type 100 is the inline video row; it is scrolled into view and waited on before its
        // holder is read.
        int position = firstOfType(list, 100);
        list.scrollToPosition(position);
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        InfoViewVideoHolder row = (InfoViewVideoHolder) list.findViewHolderForAdapterPosition(position);
        assertEquals("视频：大厨现场演示刀工", row.tv_info_video_title.getText().toString());
        // The inline player gets the server's video/ url and the article's title.
        assertTrue(row.ijkVideoView.getUrl().startsWith(TestSupport.server().url() + "video/"));
        assertEquals("视频：大厨现场演示刀工", row.ijkVideoView.getTitle());
    }

    @Test
    public void theBubbleMenuOpensOnARow() {
        InfoViewOneHolder first = (InfoViewOneHolder) hotChannel().mRecyclerView.findViewHolderForAdapterPosition(0);
        // layout_delete opens CustomOperateDialog; choosing 不感兴趣 closes it and shows the toast
        // "1".
        first.layout_delete.performClick();
        CustomOperateDialog menu = (CustomOperateDialog) ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        TextView noInterest = (TextView) ((android.view.ViewGroup) menu.findViewById(R.id.layout_no_interest)).getChildAt(0);
        assertEquals("不感兴趣", noInterest.getText().toString());
        menu.findViewById(R.id.layout_no_interest).performClick();
        assertFalse(menu.isShowing());
        assertEquals("1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bottomTabsSwitchByShowAndHide() {
        main.findViewById(R.id.tv_main_video).performClick();
        VideoFragment video = (VideoFragment) main.getSupportFragmentManager().findFragmentByTag("video");
        // Switching tabs hides the home fragment and shows the video fragment rather than
        // replacing either, so coming back finds the same HomeFragment with its 4 channel tabs.
        assertTrue(home.isHidden());
        assertTrue(video.isVisible());
        assertTrue(main.findViewById(R.id.tv_main_video).isSelected());
        main.findViewById(R.id.tv_main_home).performClick();
        assertTrue(home.isVisible());
        assertTrue(video.isHidden());
        assertEquals(4, home.mTabLayout.getTabCount());
    }

    @Test
    public void aNotificationLaunchOpensItsArticle() {
        Bundle push = new Bundle();
        push.putString("url", "http://example.invalid/article/7.html");
        push.putString("id", "7");
        push.putString("image", "http://example.invalid/img/7.png");
        push.putString("content", "推送内容");
        // The article data travels as a Bundle under the Notification_To_TragetActivity extra, and
        // MainActivity passes each value on to InformationActivity unchanged.
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("Notification_To_TragetActivity", push);
        MainActivity pushed = TestSupport.start(MainActivity.class, launch);
        Intent started = shadowOf(pushed).getNextStartedActivity();
        assertEquals(InformationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://example.invalid/article/7.html", started.getStringExtra("url"));
        assertEquals("7", started.getStringExtra("id"));
        assertEquals("http://example.invalid/img/7.png", started.getStringExtra("image"));
        assertEquals("推送内容", started.getStringExtra("content"));
    }

    @Test
    public void goingBackToAChannelTabDoesNotLoadItsPageAgain() {
        home.mTabLayout.getTabAt(1).select();
        home.mTabLayout.getTabAt(0).select();
        // After leaving and returning to tab 0 and idling, the grid must still hold 16 items, not
        // 32 from a second load.
        idle(2000);
        assertEquals(16, grid().mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void recycledRowsShowOnlyTheirOwnImages() {
        // the grid card of 春季… (three images) draws none; the 热点 row of 新茶… (one image) one
        RecyclerView grid = grid().mRecyclerView;
        // Scrolling down and back makes the first card's view be rebound; it must still show no
        // image.
        scrollDownAndBack(grid);
        assertNull(((NewChannelViewHolder) grid.findViewHolderForAdapterPosition(0)).image_content.getDrawable());
        RecyclerView hot = hotChannel().mRecyclerView;
        scrollDownAndBack(hot);
        for (int i = 0; i < 30 && hot.canScrollVertically(1); i++) drag(hot, 900, 100);
        // Position 12 of the hot channel is reached by dragging to the end; the wait requires a
        // one-image row holder there.
        until(() -> hot.findViewHolderForAdapterPosition(12) instanceof InfoViewOneHolder);
        InfoViewOneHolder row = (InfoViewOneHolder) hot.findViewHolderForAdapterPosition(12);
        assertEquals("新茶上市价格平稳", row.tv_info_one_title.getText().toString());
        until(() -> row.img_info_one_first.getDrawable() != null);
        // Only the first image view gets a drawable; the second and third must stay empty after
        // their views were reused.
        assertNull(row.img_info_one_second.getDrawable());
        assertNull(row.img_info_one_thrid.getDrawable());
    }

    // ---- helpers ----

    private Object page(int i) {
        // Returns the TabAdapter's item as Object; callers cast it to the fragment type they
        // expect at that index.
        return ((TabAdapter) home.mViewPager.getAdapter()).getItem(i);
    }

    private NewBaseChannelFragment grid() {
        return (NewBaseChannelFragment) page(0);
    }

    /** Channel 100 (热点), the second tab. */
    private BaseChannelFragment hotChannel() {
        // Tab 1 is selected first, so its fragment creates its view; shown() returns 0 until
        // mRecyclerView exists.
        home.mTabLayout.getTabAt(1).select();
        BaseChannelFragment hot = (BaseChannelFragment) page(1);
        until(() -> shown(hot.mRecyclerView) > 0);
        return hot;
    }

    /** n pulls to refresh, each until it has added rows. */
    private static void freshLoads(NewBaseChannelFragment grid, int n) {
        for (int i = 0; i < n; i++) {
            // The count is read fresh on each pass, and each refresh must add rows before the next
            // one starts, so loads never overlap.
            int before = grid.mRecyclerView.getAdapter().getItemCount();
            // autoRefresh must report that it started; otherwise the wait below could never end.
            assertTrue(grid.mSmartRefresh.autoRefresh());
            until(() -> grid.mRecyclerView.getAdapter().getItemCount() > before);
        }
    }

    /** Taps the row at this position, scrolled into view, and returns the screen it asked for. */
    private Intent tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        // Clicks layout_item_info inside the row; the started intent is taken from MainActivity,
        // so this helper serves fragments of the main screen only.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layout_item_info).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** The server stand-in's own record (in its channels or articles) whose key has this value, to serve otherwise for a moment. */
    private static Map<String, Object> served(String list, String key, String value) {
        // Reads the server object's field by name, a list of maps; changing a returned map changes
        // what later requests receive.
        for (Map<String, Object> m : ReflectionHelpers.<List<Map<String, Object>>>getField(TestSupport.server(), list)) {
            if (value.equals(m.get(key))) return m;
        }
        // A missing record fails the test at once with the looked-up value as its message.
        throw new AssertionError(value);
    }

    /** The first position whose row is of this view type, or -1. */
    private static int firstOfType(RecyclerView list, int type) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == type) return i;
        }
        // -1 tells callers the adapter has no row of that type, as the failed-video test expects.
        return -1;
    }

    private static int shown(RecyclerView list) {
        // A fragment whose view is not yet created has a null RecyclerView, counted as 0 shown
        // rows.
        return list == null ? 0 : list.getChildCount();
    }

    /** The title the list shows at a position (bound into a fresh card, as the list binds it). */
    private static String title(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A new holder is created and bound instead of reading attached views, so any position can
        // be read without scrolling; the cast requires grid rows, so this works only for the grid.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((NewChannelViewHolder) holder).tv_title_name.getText().toString();
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) titles.add(title(list, i));
        return titles;
    }

    private static void scrollDownAndBack(RecyclerView list) {
        // Up to 4 drags down, then up to 30 drags up until the list cannot scroll back further,
        // with 2000 ms idles so loads and binds finish between phases.
        for (int i = 0; i < 4 && list.canScrollVertically(1); i++) drag(list, 900, 100);
        idle(2000);
        for (int i = 0; i < 30 && list.canScrollVertically(-1); i++) drag(list, 100, 900);
        idle(2000);
    }

    /** A finger dragging on the view from y0 to y1, without a fling; the looper runs frames afterwards. */
    private static void drag(View view, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        // The touch runs down the middle of the view, 30 pixels per move in the drag's direction.
        float x = view.getWidth() / 2f, step = y1 > y0 ? 30 : -30;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        // For drag(list, 900, 100) the step is -30, so moves go 900, 870, … 120, which is 27
        // moves, before the resting move at 100.
        for (float y = y0; step > 0 ? y <= y1 : y >= y1; y += step) {
            // Each move comes 16 ms after the last, one frame at 60 frames a second.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t += 16, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // the finger rests before it lifts: no fling
        view.dispatchTouchEvent(MotionEvent.obtain(t, t += 300, MotionEvent.ACTION_MOVE, x, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y1, 0));
        // A 100 ms idle lets the scroll and any load it starts be handled before the caller checks
        // the list.
        idle(100);
    }
}
