/*
 * Tests local browsing history, written through AsynUtils into History_DB, and the once-a-day like
 * rule read by DB_Select and written by DB_Update over PraiseState rows. setUp swaps the RxJava IO
 * scheduler for trampoline so each history write and delete runs on the test thread in call order.
 * tearDown restores the default scheduler, and main-looper idling delivers the deletion callbacks.
 * Like rows are saved directly with a chosen date and then queried by id and type.
 */
package com.privalio.taidou.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.privalio.taidou.bean.HistoryBean;
import com.privalio.taidou.bean.Information;
import com.privalio.taidou.bean.PraiseState;
import com.privalio.taidou.bean.VideoBean;
import com.privalio.taidou.utils.DateUtils;
import com.privalio.taidou.utils.JsonUtils;
import com.privalio.taidou.utils.api.AsynUtils;
import com.privalio.taidou.utils.db.DB_Select;
import com.privalio.taidou.utils.db.DB_Update;
import com.privalio.taidou.utils.db.History_DB;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Browsing history and the like-once-a-day rule, on the DBFlow database GlobleApplication opens. */
@RunWith(RobolectricTestRunner.class)
public class HistoryAndPraiseDbTest {

    @Before
    public void ioInline() {
        // each putLocalDataHistory/deleteHistory runs to its end before the next starts
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        // Removes the scheduler hook so later tests get the normal IO scheduler.
        RxJavaPlugins.reset();
    }

    private static Information article(int id) {
        // Gson-style lenient JSON with single quotes, with an id written as N.0 and three image
        // URLs named Na, Nb and Nc.
        return JsonUtils.getObject("{id:'" + id + ".0',title:'资讯" + id + "',ui_type:1,commentNum:3,"
                + "imgurl:[{url:'http://img/" + id + "a'},{url:'http://img/" + id + "b'},{url:'http://img/" + id + "c'}]}",
                Information.class);
    }

    @Test
    public void browsedItemsAreKeptOncePerIdNewestFirstAndDeleted() {
        AsynUtils asyn = AsynUtils.getInstance();
        for (int i = 1; i <= 24; i++) {
            asyn.putLocalDataHistory(article(i));
        }
        VideoBean video = new VideoBean();
        video.setId("1001.0");
        video.setTitle("小视频");
        video.setUrl("http://video/1001.mp4");
        asyn.putLocalDataHistory(video);
        // Neither repeat adds a row or moves an item up: 24.0 stays second behind the video.
        asyn.putLocalDataHistory(article(3));   // seen again: no new row
        asyn.putLocalDataHistory(video);

        List<HistoryBean> page1 = History_DB.getInstance().selectHistroys(1, 20);
        List<HistoryBean> page2 = History_DB.getInstance().selectHistroys(2, 20);
        assertEquals(20, page1.size());
        // 24 articles plus one video make 25 rows, split 20 and 5 at 20 per page.
        assertEquals(5, page2.size());
        assertEquals("1001.0", page1.get(0).getContentid());
        // Video rows are stored with ui_type 1000, and the video URL is kept on the row.
        assertEquals(1000, page1.get(0).getUi_type());
        assertEquals("http://video/1001.mp4", page1.get(0).getVideourl());
        assertEquals("24.0", page1.get(1).getContentid());
        // Page one holds the video and articles 24 down to 6, so page two runs 5, 4, 3, 2, 1.
        assertEquals("5.0", page2.get(0).getContentid());
        HistoryBean first = page2.get(4);
        assertEquals("1.0", first.getContentid());
        assertEquals("资讯1", first.getTitle());
        assertEquals(3, first.getCommentNum());
        // the row's picture is the article's first image, as in the feed
        assertEquals("http://img/1a", first.getImgurl());
        assertEquals("http://img/1b", first.getImgurl2());
        assertEquals("http://img/1c", first.getImgurl3());

        ArrayList<Integer> chosen = new ArrayList<>();
        chosen.add(page1.get(0).getId());
        chosen.add(first.getId());
        List<String> done = new ArrayList<>();
        AsynUtils.AsynData callback = answersInto(done);
        // Mode 2 deletes the listed row ids, here the video and article 1, and the callback's
        // success text echoes the mode, which is how done ends as [2, 1].
        asyn.deleteHistory(2, chosen, callback);
        ShadowLooper.idleMainLooper();
        List<HistoryBean> left = History_DB.getInstance().selectHistroys(1, 100);
        // 25 rows minus the 2 deleted leave 23, from 24.0 down to 2.0.
        assertEquals(23, left.size());
        assertEquals("24.0", left.get(0).getContentid());
        assertEquals("2.0", left.get(22).getContentid());

        // Mode 1 with an empty argument clears the whole history.
        asyn.deleteHistory(1, "", callback);
        ShadowLooper.idleMainLooper();
        assertEquals("[2, 1]", done.toString());
        assertTrue(History_DB.getInstance().selectHistroys(1, 100).isEmpty());

        // two screens delete before either hears back: each hears its own result
        List<String> other = new ArrayList<>();
        asyn.deleteHistory(2, chosen, callback);
        asyn.deleteHistory(1, "", answersInto(other));
        ShadowLooper.idleMainLooper();
        // The selected-delete on an already empty table still reports success 2 to the first
        // callback, and the clear reports 1 only to the other one.
        assertEquals("[2, 1, 2]", done.toString());
        assertEquals("[1]", other.toString());
    }

    /** A deletion's callback that writes each answer it hears into answers. */
    private static AsynUtils.AsynData answersInto(List<String> answers) {
        return new AsynUtils.AsynData() {
            @Override
            public void onSuccess(String success) {
                answers.add(success);
            }

            @Override
            public void onFail(String fail) {
                answers.add("fail " + fail);
            }
        };
    }

    @Test
    public void aLikeCountsOncePerDay() {
        String today = DateUtils.getStringDate("yyyy-MM-dd");
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() - 24L * 3600 * 1000));
        like("7.0", 0, today);
        like("8.0", 1, yesterday);

        assertTrue(DB_Select.hasCommentid("7.0", 0));
        // selectPraiseByCommentid returns true only when a like is allowed, so a row dated today
        // yields false.
        assertFalse(DB_Select.selectPraiseByCommentid("7.0", 0));   // liked today already
        assertFalse(DB_Select.hasCommentid("7.0", 1));              // a video with the same id is another row
        assertTrue(DB_Select.selectPraiseByCommentid("7.0", 1));
        assertTrue(DB_Select.selectPraiseByCommentid("8.0", 1));    // liked yesterday: may like again

        // The update stamps the existing row with today, so a second like the same day is refused.
        DB_Update.updatePraiseByCommentid("8.0", 1);
        assertFalse(DB_Select.selectPraiseByCommentid("8.0", 1));
        DB_Update.updatePraiseByCommentid("9.0", 0);                // no row: nothing is added
        assertFalse(DB_Select.hasCommentid("9.0", 0));
    }

    private static void like(String id, int type, String day) {
        PraiseState state = new PraiseState();
        state.setCommentid(id);
        state.setType(type);
        state.setTime(day);
        // save returns true once the row is written, so a failed insert stops the test here.
        assertTrue(state.save());
    }
}
