/*
 * Tests FeedbackActivity end to end against the ApiServer. write() starts the screen, types the
 * text and taps submit. stored() then finds the entry on the server whose content matches. Each
 * text gets a System.nanoTime() suffix so that stored() matches this run's entry. The tests cover
 * a signed-out send (empty text, the phone dialog, a refused second send) and a signed-in send.
 */
package com.privalio.taidou.personal;

import static com.privalio.taidou.TestSupport.newUser;
import static com.privalio.taidou.TestSupport.signIn;
import static com.privalio.taidou.TestSupport.start;
import static com.privalio.taidou.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.privalio.taidou.R;
import com.privalio.taidou.TestSupport;
import com.privalio.taidou.activity.FeedbackActivity;
import com.privalio.taidou.bean.UserInfo;
import com.privalio.taidou.stub.ApiServer;
import com.privalio.taidou.utils.StringUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestSupport.reset();
    }

    /**
     * Returns the screen so callers can wait on isFinishing; the empty-text case ignores it.
     */
    private static FeedbackActivity write(String text) {
        FeedbackActivity screen = start(FeedbackActivity.class);
        ((EditText) screen.findViewById(R.id.edit_feedback_content)).setText(text);
        tap(screen, R.id.layout_feedback_submit);
        return screen;
    }

    private Map<String, Object> stored(String text) {
        // Linear scan returning the first entry with equal content, or null; callers call .get on
        // the result directly, so a missing entry fails as an exception.
        for (Map<String, Object> f : server.feedback()) if (text.equals(f.get("content"))) return f;
        return null;
    }

    @Test
    public void signedOutFeedbackAsksForThePhoneAndWaitsForTheServersTime() {
        // Empty content posts nothing and only raises the "enter your question" toast.
        write("");
        assertEquals("请输入您要反馈的问题", ShadowToast.getTextOfLatestToast());

        // The nanoTime suffix keeps this content distinct from entries stored in earlier runs.
        String text = "希望增加 夜间模式 " + System.nanoTime();
        FeedbackActivity screen = write(text);
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.edit_input_name)).setText("13912345678");
        tap(ask, R.id.layout_btn_sure);
        TestSupport.waitFor(screen::isFinishing);
        assertEquals("13912345678", stored(text).get("contact"));
        // A signed-out entry carries userid 0 as a Long, so the expected value is 0L; an int 0
        // would not equal it.
        assertEquals(0L, stored(text).get("userid"));

        // Taken before the second send so the next assertion can prove nothing new was stored.
        int count = server.feedback().size();
        write("再提一条");
        // A send right after the first one is refused with a toast that begins "请您于".
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请您于"));
        assertEquals(count, server.feedback().size());
    }

    @Test
    public void signedInFeedbackSendsTheAccountsPhone() {
        UserInfo user = signIn(newUser());
        String text = "视频 很好看 " + System.nanoTime();
        FeedbackActivity screen = write(text);
        TestSupport.waitFor(screen::isFinishing);
        // Signed in, no phone dialog appears and the account's username becomes the contact.
        assertEquals(user.getUsername(), stored(text).get("contact"));
        // The server holds userid as a long, so the string id is converted with
        // StringUtils.stringToLong before comparing.
        assertEquals(StringUtils.stringToLong(user.getUserid()), stored(text).get("userid"));
    }
}
