/*
 * Tests InformationActivity opened as from the home feed, with the Screens helpers building or
 * tapping the feed intent and TestSupport.reset supplying the ApiServer. It covers WebView loading
 * and back navigation, paged comments and their reload when a followed link loads, posting a
 * comment that first requires sign-in, liking a comment once a day, and WeChat sharing. Comments
 * are read both from the activity's mCommentList field, by reflection, and from the recycler's
 * adapter, and asynchronous results are awaited with until.
 */
package com.privalio.taidou.detail;

import static com.privalio.taidou.TestSupport.idle;
import static com.privalio.taidou.TestSupport.start;
import static com.privalio.taidou.TestSupport.tap;
import static com.privalio.taidou.TestSupport.text;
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
import android.widget.EditText;

import com.privalio.taidou.R;
import com.privalio.taidou.TestSupport;
import com.privalio.taidou.activity.InformationActivity;
import com.privalio.taidou.activity.MainActivity;
import com.privalio.taidou.activity.LoginActivity;
import com.privalio.taidou.activity.Login_PassWordActivity;
import com.privalio.taidou.bean.Comment;
import com.privalio.taidou.stub.ApiServer;
import com.privalio.taidou.utils.StringUtils;
import com.privalio.taidou.wxapi.WXShare;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The article screen opened from the home feed: its page, comments, likes and WeChat share. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    private static final String ARTICLE = "春季菜市场新鲜蔬菜大量上市";   // 12 seeded comments
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestSupport.reset();
    }

    private static InformationActivity open(Intent intent) {
        return start(InformationActivity.class, intent);
    }

    private static List<Comment> comments(InformationActivity screen) {
        // Read by field name through reflection, so renaming mCommentList in the activity breaks
        // these tests.
        return ReflectionHelpers.getField(screen, "mCommentList");
    }

    private static RecyclerView list(InformationActivity screen) {
        return screen.findViewById(R.id.recycler_info_comment);
    }

    @Test
    public void theFeedsArticleLoadsItsPageAndGoesBackThroughIt() {
        Intent intent = Screens.openFromFeed(ARTICLE);
        InformationActivity screen = open(intent);
        ShadowWebView web = shadowOf((android.webkit.WebView) screen.findViewById(R.id.agentwebview));
        assertTrue(intent.getStringExtra("url").startsWith(server.url() + "article/"));
        // The screen loads exactly the URL from the intent extra into its WebView.
        assertEquals(intent.getStringExtra("url"), web.getLastLoadedUrl());
        assertEquals(ARTICLE, text(screen, R.id.tv_title_name));

        // The WebView shadow only has the history pushed here, so two entries are pushed to give
        // back a page to return to.
        web.pushEntryToHistory(intent.getStringExtra("url"));
        web.pushEntryToHistory(server.url() + "article/2.html");     // a link followed in the page
        // The first back goes to the previous page and keeps the screen open, and only a back with
        // no earlier page finishes it.
        tap(screen, R.id.layout_info_back);
        assertEquals(intent.getStringExtra("url"), screen.<android.webkit.WebView>findViewById(R.id.agentwebview).getUrl());
        assertFalse(screen.isFinishing());
        tap(screen, R.id.layout_info_back);
        assertTrue(screen.isFinishing());

        // An empty url extra is refused with a failure toast instead of a page load.
        Intent empty = new Intent(intent).putExtra("url", "");
        open(empty);
        assertEquals("获取资讯信息失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentsArePagedAndAPageLoadReloadsTheFirstPage() {
        MainActivity main = TestSupport.main();
        InformationActivity quiet = open(Screens.tapInFeed(main, "本地早餐店评选结果出炉"));   // no comments yet
        // An article without comments shows the no-comment placeholder instead of the list.
        until(() -> quiet.findViewById(R.id.layout_comment_no_comment).getVisibility() == View.VISIBLE);

        InformationActivity screen = open(Screens.tapInFeed(main, ARTICLE));
        // The first page holds 10 of the 12 seeded comments, and load-more brings the rest.
        until(() -> list(screen).getAdapter().getItemCount() == 10);
        SmartRefreshLayout more = screen.findViewById(R.id.smartRefresh_info_comment);
        TestSupport.offline(more::autoLoadMore);       // a failed load-more: the next one asks for the same page
        until(more::autoLoadMore);
        until(() -> list(screen).getAdapter().getItemCount() > 10);
        assertEquals(View.GONE, screen.findViewById(R.id.layout_comment_no_comment).getVisibility());

        // a link followed in the page: when it has loaded, the comments load again from the first page
        android.webkit.WebView web = screen.findViewById(R.id.agentwebview);
        // Runs the page-finished callbacks for the initial load before a link is followed.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        web.loadUrl(server.url() + "article/2.html");
        // Advances the clock 2100 ms before the comments are expected to have reloaded.
        idle(2100);
        until(() -> list(screen).getAdapter().getItemCount() == 10);
        HashSet<String> ids = new HashSet<>();
        for (Comment c : comments(screen)) ids.add(c.getNewidsid());
        // Ten distinct ids show the list was replaced by the first page rather than appended to
        // with duplicates.
        assertEquals(10, ids.size());
    }

    @Test
    public void aCommentNeedsTextAndSignInAndIsListedFirst() {
        InformationActivity screen = open(Screens.openFromFeed(ARTICLE));
        tap(screen, R.id.tv_comment);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog, R.id.layout_comment_publish);
        // Publishing with an empty box is refused before any sign-in check.
        assertEquals("评论内容不为空", ShadowToast.getTextOfLatestToast());

        // The clock value makes the text unique, so the first list entry can be recognised as this
        // comment.
        String text = "蔬菜真新鲜 " + System.nanoTime();
        ((EditText) dialog.findViewById(R.id.edit_comment)).setText(text);
        tap(dialog, R.id.layout_comment_publish);
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Without a signed-in user, publishing opens LoginActivity for result with request code 1.
        assertEquals(1, login.requestCode);

        // Signs in directly on the password screen, which sets the global user, then hands result
        // 1 back as if LoginActivity had returned it.
        Login_PassWordActivity signIn = start(Login_PassWordActivity.class);
        ((EditText) signIn.findViewById(R.id.edit_login_phone)).setText("13800000001");
        ((EditText) signIn.findViewById(R.id.edit_login_password)).setText("123456");
        ((android.widget.CheckBox) signIn.findViewById(R.id.cb_must)).setChecked(true);
        tap(signIn, R.id.layout_login);
        until(signIn::isFinishing);
        shadowOf(screen).receiveResult(login.intent, 1, null);

        // The same dialog, still holding the text, publishes once signed in, and on success it is
        // dismissed and the comment is listed first.
        tap(dialog, R.id.layout_comment_publish);
        until(() -> !comments(screen).isEmpty() && text.equals(comments(screen).get(0).getContent()));
        assertFalse(dialog.isShowing());
        assertEquals("爱吃的小豆", comments(screen).get(0).getUserdesc());
    }

    @Test
    public void aCommentIsLikedOnceADay() throws Exception {
        Intent intent = Screens.openFromFeed(ARTICLE);
        InformationActivity screen = open(intent);
        until(() -> list(screen).getChildCount() > 0);
        // The comment id arrives as a string and is converted to long for the server's like
        // counter.
        long id = StringUtils.stringToLong(comments(screen).get(0).getNewidsid());
        int likes = server.commentLikes(id);
        View row = list(screen).getChildAt(0);

        tap(row.findViewById(R.id.layout_info_comment_praise));
        // The row's count rises at once, before the server has answered.
        assertEquals(String.valueOf(likes + 1), texts(row, R.id.tv_info_comment_praise).get(0));
        until(() -> server.commentLikes(id) == likes + 1);
        tap(row.findViewById(R.id.layout_info_comment_praise));     // off
        tap(row.findViewById(R.id.layout_info_comment_praise));     // on again, the same day
        // Gives any request from the off and on taps time to arrive before the server count is
        // checked, and it must still show one like.
        Thread.sleep(300);
        until(() -> true);
        assertEquals(likes + 1, server.commentLikes(id));

        InformationActivity again = open(intent);
        until(() -> list(again).getChildCount() > 0);
        View first = list(again).getChildAt(0);
        // A freshly opened screen shows the like kept: the toggle is checked and the count
        // includes it.
        assertTrue(((android.widget.Checkable) first.findViewById(R.id.layout_info_comment_praise)).isChecked());
        assertEquals(String.valueOf(likes + 1), texts(first, R.id.tv_info_comment_praise).get(0));
    }

    @Test
    public void sharingSendsTheArticleAsAWebPageToWeChat() {
        Intent intent = Screens.openFromFeed(ARTICLE);
        // Clears the singleton so the WXShare instance is built for this screen and the proxy
        // below replaces its api.
        ReflectionHelpers.setStaticField(WXShare.class, "mInstance", null);
        InformationActivity screen = open(intent);
        WXShare share = WXShare.getInstance(screen);
        IWXAPI sdk = share.getApi();
        List<Object[]> sent = new ArrayList<>();       // request, and what the SDK answered
        // The proxy forwards every call to the real IWXAPI and records each sendReq request
        // together with its return value.
        ReflectionHelpers.setField(share, "api", Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
                    Object answer = method.invoke(sdk, args);
                    if (method.getName().equals("sendReq")) sent.add(new Object[]{args[0], answer});
                    return answer;
                }));

        // Each round opens the share dialog and picks friend chat, then Moments.
        for (int target : new int[]{R.id.img_wx_haoyou, R.id.img_wx_pengyouquan}) {
            tap(screen, R.id.layout_comment_share);
            tap(ShadowDialog.getLatestDialog(), target);
        }
        until(() -> sent.size() == 2);
        for (int scene = 0; scene < 2; scene++) {
            SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(scene)[0];
            // The WeChat SDK numbers a chat as scene 0 and Moments as scene 1, matching the tap
            // order.
            assertEquals(scene, req.scene);
            assertEquals(ARTICLE, req.message.title);
            assertEquals(intent.getStringExtra("url"), ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            // The shared page carries a non-empty thumbnail image.
            assertTrue(req.message.thumbData.length > 0);
            assertEquals(false, sent.get(scene)[1]);    // no WeChat app on this machine: the SDK refuses
        }
    }
}
