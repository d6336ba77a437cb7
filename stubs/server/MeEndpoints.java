// Stand-in for the app's own servers (not available here): the rider's profile (name, signature, sex, title, avatar, cover), home page, relations, rider search and reports.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.StubServer.Part;
import server.StubServer.Refused;

/**
 * Writes the caller's user record, which getminehomedata and user/detail read back. Collections:
 * titles{user_id,user_title,is_deadline}; the user keeps title_id and user_title of the title chosen.
 */
class MeEndpoints {

    static void register(final StubServer s) {
        final Store store = s.store();
        registerSocial(s);

        // ---- profile fields (EditActivity and the screens it opens)
        s.on("GET,POST", "services/mobile/user/changeusername.shtml", r -> {
            Map<String, Object> u = r.requireUser();
            String name = r.param("name", "").trim();
            if (name.isEmpty()) {
                throw new Refused("昵称不能为空");
            }
            Map<String, Object> other = store.userBy("name", name);
            if (other != null && other != u) {
                throw new Refused("昵称已被使用");
            }
            u.put("name", name);
            return StubServer.legacy(true, "", null);
        });
        s.on("POST", "user/update_signature", r -> {
            Map<String, Object> u = r.requireUser();
            u.put("signature", r.param("signature", ""));
            return StubServer.legacy(true, "", null);
        });
        s.on("GET,POST", "services/mobile/user/changeusersex.shtml", r -> {
            Map<String, Object> u = r.requireUser();
            String sex = r.param("sex", "");
            if (!sex.equals("1") && !sex.equals("2")) {
                throw new Refused("性别参数错误");
            }
            u.put("sex", Integer.parseInt(sex));
            return StubServer.legacy(true, "", null);
        });

        // ---- pictures: the part is kept as a file the returned url serves
        s.on("GET,POST", "services/mobile/user/changeavatar.shtml", r -> {
            Map<String, Object> u = r.requireUser();
            String url = keep(store, r.part("image"), "avatar-" + u.get("id"));
            u.put("avatar_path", url);
            return StubServer.legacy(true, "", url);
        });
        s.on("GET,POST", "services/mobile/user/changebackground.shtml", r -> {
            Map<String, Object> u = r.requireUser();
            String url = keep(store, r.part("file"), "cover-" + u.get("id"));
            u.put("ubackground", url);
            JsonObject o = StubServer.legacy(true, "", null);
            o.addProperty("ubackground_path", url);
            return o;
        });

        // ---- titles (MyTitleActivity): the rider's titles, the chosen one marked; choosing 0 drops the title
        s.on("GET", "user/{}/titles", r -> {
            Map<String, Object> u = store.user(r.pathVar(0));
            if (u == null) {
                throw new Refused("用户不存在：" + r.pathVar(0));
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : store.find("titles", "user_id", u.get("id"))) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("id", t.get("id"));
                d.put("user_title", t.get("user_title"));
                d.put("is_deadline", (int) Store.num(t.get("is_deadline")));
                d.put("selected", Store.same(t.get("id"), u.get("title_id")) ? 1 : 0);
                d.put("read", 1);
                out.add(d);
            }
            return StubServer.legacy(true, "", out);
        });
        s.on("PUT", "user/title/selected", r -> {
            Map<String, Object> u = r.requireUser();
            String id = r.param("title_id", "0");
            if (Store.num(id) == 0) {
                u.remove("title_id");
                u.remove("user_title");
                return StubServer.legacy(true, "", new LinkedHashMap<>());
            }
            Map<String, Object> t = store.get("titles", id);
            if (t == null || !Store.same(t.get("user_id"), u.get("id")) || Store.num(t.get("is_deadline")) == 1) {
                throw new Refused("该头衔不属于你");
            }
            u.put("title_id", t.get("id"));
            u.put("user_title", t.get("user_title"));
            return StubServer.legacy(true, "", new LinkedHashMap<>());
        });
    }

    /**
     * A rider's home page, relations, search and reports. Collections: lives{user_id,post_time,content,
     * images[{image_path,thumbnail_path}]}, medals{user_id,name,image_path}, reports{user_id,object_id,
     * object_type,reason,create_date}.
     */
    private static void registerSocial(final StubServer s) {
        final Store store = s.store();

        // ---- home page (PersonalTabActivity): the rider's lives and medals
        s.on("GET", "user/lives", r -> {
            Map<String, Object> author = store.user(r.param("user_id", ""));
            if (author == null) {
                throw new Refused("用户不存在：" + r.param("user_id", ""));
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> l : Store.page(Store.newestFirst(store.find("lives", "user_id", author.get("id")), "post_time"), r.page(), r.pageSize())) {
                Map<String, Object> d = PostsEndpoints.liveRow(store, l, r.user());
                d.put("comment_count", count(store, "comments", "live", l.get("id")));
                d.put("praise_count", count(store, "praises", "live", l.get("id")));
                Object images = l.get("images");
                d.put("images", images == null ? new ArrayList<>() : images);
                d.put("image_count", images instanceof List ? ((List<?>) images).size() : 0);
                out.add(d);
            }
            return StubServer.legacy(true, "", out);
        });

        // ---- relations (RelationActivity): changes since refresh_time, kept by the app in its own table
        s.on("GET", "user/follows", r -> changes(store, r.requireUser(), r.param("refresh_time", ""), false));
        s.on("GET", "user/friends", r -> changes(store, r.requireUser(), r.param("refresh_time", ""), true));

        // ---- find riders (SearchFriendActivity, AddFriendV4Activity)
        s.on("GET,POST", "services/mobile/user/searchuser.shtml", r -> {
            Map<String, Object> me = r.user();
            String keyword = r.param("keyword", "").trim().toLowerCase();
            if (keyword.isEmpty()) {
                throw new Refused("请输入关键字");
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> u : store.list("users")) {
                if (String.valueOf(u.get("name")).toLowerCase().contains(keyword)) {
                    Map<String, Object> d = AccountEndpoints.userItem(store, u, me);
                    d.put("title", u.get("user_title"));
                    found.add(d);
                }
            }
            return StubServer.legacy(true, "", Store.page(found, r.page(), r.pageSize()));
        });
        s.on("GET", "recommend/users", r -> {
            Map<String, Object> me = r.requireUser();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> u : store.list("users")) {
                if (u == me || store.follows(me.get("id"), u.get("id"))) {
                    continue;
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("user_id", u.get("id"));
                d.put("name", u.get("name"));
                d.put("avatar_path", u.get("avatar_path"));
                d.put("user_title", u.get("user_title"));
                d.put("user_flag", 1);
                d.put("isfollow", 0);
                List<Map<String, Object>> lives = new ArrayList<>();
                for (Map<String, Object> l : Store.newestFirst(store.find("lives", "user_id", u.get("id")), "post_time")) {
                    if (l.get("images") instanceof List && !((List<?>) l.get("images")).isEmpty() && lives.size() < 3) {
                        Map<String, Object> picture = new LinkedHashMap<>();
                        picture.put("live_id", l.get("id"));
                        picture.put("image_path", ((Map<?, ?>) ((List<?>) l.get("images")).get(0)).get("image_path"));
                        lives.add(picture);
                    }
                }
                d.put("lives", lives);
                out.add(d);
            }
            return StubServer.legacy(true, "", Store.page(out, r.page(), r.pageSize()));
        });

        // ---- report a rider, a live or a post (ReportActivity)
        s.on("GET,POST", "services/mobile/accusation/postreport.shtml", r -> {
            Map<String, Object> me = r.requireUser();
            String type = r.param("accusation.object_type", "");
            String id = r.param("accusation.object_id", "");
            Object target = type.equals("user") ? store.user(id) : type.equals("live") ? store.get("lives", id)
                    : type.equals("topic") ? store.get("topics", id) : null;
            if (target == null) {
                throw new Refused("举报对象不存在：" + type + " " + id);
            }
            Map<String, Object> report = new LinkedHashMap<>();
            report.put("user_id", me.get("id"));
            report.put("object_id", id);
            report.put("object_type", type);
            report.put("reason", r.param("accusation.reason", ""));
            report.put("create_date", Store.now());
            store.add("reports", report);
            return StubServer.legacy(true, "", null);
        });
    }

    /** {success, adds, dels, server_time}: follows (or mutual follows) begun and ended at or after the time. */
    private static JsonObject changes(Store store, Map<String, Object> me, String since, boolean friends) {
        Object id = me.get("id");
        List<Map<String, Object>> adds = new ArrayList<>();
        for (Map<String, Object> f : store.find("follows", "user_id", id)) {
            Map<String, Object> u = store.user(f.get("target_id"));
            if (u == null || friends && !store.follows(u.get("id"), id)) {
                continue;
            }
            String begun = String.valueOf(f.get("create_date"));
            if (friends) {
                for (Map<String, Object> back : store.find("follows", "user_id", u.get("id"))) {
                    if (Store.same(back.get("target_id"), id) && String.valueOf(back.get("create_date")).compareTo(begun) > 0) {
                        begun = String.valueOf(back.get("create_date"));
                    }
                }
            }
            if (begun.compareTo(since) >= 0) {
                Map<String, Object> d = AccountEndpoints.userItem(store, u, me);
                d.put("first_letter", String.valueOf(u.get("name")).substring(0, 1).toUpperCase());
                d.put("pinyin_code", String.valueOf(u.get("name")).toLowerCase());
                adds.add(d);
            }
        }
        List<Map<String, Object>> dels = new ArrayList<>();
        for (Map<String, Object> gone : store.list("unfollows")) {
            boolean mine = Store.same(gone.get("user_id"), id);
            boolean theirs = friends && Store.same(gone.get("target_id"), id);
            Object other = mine ? gone.get("target_id") : gone.get("user_id");
            boolean still = friends ? store.follows(id, other) && store.follows(other, id) : store.follows(id, other);
            if ((mine || theirs) && !still && String.valueOf(gone.get("create_date")).compareTo(since) >= 0) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("id", other);
                dels.add(d);
            }
        }
        JsonObject o = StubServer.legacy(true, "", null);
        o.add("adds", StubServer.GSON.toJsonTree(adds));
        o.add("dels", StubServer.GSON.toJsonTree(dels));
        o.addProperty("server_time", Store.now());
        return o;
    }

    private static int count(Store store, String collection, String type, Object id) {
        int n = 0;
        for (Map<String, Object> c : store.find(collection, "object_id", id)) {
            if (type.equals(c.get("object_type"))) {
                n++;
            }
        }
        return n;
    }

    private static String keep(Store store, Part part, String prefix) throws Refused {
        if (part == null || part.data.length == 0) {
            throw new Refused("没有图片");
        }
        String key = prefix + "-" + store.hex(4);
        store.putFile(key, part.data);
        return store.fileUrl(key);
    }
}
