/*
 * Exercises RequestSubscribe's calls end to end against the shared test API server, one feature
 * area per test. Each request gets a callback from TestSupport that waits for the answer; bodies
 * are written back to JSON with Gson and parsed with JsonUtils, as the app parses them. Faults
 * come back as AssertionErrors so their messages can be compared. Accounts are made with fresh
 * phone numbers because all tests use one server.
 */
package com.privalio.taidou;

import com.google.gson.Gson;
import com.privalio.taidou.bean.Channel;
import com.privalio.taidou.bean.Comment;
import com.privalio.taidou.bean.HotWord;
import com.privalio.taidou.bean.Information;
import com.privalio.taidou.bean.PhoneRecord;
import com.privalio.taidou.bean.ResCode;
import com.privalio.taidou.bean.UserInfo;
import com.privalio.taidou.bean.VideoBean;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.stub.ApiServer;
import com.privalio.taidou.utils.JsonUtils;
import com.privalio.taidou.utils.api.OnSuccessAndFaultSub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import static com.privalio.taidou.TestSupport.answers;
import static com.privalio.taidou.TestSupport.call;
import static com.privalio.taidou.TestSupport.newUser;
import static com.privalio.taidou.TestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** RequestSubscribe → HttpMethods → the API server stand-in, one group of calls per test. */
@RunWith(RobolectricTestRunner.class)
public class RequestSubscribeServerTest {
    /**
     * Gives access to server-side values the client never sees: SMS codes and like counts.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    @Test
    public void channelsAndHotWords() {
        // getHotWords delivers two answers, a channel list and one hot word; the test does not
        // rely on their order and tells the list apart by type.
        List<Object> both = answers(2, sub -> RequestSubscribe.getHotWords("0", sub));
        Object list = both.get(0) instanceof List ? both.get(0) : both.get(1);
        Object word = both.get(0) instanceof List ? both.get(1) : both.get(0);
        // The bodies arrive as generic objects whose numbers are doubles, so Gson writes id 0 as
        // "0.0" and the second id is parsed back through double.
        List<Channel> channels = JsonUtils.getObjectList(json(list), Channel.class);
        assertEquals("0.0", channels.get(0).getId());
        assertEquals(100, (long) Double.parseDouble(channels.get(1).getId()));
        assertEquals("美食", JsonUtils.getObject(json(word), HotWord.class).getContent());
        List<HotWord> words = JsonUtils.getObjectList(json(call(RequestSubscribe::getHotWordList)), HotWord.class);
        assertEquals("红烧肉", words.get(1).getContent());
    }

    @Test
    public void pagesFollowPageAndSize() {
        // Channel "100.0" in pages of 10: the test expects 10 items, then 4, with no id on both
        // pages.
        List<Information> p1 = infos(call(s -> RequestSubscribe.getInformations("100.0", 1, 10, "", s)));
        List<Information> p2 = infos(call(s -> RequestSubscribe.getInformations("100.0", 2, 10, "", s)));
        assertEquals(10, p1.size());
        assertEquals(4, p2.size());
        assertDisjoint(ids(p1), ids(p2));
        // call returns null when the server sends no body, which is what page 3 gets.
        assertNull(call(s -> RequestSubscribe.getInformations("100.0", 3, 10, "", s)));
        // Keyword search over channel "0.0" with page size 25: page 2 is full and shares no id
        // with page 1.
        List<Information> found = infos(call(s -> RequestSubscribe.getInformations("0.0", 2, 25, "美食", s)));
        assertEquals(25, found.size());
        assertDisjoint(ids(found), ids(infos(call(s -> RequestSubscribe.getInformations("0.0", 1, 25, "美食", s)))));
        // Channel "0" without the ".0" is accepted too; the first keyword match is checked by
        // title.
        assertEquals("红烧肉的家常做法", infos(call(s -> RequestSubscribe.getInformations("0", 1, 25, "红烧肉", s))).get(0).getTitle());

        List<Information> lock1 = infos(call(s -> RequestSubscribe.getLockInformations("0", 1, 10, "", s)));
        List<Information> lock2 = infos(call(s -> RequestSubscribe.getLockInformations("0", 2, 10, "", s)));
        assertEquals(10, lock2.size());
        assertDisjoint(ids(lock1), ids(lock2));

        // Video pages are compared by their id sets; a set drops duplicates, so size 10 also means
        // page 2 has ten distinct ids.
        Set<String> v1 = new HashSet<>(), v2 = new HashSet<>();
        for (VideoBean v : JsonUtils.getObjectList(json(call(s -> RequestSubscribe.getVideoList(1, 10, s))), VideoBean.class)) v1.add(v.getId());
        for (VideoBean v : JsonUtils.getObjectList(json(call(s -> RequestSubscribe.getVideoList(2, 10, s))), VideoBean.class)) v2.add(v.getId());
        assertEquals(10, v2.size());
        assertDisjoint(v1, v2);

        List<Comment> c1 = comments(call(s -> RequestSubscribe.getCommentList("1.0", 1, 10, s)));
        List<Comment> c2 = comments(call(s -> RequestSubscribe.getCommentList("1.0", 2, 10, s)));
        assertEquals(10, c1.size());
        assertEquals("菜价终于降了", c2.get(c2.size() - 1).getContent());  // the oldest comes last
        // The last comment of page 1 and the first of page 2 differ, so the page boundary is not
        // repeated.
        assertTrue(!c1.get(9).getNewidsid().equals(c2.get(0).getNewidsid()));
    }

    @Test
    public void registerAndSignIn() {
        // Example: nanoTime ending in 00012345 gives "13900012345"; using the clock keeps reruns
        // against the same server from hitting a registered number.
        String phone = "139" + String.format("%08d", System.nanoTime() % 100_000_000L);
        // Type 0 requests a registration code; the answer's code field is 0 and the code itself is
        // read from the server.
        PhoneRecord code = JsonUtils.getObject(call(s -> RequestSubscribe.getPhoneRecord(phone, 0, s)).toString(), PhoneRecord.class);
        assertEquals(0, code.getCode());      // the code goes by SMS only (the server's smsCode), not in the answer
        String sms = String.valueOf(server.smsCode(phone));
        UserInfo made = user(call(s -> RequestSubscribe.registerByPhone(phone, sms, s)));
        assertEquals(phone, made.getUsername());
        // Signing in with the same SMS code returns the account just registered.
        assertEquals(made.getUserid(), user(call(s -> RequestSubscribe.loginByRecord(phone, 1, "0", sms, s))).getUserid());
        // Type 0 is refused once the number is registered, and type 1 is refused for an
        // unregistered number.
        assertEquals("该手机号已注册", fault(s -> RequestSubscribe.getPhoneRecord(phone, 0, s)));
        assertEquals("该手机号未注册", fault(s -> RequestSubscribe.getPhoneRecord("13700000000", 1, s)));

        // Type 1 sends a fresh code to an existing number, which is then used to set a password.
        call(s -> RequestSubscribe.getPhoneRecord(phone, 1, s));
        call(s -> RequestSubscribe.updatePassWord(phone, "secret1", "", String.valueOf(server.smsCode(phone)), s));
        assertEquals(made.getUserid(), user(call(s -> RequestSubscribe.loginByPassWord(phone, "secret1", s))).getUserid());
        assertEquals("密码错误", fault(s -> RequestSubscribe.loginByPassWord(phone, "secret2", s)));
        // An account the server already holds, checked through its description.
        assertEquals("爱吃的小豆", user(call(s -> RequestSubscribe.loginByPassWord("13800000001", "123456", s))).getUserdesc());
    }

    @Test
    public void profileUpdateIsReadBack() {
        String id = newUser().getUserid();
        // Type 1 sets the description, and the answer's txt echoes it.
        ResCode res = JsonUtils.getObject(call(s -> RequestSubscribe.updateUserByType(id, "小厨神", 1, s)).toString(), ResCode.class);
        assertEquals("小厨神", res.getTxt());
        // Type 5 sets sex and type 3 the birthday; both are checked through getUserInfo below.
        call(s -> RequestSubscribe.updateUserByType(id, "1", 5, s));
        call(s -> RequestSubscribe.updateUserByType(id, "2000年1月2日", 3, s));
        UserInfo back = user(call(s -> RequestSubscribe.getUserInfo(id, s)));
        assertEquals("小厨神", back.getUserdesc());
        assertEquals(1, back.getFldSex());
        assertEquals("2000年1月2日", back.getFldBirthday());
        // Type 6 with empty content is refused with the server's message.
        assertEquals("内容不能为空", fault(s -> RequestSubscribe.updateUserByType(id, "", 6, s)));
        assertEquals("用户不存在", fault(s -> RequestSubscribe.getUserInfo("99999", s)));
    }

    @Test
    public void commentsAndLikes() {
        UserInfo me = newUser();
        // A new comment must come first on page 1 of its news item, carrying the author's
        // description.
        call(s -> RequestSubscribe.submitComment("5.0", me.getUserid(), "看着就好吃", s));
        Comment first = comments(call(s -> RequestSubscribe.getCommentList("5.0", 1, 10, s))).get(0);
        assertEquals("看着就好吃", first.getContent());
        assertEquals(me.getUserdesc(), first.getUserdesc());
        call(s -> RequestSubscribe.submitVideoComment("1003", me.getUserid(), "学到了", s));
        assertEquals("学到了", comments(call(s -> RequestSubscribe.getCommentListByVideoId("1003", 1, 10, s))).get(0).getContent());
        // A comment of only a space is refused, so the server trims before checking.
        assertEquals("评论内容不能为空", fault(s -> RequestSubscribe.submitComment("5.0", me.getUserid(), " ", s)));

        // Comment ids arrive as text like "12.0", so they go through double before long.
        long commentId = (long) Double.parseDouble(first.getNewidsid());
        call(s -> RequestSubscribe.addPraise(first.getNewidsid(), s));
        assertEquals(1, server.commentLikes(commentId));
        assertEquals(1, comments(call(s -> RequestSubscribe.getCommentList("5.0", 1, 10, s))).get(0).getLikes());
        // Video likes are compared with the count just before, since other tests may already have
        // added likes.
        int before = server.videoLikes(1003);
        call(s -> RequestSubscribe.addVideoPraise("1003.0", s));
        assertEquals(before + 1, server.videoLikes(1003));
    }

    // ---------------------------------------------------------------- helpers

    private static String fault(Consumer<OnSuccessAndFaultSub> request) {
        // Waits for exactly one callback and fails if it was a success.
        Object o = answers(1, request).get(0);
        assertTrue("expected a fault, got " + o, o instanceof AssertionError);
        return ((AssertionError) o).getMessage();
    }

    private static String json(Object o) {
        return new Gson().toJson(o);
    }

    private static List<Information> infos(Object o) {
        return JsonUtils.getObjectList(json(o), Information.class);
    }

    private static List<Comment> comments(Object o) {
        return JsonUtils.getObjectList(json(o), Comment.class);
    }

    private static Set<String> ids(List<Information> l) {
        Set<String> s = new HashSet<>();
        for (Information i : l) s.add(i.getId());
        return s;
    }

    private static void assertDisjoint(Set<String> a, Set<String> b) {
        Set<String> both = new HashSet<>(a);
        both.retainAll(b);
        // Both sets must also be non-empty, so two empty pages do not pass as disjoint.
        assertTrue("pages overlap: " + both, both.isEmpty() && !a.isEmpty() && !b.isEmpty());
    }
}
