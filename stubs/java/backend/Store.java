// A stand-in for the app's backend server, which can't be had here: its in-memory data (seeded from
// stubs/server/seed.json) and the bookkeeping shared by the endpoint families.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.AccountOtherPerson;
import com.loopeer.android.apps.bangtuike4android.model.DetailTransaction;
import com.loopeer.android.apps.bangtuike4android.model.Notice;
import com.loopeer.android.apps.bangtuike4android.model.NotifStatus;
import com.loopeer.android.apps.bangtuike4android.model.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static backend.BackendServer.GSON;
import static backend.BackendServer.fail;
import static backend.BackendServer.now;

class Store {

    /** One account: profile keys as the app sends them, plus what the server keeps. */
    static class User {
        String id, phone, country, password, unionId, token, createdAt = now();
        JsonObject p = new JsonObject();
        double credit, money; // money in yuan (the Account shows fen)
        Set<String> follows = new LinkedHashSet<>();
        Set<String> tipsDone = new HashSet<>();
        NotifStatus notif = new NotifStatus();
        List<Tx> tx = new ArrayList<>();
        List<DetailTransaction> payments = new ArrayList<>();
        List<NoticeRec> notices = new ArrayList<>();
        List<JsonObject> cards = new ArrayList<>();
        Map<String, String> devices = new HashMap<>();
        String inviteCode;
        boolean rewardPending = true; // the sign-up reward, announced with the first profile
    }

    /** A credit movement: kind "0" gained, "1" used (TaskStatisticType values); or a task's dated
     * count (chart types) with the user it belongs to (the link's sharer, the reader), if any. */
    static class Tx {
        String kind, date = now();
        DetailTransaction d = new DetailTransaction();
        User user;
    }

    static class NoticeRec {
        String type;
        Notice n;
        JsonObject payload;
    }

    /** A share of a task by one user. */
    static class Share {
        String slug = UUID.randomUUID().toString().replace("-", ""), createdAt = now(), status = "0";
        double credit;
        User user;
    }

    static class TaskRec {
        Task t = new Task();
        String status = "1", type = "0";
        int tagId;
        User owner;
        Share ownLink; // the owner's own link (shared to WeChat contacts): read, but no share
        Map<String, Share> shares = new LinkedHashMap<>();
        Set<String> favBy = new LinkedHashSet<>(), likedBy = new LinkedHashSet<>();
        List<Tx> flow = new ArrayList<>();
    }

    final BackendServer server;
    final JsonObject seed;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Integer> smsCount = new HashMap<>();
    final Map<String, String> picCodes = new HashMap<>();
    final Set<String> picPassed = new HashSet<>();
    final List<TaskRec> tasks = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    final Map<String, JsonArray> records = new HashMap<>();
    final List<String> requests = new ArrayList<>();
    final Set<String> usedCodes = new HashSet<>();
    final Map<String, Set<String>> likes = new HashMap<>();
    final Map<String, String> payTypes = new HashMap<>();
    private int seq = 100;

    Store(BackendServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
        // Accounts from before sign-up by phone: e-mail and password, no phone yet.
        for (JsonElement e : seedList("users")) {
            User u = newUser(null, null);
            u.p = e.getAsJsonObject();
            u.password = u.p.remove("password").getAsString();
        }
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    JsonArray seedList(String key) {
        JsonElement e = seed.get(key);
        return e == null ? new JsonArray() : local(e.deepCopy()).getAsJsonArray();
    }

    JsonObject seedObj(String key) {
        JsonElement e = seed.get(key);
        return e == null ? new JsonObject() : local(e.deepCopy()).getAsJsonObject();
    }

    /** Seed paths of the stand-in's own placeholder images and pages become full loopback URLs. */
    private JsonElement local(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, local(a.get(i)));
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) x.setValue(local(x.getValue()));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            if (v.startsWith("/static/") || v.startsWith("/pages/")) return new com.google.gson.JsonPrimitive(server.url() + v);
        }
        return e;
    }

    double conf(String key) {
        return seed.getAsJsonObject("config").get(key).getAsDouble();
    }

    void record(String kind, JsonObject o) {
        JsonArray a = records.get(kind);
        if (a == null) records.put(kind, a = new JsonArray());
        o.addProperty("at", now());
        a.add(o);
    }

    // ---- accounts ----

    User byPhone(String phone) {
        for (User u : users.values()) if (phone != null && phone.equals(u.phone)) return u;
        return null;
    }

    User byUnion(String unionId) {
        for (User u : users.values()) if (unionId != null && unionId.equals(u.unionId)) return u;
        return null;
    }

    User newUser(String country, String phone) {
        User u = new User();
        u.id = nextId();
        u.phone = phone;
        u.country = country == null || country.isEmpty() ? "+86" : country;
        u.inviteCode = "BTK" + u.id;
        u.notif.comment = u.notif.like = u.notif.system = u.notif.wellRead = u.notif.activity = "1";
        u.notif.wechat = u.notif.email = "0";
        users.put(u.id, u);
        double gift = conf("register_credit");
        gain(u, gift, "注册奖励");
        notice(u, "system", "13", "欢迎加入，注册奖励 " + (int) gift + " 积分已到账", null);
        return u;
    }

    /** A new token per sign-in; earlier ones stay valid (several devices). */
    String signIn(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u);
        return u.token;
    }

    /** The app's Account for a user (its own model, so the keys are the model's). */
    JsonObject accountOf(User u, boolean withToken) {
        JsonObject o = u.p.deepCopy();
        o.addProperty("id", u.id);
        o.addProperty("phone", u.phone);
        o.addProperty("country", u.country);
        o.addProperty("account", u.phone);
        o.addProperty("username", u.phone);
        if (withToken) o.addProperty("token", u.token);
        o.addProperty("credit", fmt(u.credit));
        o.addProperty("credit_transferable", fmt(u.credit));
        o.addProperty("money", Math.round(u.money * 100));
        o.addProperty("password", u.password == null ? 1 : 0); // the app reads 0 as "has a password"
        o.addProperty("created_at", u.createdAt);
        o.addProperty("updated_at", now());
        o.addProperty("status", "1");
        o.addProperty("wechat", u.unionId == null ? "0" : "1");
        // Nobody can follow the official account here: a bound WeChat counts as following it.
        o.addProperty("is_wechat_subscription", u.unionId != null);
        o.addProperty("share_count", String.valueOf(sharesOf(u).size()));
        o.addProperty("task_count", String.valueOf(tasksOf(u).size()));
        o.addProperty("user_credit_is_show", true);
        if (!o.has("task_image_share")) { // the share picture's line under the name and the with-image option
            JsonObject share = new JsonObject();
            share.addProperty("flag", true);
            share.addProperty("value", "0");
            share.addProperty("words", "推荐一篇好文章给你");
            o.add("task_image_share", share);
        }
        o.addProperty("has_qrcode", true);
        JsonElement gender = o.remove("gender");
        JsonObject out = GSON.toJsonTree(GSON.fromJson(o, Account.class)).getAsJsonObject();
        if (gender != null) out.add("gender", gender);
        return out;
    }

    JsonObject otherOf(User u, User viewer) {
        JsonObject o = u.p.deepCopy();
        o.addProperty("id", u.id);
        o.addProperty("account", u.phone);
        o.addProperty("task_count", String.valueOf(tasksOf(u).size()));
        o.addProperty("share_read_count", String.valueOf(shareReads(u)));
        JsonArray thumbs = new JsonArray();
        for (TaskRec t : tasksOf(u)) if (t.t.image != null) thumbs.add(t.t.image);
        o.add("tasks_thumbnail", thumbs);
        o.addProperty("is_followed", viewer != null && viewer.follows.contains(u.id) ? 1 : 0);
        JsonElement gender = o.remove("gender");
        JsonObject out = GSON.toJsonTree(GSON.fromJson(o, AccountOtherPerson.class)).getAsJsonObject();
        if (gender != null) out.add("gender", gender);
        return out;
    }

    String nick(User u) {
        JsonElement n = u.p.get("nickname");
        return n == null ? "用户" + u.phone.substring(Math.max(0, u.phone.length() - 4)) : n.getAsString();
    }

    String avatar(User u) {
        JsonElement a = u.p.get("avatar");
        return a == null ? null : a.getAsString();
    }

    static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    // ---- credits, money, notices ----

    void gain(User u, double credit, String note) {
        u.credit += credit;
        u.tx.add(0, tx(u, "0", credit, note));
    }

    void use(User u, double credit, String note) {
        if (u.credit < credit) throw fail("积分不足");
        u.credit -= credit;
        u.tx.add(0, tx(u, "1", credit, note));
    }

    private Tx tx(User u, String kind, double credit, String note) {
        Tx t = new Tx();
        t.kind = kind;
        t.d.id = nextId();
        t.d.createdAt = t.date;
        t.d.note = note;
        t.d.credit = credit;
        t.d.value = (int) credit;
        return t;
    }

    /** Moves money (yuan, rounded to fen) and writes it in the user's payments list ("pay": balance
     * movements, "credit": credits bought), signed: in positive, out negative. */
    void pay(User u, String type, double amount, String note) {
        amount = Math.round(amount * 100) / 100.0;
        u.money = Math.round((u.money + amount) * 100) / 100.0;
        DetailTransaction d = new DetailTransaction();
        d.id = nextId();
        payTypes.put(d.id, type);
        d.createdAt = now();
        d.note = note;
        d.credit = amount;
        d.value = (int) Math.round(amount * 100);
        u.payments.add(0, d);
        JsonObject r = new JsonObject();
        r.addProperty("user", u.id);
        r.addProperty("type", type);
        r.addProperty("amount", amount);
        r.addProperty("note", note);
        record("payment", r);
    }

    void notice(User to, String type, String subType, String content, JsonObject payload) {
        if (to == null) return;
        NoticeRec r = new NoticeRec();
        r.type = type;
        r.n = new Notice();
        r.n.id = nextId();
        r.n.type = type;
        r.n.noticeType = type;
        r.n.subType = subType;
        r.n.content = content;
        r.n.userId = to.id;
        r.n.createdAt = r.n.updatedAt = now();
        r.n.isRead = "0";
        // The app reads a system notice's icon from its payload: every notice carries one.
        r.payload = payload == null ? new JsonObject() : payload;
        if ("system".equals(type)) r.n.title = "系统通知";
        to.notices.add(0, r);
    }

    void checkSms(String country, String phone, String code) {
        String want = smsCodes.get(phone);
        if (want == null || code == null || !want.equals(code.trim())) throw fail("验证码错误");
        smsCodes.remove(phone);
        smsCount.remove(phone);
    }

    // ---- tasks ----

    TaskRec task(String id) {
        for (TaskRec t : tasks) if (t.t.id.equals(id)) return t;
        throw fail("任务不存在");
    }

    List<TaskRec> tasksOf(User u) {
        List<TaskRec> l = new ArrayList<>();
        for (TaskRec t : tasks) if (t.owner == u && !"-1".equals(t.status)) l.add(t);
        return l;
    }

    List<TaskRec> sharesOf(User u) {
        List<TaskRec> l = new ArrayList<>();
        for (TaskRec t : tasks) if (t.shares.containsKey(u.id) && !"-1".equals(t.status)) l.add(t);
        return l;
    }

    /** The reads of a user's own share links, over every task the user shares. */
    int shareReads(User u) {
        int read = 0;
        for (TaskRec t : sharesOf(u)) read += (int) count(t, "0", false, u);
        return read;
    }

    /** A task as the app reads it, with the viewer's own flags. */
    JsonObject taskJson(TaskRec r, User viewer, boolean full) {
        Task t = r.t;
        boolean mine = viewer != null && r.owner == viewer;
        Share s = viewer == null ? null : r.shares.get(viewer.id);
        t.nickname = nick(r.owner);
        t.avatar = avatar(r.owner);
        t.isOwner = mine ? 1 : 0;
        t.isMine = mine ? "1" : "0";
        t.isFavourite = viewer != null && r.favBy.contains(viewer.id) ? "1" : "0";
        t.isLike = viewer != null && r.likedBy.contains(viewer.id) ? "1" : "0";
        t.isTake = s != null ? "1" : "0";
        t.shareUrl = s == null ? null : server.url() + "/s/" + s.slug;
        t.shareResult = s == null ? null : "0".equals(s.status) ? "0" : "1";
        t.shareCount = r.shares.size();
        t.favouriteCount = String.valueOf(r.favBy.size());
        t.likeCount = String.valueOf(r.likedBy.size());
        t.alreadyGetCredit = s == null ? 0 : s.credit;
        t.shareReadCount = fmt(s == null ? 0 : count(r, "0", false, viewer));
        t.userTodayReadCount = fmt(s == null ? 0 : count(r, "0", true, viewer));
        t.todayCreditGet = fmt(s == null ? 0 : count(r, "5", true, viewer));
        t.imageUploaded = s != null && "3".equals(s.status) ? 1 : 0;
        t.exposureCount = (int) count(r, "2", false, null);
        t.todayExposureCount = fmt(count(r, "2", true, null));
        t.todayReadCount = fmt(count(r, "0", true, null));
        t.todayShareCount = fmt(count(r, "1", true, null));
        t.todayBrowseCount = fmt(count(r, "3", true, null));
        t.todayCreditUsed = fmt(count(r, "4", true, null));
        t.remainDay = String.valueOf(Math.max(0, daysLeft(t.endTime)));
        t.creditIsShow = true;
        JsonObject o = GSON.toJsonTree(t).getAsJsonObject();
        o.addProperty("status", r.status);
        o.addProperty("type", r.type);
        o.addProperty("platform", "0");
        o.addProperty("share_status", s == null ? "0" : s.status);
        JsonObject state = new JsonObject(); // the colour and label of the task's state
        state.addProperty("color", "1".equals(r.status) ? "green" : "3".equals(r.status) ? "blue" : "grey");
        state.addProperty("text", "1".equals(r.status) ? "进行中" : "3".equals(r.status) ? "已暂停" : "已结束");
        o.add("task_status", state);
        if (!full) o.remove("note");
        return o;
    }

    /** The sum of a task's dated counts of one chart kind: today's only, or one user's only, when asked. */
    static double count(TaskRec r, String kind, boolean today, User by) {
        double n = 0;
        String day = now().substring(0, 10);
        for (Tx x : r.flow) if (x.kind.equals(kind) && (!today || x.date.startsWith(day)) && (by == null || x.user == by)) n += x.d.credit;
        return n;
    }

    static long daysLeft(String end) {
        try {
            long ms = new java.text.SimpleDateFormat("yyyy-MM-dd").parse(end.substring(0, 10)).getTime()
                    - System.currentTimeMillis();
            return ms / 86400000L + 1;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Moves credits from a task's budget to a sharer; returns what moved. */
    double reward(TaskRec r, User to, double want, String note) {
        double amount = Math.min(want, r.t.creditRemain);
        if (amount <= 0 || to == r.owner) return 0;
        r.t.creditRemain -= amount;
        r.t.creditUsed += amount;
        gain(to, amount, note + " " + r.t.title);
        TaskApi.event(r, "4", amount, to);
        TaskApi.event(r, "5", amount, to);
        if (r.t.creditRemain <= 0) r.status = "2";
        return amount;
    }

    String newToken() {
        return UUID.randomUUID().toString();
    }
}
