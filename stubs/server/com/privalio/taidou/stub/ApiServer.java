// Stands in for the app's backend (URLConstant.BASE_URL: news, videos, users, comments, switches, versions,
// plus the files its data names) and for WeChat's sign-in service (URLConstant.WX_BASE_URL: sns/oauth2/*,
// sns/userinfo). A JDK HttpServer on 127.0.0.1 with a free port, state in memory, seeded at start from
// stubs/server/data.json (read relative to the project root). shared() starts it once per class loader.
package com.privalio.taidou.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privalio.taidou.utils.api.URLConstant;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ApiServer {
    public static final String DATA_FILE = "stubs/server/data.json";
    private static final long MINUTE = 60_000L;

    private static ApiServer shared;

    private final HttpServer http;
    private final String base;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final Random random = new Random();

    private final List<Map<String, Object>> channels = new ArrayList<>();
    private final List<Map<String, Object>> articles = new ArrayList<>();
    private final List<Map<String, Object>> videos = new ArrayList<>();
    private final List<Map<String, Object>> users = new ArrayList<>();
    private final List<Map<String, Object>> comments = new ArrayList<>();
    private final List<Map<String, Object>> versions = new ArrayList<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final List<String> hotWords = new ArrayList<>();
    private final Map<String, Integer> switches = new HashMap<>();
    private final Map<String, Integer> codes = new HashMap<>();
    private final Map<String, Integer> activity = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private long nextUserId = 1, nextCommentId = 1;

    /** Starts the server once (per class loader) and points URLConstant.BASE_URL / WX_BASE_URL at it. */
    public static synchronized ApiServer shared() {
        if (shared == null) {
            try {
                shared = new ApiServer(new File(DATA_FILE));
            } catch (IOException e) {
                throw new IllegalStateException("API server stand-in did not start: " + e, e);
            }
        }
        URLConstant.BASE_URL = shared.url();
        URLConstant.WX_BASE_URL = shared.url();
        return shared;
    }

    private ApiServer(File data) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try (Reader r = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
            seed(JsonParser.parseReader(r).getAsJsonObject());
        }
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(run -> {
            Thread t = new Thread(run, "api-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** While not null, every request whose path starts with this ("" for all) fails with HTTP 500; tests set it for a moment. */
    public volatile String failing;

    /** "http://127.0.0.1:PORT/" */
    public String url() {
        return base;
    }

    // ---------------------------------------------------------------- what tests may read back

    /** The last SMS code sent to this phone, or null. */
    public synchronized Integer smsCode(String phone) {
        return codes.get(phone);
    }

    /** A copy of the user whose phone (username) or WeChat openid is key, or null. */
    public synchronized Map<String, Object> user(String key) {
        for (Map<String, Object> u : users) {
            if (key.equals(u.get("username")) || key.equals(u.get("openid"))) return new LinkedHashMap<>(u);
        }
        return null;
    }

    /** Feedback messages in order of arrival: userid, contact, content, time. */
    public synchronized List<Map<String, Object>> feedback() {
        return new ArrayList<>(feedback);
    }

    public synchronized int commentLikes(long commentId) {
        Map<String, Object> c = find(comments, "newidsid", commentId);
        return c == null ? -1 : (Integer) c.get("likes");
    }

    public synchronized int videoLikes(long videoId) {
        Map<String, Object> v = find(videos, "id", videoId);
        return v == null ? -1 : (Integer) v.get("likes");
    }

    /** How often Activity/PostUserInfo reported this place (ClassName). */
    public synchronized int activityCount(String className) {
        return activity.getOrDefault(className, 0);
    }

    // ---------------------------------------------------------------- seed

    private void seed(JsonObject d) {
        long start = System.currentTimeMillis();
        for (JsonElement e : d.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            channels.add(m("id", c.get("id").getAsLong(), "name", c.get("name").getAsString()));
        }
        String text = d.get("article_text").getAsString();
        Map<Long, Integer> perChannel = new HashMap<>();
        long id = 1;
        for (JsonElement e : d.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            long ch = a.get("channel").getAsLong();
            int k = perChannel.merge(ch, 1, Integer::sum) - 1;
            int ui = a.get("ui_type").getAsInt();
            String title = a.get("title").getAsString(), by = a.get("promulgator").getAsString();
            List<Map<String, Object>> imgs = new ArrayList<>();
            for (int i = 1; i <= a.get("images").getAsInt(); i++) imgs.add(m("url", base + "img/article-" + id + "-" + i + ".png"));
            // channels interleave on the home channel: the k-th article of each channel is about as new
            long ts = start - ((k * 3L + channelIndex(ch)) * 47 + 5) * MINUTE;
            Map<String, Object> art = m("id", id, "classid", ch, "ui_type", ui, "title", title, "promulgator", by,
                    "content", String.format(text, title, by, channelName(ch)), "time", time(ts), "ts", ts,
                    "isAd", 0, "content_type", ui == 100 ? "video" : "news",
                    "htmlurl", base + "article/" + id + ".html", "imgurl", imgs.isEmpty() ? null : imgs);  // text-only: no list
            if (ui == 100) art.put("videourl_single", base + "video/article-" + id + ".mp4");
            articles.add(art);
            id++;
        }
        articles.sort((x, y) -> Long.compare((Long) y.get("ts"), (Long) x.get("ts")));
        id = 1001;
        for (JsonElement e : d.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            videos.add(m("id", id, "title", v.get("title").getAsString(), "author", v.get("author").getAsString(),
                    "time", time(start - (id - 1000) * 83 * MINUTE), "imgurl", base + "img/video-" + id + ".png",
                    "url", base + "video/" + id + ".mp4", "htmlurl", base + "video/" + id + ".html", "likes", 0));
            id++;
        }
        for (JsonElement e : d.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            Map<String, Object> user = newUser(u.get("phone").getAsString(), u.get("name").getAsString(), null);
            user.put("password", u.get("password").getAsString());
            user.put("fldSex", u.get("sex").getAsInt());
            user.put("fldeMail", u.get("email").getAsString());
            user.put("fldBirthday", u.get("birthday").getAsString());
            user.put("fldCity", u.get("city").getAsString());
            user.put("fldSignClearly", u.get("sign").getAsString());
        }
        int n = 0;
        for (JsonElement e : d.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            boolean video = c.has("video");
            long on = (video ? c.get("video") : c.get("article")).getAsLong();
            for (JsonElement t : c.getAsJsonArray("texts")) {
                // later texts are newer; authors take turns
                Map<String, Object> author = users.get(n++ % users.size());
                addComment(video, on, author, t.getAsString(), start - (200 - n) * 11 * MINUTE);
            }
        }
        for (JsonElement e : d.getAsJsonArray("hot_words")) hotWords.add(e.getAsString());
        for (JsonElement e : d.getAsJsonArray("versions")) {
            JsonObject v = e.getAsJsonObject();
            String num = v.get("vernum").getAsString();
            versions.add(m("vernum", num, "vercode", v.get("vercode").getAsInt(), "verinfo", v.get("verinfo").getAsString(),
                    "verurl", base + "files/taidou-" + num + ".apk"));
        }
        versions.sort((x, y) -> (Integer) y.get("vercode") - (Integer) x.get("vercode"));
        for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("switches").entrySet()) switches.put(e.getKey(), e.getValue().getAsInt());
    }

    private int channelIndex(long ch) {
        for (int i = 0; i < channels.size(); i++) if ((Long) channels.get(i).get("id") == ch) return i;
        return 0;
    }

    private String channelName(long ch) {
        return (String) channels.get(channelIndex(ch)).get("name");
    }

    private Map<String, Object> newUser(String phone, String name, String openid) {
        long id = nextUserId++;
        Map<String, Object> u = m("userid", id, "username", phone, "password", "", "userdesc", name,
                "userimgurl", base + "img/user-" + id + ".png", "fldeMail", "", "fldBirthday", "", "fldCity", "",
                "fldSignClearly", "", "fldSex", 0);
        if (openid != null) u.put("openid", openid);
        users.add(u);
        return u;
    }

    private Map<String, Object> addComment(boolean video, long on, Map<String, Object> author, String text, long ts) {
        Map<String, Object> c = m("newidsid", nextCommentId++, "kind", video ? "video" : "article", "infoid", on,
                "userid", author.get("userid"), "userdesc", author.get("userdesc"), "userurl", author.get("userimgurl"),
                "content", text, "time", time(ts), "likes", 0);
        comments.add(c);
        return c;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (failing != null && path.startsWith(failing)) throw new IllegalStateException("failing: " + path);
            if (path.startsWith("sns/")) {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(wechat(path, q)).getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("(article|video|img|files|avatar)/.+")) {
                file(ex, path);
            } else {
                byte[] body = readAll(ex.getRequestBody());
                Map<String, Object> env;
                synchronized (this) {
                    try {
                        env = m("code", "200", "msg", "请求成功", "body", api(path, q, body, ex.getRequestHeaders().getFirst("Content-Type")));
                    } catch (Fault f) {
                        env = m("code", f.code, "msg", f.getMessage(), "body", null);
                    }
                }
                send(ex, "404".equals(env.get("code")) ? 404 : 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head) try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A non-200 answer with a message the app shows through onFault. */
    private static class Fault extends RuntimeException {
        final String code;

        Fault(String msg) {
            this("400", msg);
        }

        Fault(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    // ---------------------------------------------------------------- the API (ResponseData bodies)

    private Object api(String path, Map<String, String> q, byte[] body, String contentType) {
        String[] f;
        Map<String, Object> u;
        switch (path) {
            case "News/GetNewClass":
                plain(q, false);
                return copies(channels);
            case "News/GetHotWords":
                return m("content", hotWords.get(0));
            case "News/GetHotWordsList": {
                List<Object> l = new ArrayList<>();
                for (String w : hotWords) l.add(m("content", w));
                return l;
            }
            case "News/GetList": {               // page|size|channel id|keyword; channel 0 = all
                f = fields(q, true, 4);
                long ch = num(f[2]);
                List<Map<String, Object>> l = new ArrayList<>();
                for (Map<String, Object> a : articles) if ((ch == 0 || (Long) a.get("classid") == ch) && matches(a, f[3])) l.add(info(a));
                return page(l, f[0], f[1]);
            }
            case "News/GetViewList": {           // lock screen: page|size|user id (0 = anyone)|keyword, news without video
                f = fields(q, true, 4);
                if (num(f[2]) != 0) user(num(f[2]));
                List<Map<String, Object>> l = new ArrayList<>();
                for (Map<String, Object> a : articles) if ((Integer) a.get("ui_type") != 100 && matches(a, f[3])) l.add(info(a));
                return page(l, f[0], f[1]);
            }
            case "News/GetVideoList": {          // page|size
                f = fields(q, false, 2);
                List<Map<String, Object>> l = new ArrayList<>();
                for (Map<String, Object> v : videos) l.add(video(v));
                return page(l, f[0], f[1]);
            }
            case "News/RecommendNewList": {      // video articles other than the one given (or all, for IsHot 1)
                long not = num(plain(q, false));
                List<Map<String, Object>> l = new ArrayList<>();
                for (Map<String, Object> a : articles) if ((Integer) a.get("ui_type") == 100 && (Long) a.get("id") != not && l.size() < 5) l.add(info(a));
                return l;
            }
            case "News/GetNewDiscuss":           // page|size|article id
            case "Video/GetDiscuss": {           // page|size|video id
                f = fields(q, false, 3);
                String kind = path.startsWith("Video") ? "video" : "article";
                List<Map<String, Object>> l = new ArrayList<>();
                for (int i = comments.size() - 1; i >= 0; i--) {
                    Map<String, Object> c = comments.get(i);
                    if (kind.equals(c.get("kind")) && (Long) c.get("infoid") == num(f[2])) l.add(comment(c));
                }
                return page(l, f[0], f[1]);
            }
            case "News/AddnewDiscuss":           // user id|article id|text
            case "Video/AddvideoDiscuss": {      // user id|video id|text
                f = fields(q, true, 3);
                boolean video = path.startsWith("Video");
                u = user(num(f[0]));
                if (find(video ? videos : articles, "id", num(f[1])) == null) throw new Fault(video ? "视频不存在" : "资讯不存在");
                if (f[2].trim().isEmpty()) throw new Fault("评论内容不能为空");
                return comment(addComment(video, num(f[1]), u, f[2].trim(), System.currentTimeMillis()));
            }
            case "News/AddnewDiscussLikeCount": {  // comment id
                Map<String, Object> c = find(comments, "newidsid", num(plain(q, false)));
                if (c == null) throw new Fault("评论不存在");
                c.put("likes", (Integer) c.get("likes") + 1);
                return m("likes", c.get("likes"));
            }
            case "Video/AddvideoLikeCount": {    // video id
                Map<String, Object> v = find(videos, "id", num(plain(q, false)));
                if (v == null) throw new Fault("视频不存在");
                v.put("likes", (Integer) v.get("likes") + 1);
                return m("likes", v.get("likes"));
            }
            case "Switch/GetVideoOff":
                return m("on", switches.getOrDefault("video_recommend", 0));
            case "Switch/GetLockScreenOff":
                return m("on", switches.getOrDefault("lock_screen", 0));

            case "Login/PhoneRecord": {          // phone|type: 0 register, 1 sign in / reset password, 2 change password
                f = fields(q, false, 2);
                String phone = phone(f[0]);
                boolean known = byPhone(phone) != null;
                if ("0".equals(f[1]) && known) throw new Fault("该手机号已注册");
                if (!"0".equals(f[1]) && !known) throw new Fault("该手机号未注册");
                int code;
                do code = 1000 + random.nextInt(9000); while (codes.containsKey(phone) && codes.get(phone) == code);
                codes.put(phone, code);
                return m("phone", phone);        // the code goes to the phone by SMS only (smsCode), not in the answer
            }
            case "Login/Register": {             // phone (after an SMS code was sent to it)
                String phone = phone(fields(q, false, 1)[0]);
                if (byPhone(phone) != null) throw new Fault("该手机号已注册");
                if (!codes.containsKey(phone)) throw new Fault("请先获取验证码");
                if (!String.valueOf(codes.get(phone)).equals(q.get("code"))) throw new Fault("验证码错误");
                return userOut(newUser(phone, "太逗用户" + phone.substring(Math.max(0, phone.length() - 4)), null));
            }
            case "Login/smsLogin": {             // phone|||
                String phone = phone(fields(q, false, 4)[0]);
                u = byPhone(phone);
                if (u == null) throw new Fault("该手机号未注册");
                if (!codes.containsKey(phone)) throw new Fault("请先获取验证码");
                if (!String.valueOf(codes.get(phone)).equals(q.get("code"))) throw new Fault("验证码错误");
                return userOut(u);
            }
            case "Login/Login": {                // phone|password
                f = fields(q, false, 2);
                if (f[0].isEmpty() || f[1].isEmpty()) throw new Fault("手机号和密码不能为空");
                u = byPhone(f[0]);
                if (u == null) throw new Fault("该手机号未注册");
                if ("".equals(u.get("password")) || !f[1].equals(u.get("password"))) throw new Fault("密码错误");
                return userOut(u);
            }
            case "Login/winxinLogin": {          // openid|nickname|headimgurl|area; the first sign-in creates the user
                f = fields(q, true, 4);
                if (f[0].isEmpty()) throw new Fault("微信授权失败，请重试");
                u = find(users, "openid", f[0]);
                if (u == null) {
                    u = newUser("", f[1].isEmpty() ? "微信用户" : f[1], f[0]);
                    if (!f[2].isEmpty()) u.put("userimgurl", f[2]);
                    u.put("fldCity", f[3]);
                }
                return userOut(u);
            }
            case "User/GetModel":
                return userOut(user(num(plain(q, false))));
            case "User/DelUser": {               // account deletion
                u = user(num(plain(q, false)));
                users.remove(u);
                codes.remove(u.get("username"));
                return m("code", "200", "msg", "账号已注销");
            }
            case "User/UpdatePassword": {        // phone or user id|password|new password; no new password = reset after an SMS code
                f = fields(q, false, 3);
                u = byPhone(f[0]);
                if (u == null && !f[0].isEmpty()) u = find(users, "userid", num(f[0]));
                if (u == null) throw new Fault("用户不存在");
                if (f[2].isEmpty()) {
                    if (f[1].isEmpty()) throw new Fault("密码不能为空");
                    if (!codes.containsKey(u.get("username"))) throw new Fault("请先获取验证码");
                    if (!String.valueOf(codes.get(u.get("username"))).equals(q.get("code"))) throw new Fault("验证码错误");
                    u.put("password", f[1]);
                } else {
                    if (!f[1].equals(u.get("password"))) throw new Fault("原密码错误");
                    u.put("password", f[2]);
                }
                return m("code", "200", "msg", "修改成功");
            }
            case "User/updateUserName":
            case "User/updateUserEmail":
            case "User/updateUserbirthday":
            case "User/updateUserCity":
            case "User/updateUserSex":
            case "User/updateUserSign": {        // user id|value
                f = fields(q, true, 2);
                u = user(num(f[0]));
                String v = f[1].trim();
                if (v.isEmpty()) throw new Fault("内容不能为空");
                String what = path.substring("User/updateUser".length());
                if (what.equals("Sex")) {
                    if (!v.equals("0") && !v.equals("1")) throw new Fault("性别参数错误");
                    u.put("fldSex", Integer.parseInt(v));
                } else {
                    u.put(what.equals("Name") ? "userdesc" : what.equals("Email") ? "fldeMail" : what.equals("birthday") ? "fldBirthday"
                            : what.equals("City") ? "fldCity" : "fldSignClearly", v);
                }
                return m("code", "200", "msg", "修改成功", "txt", v);
            }
            case "User/updateUserimg": {         // user id + multipart part "action" (the image)
                u = user(num(plain(q, false)));
                byte[] img = null;
                String name = null;
                for (Object[] part : multipart(body, contentType)) {
                    if (part[1] != null && ((byte[]) part[2]).length > 0) {
                        name = (String) part[1];
                        img = (byte[]) part[2];
                    }
                }
                if (img == null) throw new Fault("请选择图片");
                String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
                String file = "avatar/" + u.get("userid") + "-" + (uploads.size() + 1) + ext;
                uploads.put(file, img);
                u.put("userimgurl", base + file);
                return m("code", "200", "msg", "头像上传成功", "txt", base + file);
            }
            case "MessageBoard/Add": {           // user id (0 = not signed in)|contact|text
                f = fields(q, true, 3);
                long uid = num(f[0]);
                if (f[2].trim().isEmpty()) throw new Fault("反馈内容不能为空");
                if (uid != 0) user(uid);
                else if (f[1].trim().isEmpty()) throw new Fault("联系方式不能为空");
                long now = System.currentTimeMillis();
                feedback.add(m("userid", uid, "contact", f[1].trim(), "content", f[2].trim(), "time", time(now)));
                // the time after which the next feedback is taken
                String next = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(now + 2 * 24 * 60 * MINUTE));
                return m("code", next, "msg", "提交成功");
            }
            case "Activity/PostUserInfo": {      // user id|nickname|sex|place (ClassName)
                f = fields(q, false, 4);
                if (f[3].isEmpty()) throw new Fault("参数错误");
                return m("count", activity.merge(f[3], 1, Integer::sum));
            }
            case "Versions/GetNum":
            case "Versions/GetUrl":
                return new LinkedHashMap<>(versions.get(0));
            case "Versions/GetList":
                return copies(versions);
            default:
                throw new Fault("404", "接口不存在");
        }
    }

    private String plain(Map<String, String> q, boolean twice) {
        String v = q.containsKey("parame") ? q.get("parame") : q.get("s");
        if (v == null) throw new Fault("缺少参数");
        v = unbase64(v);
        return twice ? unbase64(v) : v;
    }

    private static String unbase64(String v) {
        try {
            return new String(Base64.getDecoder().decode(v.trim().replace(' ', '+')), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Fault("参数格式错误");
        }
    }

    /** The plain string split on '|' into exactly n fields (the last keeps any further '|'). */
    private String[] fields(Map<String, String> q, boolean twice, int n) {
        String[] f = Arrays.copyOf(plain(q, twice).split("\\|", n), n);
        for (int i = 0; i < n; i++) if (f[i] == null) f[i] = "";
        return f;
    }

    private static long num(String s) {
        try {
            return (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new Fault("参数错误");
        }
    }

    private static String phone(String s) {
        if (s.trim().isEmpty()) throw new Fault("手机号不能为空");
        if (!s.trim().matches("1\\d{10}")) throw new Fault("手机号格式不正确");
        return s.trim();
    }

    /** One page (1-based) of the list, or null when the page is empty (the app reads null as "no more"). */
    private static List<Map<String, Object>> page(List<Map<String, Object>> l, String page, String size) {
        long p = num(page), s = num(size);
        if (p < 1 || s < 1 || s > 100) throw new Fault("分页参数错误");
        int from = (int) Math.min(l.size(), (p - 1) * s);
        List<Map<String, Object>> out = new ArrayList<>(l.subList(from, (int) Math.min(l.size(), from + s)));
        return out.isEmpty() ? null : out;
    }

    private static boolean matches(Map<String, Object> a, String keyword) {
        String k = keyword.trim();
        return k.isEmpty() || ((String) a.get("title")).contains(k) || ((String) a.get("content")).contains(k)
                || ((String) a.get("promulgator")).contains(k);
    }

    private Map<String, Object> user(long id) {
        Map<String, Object> u = find(users, "userid", id);
        if (u == null) throw new Fault("用户不存在");
        return u;
    }

    private Map<String, Object> byPhone(String phone) {
        return phone.isEmpty() ? null : find(users, "username", phone);
    }

    private static Map<String, Object> find(List<Map<String, Object>> l, String key, Object value) {
        for (Map<String, Object> x : l) if (String.valueOf(value).equals(String.valueOf(x.get(key)))) return x;
        return null;
    }

    private static Map<String, Object> userOut(Map<String, Object> u) {
        Map<String, Object> o = new LinkedHashMap<>(u);
        o.remove("openid");
        return o;
    }

    private Map<String, Object> info(Map<String, Object> a) {
        Map<String, Object> o = new LinkedHashMap<>(a);
        o.remove("ts");
        int n = 0;
        for (Map<String, Object> c : comments) if ("article".equals(c.get("kind")) && a.get("id").equals(c.get("infoid"))) n++;
        o.put("commentNum", n);
        return o;
    }

    private Map<String, Object> video(Map<String, Object> v) {
        Map<String, Object> o = new LinkedHashMap<>(v);
        int n = 0;
        for (Map<String, Object> c : comments) if ("video".equals(c.get("kind")) && v.get("id").equals(c.get("infoid"))) n++;
        o.put("commentNum", n);
        return o;
    }

    /** A comment as listed, with its author's current name and picture. */
    private Map<String, Object> comment(Map<String, Object> c) {
        Map<String, Object> o = new LinkedHashMap<>(c);
        Map<String, Object> u = find(users, "userid", c.get("userid"));
        if (u != null) {
            o.put("userdesc", u.get("userdesc"));
            o.put("userurl", u.get("userimgurl"));
        }
        return o;
    }

    private static List<Map<String, Object>> copies(List<Map<String, Object>> l) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : l) out.add(new LinkedHashMap<>(x));
        return out;
    }

    /** Parts of a multipart/form-data body as {name, filename or null, bytes}. */
    private static List<Object[]> multipart(byte[] body, String contentType) {
        List<Object[]> parts = new ArrayList<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!b.find()) return parts;
        String all = new String(body, StandardCharsets.ISO_8859_1), delim = "--" + b.group(1);
        for (int at = all.indexOf(delim); at >= 0; ) {
            int next = all.indexOf("\r\n" + delim, at + delim.length());
            int headEnd = all.indexOf("\r\n\r\n", at);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = all.substring(at, headEnd);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            parts.add(new Object[]{name.find() ? name.group(1) : "", file.find() ? file.group(1) : null,
                    all.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1)});
            at = next + 2;
        }
        return parts;
    }

    // ---------------------------------------------------------------- WeChat sign-in (not rebuilt: a plain stand-in user)

    private Object wechat(String path, Map<String, String> q) {
        String openid;
        switch (path) {
            // This stub ignores appid, secret and grant_type, and lets a code be used any number
            // of times with no expiry. WeChat's access_token endpoint requires all three
            // parameters and accepts each code only once, within minutes of issue.
            case "sns/oauth2/access_token":      // code → token; the same code always stands for the same user
                String code = q.getOrDefault("code", "").trim();
                if (code.isEmpty()) return m("errcode", 40029, "errmsg", "invalid code");
                return token("o" + code.replaceAll("[^A-Za-z0-9_-]", ""));
            // WeChat's refresh call also needs appid and grant_type and accepts only a refresh
            // token it issued. Here any value of the form rt_X is accepted and gives the tokens of
            // openid X, even if it was never issued.
            case "sns/oauth2/refresh_token":
                String refresh = q.getOrDefault("refresh_token", "");
                if (!refresh.startsWith("rt_") || refresh.length() <= 3) return m("errcode", 40030, "errmsg", "invalid refresh_token");
                return token(refresh.substring(3));
            case "sns/userinfo":
                openid = q.getOrDefault("openid", "");
                // The token is checked only against at_ plus the openid, so it never expires here,
                // even though the token answer gives expires_in 7200. WeChat rejects an access
                // token once it has expired.
                if (openid.isEmpty() || !("at_" + openid).equals(q.get("access_token"))) return m("errcode", 40001, "errmsg", "invalid credential, access_token is invalid");
                // Every user here gets the same fixed sex, province, city and country, and a
                // nickname built from the last four characters of the openid. WeChat returns the
                // profile of the signed-in account.
                return m("openid", openid, "nickname", "微信用户" + openid.substring(Math.max(0, openid.length() - 4)), "sex", 1,
                        "province", "广东", "city", "深圳", "country", "中国", "headimgurl", base + "img/wx-" + openid + ".png",
                        "privilege", new ArrayList<>(), "unionid", "u" + openid);
            default:
                return m("errcode", 40066, "errmsg", "invalid url");
        }
    }

    private static Map<String, Object> token(String openid) {
        // This stub always reports the scope as snsapi_userinfo and always includes a unionid.
        // WeChat reports the scope the user actually granted and includes unionid only when the
        // app is bound to an open-platform account.
        return m("access_token", "at_" + openid, "expires_in", 7200, "refresh_token", "rt_" + openid, "openid", openid,
                "scope", "snsapi_userinfo", "unionid", "u" + openid);
    }

    // ---------------------------------------------------------------- files the data names

    private void file(HttpExchange ex, String path) throws IOException {
        byte[] data;
        String type;
        synchronized (this) {
            Matcher page = Pattern.compile("(article|video)/(\\d+)\\.html").matcher(path);
            if (page.matches()) {
                Map<String, Object> a = find(page.group(1).equals("article") ? articles : videos, "id", Long.parseLong(page.group(2)));
                data = a == null ? null : html(a).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else if (path.startsWith("img/")) {
                data = png(120, 80, path.hashCode() & 0x7f7f7f | 0x404040);
                type = "image/png";
            } else if (path.matches("video/.+\\.mp4")) {
                data = blob("ftypmp42" + path, 512);
                type = "video/mp4";
            } else if (path.matches("files/.+\\.apk")) {
                data = blob("PK" + path, 4096);
                type = "application/vnd.android.package-archive";
            } else {
                data = uploads.get(path);
                type = path.endsWith(".png") ? "image/png" : "image/jpeg";
            }
        }
        if (data == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        Matcher range = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        if (range.matches() && !(range.group(1).isEmpty() && range.group(2).isEmpty())) {
            long from, to;
            if (range.group(1).isEmpty()) {      // the last n bytes
                from = Math.max(0, data.length - Long.parseLong(range.group(2)));
                to = data.length - 1;
            } else {
                from = Long.parseLong(range.group(1));
                to = range.group(2).isEmpty() ? data.length - 1 : Math.min(data.length - 1, Long.parseLong(range.group(2)));
            }
            if (from >= data.length || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                send(ex, 416, type, new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            send(ex, 206, type, Arrays.copyOfRange(data, (int) from, (int) to + 1));
            return;
        }
        send(ex, 200, type, data);
    }

    private static String html(Map<String, Object> a) {
        String title = esc((String) a.get("title")), img = a.get("imgurl") instanceof List
                ? (String) ((Map<?, ?>) ((List<?>) a.get("imgurl")).get(0)).get("url") : (String) a.get("imgurl");
        String picture = img == null ? "" : "<img src=\"" + img + "\" width=\"100%\">";
        String by = esc(String.valueOf(a.containsKey("promulgator") ? a.get("promulgator") : a.get("author")));
        String text = esc(String.valueOf(a.containsKey("content") ? a.get("content") : a.get("title")));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h2>" + title + "</h2><p>" + by + " " + a.get("time") + "</p>"
                + picture + "<p>" + text + "</p></body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A small file of the given size whose bytes follow from its name. */
    private static byte[] blob(String head, int size) {
        byte[] out = new byte[size];
        byte[] h = head.getBytes(StandardCharsets.UTF_8);
        Random r = new Random(head.hashCode());
        r.nextBytes(out);
        System.arraycopy(h, 0, out, 0, Math.min(h.length, size));
        return out;
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) {
                        z.write(rgb >> 16);
                        z.write(rgb >> 8);
                        z.write(rgb);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream i = new DataOutputStream(ihdr);
            i.writeInt(w);
            i.writeInt(h);
            i.write(new byte[]{8, 2, 0, 0, 0});
            chunk(d, "IHDR", ihdr.toByteArray());
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    // ---------------------------------------------------------------- small helpers

    private static String time(long ts) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ts));
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }
}
