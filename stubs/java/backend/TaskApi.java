// A stand-in for the app's backend server, which can't be had here: the task endpoints
// (api.service.TaskService, and the task lists of AccountService/CommonService).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.loopeer.android.apps.bangtuike4android.model.ActivityArea;
import com.loopeer.android.apps.bangtuike4android.model.ChartTransaction;
import com.loopeer.android.apps.bangtuike4android.model.Daily;
import com.loopeer.android.apps.bangtuike4android.model.Rank;
import com.loopeer.android.apps.bangtuike4android.model.ShareUserAvatar;
import com.loopeer.android.apps.bangtuike4android.model.TaskFetch;
import com.loopeer.android.apps.bangtuike4android.model.TaskRemain;
import com.loopeer.android.apps.bangtuike4android.model.TaskShareToGroupUrl;
import com.loopeer.android.apps.bangtuike4android.model.TaskShareToMoment;
import com.loopeer.android.apps.bangtuike4android.model.TaskStatistic;

import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import backend.BackendServer.Req;
import backend.BackendServer.Res;
import backend.Store.Share;
import backend.Store.TaskRec;
import backend.Store.Tx;
import backend.Store.User;

import static backend.BackendServer.GSON;
import static backend.BackendServer.fail;
import static backend.BackendServer.now;
import static backend.BackendServer.page;

class TaskApi {

    interface Filter {
        boolean keep(TaskRec t);
    }

    static void register(final BackendServer b) {
        final Store st = b.store;

        b.route("GET /api/v1/task/list", r -> {
            final String kw = r.s("keyword"), cat = r.s("category"), status = r.s("status");
            final boolean newbie = "1".equals(r.s("newbie"));
            Res res = tasks(st, r, list(st, t -> (status == null || status.isEmpty() ? "1".equals(t.status) : status.equals(t.status))
                    && (cat == null || cat.isEmpty() || cat.equals(t.t.category))
                    && (!newbie || "1".equals(t.type))
                    && (kw == null || kw.isEmpty() || contains(t.t.title, kw) || contains(t.t.note, kw)
                    || contains(st.nick(t.owner), kw) || contains(t.t.manualTags, kw)), "1".equals(r.s("order"))), "page_size");
            if (r.i("page", 1) <= 1 && !newbie) res.put("tags", tagBlocks(st));
            return res.put("global_credit_is_show", true);
        });
        b.route("GET /api/v1/task/related", r -> {
            final TaskRec t = st.task(r.need("task_id"));
            List<TaskRec> l = list(st, o -> o != t && "1".equals(o.status) && eq(o.t.category, t.t.category), false);
            return handOut(st, r, l.subList(0, Math.min(l.size(), r.i("page_size", 5))));
        });
        b.route("GET /api/v1/task/rank", r -> {
            List<TaskRec> l = visible(st);
            final String type = r.s("type");
            Collections.sort(l, (x, y) -> "1".equals(type) ? y.t.readCount - x.t.readCount : y.shares.size() - x.shares.size());
            return tasks(st, r, l, "page_size");
        });
        b.route("GET /api/v1/task/remain", r -> {
            User u = r.user();
            String today = now().substring(0, 10);
            TaskRemain m = new TaskRemain();
            m.total = (int) st.conf("task_daily_total");
            for (TaskRec t : st.tasksOf(u)) if (t.t.createdAt.startsWith(today)) m.used++;
            m.remain = Math.max(0, m.total - m.used);
            m.rexpr = st.seed.getAsJsonObject("config").get("rexpr").getAsString();
            return m;
        });
        b.route("GET /api/v1/task/detail", r -> {
            TaskRec t = st.task(r.need("task_id"));
            User me = r.userOrNull();
            if ("-1".equals(t.status)) throw fail("任务已删除");
            if (me != t.owner) {
                t.t.browseCount++;
                event(t, "3", 1, me);
            }
            return st.taskJson(t, me, true);
        });
        b.route("POST /api/v1/task/submit", r -> {
            User u = r.user();
            String url = r.b("url");
            if (url == null || !url.matches("https?://\\S+")) throw fail("请输入正确的链接");
            TaskFetch f = fetch(url);
            double budget = num(r.b("credit_limit"));
            if (budget < st.conf("task_min_credit")) throw fail("悬赏积分不能少于 " + Store.fmt(st.conf("task_min_credit")));
            String today = now().substring(0, 10);
            int used = 0;
            for (TaskRec o : st.tasksOf(u)) if (o.t.createdAt.startsWith(today)) used++;
            if (used >= st.conf("task_daily_total")) throw fail("今日发布次数已用完");
            TaskRec t = new TaskRec();
            t.owner = u;
            t.t.id = st.nextId();
            t.t.userId = u.id;
            t.t.url = url;
            t.t.title = f.title;
            t.t.image = f.image;
            t.t.createdAt = t.t.updatedAt = now();
            t.t.startTime = r.b("start_at") == null ? now() : r.b("start_at");
            t.t.endTime = r.b("end_at");
            t.t.bonus = "0";
            edit(st, t, r);
            st.use(u, budget, "发布任务 " + t.t.title);
            t.t.creditLimit = budget;
            t.t.creditRemain = budget;
            t.t.creditExpect = Math.min(budget, st.conf("share_credit"));
            st.tasks.add(0, t);
            Res res = new Res(st.taskJson(t, u, true)).msg("发布成功");
            // A publisher with no area yet is asked to complete the profile (the seed's "publish" tips).
            for (JsonElement e : st.seedList("tips"))
                if (!u.p.has("area") && "publish".equals(e.getAsJsonObject().get("action").getAsString())) res.put("tips", e.getAsJsonObject().get("tips"));
            return res;
        });
        b.route("POST /api/v1/task/update", r -> {
            User u = r.user();
            TaskRec t = mine(st, r.b("task_id"), u);
            edit(st, t, r);
            double budget = r.b("credit_limit") == null ? t.t.creditLimit : num(r.b("credit_limit"));
            if (budget > t.t.creditLimit) {
                st.use(u, budget - t.t.creditLimit, "追加任务积分 " + t.t.title);
                t.t.creditRemain += budget - t.t.creditLimit;
                t.t.creditLimit = budget;
                if ("2".equals(t.status)) t.status = "1";
            }
            if (r.b("end_at") != null) t.t.endTime = r.b("end_at");
            t.t.updatedAt = now();
            return new Res(st.taskJson(t, u, true)).msg("修改成功");
        });
        b.route("POST /api/v1/task/pause", r -> {
            TaskRec t = mine(st, r.need("task_id"), r.user());
            if (!"1".equals(t.status)) throw fail("任务不在进行中");
            t.status = "3";
            t.t.pausedAt = now();
            return new Res(null).msg("任务已暂停");
        });
        b.route("POST /api/v1/task/resume", r -> {
            TaskRec t = mine(st, r.need("task_id"), r.user());
            if (!"3".equals(t.status)) throw fail("任务未暂停");
            t.status = "1";
            t.t.resumedAt = now();
            return new Res(null).msg("任务已恢复");
        });
        b.route("POST /api/v1/task/stop", r -> {
            User u = r.user();
            TaskRec t = mine(st, r.need("task_id"), u);
            if ("-1".equals(t.status)) throw fail("任务已删除");
            t.status = "-1";
            t.t.deletedAt = now();
            if (t.t.creditRemain > 0) st.gain(u, t.t.creditRemain, "任务删除退回积分 " + t.t.title);
            t.t.creditRemain = 0;
            return new Res(st.taskJson(t, u, true)).msg("任务已删除");
        });
        b.route("POST /api/v1/task/favourite", r -> {
            TaskRec t = st.task(r.need("task_id"));
            String id = r.user().id;
            if ("0".equals(r.s("operator"))) t.favBy.remove(id); else t.favBy.add(id);
            return new Res(null).msg("0".equals(r.s("operator")) ? "已取消收藏" : "收藏成功");
        });
        b.route("POST /api/v1/task/like", r -> {
            TaskRec t = st.task(r.need("task_id"));
            String id = r.user().id;
            if ("0".equals(r.s("operator"))) t.likedBy.remove(id); else t.likedBy.add(id);
            return new Res(null).msg("0".equals(r.s("operator")) ? "已取消" : "已点赞");
        });
        b.route("POST /api/v1/task/report", r -> {
            User u = r.user();
            st.task(r.need("task_id"));
            JsonObject o = new JsonObject();
            o.addProperty("user", u.id);
            for (String k : new String[]{"task_id", "type", "other"}) o.addProperty(k, r.s(k));
            st.record("report", o);
            return new Res(null).msg("举报成功");
        });

        // ---- sharing ----
        b.route("POST /api/v1/task/take", r -> {
            User u = r.user();
            TaskRec t = st.task(r.need("task_id"));
            Share s = take(t, u);
            TaskShareToMoment m = new TaskShareToMoment();
            m.id = s.slug;
            m.slug = s.slug;
            m.shareUrl = b.url() + "/s/" + s.slug;
            m.task_id = Integer.parseInt(t.t.id);
            m.user_id = Integer.parseInt(u.id);
            m.credit_expect = t.t.creditExpect;
            m.status = Integer.parseInt(s.status);
            m.created_at = m.updated_at = s.createdAt;
            shareMethod(st, m);
            return m;
        });
        b.route("GET /api/v1/taskuuid", r -> {
            User u = r.user();
            TaskRec t = st.task(r.need("task_id"));
            Share s = t.owner == u ? ownLink(t) : take(t, u);
            TaskShareToGroupUrl g = new TaskShareToGroupUrl();
            g.id = s.slug;
            g.taskId = t.t.id;
            g.url = b.url() + "/s/" + s.slug;
            shareMethod(st, g);
            return g;
        });
        b.route("GET /api/v1/task/share/users", r -> {
            TaskRec t = st.task(r.need("task_id"));
            List<ShareUserAvatar> l = new ArrayList<>();
            for (Share s : t.shares.values()) {
                if (l.size() >= r.i("page_size", 10)) break;
                ShareUserAvatar a = new ShareUserAvatar();
                a.id = s.user.id;
                a.avatar = st.avatar(s.user);
                l.add(a);
            }
            return new Res(l).put("total_size", t.shares.size());
        });
        b.route("POST /api/v1/share/result", r -> {
            User u = r.user();
            TaskRec t = st.task(r.need("task_id"));
            JsonObject o = new JsonObject();
            o.addProperty("user", u.id);
            for (String k : new String[]{"task_id", "result", "method"}) o.addProperty(k, r.s(k));
            st.record("share", o);
            if (!"0".equals(r.s("result"))) return new Res(null).msg("分享未完成");
            Share s = take(t, u);
            event(t, "1", 1, u);
            if (!"1".equals(t.status)) return new Res(null).msg("分享成功，任务已结束");
            double got = s.credit > 0 ? 0 : st.reward(t, u, t.t.creditExpect, "分享任务");
            s.credit += got;
            if (s.status.equals("0")) s.status = "1";
            return new Res(null).msg(got > 0 ? "分享成功，获得 " + Store.fmt(got) + " 积分" : "分享成功");
        });
        b.route("POST /api/v1/share/submit", r -> {
            User u = r.user();
            TaskRec t = st.task(r.need("task_id"));
            String photo = r.need("photo_id");
            if (!st.files.containsKey(photo)) throw fail("截图不存在，请重新上传");
            Share s = t.shares.get(u.id);
            if (s == null) throw fail("请先分享该任务");
            if ("3".equals(s.status)) throw fail("截图已审核通过");
            double got = st.reward(t, u, st.conf("image_credit"), "截图审核通过");
            s.credit += got;
            s.status = "3";
            st.notice(u, "system", "12", "你在「" + t.t.title + "」的分享截图已审核通过，获得 " + Store.fmt(got) + " 积分", null);
            return new Res(null).msg("提交成功");
        });
        b.route("GET /api/v1/task/andorid_task_share_extends", r -> st.seedObj("share_extends"));

        // ---- lists ----
        b.route("GET /api/v1/share/list", r -> {
            final User u = r.user();
            return tasks(st, r, list(st, t -> t.shares.containsKey(u.id), false), "page_size");
        });
        b.route("GET /api/v1/account/tasks", r -> tasks(st, r, st.tasksOf(r.user()), "page_size"));
        b.route("GET /api/v1/user/tasks", r -> {
            User o = st.users.get(r.need("user_id"));
            if (o == null) throw fail("用户不存在");
            return tasks(st, r, st.tasksOf(o), "page_size");
        });
        b.route("GET /api/v1/account/favourites", r -> {
            final User u = r.user();
            return tasks(st, r, list(st, t -> t.favBy.contains(u.id), false), "page_size");
        });
        b.route("GET /api/v1/task/recommendList", r -> {
            final String id = r.s("account_id");
            return tasks(st, r, list(st, t -> "1".equals(t.status) && !t.owner.id.equals(id), true), "page_size").put("tags", tagBlocks(st));
        });
        b.route("GET /api/v1/tag/tasks", r -> byTag(st, r, r.need("tag_id"), "page_size"));
        b.route("GET /api/v1/tags/{tag_id}", r -> byTag(st, r, r.need("tag_id"), "pageSize"));
        b.route("GET /api/v1/drygood", r -> {
            Res res = byTag(st, r, r.need("tag_id"), "page_size");
            for (Object o : (List<?>) res.data) { // each article's link to the tag: pinned or not
                JsonObject pivot = new JsonObject();
                pivot.add("is_top", ((JsonObject) o).get("is_top"));
                ((JsonObject) o).add("pivot", pivot);
            }
            return res;
        });
        b.route("GET /api/v1/drygood/tags", r -> st.seedList("drygood_tags"));
        b.route("GET /api/v1/task/categories", r -> st.seedList("categories"));
        b.route("GET /api/v1/task/categoriesMenu", r -> st.seedList("categories"));
        b.route("GET /api/v1/task/tags", r -> st.seedList("tags"));
        b.route("GET /api/v1/task/orders", r -> st.seedList("orders"));
        b.route("GET /api/v1/task/activities", r -> page(areas(st, "activity"), r));
        b.route("GET /api/v1/task/topics", r -> page(areas(st, "topic"), r));
        b.route("GET /api/v1/instructions", r -> st.seedList("instructions"));
        b.route("GET /api/v1/curl/fetch", r -> {
            String url = r.need("url");
            if (!url.matches("https?://\\S+")) throw fail("链接无效");
            return fetch(url);
        });

        // ---- statistics ----
        b.route("GET /api/v1/task/chartData", r -> chart(st.task(r.need("task_id")), r.userOrNull(), r.s("type"), "hour".equals(r.s("unit")), r.s("start_date"), r.s("end_date")));
        b.route("GET /api/v1/task/transactions", r -> chart(st.task(r.need("task_id")), r.userOrNull(), r.s("type"), "1".equals(r.s("today")),
                "1".equals(r.s("today")) ? now().substring(0, 10) : r.s("start_date"), r.s("end_date")));
        b.route("GET /api/v1/task/statistic", r -> {
            User u = r.s("account_id") == null ? r.user() : st.users.get(r.s("account_id"));
            if (u == null) throw fail("用户不存在");
            TaskStatistic s = new TaskStatistic();
            s.id = u.id;
            for (Tx t : u.tx) if ("0".equals(t.kind)) s.creditGet += t.d.credit; else s.creditUsed += t.d.credit;
            for (TaskRec t : st.tasksOf(u)) {
                if ("2".equals(t.status)) s.finishTask++;
                s.readGet += t.t.readCount;
            }
            s.shareGet = st.sharesOf(u).size();
            s.shareRead = st.shareReads(u);
            return s;
        });
        b.route("GET /api/v1/ranking", r -> {
            final String type = r.s("type");
            List<Rank> l = new ArrayList<>();
            if ("0".equals(type)) {
                for (TaskRec t : visible(st)) {
                    Rank k = rank(st, t.owner);
                    k.id = t.t.id;
                    k.title = t.t.title;
                    k.image = t.t.image;
                    k.hot_rank_data = t.shares.size();
                    k.statistic = new Rank.StatisticEntity();
                    k.statistic.title = t.t.title;
                    k.statistic.max_read_count = String.valueOf(t.t.readCount);
                    l.add(k);
                }
            } else {
                for (User u : st.users.values()) {
                    Rank k = rank(st, u);
                    k.hot_rank_data = "2".equals(type) ? st.sharesOf(u).size() : (int) Double.parseDouble(k.total_get_credit);
                    if ("1".equals(type)) { // influence: the user's most-read article, shared or published
                        List<TaskRec> own = st.sharesOf(u);
                        own.addAll(st.tasksOf(u));
                        TaskRec best = null;
                        for (TaskRec t : own) if (best == null || t.t.readCount > best.t.readCount) best = t;
                        if (best == null) continue;
                        k.statistic = new Rank.StatisticEntity();
                        k.statistic.title = best.t.title;
                        k.statistic.max_read_count = String.valueOf(best.t.readCount);
                        k.hot_rank_data = best.t.readCount;
                    }
                    l.add(k);
                }
            }
            Collections.sort(l, (x, y) -> y.hot_rank_data - x.hot_rank_data);
            return page(l, r);
        });
        b.route("GET /api/v1/dailies", r -> {
            User u = r.userOrNull();
            String today = now().substring(0, 10);
            List<Daily> l = new ArrayList<>();
            for (JsonElement e : st.seedList("dailies")) {
                Daily d = GSON.fromJson(e, Daily.class);
                d.result = new Daily.ResultEntity();
                boolean done = false;
                if (u != null && "signIn".equals(d.method)) done = today.equals(u.p.has("last_sign_in") ? u.p.get("last_sign_in").getAsString() : null);
                if (u != null && "share".equals(d.method)) for (TaskRec t : st.sharesOf(u)) done |= t.shares.get(u.id).createdAt.startsWith(today);
                if (u != null && "publish".equals(d.method)) for (TaskRec t : st.tasksOf(u)) done |= t.t.createdAt.startsWith(today);
                d.result.isDone = done;
                d.result.desc = done ? "已完成" : "未完成";
                l.add(d);
            }
            return new Res(l).put("total_size", l.size());
        });
    }

    // ---- helpers ----

    static boolean contains(String s, String kw) {
        return s != null && s.toLowerCase().contains(kw.toLowerCase());
    }

    static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            throw fail("积分格式错误");
        }
    }

    static List<TaskRec> visible(Store st) {
        List<TaskRec> l = new ArrayList<>();
        for (TaskRec t : st.tasks) if ("1".equals(t.status)) l.add(t);
        return l;
    }

    /** Tasks kept by a filter, newest first (or richest first). */
    static List<TaskRec> list(Store st, Filter f, boolean byCredit) {
        List<TaskRec> l = new ArrayList<>();
        for (TaskRec t : st.tasks) if (!"-1".equals(t.status) && f.keep(t)) l.add(t);
        if (byCredit) Collections.sort(l, (x, y) -> Double.compare(y.t.creditRemain, x.t.creditRemain));
        return l;
    }

    /** One page of tasks, handed out as JSON for the caller. */
    @SuppressWarnings("unchecked")
    static Res tasks(Store st, Req r, List<TaskRec> l, String sizeKey) {
        Res res = page(l, r, sizeKey);
        res.data = handOut(st, r, (List<TaskRec>) res.data);
        return res;
    }

    /** Tasks as JSON for the caller; each one handed to someone other than its owner is an exposure. */
    static List<JsonObject> handOut(Store st, Req r, List<TaskRec> l) {
        List<JsonObject> out = new ArrayList<>();
        for (TaskRec t : l) {
            if (t.owner != r.userOrNull()) event(t, "2", 1, null);
            out.add(st.taskJson(t, r.userOrNull(), false));
        }
        return out;
    }

    static Res byTag(Store st, Req r, final String tag, String sizeKey) {
        return tasks(st, r, list(st, t -> "1".equals(t.status) && tag.equals(String.valueOf(t.tagId)), false), sizeKey);
    }

    static TaskRec mine(Store st, String id, User u) {
        TaskRec t = st.task(id);
        if (t.owner != u) throw fail("只能修改自己的任务");
        return t;
    }

    /** Fields a publisher sets on submit and update. */
    static void edit(Store st, TaskRec t, Req r) {
        String cat = r.b("category");
        if (cat != null) {
            boolean known = "0".equals(cat);
            if (known) {
                t.t.category = "0";
                t.t.categoryName = "综合";
            }
            for (JsonElement e : st.seedList("categories")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("id").getAsString().equals(cat) || c.get("name").getAsString().equals(cat)) {
                    known = true;
                    t.t.category = c.get("id").getAsString();
                    t.t.categoryName = c.get("name").getAsString();
                }
            }
            if (!known) throw fail("请选择任务分类");
        } else if (t.t.category == null) {
            throw fail("请选择任务分类");
        }
        if (r.b("bonus") != null) t.t.bonus = r.b("bonus");
        if (r.b("note") != null) t.t.note = t.t.desc = r.b("note");
        if (r.b("share_limit") != null) t.t.shareLimit = r.b("share_limit");
        if (r.b("manual_tags") != null) t.t.manualTags = r.b("manual_tags");
        if (r.b("tag_id") != null) t.tagId = (int) num(r.b("tag_id"));
        if (t.tagId != 0) {
            List<com.loopeer.android.apps.bangtuike4android.model.SimpleTask.TagsEntity> tags = new ArrayList<>();
            for (JsonElement e : st.seedList("tags"))
                if (e.getAsJsonObject().get("id").getAsInt() == t.tagId)
                    tags.add(GSON.fromJson(e, com.loopeer.android.apps.bangtuike4android.model.SimpleTask.TagsEntity.class));
            t.t.tags = tags;
        }
    }

    /** The link preview: title from the link's last path part (or host), no image of its own. */
    static TaskFetch fetch(String url) {
        TaskFetch f = new TaskFetch();
        try {
            URI u = new URI(url.trim());
            String path = u.getRawPath() == null ? "" : u.getRawPath().replaceAll("/+$", "");
            String last = path.isEmpty() ? "" : URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1), "UTF-8");
            last = last.replaceAll("\\.[A-Za-z0-9]{1,5}$", "").replaceAll("[-_+]+", " ").trim();
            if (u.getHost() == null) throw fail("链接无效");
            f.title = last.isEmpty() ? u.getHost() : last;
            f.id = Integer.toHexString(url.hashCode());
        } catch (java.net.URISyntaxException | java.io.UnsupportedEncodingException e) {
            throw fail("链接无效");
        }
        return f;
    }

    static Share take(TaskRec t, User u) {
        if (t.owner == u) throw fail("不能分享自己的任务");
        if (!"1".equals(t.status) && !t.shares.containsKey(u.id)) throw fail("任务已结束或暂停");
        Share s = t.shares.get(u.id);
        if (s == null) {
            String limit = t.t.shareLimit;
            if (limit != null && limit.matches("\\d+") && Integer.parseInt(limit) > 0 && t.shares.size() >= Integer.parseInt(limit))
                throw fail("该任务分享人数已满");
            s = new Share();
            s.user = u;
            t.shares.put(u.id, s);
        }
        return s;
    }

    /** The owner's own link of a task: its reads count, and earn nobody credits. */
    static Share ownLink(TaskRec t) {
        if (t.ownLink == null) {
            t.ownLink = new Share();
            t.ownLink.user = t.owner;
        }
        return t.ownLink;
    }

    static void shareMethod(Store st, com.loopeer.android.apps.bangtuike4android.model.TakeTaskBase m) {
        m.taskShareMethod = (int) st.conf("task_share_method");
        m.androidTaskShare = new com.loopeer.android.apps.bangtuike4android.model.TakeTaskBase.AndroidTaskShareEntity();
        m.androidTaskShare.androidTaskShareImage = true;
        m.androidTaskShare.androidTaskShareLink = true;
    }

    /** A dated count on a task (chart types: 0 read, 1 share, 2 exposure, 3 browse, 4 credit used,
     * 5 credit earned) and the user it belongs to, if any. */
    static void event(TaskRec t, String kind, double value, User user) {
        Tx x = new Tx();
        x.kind = kind;
        x.d.credit = value;
        x.user = user;
        t.flow.add(x);
    }

    /** The task's counts in buckets; a user who took the task sees only the counts of their own share. */
    static List<ChartTransaction> chart(TaskRec t, User viewer, String type, boolean hour, String from, String to) {
        Map<String, Float> sum = new TreeMap<>();
        boolean sharer = viewer != null && t.shares.containsKey(viewer.id);
        for (Tx x : t.flow) {
            if (type != null && !type.equals(x.kind) || sharer && x.user != viewer) continue;
            String day = x.date.substring(0, 10);
            if (from != null && !from.isEmpty() && day.compareTo(from.substring(0, Math.min(10, from.length()))) < 0) continue;
            if (to != null && !to.isEmpty() && day.compareTo(to.substring(0, Math.min(10, to.length()))) > 0) continue;
            String k = hour ? x.date.substring(0, 13) + ":00" : day;
            sum.put(k, sum.getOrDefault(k, 0f) + (float) x.d.credit);
        }
        return chartOf(sum);
    }

    /** One chart point per bucket, in the map's order. */
    static List<ChartTransaction> chartOf(Map<String, Float> sum) {
        List<ChartTransaction> l = new ArrayList<>();
        for (Map.Entry<String, Float> e : sum.entrySet()) {
            ChartTransaction c = new ChartTransaction();
            c.date = e.getKey();
            c.value = e.getValue();
            l.add(c);
        }
        return l;
    }

    static Rank rank(Store st, User u) {
        Rank k = new Rank();
        k.id = u.id;
        k.user_id = Integer.parseInt(u.id);
        k.nickname = st.nick(u);
        k.avatar = st.avatar(u);
        double got = 0;
        for (Tx t : u.tx) if ("0".equals(t.kind)) got += t.d.credit;
        k.total_get_credit = Store.fmt(got);
        return k;
    }

    /** Seeded activity areas / hot topics with their live task counts. */
    static List<ActivityArea> areas(Store st, String kind) {
        List<ActivityArea> l = new ArrayList<>();
        for (JsonElement e : st.seedList("areas")) {
            if (!kind.equals(e.getAsJsonObject().get("kind").getAsString())) continue;
            ActivityArea a = GSON.fromJson(e, ActivityArea.class);
            for (TaskRec t : visible(st)) if (String.valueOf(t.tagId).equals(a.id)) a.task_count++;
            l.add(a);
        }
        return l;
    }

    /** Response "tags": each seeded tag that has live tasks, with a few of them. */
    static JsonArray tagBlocks(Store st) {
        JsonArray out = new JsonArray();
        int row = 0;
        for (JsonElement e : st.seedList("tags")) {
            JsonObject tag = e.getAsJsonObject();
            JsonArray tasks = new JsonArray();
            int count = 0, heat = 0;
            for (TaskRec t : visible(st)) {
                if (t.tagId != tag.get("id").getAsInt()) continue;
                count++;
                heat += t.shares.size() + t.t.readCount; // as the hot ranking: shares, and reads too
                if (tasks.size() >= 3) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", Integer.parseInt(t.t.id));
                o.addProperty("title", t.t.title);
                o.addProperty("image", t.t.image);
                o.addProperty("nickname", st.nick(t.owner));
                tasks.add(o);
            }
            if (tasks.size() == 0) continue;
            tag.addProperty("location_row", row += 3);
            tag.addProperty("task_count", count);
            tag.addProperty("hot_scores", heat);
            JsonObject block = new JsonObject();
            block.add("tag", tag);
            block.add("tasks", tasks);
            out.add(block);
        }
        return out;
    }
}
