/*
 * Tests the full-screen video pager: a single player follows the shown page across swipes, each
 * page's comment drawer loads and pages comments, a comment like survives its row being recycled,
 * publishing while signed out goes to login, and a video's like counts once a day. Pages are
 * reached through Steps.pager, which opens the pager from the video tab, and swipes are synthetic
 * touch streams from Steps.swipe. The fixed screen qualifier gives the views a real size, so page
 * positions and swipe coordinates mean something. Server counts come from the ApiServer stub that
 * reset returns, local like records from DB_Select.
 */
package com.privalio.taidou.video;

import static com.privalio.taidou.TestSupport.tap;
import static com.privalio.taidou.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.privalio.taidou.R;
import com.privalio.taidou.TestSupport;
import com.privalio.taidou.activity.FullScreenVideoActivity;
import com.privalio.taidou.activity.Login_PassWordActivity;
import com.privalio.taidou.bean.VideoBean;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.stub.ApiServer;
import com.privalio.taidou.utils.db.DB_Select;
import com.privalio.taidou.view.CheckableLinearLayout;
import com.privalio.taidou.view.MyDrawerLayout;
import com.privalio.taidou.viewholder.CommentViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** FullScreenVideoActivity: one page per video, a shared player, each page's comment drawer and like. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PagerTest {

    /**
     * Every test starts from the same reset state.
     */
    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Waits until the player plays the URL ending in /video/<id>.mp4, then requires exactly one
     * laid-out page at left 0, so a page left mid-swipe fails, with the player inside that page's
     * container, so a player left in the previous page fails.
     */
    private static void assertPlaysOnShownPage(FullScreenVideoActivity pager, String video) {
        TestSupport.waitFor(() -> pager.mIjkVideoView.isPlaying() && pager.mIjkVideoView.getUrl().endsWith("/video/" + video + ".mp4"));
        RecyclerView pages = pager.mRecyclerView;
        assertEquals(1, pages.getChildCount());
        View page = pages.getChildAt(0);
        assertEquals(0, page.getLeft());
        assertEquals(page.findViewById(R.id.container), pager.mIjkVideoView.getParent());
    }

    @Test
    public void aSwipeMovesThePlayerToTheNextVideoAndBack() {
        FullScreenVideoActivity pager = Steps.pager(0);
        assertPlaysOnShownPage(pager, "1001");
        RecyclerView pages = pager.mRecyclerView;
        // Swipe points scale with the pager's size: for width w each swipe covers 0.6w across the
        // vertical middle, right to left for the next page.
        int w = pages.getWidth(), h = pages.getHeight();

        Steps.swipe(pages, w * 0.8f, h / 2f, w * 0.2f, h / 2f);
        assertPlaysOnShownPage(pager, "1002");
        // The page shown is adapter position 1, the second video.
        assertEquals(1, pages.getChildAdapterPosition(pages.getChildAt(0)));

        // The mirrored swipe, left to right, must bring back the first video and move the player
        // with it.
        Steps.swipe(pages, w * 0.2f, h / 2f, w * 0.8f, h / 2f);
        assertPlaysOnShownPage(pager, "1001");
    }

    @Test
    public void aPagesDrawerListsPagesAndTakesTheVideosComments() {
        FullScreenVideoActivity pager = Steps.pager(0);
        // The first page's drawer, which starts closed.
        View page = pager.mRecyclerView.getChildAt(0);
        RecyclerView comments = page.findViewById(R.id.recycler_info_comment);
        MyDrawerLayout drawer = page.findViewById(R.id.drawer_video_bottom);
        assertFalse(drawer.isOpen());
        tap(page.findViewById(R.id.tv_comment));
        assertTrue(drawer.isOpen());
        // The comment list fills asynchronously once the drawer opens.
        TestSupport.waitFor(() -> comments.getChildCount() > 0);
        assertEquals(10, comments.getAdapter().getItemCount());
        assertEquals("太治愈了", text(comments, 0, R.id.tv_comment_content));
        SmartRefreshLayout more = page.findViewById(R.id.smartRefresh_info_video);
        // Page 2 fails offline; the next load-more must ask for page 2 again, so 10 first-page
        // comments plus page 2 reach 12 only if the failed page was not skipped.
        TestSupport.offline(more::autoLoadMore);     // a load-more that fails: the next one asks for the same page again
        more.autoLoadMore();
        TestSupport.waitFor(() -> comments.getAdapter().getItemCount() == 12);

        // a comment liked, and its row dragged away and reused for another before the server answers
        CommentViewHolder row = (CommentViewHolder) comments.findViewHolderForAdapterPosition(0);
        // The holder's comment id is read by reflection before the click, because the drag below
        // rebinds the same holder to another comment.
        String liked = ReflectionHelpers.getField(row, "mCommentid");
        row.layout_info_comment_praise.performClick();
        // Drags from 90% of the list's height to its top, scrolling the liked row away so its
        // holder is reused.
        Steps.swipe(comments, comments.getWidth() / 2f, comments.getHeight() * 0.9f, comments.getWidth() / 2f, 0);
        assertFalse(liked.equals(ReflectionHelpers.getField(row, "mCommentid")));
        // The like is still recorded for the comment that was clicked, with flag 0 here, where the
        // video like test below uses flag 1.
        TestSupport.waitFor(() -> DB_Select.hasCommentid(liked, 0));

        // The comment input dialog opened by the drawer's comment entry is the latest dialog.
        Dialog input = ShadowDialog.getLatestDialog();
        tap(input, R.id.layout_comment_publish);
        // Publishing empty text only shows a toast and keeps the dialog open.
        assertEquals("评论内容不为空", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.edit_comment)).setText("看饿了，今晚就做");
        tap(input, R.id.layout_comment_publish);
        // Non-empty text while signed out sends the user to the password login screen.
        Intent login = shadowOf(pager).getNextStartedActivity();
        assertEquals(Login_PassWordActivity.class.getName(), login.getComponent().getClassName());

        Steps.signIn();
        // Result code 1 is what the pager receives here after the seeded user signs in.
        shadowOf(pager).receiveResult(login, 1, null);
        // The list is looked up again because the page is drawn again after login.
        RecyclerView shown = pager.mRecyclerView.getChildAt(0).findViewById(R.id.recycler_info_comment);
        // the page drawn again lists the first page of comments again
        TestSupport.until(() -> shown.getAdapter().getItemCount() == 10 && "太治愈了".equals(text(shown, 0, R.id.tv_comment_content)));
        // The same dialog publishes now that a user is signed in.
        tap(input, R.id.layout_comment_publish);
        TestSupport.waitFor(() -> !input.isShowing());
        TestSupport.waitFor(() -> shown.getChildCount() > 0 && "看饿了，今晚就做".equals(text(shown, 0, R.id.tv_comment_content)));
        // The new comment heads the list under the seeded user's name.
        assertEquals("爱吃的小豆", text(shown, 0, R.id.tv_comment_username));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aVideoIsLikedOnceADay() {
        // The server stub is kept to count likes before and after.
        ApiServer server = TestSupport.reset();
        int likes = server.videoLikes(1002);
        // Tile 1 opens the pager on video 1002.
        FullScreenVideoActivity pager = Steps.pager(1);
        CheckableLinearLayout like = pager.mRecyclerView.getChildAt(0).findViewById(R.id.layout_info_comment_praise);
        assertFalse(like.isChecked());
        tap(like);
        assertTrue(like.isChecked());
        // One tap adds exactly one like on the server.
        TestSupport.waitFor(() -> server.videoLikes(1002) == likes + 1);
        // The video's id is taken from the list the pager was started with, at index 1.
        String id = ((List<VideoBean>) pager.getIntent().getSerializableExtra("list")).get(1).getId();
        TestSupport.waitFor(() -> DB_Select.hasCommentid(id, 1) && !DB_Select.selectPraiseByCommentid(id, 1));

        // the same video opened again today: shown liked, and liking again asks the server nothing
        pager.finish();
        FullScreenVideoActivity again = Steps.pager(1);
        CheckableLinearLayout likeAgain = again.mRecyclerView.getChildAt(0).findViewById(R.id.layout_info_comment_praise);
        assertTrue(likeAgain.isChecked());
        // Two more taps leave the like checked, so a tap on a liked video does not undo it.
        tap(likeAgain);
        tap(likeAgain);
        assertTrue(likeAgain.isChecked());
        // One more round trip to the server before the count is read; it must still be likes + 1.
        TestSupport.call(s -> RequestSubscribe.getVideoList(1, 1, s));
        assertEquals(likes + 1, server.videoLikes(1002));
    }
}
