/*
 * Tests video articles from the home tab's hot channel: inline playback once a video row comes
 * fully into view, and the article screen with its player controls, recommendations, paged
 * comments, publishing and history. videoArticle() produces the launching intent by tapping the
 * first video row, so each screen test starts with the extras the list itself sends. Comments are
 * seeded through RequestSubscribe before a screen starts, so order and paging can be checked
 * against known content. The fixed screen qualifier keeps the first video row off screen at first,
 * which the inline test relies on.
 */
package com.privalio.taidou.video;

import static com.privalio.taidou.TestSupport.tap;
import static com.privalio.taidou.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.privalio.taidou.R;
import com.privalio.taidou.TestSupport;
import com.privalio.taidou.activity.InformationVideoActivity;
import com.privalio.taidou.activity.MainActivity;
import com.privalio.taidou.bean.UserInfo;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.utils.db.History_DB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Video articles: played inline in channel 100's list, and on their own screen (InformationVideoActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoArticleTest {

    /**
     * Every test starts from the same reset state.
     */
    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /** The screen as a tap on the hot channel's first video row opens it. */
    private static Intent videoArticle() {
        // The row may be off screen, so it is scrolled to and awaited before the tap.
        MainActivity main = TestSupport.main();
        RecyclerView list = Steps.hotChannel(main);
        int row = Steps.firstVideoRow(list);
        list.scrollToPosition(row);
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        tap(list.findViewHolderForAdapterPosition(row).itemView);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The tap must target the article screen, not the video pager.
        assertEquals(InformationVideoActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aVideoRowPlaysInlineWhenScrolledFullyIntoView() {
        RecyclerView list = Steps.hotChannel(TestSupport.main());
        int row = Steps.firstVideoRow(list);
        // A null holder shows the row is not laid out yet, so playback can only begin after
        // scrolling.
        assertEquals(null, list.findViewHolderForAdapterPosition(row));
        list.smoothScrollToPosition(row);
        // Two seconds of idle time let the smooth scroll finish and settle before the row's player
        // is checked.
        TestSupport.idle(2000);

        IjkVideoView video = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.video_item_video);
        TestSupport.waitFor(video::isPlaying);
        // The inline player plays the article's own file.
        assertTrue(video.getUrl().endsWith("/video/article-6.mp4"));
    }

    @Test
    public void theScreenPlaysTheArticleWithFullScreenLockAndPause() {
        Intent intent = videoArticle();
        InformationVideoActivity screen = TestSupport.start(InformationVideoActivity.class, intent);
        IjkVideoView video = screen.mVideo;
        assertEquals("视频：大厨现场演示刀工", text(screen.getWindow().getDecorView(), R.id.tv_info_video_title));
        TestSupport.waitFor(video::isPlaying);
        // The player plays exactly the URL the list passed in the videourl extra.
        assertEquals(intent.getStringExtra("videourl"), video.getUrl());
        View fullScreen = video.findViewById(R.id.fullscreen), lock = video.findViewById(R.id.lock), play = video.findViewById(R.id.iv_play);

        // Full screen switches the activity to landscape and moves the lock control into the
        // window's decor view.
        tap(fullScreen);
        assertTrue(video.isFullScreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        assertNotEquals(null, screen.getWindow().getDecorView().findViewById(R.id.lock));
        // While locked, back keeps full screen and only shows the unlock toast.
        tap(lock);
        screen.onBackPressed();
        assertTrue(video.isFullScreen());
        assertEquals("请先解锁", ShadowToast.getTextOfLatestToast());
        tap(lock);
        // Unlocked, back leaves full screen without finishing the screen, and the lock control is
        // back inside the player.
        screen.onBackPressed();
        assertFalse(video.isFullScreen());
        assertFalse(screen.isFinishing());
        assertEquals(lock, video.findViewById(R.id.lock));

        // The play control toggles: the first tap pauses, the second resumes.
        tap(play);
        assertFalse(video.isPlaying());
        assertEquals(IjkVideoView.STATE_PAUSED, video.getCurrentPlayState());
        tap(play);
        assertTrue(video.isPlaying());
        // The player's own back control finishes the screen.
        tap(video.findViewById(R.id.back));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theScreenShowsRecommendationsAndListsPagesAndTakesComments() {
        Intent intent = videoArticle();
        // Signed in so the seeded comments and the one published below carry this user.
        UserInfo user = Steps.signIn();
        // Eleven comments numbered 1 to 11; with newest first, the first page of 10 starts with
        // number 11 and paging has more to fetch.
        for (int i = 1; i <= 11; i++) {
            String text = "第" + i + "条";
            TestSupport.call(s -> RequestSubscribe.submitComment(intent.getStringExtra("id"), user.getUserid(), text, s));
        }
        InformationVideoActivity screen = TestSupport.start(InformationVideoActivity.class, intent);

        TestSupport.waitFor(() -> screen.mRecyclerView_Recommendations.getChildCount() > 0);
        assertEquals(View.VISIBLE, screen.layout_recommend.getVisibility());
        // Five recommendations, the first of them the dumpling video opened at the end.
        assertEquals(5, screen.mRecyclerView_Recommendations.getAdapter().getItemCount());
        assertEquals("视频：手把手教你包饺子", text(screen.mRecyclerView_Recommendations, 0, R.id.tv_info_title_recommend));

        RecyclerView comments = screen.mRecyclerView_Comment;
        TestSupport.waitFor(() -> comments.getChildCount() > 0);
        assertEquals(10, comments.getAdapter().getItemCount());
        assertEquals("第11条", text(comments, 0, R.id.tv_comment_content));
        // Page 2 fails offline; until retries load-more until it succeeds, and more than 10 items
        // shows page 2 arrived.
        TestSupport.offline(screen.mSmartRefresh::autoLoadMore);     // a failed load-more: the next one asks for the same page
        TestSupport.until(screen.mSmartRefresh::autoLoadMore);
        TestSupport.waitFor(() -> comments.getAdapter().getItemCount() > 10);

        // The comment entry opens the input dialog, read back as the latest dialog.
        tap(screen.tv_comment);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit_comment)).setText("刀工真好");
        tap(input, R.id.layout_comment_publish);
        TestSupport.waitFor(() -> !input.isShowing());
        // After publishing, the list returns to a first page of 10 with the new comment on top.
        TestSupport.waitFor(() -> comments.getAdapter().getItemCount() == 10 && "刀工真好".equals(text(comments, 0, R.id.tv_comment_content)));

        // a recommendation opens its own video article, which the history then lists first
        tap(screen.mRecyclerView_Recommendations.findViewHolderForAdapterPosition(0).itemView);
        Intent chosen = shadowOf(screen).getNextStartedActivity();
        String id = chosen.getStringExtra("id");
        // A comment is seeded on the chosen article before its screen opens.
        TestSupport.call(s -> RequestSubscribe.submitComment(id, user.getUserid(), "包得真快", s));
        InformationVideoActivity next = TestSupport.start(InformationVideoActivity.class, chosen);
        assertEquals("视频：手把手教你包饺子", text(next, R.id.tv_info_video_title));
        assertEquals("太逗视频", text(next, R.id.tv_info_video_writer));
        // The id extra is parsed as a double and truncated to an int to form the expected file
        // name.
        assertTrue(next.mVideo.getUrl().endsWith("/video/article-" + (int) Double.parseDouble(id) + ".mp4"));
        // Exactly one comment, the one seeded above.
        TestSupport.waitFor(() -> next.mRecyclerView_Comment.getChildCount() == 1);
        assertEquals("包得真快", text(next.mRecyclerView_Comment, 0, R.id.tv_comment_content));
        // The history, most recent first, lists the article just opened.
        TestSupport.waitFor(() -> "视频：手把手教你包饺子".equals(History_DB.getInstance().selectHistroys(1, 10).get(0).getTitle()));
    }
}

