// Stand-in for the app's own servers (not available here): the rider's own profile (name, signature, sex, title, avatar, cover).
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

        // ---- profile fields (EditActivity and the screens it opens)
        s.on("GET,POST", "services/mobile/user/changeusername.shtml", r -> {
            Map<String, Object> u = r.requireUser();
            String name = r.param("name", "").trim();
            if (name.isEmpty()) {
                throw new Refused("nickname missing");
            }
            Map<String, Object> other = store.userBy("name", name);
            if (other != null && other != u) {
                throw new Refused("nickname taken");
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
                throw new Refused("sex is 1 or 2");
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
                throw new Refused("no user " + r.pathVar(0));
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
                throw new Refused("title not yours");
            }
            u.put("title_id", t.get("id"));
            u.put("user_title", t.get("user_title"));
            return StubServer.legacy(true, "", new LinkedHashMap<>());
        });
    }

    private static String keep(Store store, Part part, String prefix) throws Refused {
        if (part == null || part.data.length == 0) {
            throw new Refused("no picture");
        }
        String key = prefix + "-" + store.hex(4);
        store.putFile(key, part.data);
        return store.fileUrl(key);
    }
}
