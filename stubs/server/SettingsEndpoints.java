// Stand-in for the app's own servers (not available here): settings - the rider's push switches.
package server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.StubServer.Refused;

/**
 * push_configs{user_id, and per switch the push screen names (all, message, teamMessage, livePraise,
 * liveComment, ...) "1" on or "0" off; a switch never set is on}. pushswitch.shtml sets one;
 * information.shtml answers them as the push screen reads them (iosPushConfig).
 */
class SettingsEndpoints {

    static void register(final StubServer s) {
        final Store store = s.store();

        s.on("GET,POST", "services/mobile/user/pushswitch.shtml", r -> {
            String type = r.param("pushtype", "");
            String flag = r.param("pushflag", "");
            if (type.isEmpty() || !(flag.equals("0") || flag.equals("1"))) {
                throw new Refused("推送设置参数错误");
            }
            config(store, r.requireUser().get("id")).put(type, flag);
            return StubServer.legacy(true, "", null);
        });

        s.on("GET,POST", "services/mobile/user/information.shtml", r -> {
            Map<String, Object> u = store.user(r.param("id", ""));
            if (u == null) {
                throw new Refused("用户不存在：" + r.param("id", ""));
            }
            Map<String, Object> c = config(store, u.get("id"));
            JsonObject push = new JsonObject();
            push.addProperty("message", on(c, "message"));
            push.addProperty("team_message", on(c, "teamMessage"));
            push.addProperty("live_comment", on(c, "liveComment"));
            push.addProperty("live_praise", on(c, "livePraise"));
            push.addProperty("flag", on(c, "all"));
            JsonObject data = new JsonObject();
            data.add("iosPushConfig", push);
            return StubServer.legacy(true, "", data);
        });
    }

    private static Map<String, Object> config(Store store, Object userId) {
        List<Map<String, Object>> found = store.find("push_configs", "user_id", userId);
        if (!found.isEmpty()) {
            return found.get(0);
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("user_id", userId);
        return store.add("push_configs", c);
    }

    private static boolean on(Map<String, Object> c, String key) {
        return !"0".equals(c.get(key));
    }
}
