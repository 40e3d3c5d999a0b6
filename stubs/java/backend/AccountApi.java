// A stand-in for the app's backend server, which can't be had here: the accounts, captcha, messages,
// credits/money and comments endpoints (api.service.AccountService, CommentService).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.loopeer.android.apps.bangtuike4android.model.AccountForTransfer;
import com.loopeer.android.apps.bangtuike4android.model.CheckPhone;
import com.loopeer.android.apps.bangtuike4android.model.Comment;
import com.loopeer.android.apps.bangtuike4android.model.CreditList;
import com.loopeer.android.apps.bangtuike4android.model.Credits;
import com.loopeer.android.apps.bangtuike4android.model.DetailTransaction;
import com.loopeer.android.apps.bangtuike4android.model.Invited;
import com.loopeer.android.apps.bangtuike4android.model.MessageRead;
import com.loopeer.android.apps.bangtuike4android.model.PicVerify;
import com.loopeer.android.apps.bangtuike4android.model.Rank;
import com.loopeer.android.apps.bangtuike4android.model.WithdrawList;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import backend.BackendServer.Req;
import backend.BackendServer.Res;
import backend.Store.NoticeRec;
import backend.Store.Tx;
import backend.Store.User;

import static backend.BackendServer.GSON;
import static backend.BackendServer.RANDOM;
import static backend.BackendServer.fail;
import static backend.BackendServer.now;
import static backend.BackendServer.page;

class AccountApi {

    static void register(final BackendServer b) {
        final Store st = b.store;

        // ---- captcha: SMS codes per phone; after a few codes a picture captcha is asked first ----
        b.route("GET /utils/check_captcha", r -> {
            PicVerify v = new PicVerify();
            String phone = r.need("phone");
            boolean many = st.smsCount.getOrDefault(phone, 0) >= (int) st.conf("sms_before_picture");
            v.msg = many && !st.picPassed.contains(phone) ? "check" : "ok";
            return v;
        });
        b.route("GET /utils/pic_captcha", r -> {
            String phone = r.need("phone");
            String code = String.valueOf(1000 + RANDOM.nextInt(9000));
            st.picCodes.put(phone, code);
            // The digits are drawn as blocks of a 3x5 pixel font (no system fonts needed).
            String[] font = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
                    "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};
            BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 120, 44);
            g.setColor(Color.DARK_GRAY);
            for (int i = 0; i < code.length(); i++) {
                String glyph = font[code.charAt(i) - '0'];
                for (int px = 0; px < 15; px++) if (glyph.charAt(px) == '1') g.fillRect(12 + i * 26 + px % 3 * 6, 7 + px / 3 * 6, 6, 6);
            }
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            return new BackendServer.Raw("image/png", png.toByteArray());
        });
        b.route("GET /utils/valid_captcha", r -> {
            String phone = r.need("phone");
            String want = st.picCodes.remove(phone);
            if (want == null || !want.equals(r.s("code"))) throw fail("图形验证码错误");
            st.picPassed.add(phone);
            PicVerify v = new PicVerify();
            v.msg = "ok";
            return v;
        });
        b.route("GET /api/v1/account/captcha", r -> {
            String phone = r.need("phone");
            int n = st.smsCount.getOrDefault(phone, 0);
            if (n >= (int) st.conf("sms_before_picture") && !st.picPassed.remove(phone)) throw fail("请先输入图形验证码");
            st.smsCount.put(phone, n + 1);
            // Unlike a real SMS backend, which texts the code to the phone, this stub only stores
            // the six-digit code in smsCodes under the phone, so tests must read it back from the
            // server (TestSupport.signIn asks it for lastCaptcha) before calling fastLogin or
            // register.
            st.smsCodes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
            return new Res(null).msg("验证码已发送");
        });
        b.route("GET /api/v1/account/checkPhone", r -> {
            User u = st.byPhone(r.need("phone"));
            if (u == null) return new Res(null).msg("手机号可用");
            CheckPhone c = new CheckPhone();
            c.id = u.id;
            c.wechat = u.unionId == null ? "0" : "1";
            BackendServer.ApiError e = fail("手机号已注册");
            e.data = c;
            throw e;
        });

        // ---- sign-in ----
        b.route("POST /api/v1/account/register", r -> {
            String phone = r.need("phone");
            if (st.byPhone(phone) != null) throw fail("手机号已注册");
            String pw = r.s("password"); // the register screen sends none
            if (pw != null && pw.length() < 6) throw fail("密码至少6位");
            User inviter = null;
            if (r.s("invite_code") != null && !r.s("invite_code").isEmpty()) {
                for (User o : st.users.values()) if (r.s("invite_code").equalsIgnoreCase(o.inviteCode)) inviter = o;
                if (inviter == null) throw fail("邀请码无效");
            }
            if (st.byUnion(r.s("union_id")) != null) throw fail("该微信已绑定其他账号");
            st.checkSms(r.s("country"), phone, r.s("captcha"));
            User u = st.newUser(r.s("country"), phone);
            u.password = pw;
            if (inviter != null) st.gain(inviter, st.conf("invite_credit"), "邀请好友奖励");
            oauthLink(st, u, r.s("union_id"), null);
            return signedIn(st, u, "注册成功", true);
        });
        b.route("POST /api/v1/account/login", r -> {
            String name = r.need("username");
            User u = st.byPhone(name);
            if (u == null) for (User o : st.users.values()) if (name.equals(o.p.has("email") ? o.p.get("email").getAsString() : null)) u = o;
            if (u == null) throw fail("账号不存在");
            if (u.password == null || !u.password.equals(r.s("password"))) throw fail("密码错误");
            return signedIn(st, u, "登录成功", false);
        });
        b.route("POST /api/v1/account/fastLogin", r -> {
            String phone = r.need("phone");
            User u = st.byPhone(phone);
            User other = st.byUnion(r.s("union_id"));
            if (other != null && other != u) throw fail("该微信已绑定其他账号");
            st.checkSms(r.s("country"), phone, r.s("captcha"));
            boolean fresh = u == null;
            if (fresh) u = st.newUser(r.s("country"), phone);
            oauthLink(st, u, r.s("union_id"), null);
            return signedIn(st, u, "登录成功", fresh);
        });
        b.route("POST /api/v1/account/oauth", r -> {
            String union = r.b("union_id") != null ? r.b("union_id") : r.b("openid");
            if (union == null) throw fail("授权失败");
            User u = st.byUnion(union);
            if (u == null) throw fail("请先绑定手机号");
            oauthLink(st, u, union, r.body);
            return signedIn(st, u, "登录成功", false);
        });
        b.route("POST /api/v1/account/bindPhone", r -> {
            User u = r.user();
            String phone = r.need("phone");
            User other = st.byPhone(phone);
            if (other != null && other != u) throw fail("手机号已被其他账号绑定");
            st.checkSms(r.s("country"), phone, r.s("captcha"));
            u.phone = phone;
            u.country = r.s("country") == null ? u.country : r.s("country");
            if (r.s("password") != null && !r.s("password").isEmpty()) u.password = r.s("password");
            return new Res(st.accountOf(u, true)).msg("绑定成功");
        });
        b.route("POST /api/v1/account/resetPassword", r -> {
            String phone = r.need("phone");
            User u = st.byPhone(phone);
            if (u == null) throw fail("账号不存在");
            String pw = r.need("password");
            if (pw.length() < 6) throw fail("密码至少6位");
            st.checkSms(r.s("country"), phone, r.s("captcha"));
            u.password = pw;
            return signedIn(st, u, "密码已重置", false);
        });
        b.route("POST /api/v1/account/updatePassword", r -> {
            User u = r.user();
            if (u.password != null && !u.password.equals(r.s("old_password"))) throw fail("原密码错误");
            String pw = r.need("password");
            if (pw.length() < 6) throw fail("密码至少6位");
            u.password = pw;
            return new Res(st.accountOf(u, true)).msg("密码修改成功");
        });
        b.route("POST /api/v1/account/bindSocial", r -> {
            User u = r.user();
            if ("2".equals(r.b("bind_way"))) { // Weibo: kept apart from the WeChat union id
                u.p.addProperty("weibo", "1");
                u.p.addProperty("weibo_openid", r.b("openid"));
                return new Res(st.accountOf(u, true)).msg("绑定成功");
            }
            String union = r.b("union_id") != null ? r.b("union_id") : r.b("openid");
            User other = st.byUnion(union);
            if (union == null || other != null && other != u) throw fail("该微信已绑定其他账号");
            oauthLink(st, u, union, r.body);
            return new Res(st.accountOf(u, true)).msg("绑定成功");
        });
        b.route("POST /api/v1/account/unBindSocial", r -> {
            User u = r.user();
            if ("2".equals(r.s("bind_way"))) {
                if (u.p.remove("weibo") == null) throw fail("未绑定");
                u.p.remove("weibo_openid");
                return new Res(null).msg("解绑成功");
            }
            if (u.unionId == null) throw fail("未绑定");
            u.unionId = null;
            u.p.remove("wechat_auth");
            u.p.remove("wechat_openid");
            return new Res(null).msg("解绑成功");
        });
        b.route("POST /api/v1/account/bindEmail", r -> {
            User u = r.user();
            String email = r.need("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("邮箱格式错误");
            u.p.addProperty("email", email);
            return new Res(null).msg("邮箱已绑定");
        });

        // ---- profile ----
        b.route("GET /api/v1/account/detail", r -> {
            User me = r.userOrNull();
            if (r.s("account") != null) {
                User u = st.byPhone(r.s("account"));
                if (u == null) u = st.users.get(r.s("account"));
                if (u == null) throw fail("用户不存在");
                AccountForTransfer a = new AccountForTransfer();
                a.id = u.id;
                a.account = u.phone;
                a.nickName = st.nick(u);
                a.avatar = st.avatar(u);
                return a;
            }
            String id = r.s("user_id");
            if (id == null || id.isEmpty() || me != null && id.equals(me.id)) return st.accountOf(r.user(), true);
            User u = st.users.get(id);
            if (u == null) throw fail("用户不存在");
            return st.otherOf(u, me);
        });
        b.route("POST /api/v1/account/update", r -> {
            User u = r.user();
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
                if (e.getValue().isJsonNull()) continue;
                switch (e.getKey()) {
                    case "photo_id":
                        if (!st.files.containsKey(e.getValue().getAsString())) throw fail("头像图片不存在");
                        u.p.addProperty("avatar", b.url() + "/files/" + e.getValue().getAsString());
                        break;
                    case "labels":
                        break;
                    default:
                        u.p.add(e.getKey(), e.getValue());
                }
            }
            JsonObject a = st.accountOf(u, true);
            if (u.rewardPending) { // the first profile step reads it (PersonInfoEditFirstActivity)
                u.rewardPending = false;
                a.addProperty("reward", "credit");
                a.addProperty("reward_value", st.conf("register_credit"));
            }
            return new Res(a).msg("操作成功"); // the profile's second step goes on only on this text
        });
        b.route("POST /api/v1/account/setTaskImageShare", r -> {
            User u = r.user();
            JsonObject s = new JsonObject();
            s.addProperty("flag", "1".equals(r.s("value")));
            s.addProperty("value", r.s("value"));
            u.p.add("task_image_share", s);
            return null;
        });
        b.route("GET /api/v1/labels", r -> st.seedList("labels"));
        b.route("GET /api/v1/topics", r -> st.seedList("topics"));
        b.route("GET /api/v1/industries", r -> st.seedList("industries"));
        b.route("POST /api/v1/account/friendCheck", r -> {
            User u = r.user();
            String photo = r.need("photo_id");
            if (!st.files.containsKey(photo)) throw fail("图片不存在");
            u.p.addProperty("img_uploaded", 1);
            JsonObject o = new JsonObject();
            o.addProperty("user", u.id);
            o.addProperty("photo_id", photo);
            o.addProperty("channel", r.s("channel"));
            st.record("friendCheck", o);
            st.notice(u, "system", "11", "好友数截图已提交，等待审核", null);
            return new Res(null).msg("提交成功，等待审核");
        });
        b.route("GET /api/v1/account/inviteUrl", r -> {
            User u = r.user();
            Invited i = new Invited();
            i.inviteCode = u.inviteCode;
            i.inviteUrl = b.url() + "/invite/" + u.inviteCode;
            i.shareUrl = i.inviteUrl;
            JsonElement image = st.seedObj("config").get("invite_share_image");
            if (image != null && !image.isJsonNull()) i.shareImageUrl = image.getAsString();
            return i;
        });
        b.route("POST /api/v1/system/devicetoken", r -> {
            User u = r.userOrNull();
            JsonObject o = new JsonObject();
            for (String k : new String[]{"device_type", "sdk_type", "channel_id", "device", "os"}) o.addProperty(k, r.s(k));
            o.addProperty("user", u == null ? null : u.id);
            st.record("devicetoken", o);
            if (u != null) u.devices.put(String.valueOf(r.s("sdk_type")), r.s("channel_id"));
            return null;
        });
        b.route("GET /api/v1/account/notification", r -> r.user().notif);
        b.route("POST /api/v1/account/setNotification", r -> {
            User u = r.user();
            JsonObject n = GSON.toJsonTree(u.notif).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
                String k = "well_read".equals(e.getKey()) ? "wellRead" : e.getKey();
                if (!e.getValue().isJsonNull() && "activity email wechat wellRead system comment like".contains(k)) n.add(k, e.getValue());
            }
            u.notif = GSON.fromJson(n, com.loopeer.android.apps.bangtuike4android.model.NotifStatus.class);
            return null;
        });

        // ---- follows ----
        b.route("POST /api/v1/userfollows", r -> {
            User u = r.user();
            User o = st.users.get(r.need("user_id"));
            if (o == null || o == u) throw fail("不能关注该用户");
            u.follows.add(o.id);
            return new Res(null).msg("已关注");
        });
        b.route("DELETE /api/v1/userfollows/{user_id}", r -> {
            if (!r.user().follows.remove(r.need("user_id"))) throw fail("未关注该用户");
            return new Res(null).msg("已取消关注");
        });
        b.route("GET /api/v1/userfollows", r -> {
            List<Rank> l = new ArrayList<>();
            for (String id : r.user().follows) l.add(TaskApi.rank(st, st.users.get(id)));
            return page(l, r);
        });

        // ---- messages ----
        b.route("GET /api/v1/account/notices", r -> {
            User u = r.user();
            String type = r.need("type");
            List<JsonObject> l = new ArrayList<>();
            int unread = 0;
            for (NoticeRec n : u.notices) {
                if (!type.equals(n.type)) continue;
                if ("0".equals(n.n.isRead)) unread++;
                JsonObject o = GSON.toJsonTree(n.n).getAsJsonObject();
                o.addProperty("unread", "0".equals(n.n.isRead) ? 1 : 0);
                if (n.payload != null) o.add("payload", n.payload);
                l.add(o);
            }
            return page(l, r).put("unread", unread);
        });
        b.route("POST /api/v1/notice/read", r -> {
            markRead(r.user(), null, r.need("message_id"));
            return null;
        });
        b.route("POST /api/v1/message/read", r -> {
            markRead(r.user(), r.s("type"), r.s("mid"));
            return null;
        });
        b.route("GET /api/v1/message/summary", r -> {
            User u = r.user();
            Map<String, Integer> c = new TreeMap<>();
            for (NoticeRec n : u.notices) if ("0".equals(n.n.isRead)) c.put(n.type, c.getOrDefault(n.type, 0) + 1);
            MessageRead m = new MessageRead();
            m.system = String.valueOf(c.getOrDefault("system", 0));
            m.comment = String.valueOf(c.getOrDefault("comment", 0));
            m.like = String.valueOf(c.getOrDefault("like", 0));
            m.meiqia = String.valueOf(c.getOrDefault("meiqia", 0));
            m.broadcasts_unread = "0";
            int all = 0;
            for (int v : c.values()) all += v;
            m.unread = String.valueOf(all);
            return m;
        });

        // ---- credits ----
        b.route("GET /api/v1/account/credits", r -> {
            User u = r.user();
            double gain = 0, use = 0, lgain = 0, luse = 0;
            String today = now().substring(0, 10);
            for (Tx t : u.tx) {
                boolean g = "0".equals(t.kind);
                if (g) gain += t.d.credit; else use += t.d.credit;
                if (t.date.startsWith(today)) {
                    if (g) lgain += t.d.credit; else luse += t.d.credit;
                }
            }
            Credits c = new Credits();
            c.id = u.id;
            c.current = Store.fmt(u.credit);
            c.totalGain = Store.fmt(gain);
            c.totalConsume = Store.fmt(use);
            c.latestGain = Store.fmt(lgain);
            c.latestConsume = Store.fmt(luse);
            return c;
        });
        b.route("GET /api/v1/account/transaction/detail", r -> page(txList(r.user(), r, "start_at", "end_at"), r));
        b.route("GET /api/v1/account/transactions", r -> page(txList(r.user(), r, "start_date", "end_date"), r));
        b.route("GET /api/v1/account/transaction/chartData", r -> {
            boolean hour = "hour".equals(r.s("unit"));
            Map<String, Float> sum = new TreeMap<>();
            for (DetailTransaction d : txList(r.user(), r, "start_at", "end_at")) {
                String k = hour ? d.createdAt.substring(0, 13) + ":00" : d.createdAt.substring(0, 10);
                sum.put(k, sum.getOrDefault(k, 0f) + (float) Math.abs(d.credit));
            }
            return TaskApi.chartOf(sum);
        });
        b.route("POST /api/v1/account/recharge", r -> {
            User u = r.user();
            String code = r.need("recharge_code");
            for (JsonElement e : st.seedList("recharge_codes")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("code").getAsString().equalsIgnoreCase(code)) continue;
                if (!st.usedCodes.add(code.toUpperCase())) throw fail("兑换码已使用");
                st.gain(u, c.get("credit").getAsDouble(), "兑换码充值");
                return new Res(st.accountOf(u, true)).msg("兑换成功");
            }
            throw fail("兑换码无效");
        });
        b.route("POST /api/v1/credit/transfer", r -> {
            User u = r.user();
            String to = r.need("account");
            User o = st.byPhone(to);
            if (o == null) o = st.users.get(to);
            if (o == null) throw fail("用户不存在");
            if (o == u) throw fail("不能转给自己");
            double c = r.d("credit");
            if (c <= 0) throw fail("积分数量错误");
            st.use(u, c, "转出积分给 " + st.nick(o));
            st.gain(o, c, "收到 " + st.nick(u) + " 转入积分" + (r.s("message") == null ? "" : "：" + r.s("message")));
            st.notice(o, "system", "11", st.nick(u) + " 向你转入 " + Store.fmt(c) + " 积分", null);
            return new Res(null).msg("转账成功");
        });
        b.route("GET /api/v1/account/payments", r -> {
            User u = r.user();
            List<DetailTransaction> l = new ArrayList<>();
            String type = r.s("type");
            for (DetailTransaction d : u.payments) if (type == null || type.equals(st.payTypes.get(d.id))) l.add(d);
            return page(l, r);
        });
        b.route("GET /api/v1/withdraws", r -> {
            r.user();
            JsonObject w = st.seedObj("withdraw");
            return GSON.fromJson(w, WithdrawList.class);
        });
        b.route("POST /api/v1/withdraws", r -> {
            User u = r.user();
            st.checkSms(u.country, u.phone, r.s("code"));
            double m = r.d("money");
            if (m <= 0) throw fail("提现金额错误");
            double total = m * (1 + st.seedObj("withdraw").get("value").getAsDouble());
            if (total > u.money) throw fail("余额不足");
            st.pay(u, "pay", -total, "提现 " + Store.fmt(m) + " 元（" + r.s("channel") + "）");
            return new Res(null).msg("提现申请已提交");
        });
        b.route("GET /api/v1/recalls", r -> {
            User u = r.user();
            CreditList c = GSON.fromJson(st.seedObj("recalls"), CreditList.class);
            List<CreditList.ValuesEntity> can = new ArrayList<>();
            if (c.values != null) for (CreditList.ValuesEntity v : c.values) if (v.credit <= u.credit) can.add(v);
            c.list = can;
            return c;
        });
        b.route("POST /api/v1/recalls", r -> {
            User u = r.user();
            double credit = r.d("credit"), money = r.d("money");
            double ratio = st.seedObj("recalls").get("ratio").getAsDouble();
            if (credit <= 0 || Math.abs(credit * ratio - money) > 0.001) throw fail("兑换数额不符");
            st.use(u, credit, "积分兑换余额");
            st.pay(u, "pay", money, "积分兑换 " + Store.fmt(money) + " 元");
            return new Res(null).msg("兑换成功");
        });
        b.route("GET /api/v1/attend/signIn", r -> {
            User u = r.user();
            String today = now().substring(0, 10);
            if (today.equals(u.p.has("last_sign_in") ? u.p.get("last_sign_in").getAsString() : null)) throw fail("今天已签到");
            u.p.addProperty("last_sign_in", today);
            u.p.addProperty("sign_in_count", (u.p.has("sign_in_count") ? u.p.get("sign_in_count").getAsInt() : 0) + 1);
            u.p.addProperty("is_today_sign_in", 1);
            st.gain(u, st.conf("sign_in_credit"), "每日签到");
            return new Res(null).msg("签到成功");
        });

        // ---- comments ----
        b.route("GET /api/v1/task/comments", r -> {
            User me = r.userOrNull();
            Store.TaskRec t = st.task(r.need("task_id"));
            List<Comment> l = new ArrayList<>();
            for (Comment c : comments(st, t)) {
                c.isLike = me != null && likes(st, c.id).contains(me.id) ? "1" : "0";
                c.likeCount = String.valueOf(likes(st, c.id).size());
                l.add(c);
            }
            return page(l, r);
        });
        b.route("POST /api/v1/comment/submit", r -> {
            User u = r.user();
            Store.TaskRec t = st.task(r.need("task_id"));
            String content = r.need("content");
            Comment c = new Comment();
            c.id = st.nextId();
            c.taskId = t.t.id;
            c.userId = u.id;
            c.content = content;
            c.nickname = st.nick(u);
            c.avatar = st.avatar(u);
            c.title = t.t.title;
            c.createdAt = c.updatedAt = now();
            c.likeCount = "0";
            Comment parent = null;
            String pid = r.s("parent_id");
            if (pid != null && !pid.isEmpty() && !"0".equals(pid)) {
                for (Comment o : comments(st, t)) if (o.id.equals(pid)) parent = o;
                if (parent == null) throw fail("回复的评论不存在");
                c.parentId = pid;
                c.parentNickname = parent.nickname;
                c.parentContent = parent.content;
                c.parentAvatar = parent.avatar;
            }
            st.record("comment", GSON.toJsonTree(c).getAsJsonObject());
            t.t.commentCount = String.valueOf(comments(st, t).size());
            JsonObject pl = payload(st, u, t, content, c.id);
            if (parent != null) {
                pl.addProperty("parent_content", parent.content);
                pl.addProperty("parent_name", parent.nickname);
                User to = st.users.get(parent.userId);
                if (to != u) st.notice(to, "comment", "21", content, pl);
            } else if (t.owner != u) {
                st.notice(t.owner, "comment", "22", content, pl);
            }
            return new Res(c).msg("评论成功");
        });
        b.route("POST /api/v1/comment/like", r -> {
            User u = r.user();
            String id = r.need("comment_id");
            Comment c = null;
            for (JsonElement e : st.records.getOrDefault("comment", new JsonArray()))
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) c = GSON.fromJson(e, Comment.class);
            if (c == null) throw fail("评论不存在");
            boolean like = !"0".equals(r.s("operator"));
            java.util.Set<String> set = likes(st, id);
            if (like && set.add(u.id) && !u.id.equals(c.userId)) {
                JsonObject pl = payload(st, u, st.task(c.taskId), c.content, id);
                st.notice(st.users.get(c.userId), "like", "31", st.nick(u) + " 赞了你的评论", pl);
            }
            if (!like) set.remove(u.id);
            return new Res(null).msg(like ? "已点赞" : "已取消");
        });
    }

    // ---- helpers ----

    private static Res signedIn(Store st, User u, String msg, boolean fresh) {
        st.signIn(u);
        JsonObject a = st.accountOf(u, true);
        if (fresh) {
            a.addProperty("reward", "credit");
            a.addProperty("reward_value", st.conf("register_credit"));
        }
        return new Res(a).msg(msg);
    }

    private static void oauthLink(Store st, User u, String union, JsonObject body) {
        if (union == null || union.isEmpty()) return;
        User other = st.byUnion(union);
        if (other != null && other != u) throw fail("该微信已绑定其他账号");
        u.unionId = union;
        u.p.addProperty("wechat_openid", union);
        if (body != null) {
            JsonObject auth = new JsonObject();
            if (body.has("nickname")) auth.add("nickname", body.get("nickname"));
            if (body.has("avatar")) auth.add("headimgurl", body.get("avatar"));
            u.p.add("wechat_auth", auth);
            if (!u.p.has("nickname") && body.has("nickname")) u.p.add("nickname", body.get("nickname"));
            if (!u.p.has("avatar") && body.has("avatar")) u.p.add("avatar", body.get("avatar"));
        }
    }

    private static void markRead(User u, String type, String id) {
        for (NoticeRec n : u.notices) {
            if (type != null && type.equals(n.type) || id != null && id.equals(n.n.id)) {
                n.n.isRead = "1";
                n.n.readAt = now();
            }
        }
    }

    /** The user's credit movements of one kind (type "0" gained, "1" used; none: all) in a date span. */
    private static List<DetailTransaction> txList(User u, Req r, String fromKey, String toKey) {
        String kind = r.s("type"), from = r.s(fromKey), to = r.s(toKey);
        List<DetailTransaction> l = new ArrayList<>();
        for (Tx t : u.tx) {
            if (kind != null && !kind.isEmpty() && !kind.equals(t.kind)) continue;
            if (from != null && !from.isEmpty() && t.date.compareTo(from) < 0) continue;
            if (to != null && !to.isEmpty() && t.date.substring(0, Math.min(t.date.length(), to.length())).compareTo(to) > 0) continue;
            if (kind == null || kind.isEmpty()) {
                // The full list is signed: used credits negative.
                DetailTransaction d = GSON.fromJson(GSON.toJsonTree(t.d), DetailTransaction.class);
                if ("1".equals(t.kind)) d.credit = -d.credit;
                l.add(d);
            } else {
                l.add(t.d);
            }
        }
        return l;
    }

    static List<Comment> comments(Store st, Store.TaskRec t) {
        List<Comment> l = new ArrayList<>();
        JsonArray all = st.records.getOrDefault("comment", new JsonArray());
        for (int i = all.size() - 1; i >= 0; i--) {
            Comment c = GSON.fromJson(all.get(i), Comment.class);
            if (t.t.id.equals(c.taskId)) l.add(c);
        }
        return l;
    }

    private static java.util.Set<String> likes(Store st, String commentId) {
        return st.likes.computeIfAbsent(commentId, k -> new java.util.HashSet<>());
    }

    private static JsonObject payload(Store st, User from, Store.TaskRec t, String content, String commentId) {
        JsonObject pl = new JsonObject();
        pl.addProperty("avatar", st.avatar(from));
        pl.addProperty("nickname", st.nick(from));
        pl.addProperty("content", content);
        pl.addProperty("comment_id", commentId);
        pl.addProperty("task_id", t.t.id);
        pl.addProperty("task_title", t.t.title);
        pl.addProperty("task_describe", t.t.desc);
        pl.addProperty("task_image", t.t.image);
        return pl;
    }
}
