// Stand-in for the app's own servers (not available here): accounts - passport codes, register, login, autoLogin, follow.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.StubServer.Part;
import server.StubServer.Refused;
import server.StubServer.Request;

/**
 * Register by phone: send_sms (the code is printed, the "SMS") -> register/phone (code, telephone)
 * -> POST user (telephone, password, name ...) answers the login data with a serial. Then
 * services/mobile/user/login.shtml (user.telephone or user.email, user.password, uuid) gives a new
 * serial; autoLogin.shtml answers for a known serial and logout:true for any other.
 */
class AccountEndpoints {

    /** The fixed key ReplenishHWBActivity encrypts the new password with. */
    static final String REPLENISH_KEY = "PLACEHOLDER_KEY!";

    static void register(final StubServer s) {
        final Store store = s.store();

        // ---- passport {success, code, data}
        s.on("POST", "send_sms", r -> {
            String tel = r.param("telephone", "");
            if (tel.isEmpty()) {
                return StubServer.passport(false, "400", null);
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
                return StubServer.passport(false, "403", null);
            }
            u.put("password", r.param("password"));
            return StubServer.passport(true, "0", null);
        });
        s.on("POST", "sms/valid", r -> {
            String tel = r.param("telephone", "");
            if (!codeOk(store, tel, r.param("code"))) {
                return StubServer.passport(false, "400", null);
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
                return StubServer.passport(false, "400", null);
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
                return StubServer.passport(false, "403", null);
            }
            Map<String, Object> other = store.userBy("telephone", tel);
            if (other != null && other != u) {
                return StubServer.passport(false, "409", null);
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
            return StubServer.legacy(!taken, taken ? "already registered" : "", null);
        });
        s.on("POST", "user", r -> {
            Map<String, Object> u = store.userBy("telephone", r.param("telephone", ""));
            if (u == null) {
                throw new Refused("telephone not verified");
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

        // ---- legacy login family
        s.on("GET,POST", "services/mobile/user/register.shtml", r -> {
            String email = r.param("user.email", "");
            if (email.isEmpty() || store.userBy("email", email) != null) {
                throw new Refused(email.isEmpty() ? "email missing" : "email already registered");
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
                throw new Refused("wrong account or password");
            }
            String serial = store.newSession(u);
            com.google.gson.JsonObject o = StubServer.legacy(true, "", store.loginData(u));
            o.addProperty("serial", serial);
            return o;
        });
        s.on("GET,POST", "services/mobile/user/autoLogin.shtml", r -> {
            Map<String, Object> u = r.user();
            if (u == null) {
                com.google.gson.JsonObject o = StubServer.legacy(false, "session expired, please log in", null);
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
                throw new Refused("no user " + r.param("id"));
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
                return StubServer.newapi(1, target == null ? "no user " + r.param("id") : "cannot follow yourself", null, null, -1);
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
        s.on("GET,POST", "services/mobile/user/fans.shtml", r -> relation(store, r, true));
        s.on("GET,POST", "services/mobile/user/follows.shtml", r -> relation(store, r, false));
    }

    private static Object relation(Store store, Request r, boolean fans) throws Refused {
        Map<String, Object> viewer = r.user();
        Object id = r.param("id", viewer == null ? "" : String.valueOf(viewer.get("id")));
        if (store.user(id) == null) {
            throw new Refused("no user " + id);
        }
        List<Map<String, Object>> links = Store.newestFirst(store.find("follows", fans ? "target_id" : "user_id", id), "create_date");
        List<Map<String, Object>> users = new ArrayList<>();
        for (Map<String, Object> f : Store.page(links, r.page(), r.pageSize())) {
            Map<String, Object> u = store.user(f.get(fans ? "user_id" : "target_id"));
            if (u != null) {
                users.add(userItem(store, u, viewer));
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

    private static boolean codeOk(Store store, String tel, String code) {
        return code != null && !tel.isEmpty() && code.equals(store.smsCode(tel));
    }

    private static void putIf(Map<String, Object> u, String k, String v) {
        if (v != null && !v.isEmpty()) {
            u.put(k, v);
        }
    }
}
