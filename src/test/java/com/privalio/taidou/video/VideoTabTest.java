/*
 * Tests the main screen's video tab: a two-column staggered list, load-more paging including a
 * failed page, the end-of-data state, refresh resetting paging, the search launch, and a tile
 * opening the pager while being recorded in history. Footer state is read as the text of the
 * refresh layout's last child and polled with short idles. Steps.videoTab opens the tab and waits
 * for the first page before each test goes on.
 */
package com.privalio.taidou.video;

import static com.privalio.taidou.TestSupport.tap;
import static com.privalio.taidou.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.privalio.taidou.R;
import com.privalio.taidou.TestSupport;
import com.privalio.taidou.activity.FullScreenVideoActivity;
import com.privalio.taidou.activity.MainActivity;
import com.privalio.taidou.activity.SearchActivity;
import com.privalio.taidou.bean.HistoryBean;
import com.privalio.taidou.fragment.VideoFragment;
import com.privalio.taidou.utils.db.History_DB;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The video tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoTabTest {

    @Before
    public void setUp() {
        // Every test starts from the same reset state.
        TestSupport.reset();
    }

    /** The text of the refresh layout's footer (its last child). */
    private static String footer(SmartRefreshLayout refresh) {
        // Expects the last child to be a TextView; any other footer view fails the cast.
        return String.valueOf(((TextView) refresh.getChildAt(refresh.getChildCount() - 1)).getText());
    }

    /**
     * Each poll first idles 100 ms so the footer's text updates have run before it is read.
     */
    private static void footerSays(SmartRefreshLayout refresh, String text) {
        TestSupport.waitFor(() -> {
            TestSupport.idle(100);
            return text.equals(footer(refresh));
        });
    }

    @Test
    public void listsTheServersVideosInTwoColumnsWithRefreshLoadMoreAndSearch() {
        MainActivity main = TestSupport.main();
        RecyclerView list = Steps.videoTab(main);
        // A first page of 10, laid out in two spans.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals("一分钟煎出溏心蛋", text(list, 0, R.id.tv_little_video_title));
        assertEquals("街头烤冷面", text(list, 1, R.id.tv_little_video_title));
        View first = list.getChildAt(0), second = list.getChildAt(1);
        // Tiles 0 and 1 share a top and do not overlap, so they sit side by side.
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() >= first.getRight());

        SmartRefreshLayout refresh = main.findViewById(R.id.smartRefresh_video);
        refresh.autoLoadMore();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 20);
        // Time for the finished load's footer to settle before the next load-more starts.
        TestSupport.idle(600);
        // a failed load leaves paging on and its page to come next
        TestSupport.failing("News/GetVideoList", () -> {
            // The attempt starts, but the failed request must leave the footer showing its failure
            // text.
            assertTrue(refresh.autoLoadMore());
            footerSays(refresh, "加载失败");
        });
        TestSupport.idle(600);
        // The retry fetches page 3: 20 + 4 = 24, fewer than a full page of 10.
        assertTrue(refresh.autoLoadMore());
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 24);
        // the last page is short: the footer then says there is no more
        footerSays(refresh, "没有更多数据了");
        // With no more data, load-more refuses to start and the count stays 24.
        assertFalse(refresh.autoLoadMore());
        assertEquals(24, list.getAdapter().getItemCount());

        // Refresh goes back to the first page of 10, led by the first tile again.
        assertTrue(refresh.autoRefresh());
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("一分钟煎出溏心蛋", text(list, 0, R.id.tv_little_video_title));
        // the refresh turned load-more on again: page 2 comes back
        assertTrue(refresh.autoLoadMore());
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 20);

        // The search view belongs to the VideoFragment among the main screen's fragments.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof VideoFragment) tap(((VideoFragment) tab).mSearchView);
        }
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen is told to search videos.
        assertEquals("video", search.getStringExtra("type"));
    }

    @Test
    public void aTileOpensThePagerOnThatVideoAndRecordsItInTheHistory() {
        MainActivity main = TestSupport.main();
        RecyclerView list = Steps.videoTab(main);
        // Tile 2 is the third video, 1003.
        tap(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.layout_little_video));

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FullScreenVideoActivity.class.getName(), intent.getComponent().getClassName());
        // The history entry is written asynchronously, so the test waits for the tile's title at
        // the top.
        TestSupport.waitFor(() -> {
            List<HistoryBean> history = History_DB.getInstance().selectHistroys(1, 10);
            return !history.isEmpty() && "奶茶店的隐藏喝法".equals(history.get(0).getTitle());
        });
        // The entry is stored with ui_type 1000.
        assertEquals(1000, History_DB.getInstance().selectHistroys(1, 10).get(0).getUi_type());

        FullScreenVideoActivity pager = TestSupport.start(FullScreenVideoActivity.class, intent);
        TestSupport.waitFor(() -> pager.mIjkVideoView.isPlaying());
        // The pager opens on the tapped video, not on the first one.
        assertTrue(pager.mIjkVideoView.getUrl().endsWith("/video/1003.mp4"));
        View page = pager.mRecyclerView.getChildAt(0);
        // The player sits in the container of the page shown.
        assertEquals(page.findViewById(R.id.container), pager.mIjkVideoView.getParent());
    }
}
