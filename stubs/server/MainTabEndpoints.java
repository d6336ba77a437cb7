// Stand-in for the app's own servers (not available here): the first requests of the main tabs' pages that the start path lacks.
package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.StubServer.Refused;
import server.StubServer.Request;

/**
 * Each answer is computed from the store. Collections read here besides those of Store:
 * events{city,create_time,...}, event_members{event_id,user_id}, comments{object_type,object_id},
 * shops{latitude,longitude}, troop_members{troop_id,user_id}, expressions{version,expressions},
 * topics{user_id,topic,content,post_time,is_fine,images[{image_path,thumbnail_path,width,height}]},
 * replies{topic_id,user_id,content,reply_time,images[{index,image_path,...}]}, comments on a reply
 * {object_type "reply",object_id,user_id,content,comment_time}, praises{object_type,object_id,user_id},
 * favorites{user_id,object_type,object_id};
 * users may carry latitude/longitude and city (the location relay writes them).
 */
class MainTabEndpoints {

    static void register(final StubServer s) {
        final Store store = s.store();

        // ---- discover: following (FeedHomeV4): lives and topics of the people the caller follows, and the caller's own
        s.on("GET", "user/feeds", r -> {
            Set<String> authors = new HashSet<>();
            Map<String, Object> me = r.user();
            if (me != null) {
                authors.add(String.valueOf(me.get("id")));
                for (Map<String, Object> f : store.find("follows", "user_id", me.get("id"))) {
                    authors.add(String.valueOf(f.get("target_id")));
                }
            }
            List<Map<String, Object>> feed = new ArrayList<>();
            for (String type : new String[]{"live", "topic"}) {
                for (Map<String, Object> rec : store.list(type + "s")) {
                    if (authors.contains(String.valueOf(rec.get("user_id")))) {
                        feed.add(item(store, type, rec, me));
                    }
                }
            }
            List<Map<String, Object>> page = afterCursor(Store.newestFirst(feed, "post_time"),
                    (long) Store.num(r.param("start_time", "0")), (long) Store.num(r.param("msg_id", "0")), r.pageSize());
            return StubServer.legacy(true, "", cursor(page));
        });

        // ---- discover: same city (FragmentFindSameCityLive): lives of the city, people and shops near the caller
        s.on("GET", "live/city", r -> {
            String city = r.param("city", "");
            List<Map<String, Object>> lives = new ArrayList<>();
            for (Map<String, Object> l : store.list("lives")) {
                if (city.isEmpty() || Store.sameCity(city, l.get("city"))) {
                    lives.add(item(store, "live", l, r.user()));
                }
            }
            List<Map<String, Object>> page = Store.page(Store.newestFirst(lives, "post_time"), r.page(), r.pageSize());
            Map<String, Object> d = cursor(page);
            double lat = Store.num(r.param("latitude", "0"));
            double lng = Store.num(r.param("longitude", "0"));
            Map<String, Object> me = r.user();
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> u : nearest(store.list("users"), lat, lng)) {
                if (me != null && Store.same(u.get("id"), me.get("id"))) {
                    continue;
                }
                Map<String, Object> n = new LinkedHashMap<>();
                n.put("id", u.get("id"));
                n.put("name", u.get("name"));
                n.put("avatar_path", u.get("avatar_path"));
                n.put("user_flag", 1);
                n.put("distance", u.get("distance"));
                n.put("isFollow", me != null && store.follows(me.get("id"), u.get("id")) ? 1 : 0);
                users.add(n);
            }
            d.put("near_users", users);
            d.put("near_shop", nearest(store.list("shops"), lat, lng));
            return StubServer.legacy(true, "", d);
        });

        // ---- discover: events (New_Event_Fragment)
        s.on("GET,POST", "services/mobile/event/geteventindexlist.shtml", r -> {
            String city = r.param("city", "");
            List<Map<String, Object>> events = new ArrayList<>();
            for (Map<String, Object> e : Store.newestFirst(store.list("events"), "create_time")) {
                if ((city.isEmpty() || Store.sameCity(city, e.get("city"))) && !"2".equals(e.get("flag"))) {
                    Map<String, Object> d = new LinkedHashMap<>(e);
                    d.put("userCount", store.count("event_members", "event_id", e.get("id")));
                    d.put("commentCount", comments(store, "event", e.get("id")).size());
                    events.add(d);
                }
            }
            return StubServer.legacy(true, "", Store.page(events, r.page(), r.pageSize()));
        });

        // ---- discover: ranking (RankListFragment): distance ridden in the period, most first
        s.on("GET", "rank", r -> {
            List<Map<String, Object>> board = board(store, r.user(), r.param("source", "TOTAL"), r.param("rank_type", "TOTAL"), r.param("city", ""));
            Map<String, Object> d = new LinkedHashMap<>();
            Map<String, Object> me = r.user();
            for (Map<String, Object> row : board) {
                if (me != null && Store.same(row.get("user_id"), me.get("id"))) {
                    d.put("user", row);
                }
            }
            d.put("users", Store.page(board, r.page(), r.pageSize()));
            return StubServer.legacy(true, "", d);
        });

        // ---- post reader (ArticleActivity): the topic as ArticleDto, its replies paged as replyList (floors from 1)
        s.on("GET,POST", "services/mobile/forum/topic.shtml", r -> {
            Map<String, Object> topic = store.get("topics", r.param("id", ""));
            if (topic == null) {
                throw new Refused("帖子不存在：" + r.param("id", ""));
            }
            Object id = topic.get("id");
            Map<String, Object> me = r.user();
            Object myId = me == null ? null : me.get("id");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", id);
            d.put("topic", topic.get("topic"));
            d.put("content", topic.get("content") == null ? "" : topic.get("content"));
            d.put("post_time", topic.get("post_time"));
            d.put("is_fine", (int) Store.num(topic.get("is_fine")));
            d.put("user", author(store, topic.get("user_id")));
            d.put("images", topic.get("images") == null ? new ArrayList<>() : topic.get("images"));
            List<Map<String, Object>> praiseUsers = new ArrayList<>();
            boolean praised = false;
            for (Map<String, Object> p : store.find("praises", "object_id", id)) {
                if ("topic".equals(p.get("object_type"))) {
                    Map<String, Object> u = author(store, p.get("user_id"));
                    u.remove("sex");
                    u.remove("user_title");
                    praiseUsers.add(u);
                    praised |= Store.same(p.get("user_id"), myId);
                }
            }
            d.put("praise_count", praiseUsers.size());
            d.put("praised", praised);
            d.put("praiseUsers", praiseUsers);
            boolean favorite = false;
            for (Map<String, Object> f : store.find("favorites", "object_id", id)) {
                favorite |= "topic".equals(f.get("object_type")) && Store.same(f.get("user_id"), myId);
            }
            d.put("is_favorite", favorite ? 1 : 0);
            List<Map<String, Object>> replies = new ArrayList<>();
            List<Map<String, Object>> all = store.find("replies", "topic_id", id);
            Collections.sort(all, (a, b) -> String.valueOf(a.get("reply_time")).compareTo(String.valueOf(b.get("reply_time"))));
            for (int i = 0; i < all.size(); i++) {
                Map<String, Object> reply = all.get(i);
                Map<String, Object> rd = new LinkedHashMap<>();
                rd.put("id", reply.get("id"));
                rd.put("rowNumber", i + 1);
                rd.put("content", reply.get("content") == null ? "" : reply.get("content"));
                rd.put("reply_time", reply.get("reply_time"));
                rd.put("user", author(store, reply.get("user_id")));
                rd.put("images", reply.get("images") == null ? new ArrayList<>() : reply.get("images"));
                List<Map<String, Object>> comments = new ArrayList<>();
                for (Map<String, Object> c : comments(store, "reply", reply.get("id"))) {
                    Map<String, Object> cd = new LinkedHashMap<>();
                    cd.put("id", c.get("id"));
                    cd.put("user_id", c.get("user_id"));
                    cd.put("username", author(store, c.get("user_id")).get("name"));
                    cd.put("content", c.get("content"));
                    cd.put("comment_time", c.get("comment_time"));
                    comments.add(cd);
                }
                rd.put("comment_count", comments.size());
                rd.put("comments", comments.subList(0, Math.min(2, comments.size())));
                replies.add(rd);
            }
            JsonObject o = StubServer.legacy(true, "", "false".equals(r.param("withTopicData")) ? null : d);
            o.add("replyList", StubServer.GSON.toJsonTree(Store.page(replies, r.page(), r.pageSize())));
            return o;
        });

        // ---- sport tab (SportMainRepository)
        s.on("GET,POST", "services/mobile/user/dataforsportpanel.shtml", r -> {
            Map<String, Object> u = r.requireUser();
            Object id = u.get("id");
            String since = r.param("time", "");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("success", true);
            int total = rankOf(board(store, u, "TOTAL", "TOTAL", ""), id);
            d.put("rank", total > 0 ? String.valueOf(total) : "");
            int month = rankOf(board(store, u, "TOTAL", "MONTH", ""), id);
            d.put("monthRank", month);
            d.put("monthRankDesc", month > 0 ? "本月排名第" + month + "名" : "");
            int friends = rankOf(board(store, u, "FRIENDS", "MONTH", ""), id);
            d.put("monthFriendsRank", friends);
            d.put("monthFriendRankDesc", friends > 0 ? "本月好友排名第" + friends + "名" : "");
            d.put("expression_version", expressionVersion(store));
            boolean newLive = false;
            for (Map<String, Object> f : store.find("follows", "user_id", id)) {
                for (Map<String, Object> l : store.find("lives", "user_id", f.get("target_id"))) {
                    newLive |= String.valueOf(l.get("post_time")).compareTo(since) > 0;
                }
            }
            d.put("newLive", newLive);
            List<Map<String, Object>> troops = store.find("troop_members", "user_id", id);
            if (!troops.isEmpty()) {
                Object troop = troops.get(0).get("troop_id");
                d.put("troop_id", troop);
                d.put("troop_user_count", store.count("troop_members", "troop_id", troop));
            }
            int unread = 0;
            for (Map<String, Object> n : store.find("notices", "user_id", id)) {
                if ("0".equals(String.valueOf(n.get("flag")))) {
                    unread++;
                }
            }
            d.put("badge", unread);
            d.put("totalDistance", store.loginData(u).get("totalDistance"));
            d.put("equipments", store.find("equipment", "user_id", id));
            return StubServer.GSON.toJsonTree(d);
        });
        s.on("GET", "common/bike/expressions", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("version", expressionVersion(store));
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> e : store.list("expressions")) {
                Object l = e.get("expressions");
                if (l instanceof List) {
                    all.addAll((List<?>) l);
                }
            }
            d.put("expressions", all);
            return StubServer.legacy(true, "", d);
        });
        // ---- sport data screens (SportUiMode): the caller's whole list of screens, as the app sends it
        s.on("GET,POST", "services/mobile/user/updateusersettingsportmodels.shtml", r -> {
            Map<String, Object> u = r.requireUser();
            u.put("sport_models", r.param("sport_models", ""));
            // the login hands them back under userSetting (UserSession.onLogin)
            Map<String, Object> setting = new LinkedHashMap<>();
            setting.put("sport_models", u.get("sport_models"));
            u.put("userSetting", setting);
            return StubServer.legacy(true, "", null);
        });
    }

    /**
     * {type, content: the record (a topic as an article) with its author's name and avatar, comments}, as
     * Feed and NewLive read it, with whether the viewer follows its author; a live is a plain one (isEndSportLive "0")
     * unless its record says it ends a ride.
     */
    static Map<String, Object> item(Store store, String type, Map<String, Object> rec, Map<String, Object> viewer) {
        Map<String, Object> content = "topic".equals(type) ? StartEndpoints.topicItem(store, rec) : new LinkedHashMap<>(rec);
        if ("live".equals(type)) {
            content.putIfAbsent("isEndSportLive", "0");
            // a live posted in a subject is drawn as the subject's card: the live's words and photos
            if (rec.get("subject_id") != null) {
                content.put("subject_content", rec.get("content"));
                content.put("subject_images", rec.get("images"));
            }
        }
        Map<String, Object> author = store.user(rec.get("user_id"));
        if (author != null) {
            content.put("user_name", author.get("name"));
            content.put("avatar_path", author.get("avatar_path"));
            content.put("sex", author.get("sex"));
        }
        content.put("is_follow", viewer != null && store.follows(viewer.get("id"), rec.get("user_id")) ? 1 : 0);
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("type", type);
        f.put("content", content);
        f.put("comments", comments(store, type, rec.get("id")));
        f.put("id", rec.get("id"));
        f.put("post_time", rec.get("post_time"));
        return f;
    }

    /** The user as ArticleDto.UserBean reads it; just the id for a user the store doesn't hold. */
    private static Map<String, Object> author(Store store, Object id) {
        Map<String, Object> u = store.user(id);
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", id);
        if (u != null) {
            b.put("name", u.get("name"));
            b.put("avatar_path", u.get("avatar_path"));
            b.put("sex", u.get("sex"));
            b.put("user_title", u.get("user_title"));
        }
        return b;
    }

    private static List<Map<String, Object>> comments(Store store, String type, Object id) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : store.find("comments", "object_id", id)) {
            if (type.equals(c.get("object_type"))) {
                out.add(c);
            }
        }
        return out;
    }

    /** The rows after the cursor (post_time seconds, id) of the previous page; 0 starts at the newest. */
    private static List<Map<String, Object>> afterCursor(List<Map<String, Object>> newest, long startTime, long msgId, int size) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : newest) {
            long t = seconds(f.get("post_time"));
            if (startTime == 0 || t < startTime || (t == startTime && Store.num(f.get("id")) < msgId)) {
                out.add(f);
                if (out.size() == size) {
                    break;
                }
            }
        }
        return out;
    }

    /** {last_msg_id, last_timestamp, array} with the page's last row as the cursor. */
    private static Map<String, Object> cursor(List<Map<String, Object>> page) {
        Map<String, Object> d = new LinkedHashMap<>();
        Map<String, Object> last = page.isEmpty() ? null : page.get(page.size() - 1);
        d.put("last_msg_id", last == null ? 0 : (int) Store.num(last.get("id")));
        d.put("last_timestamp", last == null ? 0 : seconds(last.get("post_time")));
        d.put("array", page);
        return d;
    }

    private static int seconds(Object time) {
        try {
            return (int) (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(time)).getTime() / 1000);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Records with a position within 10 km, nearest first, each with "distance" in metres. */
    private static List<Map<String, Object>> nearest(List<Map<String, Object>> all, double lat, double lng) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : all) {
            if (m.get("latitude") == null || m.get("longitude") == null) {
                continue;
            }
            double dist = metres(lat, lng, Store.num(m.get("latitude")), Store.num(m.get("longitude")));
            if (dist <= 10000) {
                Map<String, Object> c = new LinkedHashMap<>(m);
                c.put("distance", dist);
                out.add(c);
            }
        }
        Collections.sort(out, (a, b) -> Double.compare(Store.num(a.get("distance")), Store.num(b.get("distance"))));
        return out;
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * Riders by distance (km) in the period, most first, rank from 1. source FRIENDS: the viewer and
     * the people the viewer follows; CITY: riders of the city; otherwise everyone. rank_type WEEK,
     * MONTH, YEAR or TOTAL. Riders with no ride in the period are left out.
     */
    private static List<Map<String, Object>> board(Store store, Map<String, Object> viewer, String source, String period, String city) {
        String from = periodStart(period);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> u : store.list("users")) {
            if ("FRIENDS".equals(source)) {
                if (viewer == null || !(Store.same(u.get("id"), viewer.get("id")) || store.follows(viewer.get("id"), u.get("id")))) {
                    continue;
                }
            } else if ("CITY".equals(source) && !city.isEmpty() && !Store.sameCity(city, u.get("city"))) {
                continue;
            }
            double distance = 0;
            boolean rode = false;
            for (Map<String, Object> route : store.find("routes", "user_id", u.get("id"))) {
                if (String.valueOf(route.get("create_date")).compareTo(from) >= 0) {
                    distance += Store.num(route.get("distance"));
                    rode = true;
                }
            }
            if (!rode) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", u.get("id"));
            row.put("user_title", u.get("user_title"));
            row.put("name", u.get("name"));
            row.put("sex", u.get("sex"));
            row.put("avatar_path", u.get("avatar_path"));
            row.put("distance", distance);
            row.put("user_flag", 1);
            rows.add(row);
        }
        Collections.sort(rows, (a, b) -> Double.compare(Store.num(b.get("distance")), Store.num(a.get("distance"))));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("rank", i + 1);
        }
        return rows;
    }

    private static int rankOf(List<Map<String, Object>> board, Object userId) {
        for (Map<String, Object> row : board) {
            if (Store.same(row.get("user_id"), userId)) {
                return (int) Store.num(row.get("rank"));
            }
        }
        return 0;
    }

    /** "yyyy-MM-dd 00:00:00" of the period's first day (week from Monday); "" for TOTAL. */
    private static String periodStart(String period) {
        Calendar c = Calendar.getInstance();
        if ("WEEK".equals(period)) {
            c.setFirstDayOfWeek(Calendar.MONDAY);
            c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        } else if ("MONTH".equals(period)) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        } else if ("YEAR".equals(period)) {
            c.set(Calendar.DAY_OF_YEAR, 1);
        } else {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " 00:00:00";
    }

    private static int expressionVersion(Store store) {
        int version = 0;
        for (Map<String, Object> e : store.list("expressions")) {
            version = Math.max(version, (int) Store.num(e.get("version")));
        }
        return version;
    }
}
