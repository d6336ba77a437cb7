// Stand-in for the app's own servers (not available here): accounts - passport codes, register, login, autoLogin,
// third-party sign-in and binding, follow.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.StubServer.Part;
import server.StubServer.Refused;
import server.StubServer.Request;

/**
 * Register by phone: send_sms (the code is printed, the "SMS"; asked again within a minute, it first
 * answers an image code to pass) -> register/phone (code, telephone)
 * -> POST user (telephone, password, name ...) answers the login data with a serial. Then
 * services/mobile/user/login.shtml (user.telephone or user.email, user.password, uuid) gives a new
 * serial; autoLogin.shtml answers for a known serial and logout:true for any other.
 */
class AccountEndpoints {

    /** The fixed key ReplenishHWBActivity encrypts the new password with. */
    static final String REPLENISH_KEY = "PLACEHOLDER_KEY!";
    /** The fixed keys ReSetPasswordsActivity, PswActivity and AccountSecurityActivity encrypt passwords with. */
    static final String RESET_KEY = "YOUR_AES_KEY_128";
    static final String CHANGE_KEY = "AES_KEY_PLACEHOLDER_192B";
    static final String CANCEL_KEY = "AES_KEY_16_BYTES";

    static void register(final StubServer s) {
        final Store store = s.store();

        // ---- passport {success, code, data}
        s.on("POST", "send_sms", r -> {
            String tel = r.param("telephone", "");
            if (tel.isEmpty()) {
                throw new Refused("手机号不能为空");
            }
            // asked again within a minute: the number must first pass an image code
            String shown = store.imageCode(r.param("validate_key"));
            boolean passed = shown != null && shown.equals(r.param("validate_value"));
            if (!passed && store.sinceLastSms(tel) < 60000) {
                String[] image = store.newImageCode();
                store.putFile(image[0], codePicture(image[1]));
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("validate_key", image[0]);
                d.put("code_url", store.fileUrl(image[0]));
                return StubServer.passport(true, "0", d);
            }
            String code = store.newSmsCode(tel);
            System.out.println("[stub-server] SMS code for " + tel + ": " + code);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("validate_key", store.hex(8));
            return StubServer.passport(true, "0", d);
        });
        s.on("POST", "password_reset", r -> {
            String tel = r.param("telephone", "");
            Map<String, Object> u = store.userBy("telephone", tel);
            if (u == null || !tel.equals(store.verifiedPhone(r.param("validate_key"), r.param("validate_value")))) {
                throw new Refused("手机号未验证");
            }
            u.put("password", Store.plain(r.param("password"), RESET_KEY));
            return StubServer.passport(true, "0", null);
        });
        s.on("POST", "sms/valid", r -> {
            String tel = r.param("telephone", "");
            if (!codeOk(store, tel, r.param("code"))) {
                throw new Refused("验证码错误");
            }
            String[] kv = store.markVerified(tel);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("validate_key", kv[0]);
            d.put("validate_value", kv[1]);
            return StubServer.passport(true, "0", d);
        });
        s.on("POST", "register/phone", r -> {
            String tel = r.param("telephone", "");
            if (!codeOk(store, tel, r.param("code"))) {
                throw new Refused("验证码错误");
            }
            Map<String, Object> u = store.userBy("telephone", tel);
            if (u == null) {
                u = store.newUser(tel, null, null);
                u.put("complete", false);
            }
            String ticket = store.hex(12);
            u.put("ticket", ticket);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", String.valueOf(u.get("id")));
            d.put("ticket", ticket);
            return StubServer.passport(true, "0", d);
        });
        s.on("PUT,POST", "telephone/bind", r -> {
            String tel = r.param("telephone", "");
            Map<String, Object> u = store.user(r.param("user_id"));
            if (u == null || !tel.equals(store.verifiedPhone(r.param("validate_key"), r.param("validate_value")))) {
                throw new Refused("手机号未验证");
            }
            Map<String, Object> other = store.userBy("telephone", tel);
            if (other != null && other != u) {
                throw new Refused("该手机号已绑定其他账号");
            }
            u.put("telephone", tel);
            return StubServer.passport(true, "0", null);
        });

        // ---- app REST: is the name / number free; complete the profile after register/phone
        s.on("GET", "user/verify/register_info", r -> {
            String tel = r.param("telephone", "");
            String name = r.param("name", "");
            Map<String, Object> u = !tel.isEmpty() ? store.userBy("telephone", tel) : store.userBy("name", name);
            boolean taken = u != null && !Boolean.FALSE.equals(u.get("complete"));
            return StubServer.legacy(!taken, taken ? (tel.isEmpty() ? "该昵称已被使用" : "该手机号已注册") : "", null);
        });
        s.on("POST", "user", r -> {
            Map<String, Object> u = store.userBy("telephone", r.param("telephone", ""));
            if (u == null) {
                throw new Refused("手机号未验证");
            }
            u.put("password", Store.plain(r.param("password"), REPLENISH_KEY));
            putIf(u, "name", r.param("name"));
            putIf(u, "sex", r.param("sex"));
            putIf(u, "height", r.param("user_height"));
            putIf(u, "weight", r.param("user_weight"));
            putIf(u, "birthday", r.param("birthday"));
            Part avatar = r.part("avatar");
            if (avatar != null) {
                String key = "avatar-" + u.get("id") + "-" + store.hex(4);
                store.putFile(key, avatar.data);
                u.put("avatar_path", store.fileUrl(key));
            }
            u.remove("complete");
            store.newSession(u);
            return StubServer.legacy(true, "", store.loginData(u));
        });

        s.on("PUT", "user/email_password", r -> {
            // binds an email, with the password it logs in with
            Map<String, Object> u = r.requireUser();
            String email = r.param("email", "");
            Map<String, Object> other = store.userBy("email", email);
            if (email.isEmpty() || r.param("password", "").isEmpty() || other != null && other != u) {
                throw new Refused(email.isEmpty() ? "邮箱不能为空" : other != null ? "该邮箱已绑定其他账号" : "密码不能为空");
            }
            u.put("email", email);
            u.put("password", r.param("password"));
            return StubServer.legacy(true, "", null);
        });
        s.on("POST", "user/cancellation", r -> {
            // the account ends: its record and session go, so it no longer logs in
            Map<String, Object> u = r.requireUser();
            if (!String.valueOf(u.get("password")).equals(Store.plain(r.param("password"), CANCEL_KEY))) {
                throw new Refused("密码错误");
            }
            store.remove("users", u);
            store.newSession(u);
            return StubServer.legacy(true, "", null);
        });

        // ---- legacy login family
        s.on("GET,POST", "services/mobile/user/register.shtml", r -> {
            String email = r.param("user.email", "");
            if (email.isEmpty() || store.userBy("email", email) != null) {
                throw new Refused(email.isEmpty() ? "邮箱不能为空" : "该邮箱已注册");
            }
            Map<String, Object> u = store.newUser(null, email, r.param("user.name"));
            u.put("password", r.param("user.password"));
            putIf(u, "sex", r.param("user.sex"));
            Part image = r.part("image");
            if (image != null) {
                String key = "avatar-" + u.get("id") + "-" + store.hex(4);
                store.putFile(key, image.data);
                u.put("avatar_path", store.fileUrl(key));
            }
            store.newSession(u);
            return StubServer.legacy(true, "", store.loginData(u));
        });
        s.on("GET,POST", "services/mobile/user/login.shtml", r -> {
            Map<String, Object> u = store.userBy("telephone", r.param("user.telephone"));
            if (u == null) {
                u = store.userBy("email", r.param("user.email"));
            }
            String given = Store.plain(r.param("user.password"), Store.loginKey(r.param("uuid")));
            if (u == null || Boolean.FALSE.equals(u.get("complete")) || given == null || !given.equals(u.get("password"))) {
                throw new Refused("账号或密码错误");
            }
            String serial = store.newSession(u);
            com.google.gson.JsonObject o = StubServer.legacy(true, "", store.loginData(u));
            o.addProperty("serial", serial);
            return o;
        });
        s.on("GET,POST", "services/mobile/user/registeropenuser.shtml", r -> {
            // a new account from a third-party sign-in: the link is kept under the fields the login parser reads
            String flag = r.param("flag", "");
            String uid = r.param("uid", "");
            if (flag.isEmpty() || uid.isEmpty() || store.userBy(idField(flag), uid) != null) {
                throw new Refused(flag.isEmpty() || uid.isEmpty() ? "未获取到第三方账号" : "该账号已注册");
            }
            if (store.userBy("name", r.param("name", "")) != null) {
                throw new Refused("昵称已被使用");
            }
            Map<String, Object> u = store.newUser(null, null, r.param("name"));
            link(u, flag, uid, r.param("token"), r.param("nickname"), r.param("updateTime"), r.param("unionid"));
            store.newSession(u);
            return StubServer.legacy(true, "", store.loginData(u));
        });
        // third-party sign-in (LoginV4Activity.connectWeibo), each platform with its own parameter names: an
        // account already linked logs its rider in; a new one becomes a new rider linked to it, answered with
        // new:true (the app then shows riders to follow), or, when another rider has its nickname, with code 001
        // (the app asks for a name and registers by registeropenuser)
        String[][] logins = {{"loginwithsina", "sina", "sinauid", "sina_token", "sina_updatetime", "sina_username"},
                {"loginwithqqconnect", "qq", "uid", "token", "updateTime", "nickname"},
                {"loginwithwxconnect", "wx", "uid", "token", "updateTime", "nickname"},
                {"loginwithxiaomi", "xiaomi", "open_id", "token", "updateTime", "nickname"}};
        for (String[] l : logins) {
            s.on("GET,POST", "services/mobile/user/" + l[0] + ".shtml", r -> {
                String uid = r.param(l[2], "");
                String name = r.param(l[5], "");
                if (uid.isEmpty()) {
                    throw new Refused("未获取到第三方账号");
                }
                Map<String, Object> u = store.userBy(idField(l[1]), uid);
                boolean isNew = u == null;
                if (isNew && store.userBy("name", name) != null) {
                    com.google.gson.JsonObject o = StubServer.legacy(true, "", null);
                    o.addProperty("code", "001");
                    return o;
                }
                if (isNew) {
                    u = store.newUser(null, null, name);
                }
                link(u, l[1], uid, r.param(l[3]), name, r.param(l[4]), r.param("unionid"));
                store.newSession(u);
                com.google.gson.JsonObject o = StubServer.legacy(true, "", java.util.Collections.singletonList(store.loginData(u)));
                o.addProperty("new", isNew);
                return o;
            });
        }
        s.on("GET,POST", "services/mobile/user/connectoauth.shtml", r -> {
            // binds a third-party account to the rider logged in, unless another rider has it
            Map<String, Object> me = r.requireUser();
            String flag = r.param("flag", "");
            String uid = r.param("uid", "");
            Map<String, Object> other = store.userBy(idField(flag), uid);
            if (flag.isEmpty() || uid.isEmpty() || other != null && other != me) {
                throw new Refused(flag.isEmpty() || uid.isEmpty() ? "未获取到第三方账号" : "该账号已绑定其他用户");
            }
            link(me, flag, uid, r.param("token"), r.param("nickname"), r.param("updateTime"), r.param("unionid"));
            return StubServer.legacy(true, "", store.loginData(me));
        });
        s.on("GET,POST", "services/mobile/user/findPassword.shtml", r -> {
            // the reset message goes out by mail; the server keeps what it sent
            String email = r.param("useremail", "");
            if (store.userBy("email", email) == null) {
                throw new Refused("该邮箱未注册");
            }
            Map<String, Object> mail = new LinkedHashMap<>();
            mail.put("to", email);
            mail.put("subject", "reset your password");
            mail.put("create_date", Store.now());
            store.add("mails", mail);
            return StubServer.legacy(true, "", null);
        });
        s.on("GET,POST", "services/mobile/user/changepassword.shtml", r -> {
            Map<String, Object> u = r.requireUser();
            if (!String.valueOf(u.get("password")).equals(Store.plain(r.param("password"), CHANGE_KEY))) {
                throw new Refused("原密码错误");
            }
            u.put("password", Store.plain(r.param("newpassword"), CHANGE_KEY));
            return StubServer.legacy(true, "", null);
        });
        s.on("GET,POST", "services/mobile/user/autoLogin.shtml", r -> {
            Map<String, Object> u = r.user();
            if (u == null) {
                com.google.gson.JsonObject o = StubServer.legacy(false, "登录已过期，请重新登录", null);
                o.addProperty("logout", true);
                return o;
            }
            com.google.gson.JsonObject o = StubServer.legacy(true, "", store.loginData(u));
            o.addProperty("logout", false);
            return o;
        });
        s.on("GET,POST", "services/mobile/user/detail.shtml", r -> {
            Map<String, Object> u = store.user(r.param("id"));
            if (u == null) {
                throw new Refused("用户不存在：" + r.param("id"));
            }
            com.google.gson.JsonObject o = StubServer.legacy(true, "", null);
            o.add("user", StubServer.GSON.toJsonTree(userItem(store, u, r.user())));
            o.addProperty("praisenum", store.count("praises", "target_user_id", u.get("id")));
            return o;
        });

        // ---- follow, fans, follows
        s.on("POST,GET", "app/user/follow", r -> {
            Map<String, Object> me = r.requireUser();
            Map<String, Object> target = store.user(r.param("id"));
            if (target == null || target == me) {
                return StubServer.newapi(1, target == null ? "用户不存在：" + r.param("id") : "不能关注自己", null, null, -1);
            }
            String isFollow = r.param("isFollow");
            boolean on = isFollow == null ? !store.follows(me.get("id"), target.get("id"))
                    : isFollow.equals("1") || isFollow.equalsIgnoreCase("true");
            store.setFollow(me.get("id"), target.get("id"), on);
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("isFollow", on ? 1 : 0);
            obj.put("fansCount", store.count("follows", "target_id", target.get("id")));
            return StubServer.newapi(0, "", obj, null, -1);
        });
        s.on("GET,POST", "services/mobile/user/searchSysFollows.shtml", r -> {
            // riders to follow after sign-up: those the caller does not follow yet, most followed first
            Map<String, Object> me = r.user();
            List<Map<String, Object>> riders = new ArrayList<>();
            for (Map<String, Object> u : store.list("users")) {
                if (me == null || u != me && !store.follows(me.get("id"), u.get("id"))) {
                    Map<String, Object> item = userItem(store, u, me);
                    item.put("user_flag", 1);
                    riders.add(item);
                }
            }
            riders.sort((a, b) -> Double.compare(Store.num(b.get("fansCount")), Store.num(a.get("fansCount"))));
            return StubServer.legacy(true, "", Store.page(riders, r.page(), r.pageSize()));
        });
        s.on("GET,POST", "services/mobile/user/followMultiUser.shtml", r -> {
            // "parameter": the chosen ids, comma-separated (unchosen rows leave empty places)
            Map<String, Object> me = r.requireUser();
            for (String id : r.param("parameter", "").split(",")) {
                if (!id.trim().isEmpty() && store.user(id.trim()) != null && store.user(id.trim()) != me) {
                    store.setFollow(me.get("id"), store.user(id.trim()).get("id"), true);
                }
            }
            return StubServer.legacy(true, "", null);
        });
        s.on("GET,POST", "services/mobile/user/fans.shtml", r -> relation(store, r, true));
        s.on("GET,POST", "services/mobile/user/follows.shtml", r -> relation(store, r, false));
    }

    private static Object relation(Store store, Request r, boolean fans) throws Refused {
        Map<String, Object> viewer = r.user();
        Object id = r.param("id", viewer == null ? "" : String.valueOf(viewer.get("id")));
        if (store.user(id) == null) {
            throw new Refused("用户不存在：" + id);
        }
        List<Map<String, Object>> links = Store.newestFirst(store.find("follows", fans ? "target_id" : "user_id", id), "create_date");
        List<Map<String, Object>> users = new ArrayList<>();
        for (Map<String, Object> f : Store.page(links, r.page(), r.pageSize())) {
            Map<String, Object> u = store.user(f.get(fans ? "user_id" : "target_id"));
            if (u != null) {
                Map<String, Object> item = userItem(store, u, viewer);
                // when the follow began (the new followers list shows it)
                item.put("followDate", MessagesEndpoints.millis(f.get("create_date")));
                users.add(item);
            }
        }
        return StubServer.legacy(true, "", users);
    }

    /** A user as list rows show one (UserItemData), with follow flags seen from the viewer. */
    static Map<String, Object> userItem(Store store, Map<String, Object> u, Map<String, Object> viewer) {
        Map<String, Object> d = new LinkedHashMap<>();
        Object id = u.get("id");
        d.put("id", id);
        d.put("name", u.get("name"));
        d.put("avatar_path", u.get("avatar_path"));
        d.put("image_path", u.get("avatar_path"));
        d.put("description", u.get("description"));
        d.put("sex", u.get("sex"));
        d.put("city", u.get("city") == null ? "" : u.get("city"));
        d.put("fansCount", store.count("follows", "target_id", id));
        d.put("followCount", store.count("follows", "user_id", id));
        boolean iFollow = viewer != null && store.follows(viewer.get("id"), id);
        boolean followsMe = viewer != null && store.follows(id, viewer.get("id"));
        d.put("isFollow", iFollow ? 1 : 0);
        d.put("otherFollow", followsMe ? 1 : 0);
        d.put("user_flag", 1);
        d.put("isFriend", iFollow && followsMe ? 1 : 0);
        d.put("user_title", u.get("user_title"));
        d.put("signature", u.get("signature"));
        d.put("ubackground", u.get("ubackground"));
        return d;
    }

    /** A PNG of the digits, drawn as seven-segment figures (no fonts needed). */
    static byte[] codePicture(String digits) throws java.io.IOException {
        // segments a..g per digit, as bits 0..6
        int[] masks = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};
        int[][] segments = {{1, 0, 8, 2}, {9, 1, 2, 8}, {9, 10, 2, 8}, {1, 18, 8, 2}, {0, 10, 2, 8}, {0, 1, 2, 8}, {1, 9, 8, 2}};
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(16 + 16 * digits.length(), 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(java.awt.Color.DARK_GRAY);
        for (int i = 0; i < digits.length(); i++) {
            int mask = masks[digits.charAt(i) - '0'];
            for (int seg = 0; seg < 7; seg++) {
                if ((mask & 1 << seg) != 0) {
                    int[] r = segments[seg];
                    g.fillRect(10 + 16 * i + r[0], 10 + r[1], r[2], r[3]);
                }
            }
        }
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static boolean codeOk(Store store, String tel, String code) {
        return code != null && !tel.isEmpty() && code.equals(store.smsCode(tel));
    }

    /** The field that keeps the platform's account id ("sina", "qq", "wx", "xiaomi"). */
    private static String idField(String flag) {
        return flag.equals("sina") ? "sinaid" : flag + "_id";
    }

    /** Links the third-party account to the rider, under the fields the login parser reads (sinaid, qq_id, qq_token ...). */
    private static void link(Map<String, Object> u, String flag, String uid, String token, String name, String updateTime, String unionid) {
        u.put(idField(flag), uid);
        putIf(u, flag + "_token", token);
        putIf(u, flag + "_username", name);
        putIf(u, flag + "_updatetime", updateTime);
        putIf(u, flag + "_unionid", unionid);
    }

    private static void putIf(Map<String, Object> u, String k, String v) {
        if (v != null && !v.isEmpty()) {
            u.put(k, v);
        }
    }
}
