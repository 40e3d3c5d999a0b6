// A stand-in for the app's backend server, which can't be had here: the common endpoints
// (api.service.CommonService): start-up data, heartbeat tips, uploads, mall, payments and cards.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.loopeer.android.apps.bangtuike4android.model.BalanceDiscount;
import com.loopeer.android.apps.bangtuike4android.model.Ch;
import com.loopeer.android.apps.bangtuike4android.model.Images;
import com.loopeer.android.apps.bangtuike4android.model.PropertyShow;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.BackendServer.Raw;
import backend.BackendServer.Res;
import backend.Store.TaskRec;
import backend.Store.User;

import static backend.BackendServer.fail;
import static backend.BackendServer.now;
import static backend.BackendServer.page;

class CommonApi {

    static void register(final BackendServer b) {
        final Store st = b.store;
        final Set<String> tipsDone = new HashSet<>();

        // ---- start-up ----
        b.route("GET /api/v1/launchers", r -> {
            JsonArray l = new JsonArray();
            String now = now();
            for (JsonElement e : st.seedList("ads")) if (current(e.getAsJsonObject(), "started_at", "ended_at", now)) l.add(e);
            return l;
        });
        b.route("GET /api/v1/system/promotion", r -> {
            JsonObject p = st.seedObj("promotion");
            return current(p, "started_at", "ended_at", now()) ? p : null;
        });
        // The devices that get the tooltip: [n, from, to] takes the device id's last hex digit % n in [from, to).
        b.route("GET /api/v1/random", r -> st.seedObj("config").getAsJsonArray("random"));
        b.route("POST /api/v1/heartbeat", r -> {
            User u = r.userOrNull();
            JsonObject hb = new JsonObject();
            for (String k : new String[]{"app_version", "channel_id", "model", "platform", "user_id", "action", "path", "to", "from", "lat", "lng"})
                hb.addProperty(k, r.s(k));
            st.record("heartbeat", hb);
            String who = u != null ? u.id : "anon";
            Res res = new Res(new JsonArray());
            for (JsonElement e : st.seedList("tips")) {
                JsonObject rule = e.getAsJsonObject();
                JsonObject tips = rule.getAsJsonObject("tips");
                String slug = tips.get("slug").getAsString();
                if (!rule.get("action").getAsString().equals(r.s("action"))) continue;
                if (rule.has("to") && !rule.get("to").getAsString().equals(r.s("to"))) continue;
                if (rule.has("signed_in") && rule.get("signed_in").getAsBoolean() != (u != null)) continue;
                if (tipsDone.contains(who + "/" + slug)) continue;
                return res.put("tips", tips);
            }
            return res;
        });
        b.route("POST /api/v1/tooltips/callback", r -> {
            User u = r.userOrNull();
            String slug = r.need("slug");
            JsonObject o = new JsonObject();
            o.addProperty("slug", slug);
            o.addProperty("action", r.s("action"));
            o.addProperty("user", u == null ? null : u.id);
            st.record("tips", o);
            tipsDone.add((u != null ? u.id : "anon") + "/" + slug);
            return null;
        });
        b.route("POST /api/v1/bindmeiqia", r -> {
            r.user().p.addProperty("meiqia_client_id", r.need("meiqia_client_id"));
            return r.need("meiqia_client_id");
        });

        // ---- images ----
        b.route("POST /api/v1/image/upload", r -> {
            byte[] bytes = r.parts.get("photo");
            if (bytes == null || bytes.length == 0) throw fail("请选择图片");
            String id = st.nextId();
            st.files.put(id, bytes);
            st.fileTypes.put(id, r.partTypes.get("photo"));
            Images i = new Images();
            i.id = id;
            i.photoId = id;
            i.url = b.url() + "/files/" + id;
            return i;
        });
        b.route("GET /files/{id}", r -> {
            byte[] bytes = st.files.get(r.need("id"));
            if (bytes == null) throw fail("图片不存在");
            return new Raw(st.fileTypes.get(r.need("id")), bytes);
        });
        b.route("GET /s/{slug}", r -> {
            for (TaskRec t : st.tasks) {
                List<Store.Share> links = new ArrayList<>(t.shares.values());
                if (t.ownLink != null) links.add(t.ownLink);
                for (Store.Share s : links) {
                    if (!s.slug.equals(r.need("slug"))) continue;
                    t.t.readCount++;
                    TaskApi.event(t, "0", 1, s.user);
                    return html(t.t.title, "<a href=\"" + esc(t.t.url) + "\">" + esc(t.t.title) + "</a>");
                }
            }
            throw fail("分享链接无效");
        });
        b.route("GET /h5/task/chart", r -> {
            // The data report tab: the task's figures for the token's user, in all and today.
            User u = r.user();
            TaskRec t = st.task(r.need("task_id"));
            JsonObject o = st.taskJson(t, u, true);
            String[][] rows = t.owner == u
                    ? new String[][]{{"阅读数", "read_count", "today_read_count"}, {"分享数", "share_count", "today_share_count"},
                    {"曝光数", "exposure_count", "today_exposure_count"}, {"积分消耗", "credit_used", "today_credit_used"}}
                    : new String[][]{{"阅读数", "share_read_count", "user_today_read_count"}, {"积分收入", "already_get_credit", "today_credit_get"}};
            StringBuilder table = new StringBuilder("<table><tr><th></th><th>累计</th><th>今日</th></tr>");
            for (String[] row : rows)
                table.append("<tr><td>").append(row[0]).append("</td><td>").append(Store.fmt(o.get(row[1]).getAsDouble()))
                        .append("</td><td>").append(Store.fmt(o.get(row[2]).getAsDouble())).append("</td></tr>");
            return html(t.t.title, table.append("</table>").toString());
        });
        b.route("GET /static/{name}", r -> {
            // A placeholder: one solid square whose colour comes from the name.
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(new java.awt.Color(0x404040 | (r.need("name").hashCode() & 0x7f7f7f)));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", png);
            return new Raw("image/png", png.toByteArray());
        });
        b.route("GET /pages/{name}", r -> {
            return html(r.need("name"), "<h3>" + esc(r.need("name")) + "</h3>");
        });
        b.route("POST /api/v1/system/feedback", r -> {
            User u = r.userOrNull();
            JsonObject o = new JsonObject();
            o.addProperty("content", r.need("content"));
            o.addProperty("contact", r.s("contact"));
            o.addProperty("user", u == null ? null : u.id);
            st.record("feedback", o);
            return new Res(null).msg("感谢您的反馈");
        });
        b.route("GET /api/v1/report/type", r -> st.seedList("report_types"));

        // ---- home and mall catalogues ----
        b.route("GET /api/v1/carousel/list", r -> st.seedList("carousels"));
        b.route("GET /api/v1/mall/carousel", r -> st.seedList("mall_carousels"));
        b.route("GET /api/v1/portal/action", r -> st.seedList("portal_icons"));
        b.route("GET /webapp/portal/dynamic", r -> {
            // The home tab's web block: the reader's credits and a link the app routes itself.
            User u = st.users.get(String.valueOf(r.s("account_id")));
            return html(null, (u == null ? "" : "<p>我的积分 " + Store.fmt(u.credit) + "</p>") + "<a href=\"btk://dailies\">每日任务</a>");
        });
        b.route("GET /api/v1/portal/is_loading", r -> st.seed.getAsJsonObject("config").get("portal_dynamic").getAsBoolean());
        b.route("GET /api/v1/utils/credit_mall", r -> {
            PropertyShow p = new PropertyShow();
            p.is_mall_opened = st.seed.getAsJsonObject("config").get("mall_opened").getAsBoolean();
            return p;
        });
        b.route("GET /api/v1/product_types", r -> {
            JsonArray tabs = st.seedList("mall_tabs");
            for (JsonElement e : tabs) {
                int n = 0;
                for (JsonElement p : st.seedList("products")) n += p.getAsJsonObject().get("type").equals(e.getAsJsonObject().get("type")) ? 1 : 0;
                e.getAsJsonObject().addProperty("count", n);
            }
            return tabs;
        });
        b.route("GET /api/v1/products/", r -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonElement p : st.seedList("products"))
                if (r.s("type") == null || r.s("type").equals(p.getAsJsonObject().get("type").getAsString())) l.add(p);
            return page(l, r);
        });
        b.route("GET /api/v1/products/{product_id}", r -> product(st, "products", r.need("product_id")));
        b.route("GET /api/v1/fake/products", r -> page(toList(st.seedList("products_old")), r));
        b.route("GET /api/v1/fake/product", r -> product(st, "products_old", r.need("product_id")));
        b.route("POST /api/v1/mall/redeem", r -> {
            User u = r.user();
            JsonObject p = product(st, "products_old", r.need("product_id"));
            st.use(u, p.get("credit").getAsDouble(), "兑换 " + p.get("name").getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("user", u.id);
            o.addProperty("product_id", p.get("id").getAsString());
            st.record("redeem", o);
            st.notice(u, "system", "11", "你已成功兑换 " + p.get("name").getAsString(), null);
            return new Res(null).msg("兑换成功");
        });
        b.route("GET /api/v1/purchases/products", r -> st.seedList("money_products"));
        b.route("GET /api/v1/purchases/credits", r -> st.seedObj("purchase_credits"));
        b.route("GET /api/v1/payments/balance_desc", r -> {
            JsonObject d = st.seedObj("balance_discount");
            BalanceDiscount bd = new BalanceDiscount();
            bd.desc = d.get("desc").getAsString();
            bd.value = d.get("value").getAsDouble();
            return bd;
        });

        // ---- paying ----
        b.route("POST /api/v1/payments/charge", r -> {
            User u = r.user();
            double amount = r.d("amount");
            if (amount <= 0) throw fail("金额错误");
            String type = String.valueOf(r.s("type")).toLowerCase();
            JsonObject charge = new JsonObject();
            charge.addProperty("id", "ch_" + st.nextId());
            charge.addProperty("object", "charge");
            charge.addProperty("order_no", "BTK" + System.currentTimeMillis());
            charge.addProperty("amount", Math.round(amount * 100));
            charge.addProperty("channel", r.need("channel"));
            charge.addProperty("subject", type);
            charge.addProperty("paid", false);
            charge.addProperty("livemode", false);
            JsonObject o = charge.deepCopy();
            o.addProperty("user", u.id);
            o.addProperty("credit", r.s("credit"));
            o.addProperty("product_id", r.s("product_id"));
            st.record("charge", o);
            Ch ch = new Ch();
            ch.ch = charge.toString();
            return ch;
        });
        b.route("POST /api/v1/payments/balance", r -> {
            User u = r.user();
            st.checkSms(u.country, u.phone, r.s("code"));
            String type = String.valueOf(r.s("type")).toLowerCase();
            double discount = st.seedObj("balance_discount").get("value").getAsDouble();
            if (type.equals("credit")) {
                double money = r.d("money"), credit = r.d("credit");
                double ratio = st.seedObj("purchase_credits").get("ratio").getAsDouble();
                if (money <= 0 || Math.abs(credit * ratio - money) > 0.001) throw fail("购买数额不符");
                if (money * discount > u.money) throw fail("余额不足");
                st.gain(u, credit, "余额购买积分");
                st.pay(u, "credit", -money * discount, "余额购买 " + Store.fmt(credit) + " 积分");
            } else if (type.equals("product")) {
                JsonObject p = product(st, "products", r.need("product_id"));
                double price = p.get("price").getAsDouble() * discount;
                if (price > u.money) throw fail("余额不足");
                st.pay(u, "pay", -price, "购买 " + p.get("title").getAsString());
                JsonObject card = p.deepCopy();
                String id = st.nextId();
                card.addProperty("id", id);
                card.addProperty("purchase_id", Integer.parseInt(id));
                card.addProperty("product_id", p.get("id").getAsInt());
                card.addProperty("created_at", now());
                card.addProperty("use_status", 0);
                card.addProperty("use_status_desc", "未使用");
                card.addProperty("is_payed_desc", "已支付");
                card.addProperty("count", 1);
                u.cards.add(0, card);
            } else {
                throw fail("余额不能用于该支付");
            }
            return new Res(null).msg("支付成功");
        });

        // ---- property cards ----
        b.route("GET /api/v1/payments/products", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : r.user().cards) if (r.s("type") == null || "card".equals(r.s("type")) && c.has("hours")) l.add(c);
            return page(l, r);
        });
        // Every kind of card on sale, each as an unused card the user owns, or with purchase_id 0.
        b.route("GET /api/v1/task/user_cards", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : st.seedList("products")) {
                JsonObject p = e.getAsJsonObject();
                if (!"card".equals(p.get("type").getAsString())) continue;
                JsonObject kind = p.deepCopy();
                kind.addProperty("purchase_id", 0);
                for (JsonObject c : r.user().cards)
                    if (c.get("use_status").getAsInt() == 0 && c.get("product_id").getAsString().equals(p.get("id").getAsString())) kind = c;
                l.add(kind);
            }
            return l;
        });
        b.route("POST /api/v1/purchases/apply_check", r -> {
            User u = r.user();
            TaskRec t = TaskApi.mine(st, r.need("task_id"), u);
            if (!"1".equals(t.status)) throw fail("任务不在进行中");
            for (JsonObject c : u.cards)
                if (c.get("use_status").getAsInt() == 0 && (r.s("type") == null || r.s("type").equals(c.get("type").getAsString())))
                    return new Res(null).msg("可以使用");
            throw fail("没有可用的道具卡");
        });
        b.route("POST /api/v1/purchases/apply", r -> {
            User u = r.user();
            JsonObject c = card(u, r.need("purchase_id"));
            if (c.get("use_status").getAsInt() != 0) throw fail("道具卡已使用");
            TaskRec t = TaskApi.mine(st, r.need("task_id"), u);
            long start = r.s("time") == null ? System.currentTimeMillis() / 1000 : Long.parseLong(r.s("time"));
            long end = start + c.get("hours").getAsLong() * 3600 + c.get("days").getAsLong() * 86400;
            c.addProperty("use_status", 1);
            c.addProperty("use_status_desc", "使用中");
            t.t.isTop = 1;
            JsonObject use = new JsonObject();
            use.addProperty("id", st.nextId());
            use.addProperty("purchase_id", c.get("purchase_id").getAsInt());
            use.add("task", st.taskJson(t, u, false));
            use.add("purchase", c);
            use.addProperty("use_time", now());
            use.addProperty("before_time", time(start));
            use.addProperty("after_time", time(end));
            use.addProperty("status", 1);
            use.addProperty("use_status_desc", "使用中");
            c.addProperty("task_id", t.t.id);
            st.record("card_use:" + u.id, use);
            return new Res(null).msg("使用成功");
        });
        b.route("POST /api/v1/purchases/apply_cancel", r -> {
            User u = r.user();
            JsonObject c = card(u, r.need("purchase_id"));
            if (c.get("use_status").getAsInt() != 1) throw fail("道具卡未在使用");
            c.addProperty("use_status", 0);
            c.addProperty("use_status_desc", "未使用");
            for (TaskRec t : st.tasksOf(u)) if (t.t.id.equals(c.get("task_id").getAsString())) t.t.isTop = 0;
            c.remove("task_id");
            for (JsonElement e : st.records.getOrDefault("card_use:" + u.id, new JsonArray())) {
                JsonObject use = e.getAsJsonObject();
                if (use.get("purchase_id").equals(c.get("purchase_id")) && use.get("status").getAsInt() == 1) {
                    use.addProperty("status", 2);
                    use.addProperty("use_status_desc", "已取消");
                }
            }
            return new Res(null).msg("已取消");
        });
        b.route("GET /api/v1/purchases/apply_histories", r -> {
            List<JsonElement> l = toList(st.records.getOrDefault("card_use:" + r.user().id, new JsonArray()));
            Collections.reverse(l);
            return page(l, r);
        });
        b.route("GET /api/v1/purchases/user_tasks", r -> {
            User u = r.user();
            List<TaskRec> l = new ArrayList<>();
            for (TaskRec t : st.tasksOf(u)) if ("1".equals(t.status)) l.add(t);
            return TaskApi.tasks(st, r, l, "page_size");
        });

        // ---- QR sign-in of the web site ----
        b.route("POST /sites/accounts/confirmed", r -> {
            User u = r.user();
            JsonObject o = new JsonObject();
            o.addProperty("qr_token", r.need("qr_token"));
            o.addProperty("user", u.id);
            st.record("qrlogin", o);
            JsonObject m = new JsonObject();
            m.addProperty("msg", "网页登录已确认");
            return new Res(m).msg("网页登录已确认").put("message", "网页登录已确认");
        });
    }

    static boolean current(JsonObject o, String from, String to, String now) {
        return (!o.has(from) || o.get(from).getAsString().compareTo(now) <= 0) && (!o.has(to) || o.get(to).getAsString().compareTo(now) >= 0);
    }

    static JsonObject product(Store st, String list, String id) {
        for (JsonElement p : st.seedList(list)) if (p.getAsJsonObject().get("id").getAsString().equals(id)) return p.getAsJsonObject();
        throw fail("商品不存在");
    }

    static JsonObject card(User u, String purchaseId) {
        for (JsonObject c : u.cards) if (c.get("id").getAsString().equals(purchaseId)) return c;
        throw fail("道具卡不存在");
    }

    static List<JsonElement> toList(JsonArray a) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e);
        return l;
    }

    static String time(long seconds) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(seconds * 1000));
    }

    /** A UTF-8 HTML page with this title (none when null) and body. */
    static Raw html(String title, String body) {
        String page = "<html><head><meta charset=\"utf-8\">" + (title == null ? "" : "<title>" + esc(title) + "</title>")
                + "</head><body>" + body + "</body></html>";
        return new Raw("text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
