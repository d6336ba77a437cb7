// Stand-in for the app's own servers (not available here): the messages area (what other riders did to the caller's lives and posts, notices, chat lists) and the IM service's conversations.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.StubServer.Refused;

/**
 * Each answer is computed from the store. Collections read here besides those of Store: praises,
 * favorites{object_type live|topic,object_id,user_id,target_user_id,create_time},
 * comments{object_type,object_id,user_id,content,comment_time,target_user_id,last_content} (what the live and
 * post pages write) and replies{topic_id,user_id,content,reply_time} (a post's floors);
 * notifications{user_id,type comment|praise,read}; notices{user_id,objectType,
 * content,createTime,flag "0" unread}; messages (the chat relay writes them) with talk_deletes
 * {user_id,object_type,object_id,message_id} (a chat taken off the list until a newer message),
 * talk_tops{user_id,object_type,object_id} and talk_shields{user_id,target_id,object_type};
 * users carry rongCloudToken (the IM's sign-in).
 */
class MessagesEndpoints {

    static void register(final StubServer s) {
        final Store store = s.store();

        // ---- interactions received (PraisesListNewActivity, CommentListNewActivity, CollectActivity; the
        // notification centre's PraisesListActivity and CommentListActivity): reading them reads their notifications
        s.on("GET", "notification/praises", r -> {
            Map<String, Object> me = r.requireUser();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : received(store, "praises", me)) {
                Map<String, Object> target = target(store, p);
                if (target != null) {
                    rows.add(row(store, p, String.valueOf(p.get("object_type")), target, "", p.get("create_time")));
                }
            }
            markRead(store, me, "praise");
            return StubServer.legacy(true, "", Store.page(rows, r.page(), r.pageSize()));
        });
        s.on("GET", "notification/comments", r -> {
            Map<String, Object> me = r.requireUser();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : received(store, "comments", me)) {
                Map<String, Object> target = target(store, c);
                if (target == null) {
                    continue;
                }
                // on the caller's own live or post, or an answer to the caller's comment elsewhere
                boolean answer = c.get("target_user_id") != null;
                rows.add(commentRow(store, c, c.get("object_type") + (answer ? "_reply2" : "_reply"), target,
                        c.get("comment_time"), c.get("id"),
                        Store.same(c.get("target_user_id"), me.get("id")) ? c.get("last_content") : null));
            }
            // a post's floors (replies) on the caller's post, and the comments on a floor told to the caller (on the
            // caller's floor, or answering the caller): the post is the link, the floor what an answer goes under
            for (Map<String, Object> p : store.list("replies")) {
                Map<String, Object> topic = store.get("topics", p.get("topic_id"));
                List<Map<String, Object>> marks = PostsEndpoints.marks(store, "comments", "reply", p.get("id"));
                marks.add(0, p);
                for (Map<String, Object> m : marks) {
                    Object to = m == p ? topic.get("user_id")
                            : m.get("target_user_id") != null ? m.get("target_user_id") : p.get("user_id");
                    if (Store.same(to, me.get("id")) && !Store.same(m.get("user_id"), me.get("id"))) {
                        rows.add(commentRow(store, m, m == p ? "topic_reply" : "topic_reply2", topic,
                                m == p ? p.get("reply_time") : m.get("comment_time"), p.get("id"),
                                m == p ? null : m.get("target_user_id") != null ? m.get("last_content") : p.get("content")));
                    }
                }
            }
            rows.sort((a, b) -> String.valueOf(((Map<?, ?>) b.get("content")).get("create_time"))
                    .compareTo(String.valueOf(((Map<?, ?>) a.get("content")).get("create_time"))));
            markRead(store, me, "comment");
            return StubServer.legacy(true, "", Store.page(rows, r.page(), r.pageSize()));
        });
        s.on("GET", "app/live/getFavoriteMeList", r -> {
            Map<String, Object> me = r.requireUser();
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> f : received(store, "favorites", me)) {
                Map<String, Object> target = target(store, f);
                Map<String, Object> who = store.user(f.get("user_id"));
                if (target == null || who == null) {
                    continue;
                }
                Map<String, Object> content = new LinkedHashMap<>();
                content.put("message", "");
                content.put("imagePath", target.get("image_path"));
                content.put("linkTitle", title(store, String.valueOf(f.get("object_type")), target));
                content.put("linkContent", target.get("content"));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("userId", who.get("id"));
                item.put("userName", who.get("name"));
                item.put("avatarPath", who.get("avatar_path"));
                item.put("itemType", "1".equals(String.valueOf(target.get("isEndSportLive"))) ? 1 : 0);
                item.put("objectType", f.get("object_type"));
                item.put("objectId", target.get("id"));
                item.put("createTime", f.get("create_time"));
                item.put("content", content);
                items.add(item);
            }
            return StubServer.newapi(0, "", null, Store.page(items, r.page(), r.pageSize()), items.size());
        });
        s.on("GET", "notification/index/updateMessageRead", r -> {
            Map<String, Object> me = r.requireUser();
            markRead(store, me, "praise");
            markRead(store, me, "comment");
            for (Map<String, Object> m : store.find("messages", "target_id", me.get("id"))) {
                m.put("read", true);
            }
            return StubServer.legacy(true, "", null);
        });

        // ---- notices of one category (NoticeMsgDetailActivity): what is listed is read
        s.on("GET", "app/message/getNotifications", r -> {
            Map<String, Object> me = r.requireUser();
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> n : Store.newestFirst(store.find("notices", "user_id", me.get("id")), "createTime")) {
                if (Store.same(n.get("objectType"), r.param("objectType", ""))) {
                    mine.add(n);
                }
            }
            List<Map<String, Object>> page = Store.page(mine, r.page(), r.pageSize());
            for (Map<String, Object> n : page) {
                n.put("flag", "1");
            }
            return StubServer.newapi(0, "", null, page, mine.size());
        });
        s.on("DELETE", "app/message/deleteNotification", r -> {
            Map<String, Object> me = r.requireUser();
            for (Map<String, Object> n : store.find("notices", "user_id", me.get("id"))) {
                if (Store.same(n.get("objectType"), r.param("objectType", ""))) {
                    store.remove("notices", n);
                }
            }
            return StubServer.newapi(0, "", null, null, -1);
        });

        // ---- a chat taken off the notification centre's list
        s.on("DELETE", "notification/talk", r -> {
            Map<String, Object> me = r.requireUser();
            String type = r.param("object_type", "");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("user_id", me.get("id"));
            d.put("object_type", type);
            d.put("object_id", r.param("object_id", ""));
            List<Map<String, Object>> chat = chat(store, me.get("id"), type.equals("team_message"), r.param("object_id", ""));
            d.put("message_id", chat.isEmpty() ? 0 : chat.get(chat.size() - 1).get("id"));
            store.add("talk_deletes", d);
            return StubServer.legacy(true, "", null);
        });

        // ---- the IM service (RongCloud stand-in): a rider signed in with the token getRongCloudToken gave
        s.on("GET", "im/connect", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("userId", String.valueOf(imUser(store, r).get("id")));
            return StubServer.legacy(true, "", d);
        });
        s.on("GET", "im/conversations", r -> {
            Map<String, Object> me = imUser(store, r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : talks(store, me)) {
                if (Store.num(t.get("isTeamMessage")) == 0) {
                    Map<String, Object> c = new LinkedHashMap<>();
                    c.put("targetId", String.valueOf(t.get("target_id")));
                    c.put("content", t.get("content"));
                    c.put("sentTime", millis(t.get("send_time")));
                    c.put("unread", t.get("badge"));
                    c.put("top", "1".equals(t.get("is_top")));
                    rows.add(c);
                }
            }
            return StubServer.legacy(true, "", rows);
        });
        s.on("GET", "im/messages", r -> {
            Map<String, Object> me = imUser(store, r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : chat(store, me.get("id"), false, r.param("targetId", ""))) {
                if (!Store.same(m.get("user_id"), me.get("id"))) {
                    m.put("read", true);
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", m.get("id"));
                row.put("senderId", String.valueOf(m.get("user_id")));
                row.put("content", m.get("content"));
                row.put("sentTime", millis(m.get("send_time")));
                rows.add(row);
            }
            return StubServer.legacy(true, "", rows);
        });
    }

    static Map<String, Object> imUser(Store store, StubServer.Request r) throws Refused {
        Map<String, Object> me = store.userBy("rongCloudToken", r.param("token"));
        if (me == null) {
            throw new Refused("无效的token");
        }
        return me;
    }

    /** The marks (praises, favorites, comments) others left on the caller's lives and posts or the caller's comments, newest first. */
    private static List<Map<String, Object>> received(Store store, String collection, Map<String, Object> me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : store.list(collection)) {
            if (Store.same(m.get("user_id"), me.get("id"))) {
                continue;
            }
            Map<String, Object> target = target(store, m);
            boolean mine = target != null && Store.same(target.get("user_id"), me.get("id"));
            if (mine || Store.same(m.get("target_user_id"), me.get("id"))) {
                out.add(m);
            }
        }
        return Store.newestFirst(out, collection.equals("comments") ? "comment_time" : "create_time");
    }

    private static Map<String, Object> target(Store store, Map<String, Object> mark) {
        String type = String.valueOf(mark.get("object_type"));
        return type.equals("live") ? store.get("lives", mark.get("object_id"))
                : type.equals("topic") ? store.get("topics", mark.get("object_id")) : null;
    }

    private static Object title(Store store, String type, Map<String, Object> target) {
        if (type.startsWith("topic")) {
            return target.get("topic");
        }
        Map<String, Object> author = store.user(target.get("user_id"));
        return author == null ? "" : author.get("name");
    }

    /**
     * A row of the 评论 list: an answer typed under it goes under commentId; lastContent, the caller's words that
     * were answered (none for a comment on the caller's live or post).
     */
    private static Map<String, Object> commentRow(Store store, Map<String, Object> mark, String type,
                                                  Map<String, Object> target, Object time, Object commentId,
                                                  Object lastContent) {
        Map<String, Object> row = row(store, mark, type, target, mark.get("content"), time);
        @SuppressWarnings("unchecked")
        Map<String, Object> content = (Map<String, Object>) row.get("content");
        content.put("comment_id", commentId);
        content.put("comment_id2", 0);
        content.put("owner_id", target.get("user_id"));
        content.put("lastContent", lastContent);
        return row;
    }

    /** A row as Praise / PraisesResponse read it: what was marked and who did it. */
    private static Map<String, Object> row(Store store, Map<String, Object> mark, String type, Map<String, Object> target,
                                           Object text, Object time) {
        Map<String, Object> who = store.user(mark.get("user_id"));
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("user_id", mark.get("user_id"));
        content.put("user_name", who == null ? "" : who.get("name"));
        content.put("avatar_path", who == null ? "" : who.get("avatar_path"));
        content.put("sex", who == null ? 0 : who.get("sex"));
        content.put("user_title", who == null ? "" : who.get("user_title"));
        content.put("message", text);
        content.put("content", text);
        content.put("create_time", time);
        content.put("image_path", target.get("image_path"));
        content.put("link_title", title(store, type, target));
        content.put("link_content", target.get("content"));
        content.put("isEndSportLive", target.get("isEndSportLive") == null ? "0" : String.valueOf(target.get("isEndSportLive")));
        Map<String, Object> route = store.get("routes", target.get("route_id"));
        if (route != null) {
            content.put("route_id", route.get("id"));
            content.put("distance", route.get("distance"));
            content.put("sport_time", route.get("sport_time"));
            double hours = Store.num(route.get("sport_time")) / 3600;
            content.put("avg_speed", hours > 0 ? Store.num(route.get("distance")) / hours : 0);
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("object_type", type);
        row.put("object_id", target.get("id"));
        row.put("content", content);
        return row;
    }

    private static void markRead(Store store, Map<String, Object> me, String type) {
        for (Map<String, Object> n : store.find("notifications", "user_id", me.get("id"))) {
            if (type.equals(n.get("type"))) {
                n.put("read", true);
            }
        }
    }

    /** Unread comment or praise notifications of the caller (the message tab's and centre's counts). */
    static int unread(Store store, Object me, String type) {
        int n = 0;
        for (Map<String, Object> x : store.find("notifications", "user_id", me)) {
            if (type.equals(x.get("type")) && !Boolean.TRUE.equals(x.get("read"))) {
                n++;
            }
        }
        return n;
    }

    /** The messages of a chat with a rider (or of a club), oldest first. */
    private static List<Map<String, Object>> chat(Store store, Object me, boolean team, Object other) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : store.list("messages")) {
            if (team ? Store.same(m.get("team_id"), other)
                    : m.get("team_id") == null && (Store.same(m.get("user_id"), me) && Store.same(m.get("target_id"), other)
                    || Store.same(m.get("user_id"), other) && Store.same(m.get("target_id"), me))) {
                out.add(m);
            }
        }
        out.sort((a, b) -> Double.compare(Store.num(a.get("id")), Store.num(b.get("id"))));
        return out;
    }

    /**
     * The caller's chats as Talk reads them: one per rider written with and per club the caller is in
     * that has messages, its last message, the unread count (badge), pinned ones first, then newest.
     */
    static List<Map<String, Object>> talks(Store store, Map<String, Object> me) {
        Object id = me.get("id");
        Map<String, Map<String, Object>> last = new LinkedHashMap<>();
        Map<String, Integer> unread = new LinkedHashMap<>();
        List<Object> clubs = new ArrayList<>();
        for (Map<String, Object> member : store.find("team_members", "user_id", id)) {
            if (!"audit".equals(member.get("status"))) {
                clubs.add(String.valueOf(member.get("team_id")));
            }
        }
        for (Map<String, Object> m : store.list("messages")) {
            String key;
            boolean toMe;
            if (m.get("team_id") != null) {
                if (!clubs.contains(String.valueOf(m.get("team_id")))) {
                    continue;
                }
                key = "team_message:" + m.get("team_id");
                Object readBy = m.get("read_by");
                toMe = !Store.same(m.get("user_id"), id) && !(readBy instanceof List && ((List<?>) readBy).contains(id));
            } else if (Store.same(m.get("user_id"), id)) {
                key = "message:" + m.get("target_id");
                toMe = false;
            } else if (Store.same(m.get("target_id"), id)) {
                key = "message:" + m.get("user_id");
                toMe = !Boolean.TRUE.equals(m.get("read"));
            } else {
                continue;
            }
            Map<String, Object> before = last.get(key);
            if (before == null || Store.num(m.get("id")) > Store.num(before.get("id"))) {
                last.put(key, m);
            }
            unread.put(key, (unread.containsKey(key) ? unread.get(key) : 0) + (toMe ? 1 : 0));
        }
        List<Map<String, Object>> talks = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : last.entrySet()) {
            String type = e.getKey().substring(0, e.getKey().indexOf(':'));
            String other = e.getKey().substring(type.length() + 1);
            Map<String, Object> m = e.getValue();
            if (deleted(store, id, type, other, m.get("id"))) {
                continue;
            }
            Map<String, Object> t = new LinkedHashMap<>();
            boolean team = type.equals("team_message");
            t.put("isTeamMessage", team ? 1 : 0);
            t.put("object_id", (int) Store.num(other));
            t.put("target_id", (int) Store.num(other));
            t.put("user_id", id);
            t.put("sender", m.get("user_id"));
            t.put("content", m.get("content"));
            t.put("send_time", m.get("send_time"));
            t.put("badge", unread.get(e.getKey()));
            t.put("is_top", marked(store, "talk_tops", id, type, other) ? "1" : "0");
            if (team) {
                Map<String, Object> club = store.get("clubs", other);
                String name = club == null ? "" : String.valueOf(club.get("name"));
                t.put("teamname", name);
                t.put("clubname", name);
                t.put("username", name);
                t.put("avatar_path", club == null ? "" : club.get("avatar_path"));
                t.put("user_count", store.count("team_members", "team_id", other));
            } else {
                Map<String, Object> u = store.user(other);
                if (u == null) {
                    continue;
                }
                t.put("username", u.get("name"));
                t.put("avatar_path", u.get("avatar_path"));
            }
            talks.add(t);
        }
        talks.sort((a, b) -> {
            int c = String.valueOf(b.get("is_top")).compareTo(String.valueOf(a.get("is_top")));
            return c != 0 ? c : String.valueOf(b.get("send_time")).compareTo(String.valueOf(a.get("send_time")));
        });
        return talks;
    }

    private static boolean deleted(Store store, Object me, String type, String other, Object lastId) {
        for (Map<String, Object> d : store.find("talk_deletes", "user_id", me)) {
            if (type.equals(d.get("object_type")) && Store.same(d.get("object_id"), other)
                    && Store.num(d.get("message_id")) >= Store.num(lastId)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the user pinned (talk_tops) or shielded (talk_shields) that chat. */
    static boolean marked(Store store, String collection, Object me, String type, Object other) {
        for (Map<String, Object> t : store.find(collection, "user_id", me)) {
            if (type.equals(t.get("object_type")) && Store.same(t.get(collection.equals("talk_tops") ? "object_id" : "target_id"), other)) {
                return true;
            }
        }
        return false;
    }

    static long millis(Object time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(time)).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
