/*
 * Robolectric tests of the browsing-history screen. The first test taps three feed articles in
 * MainActivity one after another and waits after each tap until History_DB holds one more row. It
 * then starts HistoryActivity and checks the newest-first order, opening a row, choosing rows in
 * edit mode, deleting two of them and then clearing all. The second test fills the history through
 * AsynUtils from a page fetched with RequestSubscribe. It chooses the first visible row and
 * scrolls so that row views are reused, then checks that the one-by-one delete removes exactly
 * that article. setUp calls TestSupport.reset() before each test.
 */
package com.privalio.taidou.detail;

import static com.privalio.taidou.TestSupport.start;
import static com.privalio.taidou.TestSupport.tap;
import static com.privalio.taidou.TestSupport.texts;
import static com.privalio.taidou.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.privalio.taidou.R;
import com.privalio.taidou.TestSupport;
import com.privalio.taidou.activity.HistoryActivity;
import com.privalio.taidou.activity.InformationActivity;
import com.privalio.taidou.activity.MainActivity;
import com.privalio.taidou.bean.HistoryBean;
import com.privalio.taidou.bean.Information;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.utils.JsonUtils;
import com.privalio.taidou.utils.api.AsynUtils;
import com.privalio.taidou.utils.db.History_DB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Browsing history: what the feed opened, newest first; deleting chosen rows, then all. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * Titles of three feed articles, in the order the first test opens them; the history screen is
     * expected to list them reversed, as C, B, A.
     */
    private static final String A = "春季菜市场新鲜蔬菜大量上市", B = "红烧肉的家常做法", C = "减脂期间怎么吃主食";

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Reads titles only from the RecyclerView's attached child views, so rows outside the laid-out
     * area are not counted; the first test compares the whole list, relying on all three rows
     * being laid out at once.
     */
    private static List<String> titles(HistoryActivity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerview_history);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.addAll(texts(list.getChildAt(i), R.id.tv_history_one_title));
        return out;
    }

    /**
     * Screens.row returns null when no attached row shows this title, so the title must be among
     * the laid-out rows before it is tapped.
     */
    private static void tapRow(HistoryActivity screen, String title) {
        RecyclerView list = screen.findViewById(R.id.recyclerview_history);
        tap(Screens.row(list, R.id.tv_history_one_title, title));
    }

    /**
     * The latest dialog's message is checked before its sure button is pressed, so a dialog with a
     * different count or text fails the test instead of being confirmed.
     */
    private static void confirm(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(text, ((TextView) dialog.findViewById(R.id.tv_version_content)).getText().toString());
        tap(dialog, R.id.tv_sure);
    }

    @Test
    public void articlesOpenedFromTheFeedAreListedNewestFirstAndDeleted() {
        MainActivity main = TestSupport.main();
        String[] opened = {A, B, C};
        for (int i = 0; i < opened.length; i++) {
            // Each feed tap must start InformationActivity; otherwise the history would not gain
            // the row the next step waits for.
            Intent intent = Screens.tapInFeed(main, opened[i]);
            assertEquals(InformationActivity.class.getName(), intent.getComponent().getClassName());
            // The count is copied into an effectively final local because the lambda passed to
            // until cannot capture the loop variable i.
            int stored = i + 1;        // kept before the next tap, so the order is the user's
            until(() -> History_DB.getInstance().selectHistroys(1, 10).size() == stored);
        }

        HistoryActivity screen = start(HistoryActivity.class);
        until(() -> titles(screen).size() == 3);
        // Reverse order of opening: A was opened first, so it is listed last.
        assertEquals(Arrays.asList(C, B, A), titles(screen));

        tapRow(screen, B);
        Intent article = shadowOf(screen).getNextStartedActivity();
        assertEquals(InformationActivity.class.getName(), article.getComponent().getClassName());
        // Outside edit mode a tap opens the article; the intent's url extra must end in .html.
        assertTrue(article.getStringExtra("url").endsWith(".html"));

        tap(screen, R.id.layout_history_edit);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_history_bottom).getVisibility());
        // Entering edit mode shows the bottom bar, but the one-by-one delete stays unclickable
        // until a row is chosen.
        assertTrue(!screen.findViewById(R.id.tv_delete_onebyone).isClickable());
        tapRow(screen, A);
        tapRow(screen, C);
        tap(screen, R.id.tv_delete_onebyone);
        // A and C are chosen, so the confirmation counts 2 records; after it, only B is listed.
        confirm("确定要删除2条记录？");
        until(() -> titles(screen).equals(Arrays.asList(B)));

        tap(screen, R.id.tv_delete_all);
        confirm("确定要清空全部浏览记录吗？");
        // Clearing all empties the adapter, shows the no-data layout and hides the edit bar.
        until(() -> screen.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recyclerview_history)).getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_history_bottom).getVisibility());
    }

    @Test
    public void aChosenRowStaysChosenWhenTheListScrollsAndItsRowIsReused() {
        // Fetches the first page of ten articles of channel "0" with an empty keyword; Gson turns
        // the returned object back into JSON so JsonUtils can parse it into Information objects.
        Object page = TestSupport.call(s -> RequestSubscribe.getInformations("0", 1, 10, "", s));
        for (Information read : JsonUtils.getObjectList(new Gson().toJson(page), Information.class)) {
            AsynUtils.getInstance().putLocalDataHistory(read);     // as the feed records an article it opens
        }
        // All ten rows must be stored before the screen starts, so the list opens with more rows
        // than fit and scrolling reuses row views.
        until(() -> History_DB.getInstance().selectHistroys(1, 10).size() == 10);
        HistoryActivity screen = start(HistoryActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview_history);
        until(() -> list.getChildCount() > 0);
        tap(screen, R.id.layout_history_edit);
        // The title is read before the tap and the scroll, because afterwards child 0 may be bound
        // to a different article.
        String chosen = texts(list.getChildAt(0), R.id.tv_history_one_title).get(0);
        tap(list.getChildAt(0));
        list.scrollBy(0, 10000);       // the user drags to the end and back: rows are reused for others
        list.scrollBy(0, -10000);
        tap(screen, R.id.tv_delete_onebyone);
        // A count of 1 shows the choice was not copied to the rows that reused the chosen view;
        // afterwards 9 remain and none of the stored titles is the chosen one.
        confirm("确定要删除1条记录？");
        until(() -> list.getAdapter().getItemCount() == 9);
        for (HistoryBean kept : History_DB.getInstance().selectHistroys(1, 10)) assertFalse(chosen.equals(kept.getTitle()));
    }
}
