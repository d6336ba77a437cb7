// Stand-in for the app's own servers (not available here): the screens opened from a row or a link (route detail and its lives, chat, bike shop, an event's agreement page, bike position).
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.StubServer.Refused;
import server.StubServer.Reply;

/**
 * Each answer is computed from the store. Collections read here besides those of Store:
 * routes may carry showMap/showMapText (0/1, shown when unset), messages{user_id,target_id or team_id,
 * content,send_time,read} (the WebSocket relay writes them; read_by lists who fetched a club's message),
 * talk_shields{user_id,target_id,object_type} and talk_tops{user_id,object_type,object_id} (what a chat's settings set),
 * shops{name,address,telephone,latitude,longitude,tags[{name}],
 * official_user_id}, shop_bulletins{shop_id,content,post_time}, shop_products{shop_id,name,brand,
 * thumbnail_path,image_path}, shop_pictures{shop_id,thumbnail_path,image_path},
 * shop_follows{shop_id,user_id}, bike_gps{imei,lat,lng,time} (what the bike reports),
 * events may carry agreement (text of the page an event's join opens first), creator, limit_count.
 */
class DetailEndpoints {

    static void register(final StubServer s) {
        final Store store = s.store();

        // ---- route detail (RunDetailNewActivity) and its lives (RunDetailLiveListActivity)
        s.on("GET", "route/{}", r -> {
            Map<String, Object> route = store.get("routes", r.pathVar(0));
            if (route == null) {
                throw new Refused("骑行记录不存在：" + r.pathVar(0));
            }
            Map<String, Object> me = r.user();
            Map<String, Object> d = new LinkedHashMap<>(route);
            double hours = Store.num(route.get("sport_time")) / 3600;
            d.put("sportTime", hours);
            if (hours > 0 && !route.containsKey("avg_speed")) {
                d.put("avg_speed", Store.num(route.get("distance")) / hours);
            }
            boolean favorite = false;
            for (Map<String, Object> f : store.find("route_favorites", "route_id", route.get("id"))) {
                favorite |= me != null && Store.same(f.get("user_id"), me.get("id"));
            }
            d.put("isFavorite", favorite ? 1 : 0);
            d.put("is_friend", me != null && store.follows(route.get("user_id"), me.get("id")) ? 1 : 0);
            List<Map<String, Object>> lives = new ArrayList<>();
            for (Map<String, Object> l : store.find("lives", "route_id", route.get("id"))) {
                Map<String, Object> live = new LinkedHashMap<>(l);
                Map<String, Object> author = store.user(l.get("user_id"));
                if (author != null) {
                    live.put("username", author.get("name"));
                    live.put("avatar_path", author.get("avatar_path"));
                    live.put("sex", author.get("sex"));
                    live.put("user_title", author.get("user_title"));
                }
                live.put("user_flag", 1);
                lives.add(live);
            }
            Collections.sort(lives, (a, b) -> String.valueOf(a.get("post_time")).compareTo(String.valueOf(b.get("post_time"))));
            d.put("liveList", lives);
            Map<String, Object> owner = store.user(route.get("user_id"));
            if (owner != null && owner.get("city") != null) {
                d.put("city", owner.get("city"));
            }
            JsonObject o = StubServer.legacy(true, "", d);
            o.addProperty("route_id", ((Number) route.get("id")).intValue());
            return o;
        });
        s.on("GET", "app/route/getRoute", r -> {
            Map<String, Object> route = store.get("routes", r.param("id", ""));
            if (route == null) {
                throw new Refused("骑行记录不存在：" + r.param("id", ""));
            }
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", route.get("id"));
            o.put("showMap", route.containsKey("showMap") ? route.get("showMap") : 1);
            o.put("showMapText", route.containsKey("showMapText") ? route.get("showMapText") : 1);
            return StubServer.newapi(0, "", o, null, -1);
        });
        s.on("PUT", "app/route/updateShowMap", r -> {
            Map<String, Object> route = store.get("routes", r.param("routeId", ""));
            if (route == null || !Store.same(route.get("user_id"), r.requireUser().get("id"))) {
                throw new Refused("这不是你的骑行记录：" + r.param("routeId", ""));
            }
            route.put("showMap", r.intParam("showMap", 1));
            route.put("showMapText", r.intParam("showMapText", 1));
            return StubServer.newapi(0, "", null, null, -1);
        });

        // ---- chat with one user (TalkActivity): id is the other user, target_id the caller; the
        // settings' object_type is message (object_id the other user) or team_message (the club)
        s.on("GET", "notification/talk/config", r -> {
            Map<String, Object> me = r.requireUser();
            Map<String, Object> d = new LinkedHashMap<>();
            boolean direct = "message".equals(r.param("object_type", ""));
            boolean shielded = false;
            for (Map<String, Object> sh : store.find("talk_shields", "user_id", r.param("object_id", ""))) {
                shielded |= direct && "message".equals(sh.get("object_type")) && Store.same(sh.get("target_id"), me.get("id"));
            }
            d.put("is_shield_me", shielded ? 1 : 0);
            Map<String, Object> other = direct ? store.user(r.param("object_id", "")) : null;
            d.put("is_official", other != null && Store.num(other.get("is_official")) == 1 ? 1 : 0);
            d.put("is_shield", MessagesEndpoints.marked(store, "talk_shields", me.get("id"), r.param("object_type", ""), r.param("object_id", "")) ? 1 : 0);
            d.put("is_top", MessagesEndpoints.marked(store, "talk_tops", me.get("id"), r.param("object_type", ""), r.param("object_id", "")) ? 1 : 0);
            return StubServer.legacy(true, "", d);
        });
        // TalkSettingActivity: change top sets is_top, change shield sets is_shield
        s.on("PUT", "notification/talk/config", r -> {
            Map<String, Object> me = r.requireUser();
            String change = r.param("change", "");
            if (!change.equals("top") && !change.equals("shield")) {
                throw new Refused("不支持的设置：" + change);
            }
            String collection = change.equals("top") ? "talk_tops" : "talk_shields";
            String type = r.param("object_type", "");
            for (Map<String, Object> t : store.find(collection, "user_id", me.get("id"))) {
                if (type.equals(t.get("object_type")) && Store.same(t.get(change.equals("top") ? "object_id" : "target_id"), r.param("object_id", ""))) {
                    store.remove(collection, t);
                }
            }
            if (r.intParam(change.equals("top") ? "is_top" : "is_shield", 0) == 1) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("user_id", me.get("id"));
                t.put("object_type", type);
                t.put(change.equals("top") ? "object_id" : "target_id", r.param("object_id", ""));
                store.add(collection, t);
            }
            return StubServer.legacy(true, "", null);
        });
        s.on("GET,POST", "services/mobile/searchUnreadMessage.shtml", r -> {
            Map<String, Object> me = r.requireUser();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : conversation(store, me.get("id"), r.param("id", ""))) {
                if (Store.same(m.get("user_id"), r.param("id", "")) && !Boolean.TRUE.equals(m.get("read"))) {
                    rows.add(message(store, m));
                }
            }
            return StubServer.legacy(true, "", rows);
        });
        s.on("GET,POST", "services/mobile/searchHistoryMessage.shtml", r -> {
            Map<String, Object> me = r.requireUser();
            List<Map<String, Object>> newest = conversation(store, me.get("id"), r.param("id", ""));
            Collections.reverse(newest);
            List<Map<String, Object>> page = Store.page(newest, r.page(), r.pageSize());
            Collections.reverse(page);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : page) {
                rows.add(message(store, m));
            }
            return StubServer.legacy(true, "", rows);
        });

        // ---- a club's chat (TalkActivity for a team): id is the club; what the caller has fetched counts as read
        s.on("GET,POST", "services/mobile/message/searchTeamMessage.shtml", r -> {
            Map<String, Object> me = r.requireUser();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : teamMessages(store, r.param("id", ""))) {
                List<Object> readBy = readBy(m);
                if (!Store.same(m.get("user_id"), me.get("id")) && !readBy.contains(me.get("id"))) {
                    readBy.add(me.get("id"));
                    rows.add(message(store, m));
                }
            }
            return StubServer.legacy(true, "", rows);
        });
        s.on("GET,POST", "services/mobile/message/searchHistoryTeamMessage.shtml", r -> {
            r.requireUser();
            List<Map<String, Object>> newest = teamMessages(store, r.param("id", ""));
            Collections.reverse(newest);
            List<Map<String, Object>> page = Store.page(newest, r.page(), r.pageSize());
            Collections.reverse(page);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : page) {
                rows.add(message(store, m));
            }
            return StubServer.legacy(true, "", rows);
        });

        // ---- bike shop (BikeShopDetailActivity and the pages it opens)
        s.on("GET,POST", "services/mobile/shop/detail.shtml", r -> {
            Map<String, Object> shop = shop(store, r);
            Object id = shop.get("id");
            Map<String, Object> me = r.user();
            Map<String, Object> d = new LinkedHashMap<>(shop);
            d.put("tags", shop.get("tags") == null ? new ArrayList<>() : shop.get("tags"));
            List<Map<String, Object>> bulletins = Store.newestFirst(store.find("shop_bulletins", "shop_id", id), "post_time");
            d.put("bulletins", bulletins);
            d.put("bulletinCount", bulletins.size());
            List<Map<String, Object>> products = store.find("shop_products", "shop_id", id);
            d.put("products", products);
            d.put("productCount", products.size());
            List<Map<String, Object>> pictures = store.find("shop_pictures", "shop_id", id);
            d.put("pictures", pictures);
            d.put("pictureCount", pictures.size());
            d.put("followed", me != null && followsShop(store, me.get("id"), id) != null);
            Map<String, Object> official = store.user(shop.get("official_user_id"));
            if (official != null) {
                Map<String, Object> u = new LinkedHashMap<>();
                u.put("id", String.valueOf(official.get("id")));
                u.put("name", official.get("name"));
                d.put("officialUser", u);
            }
            return StubServer.legacy(true, "", d);
        });
        s.on("GET,POST", "services/mobile/shop/bulletins.shtml", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : Store.newestFirst(store.find("shop_bulletins", "shop_id", shop(store, r).get("id")), "post_time")) {
                Map<String, Object> row = new LinkedHashMap<>(b);
                // a timestamp as the legacy server writes it, with tenths of a second
                row.put("post_time", b.get("post_time") + ".0");
                rows.add(row);
            }
            return StubServer.legacy(true, "", Store.page(rows, r.page(), r.pageSize()));
        });
        s.on("GET,POST", "services/mobile/shop/products.shtml", r ->
                StubServer.legacy(true, "", Store.page(store.find("shop_products", "shop_id", shop(store, r).get("id")), r.page(), r.pageSize())));
        s.on("GET,POST", "services/mobile/shop/pictures.shtml", r ->
                StubServer.legacy(true, "", Store.page(store.find("shop_pictures", "shop_id", shop(store, r).get("id")), r.page(), r.pageSize())));
        s.on("GET,POST", "services/mobile/shop/follow.shtml", r -> {
            Object me = r.requireUser().get("id");
            Object id = shop(store, r).get("id");
            if (followsShop(store, me, id) == null) {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("shop_id", id);
                f.put("user_id", me);
                store.add("shop_follows", f);
            }
            return StubServer.legacy(true, "", null);
        });
        s.on("GET,POST", "services/mobile/shop/unfollow.shtml", r -> {
            Map<String, Object> f = followsShop(store, r.requireUser().get("id"), shop(store, r).get("id"));
            if (f != null) {
                store.remove("shop_follows", f);
            }
            return StubServer.legacy(true, "", null);
        });

        // ---- an event's agreement page (EventDetailBlueSkyActivity opens it before joining; the detail names it as agreement_url)
        s.on("GET", "event/{}/agreement", r -> {
            Map<String, Object> event = store.get("events", r.pathVar(0));
            if (event == null || event.get("agreement") == null) {
                return WebEndpoints.html(404, "No agreement", "");
            }
            return WebEndpoints.html(200, String.valueOf(event.get("title")), String.valueOf(event.get("agreement")));
        });

        // ---- bike position (FindBikeActivity): the bike's latest reported fix
        s.on("GET", "bike/qd/get_latest_gps/{}", r -> {
            List<Map<String, Object>> fixes = Store.newestFirst(store.find("bike_gps", "imei", r.pathVar(0)), "time");
            if (fixes.isEmpty()) {
                throw new Refused("设备未上报位置：" + r.pathVar(0));
            }
            return StubServer.legacy(true, "", fixes.get(0));
        });
    }

    /** The two users' messages to each other, oldest first. */
    private static List<Map<String, Object>> conversation(Store store, Object me, Object other) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : store.list("messages")) {
            if ((Store.same(m.get("user_id"), me) && Store.same(m.get("target_id"), other))
                    || (Store.same(m.get("user_id"), other) && Store.same(m.get("target_id"), me))) {
                out.add(m);
            }
        }
        return oldestFirst(out);
    }

    /** The club's messages, oldest first. */
    private static List<Map<String, Object>> teamMessages(Store store, Object team) {
        return oldestFirst(store.find("messages", "team_id", team));
    }

    private static List<Map<String, Object>> oldestFirst(List<Map<String, Object>> messages) {
        Collections.sort(messages, (a, b) -> {
            int c = String.valueOf(a.get("send_time")).compareTo(String.valueOf(b.get("send_time")));
            return c != 0 ? c : Double.compare(Store.num(a.get("id")), Store.num(b.get("id")));
        });
        return messages;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> readBy(Map<String, Object> m) {
        if (!(m.get("read_by") instanceof List)) {
            m.put("read_by", new ArrayList<Object>());
        }
        return (List<Object>) m.get("read_by");
    }

    /** A chat row with its sender's name and avatar. */
    private static Map<String, Object> message(Store store, Map<String, Object> m) {
        Map<String, Object> row = new LinkedHashMap<>(m);
        row.remove("read_by");
        Map<String, Object> sender = store.user(m.get("user_id"));
        if (sender != null) {
            row.put("username", sender.get("name"));
            row.put("avatar_path", sender.get("avatar_path"));
        }
        row.put("user_flag", 1);
        return row;
    }

    private static Map<String, Object> shop(Store store, StubServer.Request r) throws Refused {
        Map<String, Object> shop = store.get("shops", r.param("id", ""));
        if (shop == null) {
            throw new Refused("店铺不存在：" + r.param("id", ""));
        }
        return shop;
    }

    private static Map<String, Object> followsShop(Store store, Object userId, Object shopId) {
        for (Map<String, Object> f : store.find("shop_follows", "shop_id", shopId)) {
            if (Store.same(f.get("user_id"), userId)) {
                return f;
            }
        }
        return null;
    }
}
