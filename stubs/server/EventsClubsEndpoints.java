// Stand-in for the app's own servers (not available here): events, clubs, challenges and medals.
package server;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import server.StubServer.Refused;
import server.StubServer.Request;

/**
 * Collections written and read here: events{title,description,begin_date,begin_time,end_date,end_time,
 * address,phone,latitude,longitude,city,url,club_id,creator,create_time,flag "1" open / "2" cancelled,
 * route_type,route_id,routebook_id,limit_count,agreement (DetailEndpoints serves its page)}, event_members{event_id,user_id,join_time,answers,telephone},
 * event_questions{event_id,type textarea|radio|checkbox,title,verify,optionList[{id,content}]} (set
 * up by the organiser's back office, which the app has no screen for), comments{object_type "event",
 * object_id,user_id,content,comment_time}; clubs{name,city,address,latitude,longitude,remark,creator,
 * contact_*}, team_members{team_id,user_id,status joined|audit,role_type 8 creator / 0,apply_time};
 * challenges{title,city,description,content,start_time,end_time,statistic_type 1 distance / 3 days,
 * target 0 none / 1 one ride / 2 in total,target_value,need_join,image_path,background_image_path,
 * medal_name,medal_image_path}, challenge_members{challenge_id,user_id,join_time}, medals{user_id,
 * challenge_id,name,image_path,read}. A challenge counts the rides (routes, as the ride upload writes
 * them) its members made between its start and end.
 */
class EventsClubsEndpoints {

    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    /** The first character, in pinyin order, of each initial in LETTERS. */
    private static final String LETTER_BOUNDS = "阿芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";

    static void register(final StubServer s) {
        final Store store = s.store();

        // ---- events
        s.on("GET,POST", "services/mobile/event/addEvent.shtml", r -> {
            Map<String, Object> u = r.requireUser();
            if (r.param("event.title", "").trim().isEmpty()) {
                throw new Refused("请输入活动标题");
            }
            Map<String, Object> e = new LinkedHashMap<>();
            eventFields(r, e);
            String club = r.param("event.club_id", "");
            if (!club.isEmpty()) {
                if (!Store.same(role(store, club, u.get("id")), 8)) {
                    throw new Refused("只有俱乐部创建者可以发布俱乐部活动");
                }
                e.put("club_id", (int) Store.num(club));
            }
            e.put("creator", u.get("id"));
            e.put("create_time", Store.now());
            e.put("flag", "1");
            store.add("events", e);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", e.get("id"));
            return StubServer.legacy(true, "", d);
        });
        s.on("GET,POST", "services/mobile/event/updateEvent.shtml", r -> {
            Map<String, Object> e = ownEvent(store, r, r.param("event.id", ""));
            eventFields(r, e);
            return StubServer.legacy(true, "", null);
        });
        s.on("GET,POST", "services/mobile/event/cancelEvent.shtml", r -> {
            ownEvent(store, r, r.param("id", "")).put("flag", "2");
            return StubServer.legacy(true, "", null);
        });
        s.on("GET,POST", "services/mobile/event/searchEventDetail.shtml", r -> {
            Map<String, Object> e = event(store, r.param("id", ""));
            Map<String, Object> me = r.user();
            Map<String, Object> d = eventItem(store, e);
            List<Map<String, Object>> members = store.find("event_members", "event_id", e.get("id"));
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> m : members.subList(0, Math.min(members.size(), r.intParam("memberCount", 7)))) {
                users.add(person(store, m.get("user_id"), me));
            }
            d.put("eventUserList", users);
            List<Map<String, Object>> comments = eventComments(store, e.get("id"));
            d.put("commentList", comments.subList(0, Math.min(3, comments.size())));
            d.put("has_questions", store.count("event_questions", "event_id", e.get("id")) > 0 ? 1 : 0);
            int count = members.size();
            boolean joined = me != null && membership(store, e.get("id"), me.get("id")) != null;
            d.put("can_join", joined || open(e) && (Store.num(e.get("limit_count")) <= 0 || count < Store.num(e.get("limit_count"))));
            d.remove("agreement");
            d.put("isJoin", joined ? 1 : 0);
            d.put("agreement_url", e.get("agreement") == null ? "" : s.baseUrl() + "/event/" + e.get("id") + "/agreement");
            if (e.get("routebook_id") != null) {
                Map<String, Object> book = store.get("routebooks", e.get("routebook_id"));
                if (book != null) {
                    d.put("routebook_name", book.get("name"));
                }
            }
            return StubServer.legacy(true, "", d);
        });
        s.on("GET,POST", "services/mobile/event/searchEventList.shtml", r -> {
            Map<String, Object> me = r.requireUser();
            String city = r.param("city", "");
            boolean self = "self".equals(r.param("searchParameter"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : Store.newestFirst(store.list("events"), "create_time")) {
                boolean mine = Store.same(e.get("creator"), me.get("id")) || membership(store, e.get("id"), me.get("id")) != null;
                if (self ? mine : open(e) && (city.isEmpty() || Store.sameCity(city, e.get("city")))) {
                    out.add(eventItem(store, e));
                }
            }
            return StubServer.legacy(true, "", Store.page(out, r.page(), r.pageSize()));
        });
        s.on("GET,POST", "services/mobile/event/questions.shtml", r -> {
            Map<String, Object> e = event(store, r.param("id", ""));
            return StubServer.legacy(true, "", questions(store, e.get("id")));
        });
        s.on("GET,POST", "services/mobile/event/joinEvent.shtml", r -> {
            Map<String, Object> u = r.requireUser();
            Map<String, Object> e = event(store, r.param("id", ""));
            if (!open(e)) {
                throw new Refused("该活动已取消");
            }
            int limit = (int) Store.num(e.get("limit_count"));
            if (limit > 0 && store.count("event_members", "event_id", e.get("id")) >= limit) {
                throw new Refused("该活动人数已满");
            }
            if (membership(store, e.get("id"), u.get("id")) != null) {
                throw new Refused("你已报名该活动");
            }
            String answers = r.param("answers", "");
            for (Map<String, Object> q : questions(store, e.get("id"))) {
                if (!answered(answers, q.get("id"))) {
                    throw new Refused("请回答：" + q.get("title"));
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("event_id", e.get("id"));
            m.put("user_id", u.get("id"));
            m.put("join_time", Store.now());
            m.put("answers", answers);
            m.put("telephone", r.param("telephone", ""));
            store.add("event_members", m);
            return StubServer.legacy(true, "", null);
        });
        s.on("GET,POST", "services/mobile/event/quitEvent.shtml", r -> {
            Map<String, Object> u = r.requireUser();
            Map<String, Object> m = membership(store, r.param("id", ""), u.get("id"));
            if (m == null) {
                throw new Refused("你未报名该活动");
            }
            store.remove("event_members", m);
            return StubServer.legacy(true, "", null);
        });
        s.on("GET,POST", "services/mobile/event/searchUserList.shtml", r -> {
            Map<String, Object> e = event(store, r.param("id", ""));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : store.find("event_members", "event_id", e.get("id"))) {
                out.add(person(store, m.get("user_id"), r.user()));
            }
            return StubServer.legacy(true, "", Store.page(out, r.page(), r.pageSize()));
        });
        s.on("GET,POST", "services/mobile/event/commentEvent.shtml", r -> {
            Map<String, Object> u = r.requireUser();
            Map<String, Object> e = event(store, r.param("comment.object_id", ""));
            String content = r.param("comment.content", "").trim();
            if (content.isEmpty()) {
                throw new Refused("评论内容不能为空");
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("object_type", "event");
            c.put("object_id", e.get("id"));
            c.put("user_id", u.get("id"));
            c.put("content", content);
            c.put("comment_time", Store.now());
            store.add("comments", c);
            return StubServer.legacy(true, "", null);
        });
        s.on("GET,POST", "services/mobile/event/searchEventCommentList.shtml", r -> {
            Map<String, Object> e = event(store, r.param("id", ""));
            return StubServer.legacy(true, "", Store.page(eventComments(store, e.get("id")), r.page(), r.pageSize()));
        });
        s.on("GET,POST", "services/mobile/event/comment/delete.shtml", r -> {
            Map<String, Object> u = r.requireUser();
            Map<String, Object> c = store.get("comments", r.param("id", ""));
            if (c == null || !"event".equals(c.get("object_type"))) {
                throw new Refused("评论不存在");
            }
            Map<String, Object> e = store.get("events", c.get("object_id"));
            if (!Store.same(c.get("user_id"), u.get("id")) && (e == null || !Store.same(e.get("creator"), u.get("id")))) {
                throw new Refused("只有评论者或组织者可以删除评论");
            }
            store.remove("comments", c);
            return StubServer.legacy(true, "", null);
        });

        // ---- an event's ranking: its members by the distance they rode in the event's time (or this month), all or the viewer's friends
        s.on("GET,POST", "services/mobile/event/searchEventRank.shtml", r -> {
            Map<String, Object> e = event(store, r.param("id", ""));
            String from = "true".equals(r.param("rankMonth")) ? periodStart("MONTH") : e.get("begin_date") + " " + e.get("begin_time");
            String to = "true".equals(r.param("rankMonth")) ? "9999" : e.get("end_date") + " " + e.get("end_time");
            List<Map<String, Object>> board = eventBoard(store, e, from, to, "true".equals(r.param("rankFriends")) ? r.user() : null);
            JsonObject o = StubServer.legacy(true, "", board);
            Map<String, Object> me = r.user();
            String mine = "-";
            for (Map<String, Object> row : board) {
                if (me != null && Store.same(row.get("user_id"), me.get("id"))) {
                    mine = String.valueOf(row.get("rank"));
                }
            }
            o.addProperty("myRank", mine);
            return o;
        });
        // the full ranking page EventdetailRank shows: type=event&searchScope=WEEK|MONTH|YEAR&event_id&relation=all|friends
        s.on("GET,POST", "services/mobile/member/rank.shtml", r -> {
            Map<String, Object> e = event(store, r.param("event_id", ""));
            List<Map<String, Object>> board = eventBoard(store, e, periodStart(r.param("searchScope", "WEEK")), "9999",
                    "friends".equals(r.param("relation")) ? r.user() : null);
            StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                    .append(escape(String.valueOf(e.get("title")))).append("</title></head><body><h1>")
                    .append(escape(String.valueOf(e.get("title")))).append("</h1><ol>");
            for (Map<String, Object> row : board) {
                b.append("<li>").append(escape(String.valueOf(row.get("name")))).append(" ")
                        .append(String.format(Locale.ROOT, "%.2f", Store.num(row.get("distance")))).append(" km</li>");
            }
            b.append("</ol></body></html>");
            return new StubServer.Reply(200, "text/html; charset=utf-8", b.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });

        // ---- cities that have events, clubs or riders, in pinyin order with their initial
        s.on("GET,POST", "services/mobile/location/citydata.shtml", r -> {
            String filter = r.param("cityname", "");
            Set<String> names = new HashSet<>();
            for (String c : new String[]{"events", "clubs", "users"}) {
                for (Map<String, Object> rec : store.list(c)) {
                    Object city = rec.get("city");
                    if (city != null && !String.valueOf(city).isEmpty() && String.valueOf(city).contains(filter)) {
                        names.add(String.valueOf(city));
                    }
                }
            }
            final Collator collator = Collator.getInstance(Locale.CHINA);
            TreeSet<String> sorted = new TreeSet<>(collator);
            sorted.addAll(names);
            List<Map<String, Object>> out = new ArrayList<>();
            for (String name : sorted) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("name", name);
                c.put("pycode", initial(collator, name));
                out.add(c);
            }
            return StubServer.legacy(true, "", out);
        });

        // ---- clubs
        s.on("GET,POST", "services/mobile/team/apply.shtml", r -> {
            Map<String, Object> u = r.requireUser();
            String name = r.param("apply.name", "").trim();
            if (name.isEmpty()) {
                throw new Refused("请输入俱乐部名称");
            }
            if (!store.find("clubs", "name", name).isEmpty()) {
                throw new Refused("该俱乐部名称已存在");
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("name", name);
            c.put("city", r.param("cityName", ""));
            c.put("address", r.param("apply.address", ""));
            if (r.param("apply.latitude") != null) {
                c.put("latitude", Store.num(r.param("apply.latitude")));
                c.put("longitude", Store.num(r.param("apply.longitude")));
            }
            for (String k : new String[]{"contact_name", "contact_tel", "contact_weibo", "contact_qq", "contact_weixin"}) {
                c.put(k, r.param("apply." + k, ""));
            }
            c.put("remark", "");
            c.put("creator", u.get("id"));
            c.put("create_date", Store.now());
            store.add("clubs", c);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("team_id", c.get("id"));
            m.put("user_id", u.get("id"));
            m.put("status", "joined");
            m.put("role_type", 8);
            m.put("apply_time", Store.now());
            store.add("team_members", m);
            return StubServer.legacy(true, "", null);
        });
        s.on("GET,POST", "services/mobile/team/searchAllTeam.shtml", r -> {
            Map<String, Object> me = r.user();
            boolean mine = "myTeam".equals(r.param("isSearchMyself"));
            String city = r.param("cityName", "");
            String name = r.param("teamName", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : store.list("clubs")) {
                Map<String, Object> m = me == null ? null : member(store, c.get("id"), me.get("id"));
                boolean take = mine ? m != null && "joined".equals(m.get("status"))
                        : (city.isEmpty() || Store.sameCity(city, c.get("city"))) && String.valueOf(c.get("name")).contains(name);
                if (take) {
                    out.add(clubItem(store, c, me));
                }
            }
            return StubServer.legacy(true, "", Store.page(out, r.page(), r.pageSize()));
        });
        s.on("GET,POST", "services/mobile/team/joinTeam.shtml", r -> {
            Map<String, Object> u = r.requireUser();
            Map<String, Object> c = club(store, r.param("teamId", ""));
            if (member(store, c.get("id"), u.get("id")) != null) {
                throw new Refused("你已加入或申请过该俱乐部");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("team_id", c.get("id"));
            m.put("user_id", u.get("id"));
            m.put("status", "audit".equals(r.param("flag")) ? "audit" : "joined");
            m.put("role_type", 0);
            m.put("apply_time", Store.now());
            store.add("team_members", m);
            return StubServer.legacy(true, "", null);
        });
        s.on("GET,POST", "services/mobile/team/quitTeam.shtml", r -> {
            Map<String, Object> u = r.requireUser();
            Map<String, Object> m = member(store, r.param("teamId", ""), u.get("id"));
            if (m == null) {
                throw new Refused("你不在该俱乐部中");
            }
            if (Store.same(m.get("role_type"), 8)) {
                throw new Refused("创建者不能退出俱乐部");
            }
            store.remove("team_members", m);
            return StubServer.legacy(true, "", null);
        });
        s.on("GET,POST", "services/mobile/team/searchVerifyClubUser.shtml", r -> {
            Map<String, Object> u = r.requireUser();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : store.find("team_members", "status", "audit")) {
                Map<String, Object> c = store.get("clubs", m.get("team_id"));
                if (c != null && Store.same(role(store, c.get("id"), u.get("id")), 8)) {
                    Map<String, Object> a = person(store, m.get("user_id"), u);
                    Map<String, Object> applicant = store.user(m.get("user_id"));
                    a.put("sex", String.valueOf(applicant == null ? 0 : applicant.get("sex")));
                    a.put("description", applicant == null ? null : applicant.get("description"));
                    a.put("clubName", c.get("name"));
                    a.put("club_id", c.get("id"));
                    a.put("worker_id", m.get("id"));
                    out.add(a);
                }
            }
            return StubServer.legacy(true, "", Store.page(out, r.page(), r.pageSize()));
        });
        s.on("GET,POST", "services/mobile/team/applyJoinClub.shtml", r -> {
            Map<String, Object> u = r.requireUser();
            Map<String, Object> m = store.get("team_members", r.param("id", ""));
            if (m == null || !"audit".equals(m.get("status"))) {
                throw new Refused("申请不存在");
            }
            if (!Store.same(role(store, m.get("team_id"), u.get("id")), 8)) {
                throw new Refused("只有俱乐部创建者可以审核申请");
            }
            if ("1".equals(r.param("applyJoinParameter"))) {
                m.put("status", "joined");
            } else {
                store.remove("team_members", m);
            }
            return StubServer.legacy(true, "", null);
        });
        s.on("GET,POST", "services/mobile/club/detail.shtml", r -> {
            Map<String, Object> c = club(store, r.param("id", ""));
            Map<String, Object> me = r.user();
            Map<String, Object> d = clubItem(store, c, me);
            d.put("remark", c.get("remark"));
            d.put("city", c.get("city"));
            double distance = 0;
            List<Map<String, Object>> members = new ArrayList<>();
            for (Map<String, Object> m : members(store, c.get("id"))) {
                members.add(person(store, m.get("user_id"), me));
                for (Map<String, Object> route : store.find("routes", "user_id", m.get("user_id"))) {
                    distance += Store.num(route.get("distance"));
                }
            }
            d.put("members", members);
            d.put("memberTotalDistance", distance);
            List<Map<String, Object>> events = clubEvents(store, c.get("id"));
            d.put("eventCount", events.size());
            d.put("events", events.subList(0, Math.min(5, events.size())));
            Map<String, Object> m = me == null ? null : member(store, c.get("id"), me.get("id"));
            d.put("userStatus", m == null ? "none" : m.get("status"));
            return StubServer.legacy(true, "", d);
        });
        s.on("GET,POST", "services/mobile/club/events.shtml", r -> {
            Map<String, Object> c = club(store, r.param("id", ""));
            return StubServer.legacy(true, "", Store.page(clubEvents(store, c.get("id")), r.page(), r.pageSize()));
        });
        s.on("GET,POST", "services/mobile/team/searchTeamUser.shtml", r -> {
            Map<String, Object> c = club(store, r.param("teamId", ""));
            Map<String, Object> me = r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : members(store, c.get("id"))) {
                Map<String, Object> row = person(store, m.get("user_id"), me);
                Map<String, Object> u = store.user(m.get("user_id"));
                row.put("worker_id", m.get("id"));
                row.put("sex", u == null ? null : u.get("sex"));
                row.put("description", u == null ? null : u.get("description"));
                out.add(row);
            }
            JsonObject o = StubServer.legacy(true, "", Store.page(out, r.page(), r.pageSize()));
            Map<String, Object> mine = me == null ? null : member(store, c.get("id"), me.get("id"));
            o.addProperty("isJoin", mine != null && "joined".equals(mine.get("status")) ? 1 : 0);
            return o;
        });
        s.on("GET,POST", "services/mobile/club/getmanageclublist.shtml", r -> {
            Map<String, Object> u = r.requireUser();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : store.find("team_members", "user_id", u.get("id"))) {
                Map<String, Object> c = store.get("clubs", m.get("team_id"));
                if (c != null && Store.same(m.get("role_type"), 8)) {
                    out.add(clubItem(store, c, u));
                }
            }
            return StubServer.legacy(true, "", out);
        });

        // ---- challenges
        // the organiser's back office (no screen of the app): a challenge of a total distance (km) that runs from now for
        // the days given, with its picture (multipart "picture"), stored and served as the riders' uploads are
        s.on("POST", "backoffice/challenge", r -> {
            if (r.param("title", "").isEmpty()) {
                throw new Refused("请输入挑战标题");
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("title", r.param("title"));
            c.put("city", r.param("city", ""));
            c.put("description", r.param("description", ""));
            c.put("start_time", Store.now());
            c.put("end_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new java.util.Date(System.currentTimeMillis() + r.intParam("days", 30) * 86400000L)));
            c.put("statistic_type", 1);
            c.put("target", 2);
            c.put("target_value", r.intParam("target_value", 100));
            c.put("need_join", 1);
            StubServer.Part picture = r.part("picture");
            if (picture != null) {
                String key = "challenge-" + store.hex(4);
                store.putFile(key, picture.data);
                c.put("image_path", store.fileUrl(key));
                c.put("background_image_path", store.fileUrl(key));
            }
            return StubServer.legacy(true, "", store.add("challenges", c));
        });
        s.on("GET", "challenge/{}", r -> {
            Map<String, Object> c = challenge(store, r.pathVar(0));
            return StubServer.legacy(true, "", challengeDetail(store, c, r.user()));
        });
        s.on("POST", "challenge/{}/accept", r -> {
            Map<String, Object> u = r.requireUser();
            Map<String, Object> c = challenge(store, r.pathVar(0));
            if ("3".equals(flag(c))) {
                throw new Refused("该挑战已结束");
            }
            if (challengeMember(store, c.get("id"), u.get("id")) != null) {
                throw new Refused("你已接受该挑战");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("challenge_id", c.get("id"));
            m.put("user_id", u.get("id"));
            m.put("city", r.param("city", ""));
            m.put("join_time", Store.now());
            store.add("challenge_members", m);
            return StubServer.legacy(true, "", null);
        });
        s.on("GET", "challenge/{}/rank", r -> {
            Map<String, Object> c = challenge(store, r.pathVar(0));
            List<Map<String, Object>> board = board(store, c);
            if ("1".equals(r.param("is_follow"))) {
                board = following(store, board, r.user());
            }
            return StubServer.legacy(true, "", Store.page(board, r.page(), r.pageSize()));
        });
        s.on("GET", "user/{}/challenges", r -> {
            Object id = r.pathVar(0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : store.find("challenge_members", "user_id", id)) {
                Map<String, Object> c = store.get("challenges", m.get("challenge_id"));
                if (c != null) {
                    Map<String, Object> d = challengeDetail(store, c, store.user(id));
                    d.put("medal_background_image_path", c.get("medal_image_path"));
                    out.add(d);
                }
            }
            Collections.sort(out, (a, b) -> order(a) - order(b));
            int unread = 0;
            for (Map<String, Object> medal : store.find("medals", "user_id", id)) {
                unread += Store.same(medal.get("read"), 1) ? 0 : 1;
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("new_count", unread);
            d.put("challenges", out);
            return StubServer.legacy(true, "", d);
        });
        s.on("GET", "user/{}/medals", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> medal : store.find("medals", "user_id", r.pathVar(0))) {
                Map<String, Object> d = new LinkedHashMap<>(medal);
                d.put("challenge_status", "2");
                d.put("flag", "1");
                d.put("is_deadline", 0);
                out.add(d);
            }
            return StubServer.legacy(true, "", out);
        });
        s.on("PUT", "challenge/medal/{}/read", r -> {
            Map<String, Object> u = r.requireUser();
            Map<String, Object> medal = store.get("medals", r.pathVar(0));
            if (medal == null || !Store.same(medal.get("user_id"), u.get("id"))) {
                throw new Refused("勋章不存在");
            }
            medal.put("read", 1);
            return StubServer.legacy(true, "", null);
        });
    }

    // ---- events

    private static final String[] EVENT_FIELDS = {"title", "description", "begin_date", "begin_time", "end_date",
            "end_time", "address", "phone", "city", "url"};

    /** The event.* fields the publish screen sends, and the route it names in route_type/route_id/routebook_id. */
    private static void eventFields(Request r, Map<String, Object> e) {
        for (String f : EVENT_FIELDS) {
            if (r.param("event." + f) != null) {
                e.put(f, r.param("event." + f));
            }
        }
        if (r.param("event.latitude") != null) {
            e.put("latitude", Store.num(r.param("event.latitude")));
            e.put("longitude", Store.num(r.param("event.longitude")));
        }
        if (r.param("event.route_type") != null) {
            e.put("route_type", (int) Store.num(r.param("event.route_type")));
            e.put("route_id", r.param("event.route_id"));
            e.put("routebook_id", r.param("event.routebook_id"));
        }
    }

    private static Map<String, Object> event(Store store, String id) throws Refused {
        Map<String, Object> e = store.get("events", id);
        if (e == null) {
            throw new Refused("活动不存在：" + id);
        }
        return e;
    }

    /** Not cancelled. */
    private static boolean open(Map<String, Object> e) {
        return !"2".equals(e.get("flag"));
    }

    private static Map<String, Object> ownEvent(Store store, Request r, String id) throws Refused {
        Map<String, Object> u = r.requireUser();
        Map<String, Object> e = event(store, id);
        if (!Store.same(e.get("creator"), u.get("id"))) {
            throw new Refused("只有组织者可以修改活动");
        }
        return e;
    }

    /** The event as the lists and the detail read it: its fields, publisher, counts. */
    private static Map<String, Object> eventItem(Store store, Map<String, Object> e) {
        Map<String, Object> d = new LinkedHashMap<>(e);
        Map<String, Object> creator = store.user(e.get("creator"));
        Map<String, Object> club = e.get("club_id") == null ? null : store.get("clubs", e.get("club_id"));
        d.put("username", creator == null ? "" : creator.get("name"));
        d.put("avatar_path", creator == null ? "" : creator.get("avatar_path"));
        d.put("publisher_name", club != null ? club.get("name") : creator == null ? "" : creator.get("name"));
        d.put("userCount", store.count("event_members", "event_id", e.get("id")));
        d.put("commentCount", eventComments(store, e.get("id")).size());
        return d;
    }

    private static Map<String, Object> membership(Store store, Object eventId, Object userId) {
        for (Map<String, Object> m : store.find("event_members", "event_id", eventId)) {
            if (Store.same(m.get("user_id"), userId)) {
                return m;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> questions(Store store, Object eventId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : store.find("event_questions", "event_id", eventId)) {
            out.add(new LinkedHashMap<>(q));
        }
        return out;
    }

    /** Whether the answers (a JSON array of {question_id, answer}) hold a non-empty answer to the question. */
    private static boolean answered(String answers, Object questionId) {
        try {
            JsonElement parsed = JsonParser.parseString(answers);
            if (!parsed.isJsonArray()) {
                return false;
            }
            for (JsonElement a : (JsonArray) parsed) {
                JsonObject o = a.getAsJsonObject();
                if (o.has("question_id") && Store.same(o.get("question_id").getAsString(), questionId)
                        && o.has("answer") && !o.get("answer").getAsString().trim().isEmpty()) {
                    return true;
                }
            }
        } catch (RuntimeException e) {
            return false;
        }
        return false;
    }

    /** The event's comments, newest first, with their writers' names and avatars. */
    private static List<Map<String, Object>> eventComments(Store store, Object eventId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : Store.newestFirst(store.find("comments", "object_id", eventId), "comment_time")) {
            if ("event".equals(c.get("object_type"))) {
                Map<String, Object> d = new LinkedHashMap<>(c);
                Map<String, Object> u = store.user(c.get("user_id"));
                d.put("username", u == null ? "" : u.get("name"));
                d.put("avatar_path", u == null ? "" : u.get("avatar_path"));
                d.put("user_flag", u == null ? 0 : 1);
                out.add(d);
            }
        }
        return out;
    }

    /** A rider as the user lists read one (UserItemData); user_flag 0 for one the store no longer holds. */
    private static Map<String, Object> person(Store store, Object id, Map<String, Object> viewer) {
        Map<String, Object> u = store.user(id);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", id);
        d.put("user_flag", u == null ? 0 : 1);
        if (u != null) {
            d.put("name", u.get("name"));
            d.put("avatar_path", u.get("avatar_path"));
            d.put("title", u.get("user_title"));
            boolean follows = viewer != null && store.follows(viewer.get("id"), id);
            d.put("isFollow", follows ? 1 : 0);
            d.put("isFriend", follows && viewer != null && store.follows(id, viewer.get("id")) ? 1 : 0);
        }
        return d;
    }

    /** The event's members (of them, the viewer and those the viewer follows, when a viewer is given) by distance ridden between from and to, most first, rank from 1. */
    private static List<Map<String, Object>> eventBoard(Store store, Map<String, Object> e, String from, String to, Map<String, Object> friendsOf) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : store.find("event_members", "event_id", e.get("id"))) {
            Object id = m.get("user_id");
            if (friendsOf != null && !Store.same(id, friendsOf.get("id")) && !store.follows(friendsOf.get("id"), id)) {
                continue;
            }
            double distance = 0;
            for (Map<String, Object> route : store.find("routes", "user_id", id)) {
                String date = String.valueOf(route.get("create_date"));
                if (date.compareTo(from) >= 0 && date.compareTo(to) <= 0) {
                    distance += Store.num(route.get("distance"));
                }
            }
            Map<String, Object> row = person(store, id, friendsOf);
            row.put("user_id", id);
            row.put("distance", distance);
            rows.add(row);
        }
        Collections.sort(rows, (a, b) -> Double.compare(Store.num(b.get("distance")), Store.num(a.get("distance"))));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("rank", i + 1);
        }
        return rows;
    }

    /** "yyyy-MM-dd 00:00:00" of the week's (from Monday), month's or year's first day; "" otherwise. */
    private static String periodStart(String period) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        if ("WEEK".equals(period)) {
            c.setFirstDayOfWeek(java.util.Calendar.MONDAY);
            c.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY);
        } else if ("MONTH".equals(period)) {
            c.set(java.util.Calendar.DAY_OF_MONTH, 1);
        } else if ("YEAR".equals(period)) {
            c.set(java.util.Calendar.DAY_OF_YEAR, 1);
        } else {
            return "";
        }
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " 00:00:00";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** First letter of the name's pinyin, by where its first character sorts among LETTER_BOUNDS; "#" before A. */
    private static String initial(Collator collator, String name) {
        String first = name.substring(0, 1);
        if (first.matches("[A-Za-z]")) {
            return first.toUpperCase(Locale.ROOT);
        }
        String letter = "#";
        for (int i = 0; i < LETTER_BOUNDS.length(); i++) {
            if (collator.compare(first, LETTER_BOUNDS.substring(i, i + 1)) >= 0) {
                letter = LETTERS.substring(i, i + 1);
            }
        }
        return letter;
    }

    // ---- clubs

    private static Map<String, Object> club(Store store, String id) throws Refused {
        Map<String, Object> c = store.get("clubs", id);
        if (c == null) {
            throw new Refused("俱乐部不存在：" + id);
        }
        return c;
    }

    private static Map<String, Object> member(Store store, Object clubId, Object userId) {
        for (Map<String, Object> m : store.find("team_members", "team_id", clubId)) {
            if (Store.same(m.get("user_id"), userId)) {
                return m;
            }
        }
        return null;
    }

    private static Object role(Store store, Object clubId, Object userId) {
        Map<String, Object> m = member(store, clubId, userId);
        return m == null || !"joined".equals(m.get("status")) ? null : m.get("role_type");
    }

    /** Joined members, the founder first. */
    private static List<Map<String, Object>> members(Store store, Object clubId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : store.find("team_members", "team_id", clubId)) {
            if ("joined".equals(m.get("status"))) {
                out.add(m);
            }
        }
        Collections.sort(out, (a, b) -> Double.compare(Store.num(b.get("role_type")), Store.num(a.get("role_type"))));
        return out;
    }

    /** The club as ClubItemData reads it; flag for the viewer: "1" member, "2" applied, "3" neither. */
    private static Map<String, Object> clubItem(Store store, Map<String, Object> c, Map<String, Object> viewer) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", c.get("id"));
        d.put("name", c.get("name"));
        d.put("avatar_path", c.get("avatar_path"));
        d.put("create_date", c.get("create_date"));
        int count = members(store, c.get("id")).size();
        d.put("memberCount", count);
        d.put("totalMemberCount", count);
        Map<String, Object> m = viewer == null ? null : member(store, c.get("id"), viewer.get("id"));
        d.put("flag", m == null ? "3" : "joined".equals(m.get("status")) ? "1" : "2");
        d.put("isJoin", m != null && "joined".equals(m.get("status")) ? 1 : 0);
        d.put("role_type", m == null ? 0 : m.get("role_type"));
        return d;
    }

    /** The club's open events, newest first. */
    private static List<Map<String, Object>> clubEvents(Store store, Object clubId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : Store.newestFirst(store.find("events", "club_id", clubId), "create_time")) {
            if (open(e)) {
                out.add(eventItem(store, e));
            }
        }
        return out;
    }

    // ---- challenges

    private static Map<String, Object> challenge(Store store, String id) throws Refused {
        Map<String, Object> c = store.get("challenges", id);
        if (c == null) {
            throw new Refused("挑战不存在：" + id);
        }
        return c;
    }

    private static Map<String, Object> challengeMember(Store store, Object challengeId, Object userId) {
        for (Map<String, Object> m : store.find("challenge_members", "challenge_id", challengeId)) {
            if (Store.same(m.get("user_id"), userId)) {
                return m;
            }
        }
        return null;
    }

    /** The challenges for the viewer: running first, then those to come, then the ended ones. */
    static List<Map<String, Object>> challengeList(Store store, List<Map<String, Object>> challenges, Map<String, Object> viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : challenges) {
            Map<String, Object> d = challengeDetail(store, c, viewer);
            if (d.get("user_distance") != null) {
                // the list's rows (Challenge) read the viewer's distance as whole km; the detail keeps its text
                d.put("user_distance", (int) Store.num(d.get("user_distance")));
            }
            out.add(d);
        }
        Collections.sort(out, (a, b) -> order(a) - order(b));
        return out;
    }

    /** "2" before its start, "1" while it runs, "3" after its end. */
    static String flag(Map<String, Object> c) {
        String now = Store.now();
        if (now.compareTo(String.valueOf(c.get("start_time"))) < 0) {
            return "2";
        }
        return now.compareTo(String.valueOf(c.get("end_time"))) > 0 ? "3" : "1";
    }

    private static int order(Map<String, Object> c) {
        String flag = String.valueOf(c.get("flag"));
        return Store.same(flag, 1) ? 0 : Store.same(flag, 2) ? 1 : 2;
    }

    /**
     * A member's standing from the rides made within the challenge's time: distance (km), days
     * ridden, rides that alone reach the target, the longest ride; whether the target is met and how far.
     */
    private static Map<String, Object> standing(Store store, Map<String, Object> c, Object userId) {
        double distance = 0;
        double longest = 0;
        int reaching = 0;
        Set<String> days = new HashSet<>();
        double target = Store.num(c.get("target_value"));
        for (Map<String, Object> route : store.find("routes", "user_id", userId)) {
            String date = String.valueOf(route.get("create_date"));
            if (date.compareTo(String.valueOf(c.get("start_time"))) >= 0 && date.compareTo(String.valueOf(c.get("end_time"))) <= 0) {
                double km = Store.num(route.get("distance"));
                distance += km;
                longest = Math.max(longest, km);
                days.add(date.substring(0, Math.min(10, date.length())));
                if (target > 0 && km >= target) {
                    reaching++;
                }
            }
        }
        boolean byDays = Store.same(c.get("statistic_type"), 3);
        double value = byDays ? days.size() : distance;
        int kind = (int) Store.num(c.get("target"));
        double proportion = kind == 1 ? (target > 0 ? longest / target : 0) : kind == 2 ? (target > 0 ? value / target : 0) : (value > 0 ? 1 : 0);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("distance", distance);
        d.put("day_count", days.size());
        d.put("complete_count", reaching);
        d.put("value", value);
        d.put("done", proportion >= 1);
        d.put("proportion", Math.min(1, proportion));
        d.put("text", byDays ? days.size() + (kind == 0 ? "" : "/" + (int) target) + " 天"
                : String.format(Locale.ROOT, "%.2f", distance) + (kind == 0 ? "" : "/" + String.format(Locale.ROOT, "%.0f", target)) + " km");
        return d;
    }

    /** Members who rode within the challenge's time, best first (by rides reaching the target for a one-ride target), rank from 1. */
    private static List<Map<String, Object>> board(Store store, Map<String, Object> c) {
        final boolean once = Store.same(c.get("target"), 1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : store.find("challenge_members", "challenge_id", c.get("id"))) {
            Map<String, Object> st = standing(store, c, m.get("user_id"));
            if (Store.num(st.get("value")) <= 0) {
                continue;
            }
            Map<String, Object> u = store.user(m.get("user_id"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", m.get("user_id"));
            row.put("id", m.get("user_id"));
            row.put("name", u == null ? "" : u.get("name"));
            row.put("avatar_path", u == null ? "" : u.get("avatar_path"));
            row.put("user_flag", u == null ? 0 : 1);
            row.put("distance", st.get("distance"));
            row.put("day_count", st.get("day_count"));
            row.put("complete_count", st.get("complete_count"));
            row.put("value", st.get("value"));
            rows.add(row);
        }
        Collections.sort(rows, (a, b) -> once && !Store.same(a.get("complete_count"), b.get("complete_count"))
                ? Double.compare(Store.num(b.get("complete_count")), Store.num(a.get("complete_count")))
                : Double.compare(Store.num(b.get("value")), Store.num(a.get("value"))));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("rank", i + 1);
        }
        return rows;
    }

    /** The viewer and the riders the viewer follows. */
    private static List<Map<String, Object>> following(Store store, List<Map<String, Object>> board, Map<String, Object> viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : board) {
            if (viewer != null && (Store.same(row.get("user_id"), viewer.get("id")) || store.follows(viewer.get("id"), row.get("user_id")))) {
                out.add(row);
            }
        }
        return out;
    }

    /**
     * The challenge for the viewer (ChallengeDetail and the list rows): its state, counts, the top
     * ten of all and of the viewer's friends, and the viewer's own rank and progress. A member who
     * meets the target gets the challenge's medal, once.
     */
    static Map<String, Object> challengeDetail(Store store, Map<String, Object> c, Map<String, Object> viewer) {
        Map<String, Object> d = new LinkedHashMap<>(c);
        if (c.get("start_time") == null || c.get("end_time") == null) {
            // no time of its own: the organiser keeps its state and counts on the record
            return d;
        }
        d.put("flag", flag(c));
        List<Map<String, Object>> members = store.find("challenge_members", "challenge_id", c.get("id"));
        List<Map<String, Object>> board = board(store, c);
        int complete = 0;
        double total = 0;
        for (Map<String, Object> m : members) {
            Map<String, Object> st = standing(store, c, m.get("user_id"));
            total += Store.num(st.get("value"));
            if (Boolean.TRUE.equals(st.get("done"))) {
                complete++;
                award(store, c, m.get("user_id"));
            }
        }
        d.put("challenge_user_count", members.size());
        d.put("complete_user_count", complete);
        d.put("total_distance", total);
        d.put("total_distance_text", Store.same(c.get("statistic_type"), 3) ? String.valueOf((int) total)
                : String.format(Locale.ROOT, "%.2f", total));
        d.put("total_distance_title", Store.same(c.get("statistic_type"), 3) ? "累计骑行天数" : "累计骑行里程(km)");
        d.put("users", board.subList(0, Math.min(10, board.size())));
        List<Map<String, Object>> friends = following(store, board, viewer);
        d.put("follow_users", friends.subList(0, Math.min(10, friends.size())));
        d.put("need_join", c.get("need_join") == null ? 1 : c.get("need_join"));
        boolean joined = viewer != null && challengeMember(store, c.get("id"), viewer.get("id")) != null;
        d.put("is_challenge", joined ? 1 : 0);
        if (joined) {
            Map<String, Object> st = standing(store, c, viewer.get("id"));
            d.put("challenge_status", Boolean.TRUE.equals(st.get("done")) ? "2" : "1");
            d.put("proportion", st.get("proportion"));
            d.put("status_content", st.get("text"));
            d.put("user_distance", String.format(Locale.ROOT, "%.2f", Store.num(st.get("distance"))));
            d.put("user_day_count", String.valueOf(st.get("day_count")));
            int rank = 0;
            for (Map<String, Object> row : board) {
                if (Store.same(row.get("user_id"), viewer.get("id"))) {
                    rank = (int) Store.num(row.get("rank"));
                }
            }
            d.put("my_rank", rank);
        } else {
            d.put("challenge_status", "0");
        }
        return d;
    }

    private static void award(Store store, Map<String, Object> c, Object userId) {
        if (c.get("medal_name") == null) {
            return;
        }
        for (Map<String, Object> medal : store.find("medals", "user_id", userId)) {
            if (Store.same(medal.get("challenge_id"), c.get("id"))) {
                return;
            }
        }
        Map<String, Object> medal = new LinkedHashMap<>();
        medal.put("user_id", userId);
        medal.put("challenge_id", c.get("id"));
        medal.put("name", c.get("medal_name"));
        medal.put("image_path", c.get("medal_image_path"));
        medal.put("remark", c.get("title"));
        medal.put("end_time", c.get("end_time"));
        medal.put("read", 0);
        medal.put("selected", 0);
        store.add("medals", medal);
    }
}
