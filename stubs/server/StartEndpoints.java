// Stand-in for the app's own servers (not available here): the endpoints on the start path (launch screen, main tabs).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import server.StubServer.Refused;
import server.StubServer.Request;

/**
 * Each answer is read from the store: empty lists where nothing is stored, the caller's own data
 * where it is. Collection names and keys: see Store.
 */
class StartEndpoints {

    static void register(final StubServer s) {
        final Store store = s.store();

        // ---- launch screen
        s.on("GET,POST", "services/mobile/sendConfig/search.shtml", r -> StubServer.legacy(true, "", store.list("sendConfig")));
        s.on("GET,POST", "services/mobile/user/weibo.shtml", r -> StubServer.legacy(true, "", store.list("weiboTemplates")));
        s.on("GET,POST", "services/getLoadingImage.shtml", r -> {
            String city = r.param("cityName", "");
            JsonObject o = StubServer.legacy(true, "", forCity(store.list("loadingImages"), city));
            List<Map<String, Object>> marks = new ArrayList<>();
            for (Map<String, Object> w : forCity(store.list("watermarks"), city)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("watermark_id", w.get("watermarks_id"));
                m.put("index", w.get("index"));
                marks.add(m);
            }
            o.add("watermarks", StubServer.GSON.toJsonTree(marks));
            return o;
        });
        s.on("GET", "common/get_watermarks", r -> StubServer.legacy(true, "", forCity(store.list("watermarks"), r.param("city", ""))));
        s.on("GET", "common/get_watermark/{}", r -> {
            List<Map<String, Object>> found = store.find("watermarks", "index", r.pathVar(0));
            if (found.isEmpty()) {
                throw new Refused("水印不存在");
            }
            return StubServer.legacy(true, "", found.get(0));
        });

        // ---- main screen preload
        s.on("GET", "subject/names", r -> {
            List<Object> names = new ArrayList<>();
            for (Map<String, Object> sub : store.list("subjects")) {
                names.add(sub.get("name"));
            }
            return StubServer.legacy(true, "", names);
        });
        s.on("POST", "user/imei", r -> {
            Map<String, Object> u = r.requireUser();
            u.put("imei", r.param("imei", ""));
            u.put("imsi", r.param("imsi", ""));
            return StubServer.legacy(true, "", null);
        });
        s.on("GET,POST", "services/mobile/user/iamlogin.shtml", r -> {
            Map<String, Object> u = r.requireUser();
            u.put("last_login_platform", r.param("platform", ""));
            u.put("last_login_time", Store.now());
            return StubServer.legacy(true, "", null);
        });
        s.on("GET,POST", "services/mobile/route/synchronize.shtml", r -> {
            Map<String, Object> u = r.requireUser();
            Set<String> known = new HashSet<>();
            JsonElement ids = JsonParser.parseString(r.param("routeIdsJson", "[]"));
            if (ids.isJsonArray()) {
                for (JsonElement e : ids.getAsJsonArray()) {
                    known.add(String.valueOf((long) e.getAsDouble()));
                }
            }
            List<Map<String, Object>> missing = new ArrayList<>();
            Set<String> mine = new HashSet<>();
            for (Map<String, Object> route : store.find("routes", "user_id", u.get("id"))) {
                String id = String.valueOf(((Number) route.get("id")).longValue());
                mine.add(id);
                if (!known.contains(id)) {
                    missing.add(route);
                }
            }
            JsonArray deletes = new JsonArray();
            for (String id : known) {
                if (!mine.contains(id)) {
                    deletes.add(Long.parseLong(id));
                }
            }
            JsonObject o = StubServer.legacy(true, "", missing);
            o.add("deletes", deletes);
            return o;
        });
        s.on("GET", "app/message/getRongCloudToken", r -> {
            return StubServer.newapi(0, "", store.imToken(r.requireUser()), null, -1);
        });

        // ---- messages tab
        s.on("GET", "notification/index/v2", r -> {
            Map<String, Object> u = r.requireUser();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("comment_count", MessagesEndpoints.unread(store, u.get("id"), "comment"));
            d.put("praise_count", MessagesEndpoints.unread(store, u.get("id"), "praise"));
            d.put("talks", Store.page(MessagesEndpoints.talks(store, u), r.page(), r.pageSize()));
            return StubServer.legacy(true, "", d);
        });
        s.on("GET", "app/message/getNotificationCategory", r -> {
            Map<String, Object> u = r.requireUser();
            Map<String, Map<String, Object>> byType = new LinkedHashMap<>();
            for (Map<String, Object> n : Store.newestFirst(store.find("notices", "user_id", u.get("id")), "createTime")) {
                String type = String.valueOf(n.get("objectType"));
                Map<String, Object> c = byType.get(type);
                if (c == null) {
                    c = new LinkedHashMap<>(n);
                    c.put("unReadCount", 0);
                    byType.put(type, c);
                }
                if ("0".equals(String.valueOf(n.get("flag")))) {
                    c.put("flag", "0");
                    c.put("unReadCount", ((Integer) c.get("unReadCount")) + 1);
                }
            }
            List<Map<String, Object>> items = new ArrayList<>(byType.values());
            return StubServer.newapi(0, "", null, items, items.size());
        });

        // ---- rides tab (routes{user_id,create_date,distance,sport_time,equipment_id})
        s.on("GET", "app/route/sumUser", r -> {
            List<Map<String, Object>> routes = routesOf(store, r);
            double distance = 0;
            double time = 0;
            for (Map<String, Object> route : routes) {
                distance += Store.num(route.get("distance"));
                time += Store.num(route.get("sport_time"));
            }
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("allCount", routes.size());
            obj.put("allDistance", distance);
            obj.put("averageSpeed", time > 0 ? distance / (time / 3600.0) : 0);
            obj.put("favoriteCount", store.count("route_favorites", "user_id", r.param("userId")));
            return StubServer.newapi(0, "", obj, null, -1);
        });
        s.on("GET", "app/route/getUserMonthRouteSummary", r -> {
            TreeMap<String, List<Map<String, Object>>> months = new TreeMap<>();
            for (Map<String, Object> route : routesOf(store, r)) {
                String m = month(route);
                if (!months.containsKey(m)) {
                    months.put(m, new ArrayList<>());
                }
                months.get(m).add(route);
            }
            List<Map<String, Object>> items = new ArrayList<>();
            double allDistance = 0;
            double allTime = 0;
            for (String m : months.descendingKeySet()) {
                double distance = 0;
                double time = 0;
                for (Map<String, Object> route : months.get(m)) {
                    distance += Store.num(route.get("distance"));
                    time += Store.num(route.get("sport_time"));
                }
                allDistance += distance;
                allTime += time;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("userId", r.param("userId"));
                item.put("createMonth", m);
                item.put("createMonthName", m);
                item.put("routeCount", months.get(m).size());
                // the month row shows distance (km) and sportTimeName (minutes)
                item.put("distance", distance);
                item.put("sportTime", String.valueOf((long) time));
                item.put("sportTimeName", (long) time / 60);
                item.put("totalDistance", String.valueOf(distance));
                item.put("totalSportTimeHour", String.valueOf((long) time / 3600));
                item.put("totalSportTimeMinute", String.valueOf((long) time % 3600 / 60));
                items.add(item);
            }
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("totalDistance", allDistance);
            obj.put("totalSportTimeHour", (long) allTime / 3600);
            obj.put("totalSportTimeMinute", (long) allTime % 3600 / 60);
            return StubServer.newapi(0, "", obj, items, items.size());
        });
        s.on("GET", "app/route/getUserRouteListByMonth", r -> {
            String m = r.param("createMonth", "");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> route : Store.newestFirst(routesOf(store, r), "create_date")) {
                if (m.isEmpty() || m.equals(month(route))) {
                    items.add(dayItem(route));
                }
            }
            return StubServer.newapi(0, "", null, items, items.size());
        });

        // ---- ride history of a rider (RunHistoryActivity): months, then one month's routes
        s.on("GET,POST", "services/mobile/route/getuserroutestatisticsgroupbymonth.shtml", r -> {
            Map<String, Object> owner = store.user(r.param("id", ""));
            if (owner == null) {
                throw new Refused("用户不存在：" + r.param("id", ""));
            }
            TreeMap<String, double[]> months = new TreeMap<>();
            for (Map<String, Object> route : store.find("routes", "user_id", owner.get("id"))) {
                double[] m = months.get(month(route));
                if (m == null) {
                    m = new double[2];
                    months.put(month(route), m);
                }
                m[0]++;
                m[1] += Store.num(route.get("distance"));
            }
            List<Map<String, Object>> data = new ArrayList<>();
            for (String m : months.descendingKeySet()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("title", m);
                item.put("count", (int) months.get(m)[0]);
                item.put("distance", months.get(m)[1]);
                data.add(item);
            }
            JsonObject o = StubServer.legacy(true, "", data);
            Map<String, Object> counts = store.loginData(owner);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("id", owner.get("id"));
            user.put("name", owner.get("name"));
            user.put("totalDistance", counts.get("totalDistance"));
            user.put("routeCount", counts.get("routeCount"));
            o.add("user", StubServer.GSON.toJsonTree(user));
            return o;
        });
        s.on("GET,POST", "services/mobile/route/getuserroutelistbymonth.shtml", r -> {
            Map<String, Object> viewer = r.user();
            String owner = r.param("id", "");
            String m = r.param("month", "");
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> route : Store.newestFirst(store.find("routes", "user_id", owner), "create_date")) {
                if (!m.isEmpty() && !m.equals(month(route))) {
                    continue;
                }
                Map<String, Object> d = new LinkedHashMap<>(route);
                double time = Store.num(route.get("sport_time"));
                double distance = Store.num(route.get("distance"));
                d.put("distance", distance);
                d.put("sportTimeH", (long) time / 3600);
                d.put("sportTimeM", (long) time % 3600 / 60);
                d.put("avg_speed", time > 0 ? distance / (time / 3600.0) : 0);
                d.put("is_friend", viewer != null && store.follows(viewer.get("id"), owner) ? 1 : 0);
                data.add(d);
            }
            return StubServer.legacy(true, "", data);
        });

        // ---- bike
        // a bike's main serial by the serial of its display unit, and its after-sales guarantee (the maker's serials:
        // sn, ble_address, header_sn, main_sn, guarantee: 1 standard, 2 extended)
        s.on("GET", "app/guarantee/getMainSn", r -> {
            List<Map<String, Object>> l = store.find("serials", "header_sn", r.param("headerSn", ""));
            if (l.isEmpty() || l.get(0).get("main_sn") == null) {
                return StubServer.newapi(1, "未找到主控编号：" + r.param("headerSn", ""), null, null, -1);
            }
            return StubServer.newapi(0, "", l.get(0).get("main_sn"), null, -1);
        });
        s.on("GET", "app/guarantee/checkGuarantee", r -> {
            List<Map<String, Object>> l = store.find("serials", "main_sn", r.param("mainSn", ""));
            if (l.isEmpty()) {
                return StubServer.newapi(1, "未找到该主控编号的车辆：" + r.param("mainSn", ""), null, null, -1);
            }
            return StubServer.newapi(0, "", l.get(0).getOrDefault("guarantee", 1), null, -1);
        });
        s.on("POST", "app/guarantee/extendGuarantee", r -> {
            Map<String, Object> me = r.requireUser();
            List<Map<String, Object>> l = store.find("serials", "main_sn", r.param("mainSn", ""));
            if (l.isEmpty()) {
                return StubServer.newapi(1, "未找到该主控编号的车辆：" + r.param("mainSn", ""), null, null, -1);
            }
            l.get(0).put("guarantee", 2);
            l.get(0).put("guarantee_user_id", me.get("id"));
            return StubServer.newapi(0, "延保成功", null, null, -1);
        });
        s.on("GET", "bike/qd/get_dev_status/{}", r -> {
            List<Map<String, Object>> l = store.find("dev_status", "imei", r.pathVar(0));
            if (l.isEmpty()) {
                throw new Refused("设备未上报状态：" + r.pathVar(0));
            }
            return StubServer.legacy(true, "", l.get(0));
        });
        s.on("GET,POST", "services/mobile/user/equipmentlist.shtml", r -> {
            Map<String, Object> viewer = r.user();
            String id = r.param("id", viewer == null ? "" : String.valueOf(viewer.get("id")));
            return StubServer.legacy(true, "", Store.page(store.find("equipment", "user_id", id), r.page(), r.pageSize()));
        });

        // ---- community tab
        // community posts (CommunityListActivity, MyCommunityListActivity): newest first, or by latest reply
        // with isUpdate; each the topic with the row CommunityItemData reads
        s.on("GET,POST", "services/mobile/community/flow.shtml", r -> {
            String filter = r.param("filterUserId", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : filter.isEmpty() ? store.list("topics") : store.find("topics", "user_id", filter)) {
                Map<String, Object> row = new LinkedHashMap<>(t);
                Map<String, Object> item = topicItem(store, t);
                Map<String, Object> author = store.user(t.get("user_id"));
                row.put("target_id", String.valueOf(t.get("id")));
                row.put("title", item.get("title"));
                row.put("user_name", item.get("user_name"));
                row.put("avatar_path", item.get("avatar_path"));
                row.put("user_gender", author == null ? null : String.valueOf(author.get("sex")));
                row.put("browse_count", String.valueOf(item.get("browse_count")));
                row.put("praise_count", String.valueOf(item.get("praise_count")));
                row.put("comment_count", String.valueOf(item.get("reply_count")));
                List<?> images = t.get("images") instanceof List ? (List<?>) t.get("images") : new ArrayList<>();
                for (int i = 0; i < Math.min(3, images.size()); i++) {
                    row.put(i == 0 ? "image_path" : "image_path" + (i + 1), ((Map<?, ?>) images.get(i)).get("thumbnail_path"));
                }
                row.put("image_count", images.size());
                String last = String.valueOf(t.get("post_time"));
                for (Map<String, Object> reply : store.find("replies", "topic_id", t.get("id"))) {
                    last = String.valueOf(reply.get("reply_time")).compareTo(last) > 0 ? String.valueOf(reply.get("reply_time")) : last;
                }
                row.put("update_time", last);
                rows.add(row);
            }
            rows = Store.newestFirst(rows, "true".equals(r.param("isUpdate")) ? "update_time" : "post_time");
            return StubServer.legacy(true, "", Store.page(rows, r.page(), r.pageSize()));
        });
        s.on("GET", "common/get_banner_data", r -> StubServer.legacy(true, "", store.list("banners")));
        s.on("GET", "subject/index", r -> {
            List<Map<String, Object>> subjects = new ArrayList<>();
            for (Map<String, Object> subject : store.list("subjects")) {
                subjects.add(subjectRow(store, subject));
            }
            return StubServer.legacy(true, "", Store.page(subjects, r.page(), r.pageSize()));
        });
        s.on("GET", "challenge/index", r -> {
            String city = r.param("city", "");
            return StubServer.legacy(true, "", Store.page(EventsClubsEndpoints.challengeList(store, forCity(store.list("challenges"), city), r.user()), r.page(), r.pageSize()));
        });
        // featured (ChoiceFragment): a page of lives, the first page led by the subjects, the newest featured
        // article and the most replied topic; each group {type, values} as transform reads it, none empty
        s.on("GET", "v2/index", r -> {
            List<Map<String, Object>> lives = Store.page(Store.newestFirst(store.list("lives"), "post_time"), r.page(), r.pageSize());
            List<Map<String, Object>> array = new ArrayList<>();
            if (r.page() == 1) {
                List<Map<String, Object>> subjects = new ArrayList<>();
                for (Map<String, Object> subject : Store.page(store.list("subjects"), 1, 6)) {
                    subjects.add(subjectRow(store, subject));
                }
                array.add(group("subjects", subjects));
                List<Map<String, Object>> articles = new ArrayList<>();
                for (Map<String, Object> t : Store.newestFirst(store.list("topics"), "post_time")) {
                    if (Store.num(t.get("is_fine")) == 1) {
                        articles.add(topicItem(store, t));
                    }
                }
                array.add(group("article", articles));
                List<Map<String, Object>> hot = new ArrayList<>();
                for (Map<String, Object> t : store.list("topics")) {
                    hot.add(topicItem(store, t));
                }
                Collections.sort(hot, (a, b) -> Double.compare(Store.num(b.get("reply_count")), Store.num(a.get("reply_count"))));
                array.add(group("hot_topic", hot));
            }
            List<Map<String, Object>> values = new ArrayList<>();
            for (Map<String, Object> l : lives) {
                values.add(MainTabEndpoints.item(store, "live", l, r.user()));
            }
            array.add(group("lives", values));
            array.removeIf(g -> ((List<?>) g.get("values")).isEmpty());
            return StubServer.legacy(true, "", cursor(lives, array));
        });
        s.on("GET", "user/recommend/lives", r -> {
            List<Map<String, Object>> page = Store.page(Store.newestFirst(store.list("lives"), "post_time"), r.page(), r.pageSize());
            Map<String, Object> d = cursor(page, page);
            d.put("near_users", new ArrayList<>());
            d.put("near_shop", new ArrayList<>());
            return StubServer.legacy(true, "", d);
        });

        // ---- mine tab
        s.on("GET,POST", "services/mobile/user/getminehomedata.shtml", r -> {
            Map<String, Object> u = r.requireUser();
            Object id = u.get("id");
            Map<String, Object> d = store.loginData(u);
            d.put("image_path", u.get("avatar_path"));
            d.put("clubCount", store.count("team_members", "user_id", id));
            d.put("topicCount", store.count("topics", "user_id", id));
            d.put("routebookCount", store.count("routebooks", "user_id", id));
            d.put("equipmentCount", store.count("equipment", "user_id", id));
            d.put("eventCount", store.count("event_members", "user_id", id));
            d.put("favorite_count", store.count("favorites", "user_id", id));
            d.put("praise_count", store.count("praises", "target_user_id", id));
            d.put("routeFavoriteCount", store.count("route_favorites", "user_id", id));
            List<Map<String, Object>> medals = new ArrayList<>();
            for (Map<String, Object> medal : store.find("medals", "user_id", id)) {
                medals.add(new LinkedHashMap<>(medal));
                medals.get(medals.size() - 1).put("is_new", Store.same(medal.get("read"), 1) ? 0 : 1);
            }
            d.put("medals", medals);
            // the clubs the rider founded, and the join requests waiting in them
            int manage = 0, waiting = 0;
            for (Map<String, Object> m : store.find("team_members", "user_id", id)) {
                if (Store.same(m.get("role_type"), 8)) {
                    manage++;
                    for (Map<String, Object> a : store.find("team_members", "team_id", m.get("team_id"))) {
                        waiting += "audit".equals(a.get("status")) ? 1 : 0;
                    }
                }
            }
            d.put("manageClubCount", manage);
            d.put("unAuditCount", waiting);
            return StubServer.legacy(true, "", d);
        });
    }

    private static List<Map<String, Object>> routesOf(Store store, Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        String equipment = r.param("equipmentId", "");
        for (Map<String, Object> route : store.find("routes", "user_id", r.param("userId", ""))) {
            if (equipment.isEmpty() || Store.same(route.get("equipment_id"), equipment)) {
                out.add(route);
            }
        }
        return out;
    }

    private static String month(Map<String, Object> route) {
        String d = String.valueOf(route.get("create_date"));
        return d.length() >= 7 ? d.substring(0, 7) : d;
    }

    /** A stored route as HistroyRouteDay reads it. */
    private static Map<String, Object> dayItem(Map<String, Object> route) {
        Map<String, Object> d = new LinkedHashMap<>();
        double time = Store.num(route.get("sport_time"));
        double distance = Store.num(route.get("distance"));
        d.put("id", route.get("id"));
        d.put("name", route.get("name"));
        d.put("userId", String.valueOf(route.get("user_id")));
        d.put("createDate", route.get("create_date"));
        d.put("createMonth", month(route));
        d.put("distance", distance);
        d.put("sportTime", String.valueOf((long) time));
        d.put("sportTimeHour", (long) time / 3600);
        d.put("sportTimeMinute", (long) time % 3600 / 60);
        d.put("sportTimeName", (long) time / 60);
        d.put("avgSpeed", time > 0 ? distance / (time / 3600.0) : 0);
        d.put("equipmentId", route.get("equipment_id") == null ? null : String.valueOf(route.get("equipment_id")));
        d.put("sportType", (int) Store.num(route.get("sport_type")));
        d.put("visibleType", (int) Store.num(route.get("visibleType")));
        return d;
    }

    private static List<Map<String, Object>> forCity(List<Map<String, Object>> l, String city) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : l) {
            Object c = m.get("city");
            if (city.isEmpty() || c == null || String.valueOf(c).isEmpty() || Store.sameCity(city, c)) {
                out.add(m);
            }
        }
        return out;
    }

    private static Map<String, Object> group(String type, List<Map<String, Object>> values) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("type", type);
        g.put("values", values);
        return g;
    }

    /** A subject with its lives (those naming it among their subjects) and the riders who posted them. */
    static Map<String, Object> subjectRow(Store store, Map<String, Object> subject) {
        Map<String, Object> d = new LinkedHashMap<>(subject);
        int lives = 0;
        Set<Object> riders = new HashSet<>();
        for (Map<String, Object> live : store.list("lives")) {
            Object names = live.get("subjects");
            if (names instanceof List && ((List<?>) names).contains(subject.get("name"))) {
                lives++;
                riders.add(String.valueOf(live.get("user_id")));
            }
        }
        d.put("live_count", lives);
        d.put("join_count", riders.size());
        return d;
    }

    /** A topic as ArticleBean and HotTopicBean read it; its title is the post's topic (or a title the record holds). */
    static Map<String, Object> topicItem(Store store, Map<String, Object> t) {
        Map<String, Object> d = new LinkedHashMap<>();
        Map<String, Object> author = store.user(t.get("user_id"));
        d.put("id", t.get("id"));
        d.put("object_id", t.get("id"));
        d.put("object_type", "topic");
        d.put("title", t.get("topic") != null ? t.get("topic") : t.get("title"));
        d.put("content", t.get("content"));
        d.put("time", t.get("post_time"));
        d.put("user_name", author == null ? "" : author.get("name"));
        d.put("avatar_path", author == null ? "" : author.get("avatar_path"));
        Object images = t.get("images");
        if (images instanceof List && !((List<?>) images).isEmpty()) {
            Map<?, ?> first = (Map<?, ?>) ((List<?>) images).get(0);
            d.put("thumbnail_path", first.get("thumbnail_path"));
            d.put("image_path", first.get("image_path"));
        }
        d.put("browse_count", (int) Store.num(t.get("browse_count")));
        int praises = 0;
        for (Map<String, Object> p : store.find("praises", "object_id", t.get("id"))) {
            praises += "topic".equals(p.get("object_type")) ? 1 : 0;
        }
        d.put("praise_count", praises);
        d.put("reply_count", store.count("replies", "topic_id", t.get("id")));
        d.put("comment_count", d.get("reply_count"));
        return d;
    }

    /** {last_msg_id, last_timestamp, array}: the cursor is the last row of the page. */
    private static Map<String, Object> cursor(List<Map<String, Object>> page, List<?> array) {
        Map<String, Object> d = new LinkedHashMap<>();
        Map<String, Object> last = page.isEmpty() ? null : page.get(page.size() - 1);
        d.put("last_msg_id", last == null ? 0 : (int) Store.num(last.get("id")));
        d.put("last_timestamp", last == null ? 0 : seconds(last.get("post_time")));
        d.put("array", array);
        return d;
    }

    private static int seconds(Object time) {
        try {
            return (int) (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(time)).getTime() / 1000);
        } catch (Exception e) {
            return 0;
        }
    }
}
