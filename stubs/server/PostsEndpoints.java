// Stand-in for the app's own servers (not available here): publishing and reading posts and lives, their replies, comments, likes and favourites, and live subjects; the editors' boards' tags and featured posts.
package server;

import com.baidu.location.KnownPlaces;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.StubServer.Refused;

/**
 * Each answer is computed from the store. Collections written and read here besides those of
 * Store and MainTabEndpoints: tags{name} (the boards' tags a post is filed under); topics carry
 * topic (title), content, club_id, tags[{id,name}] and images[{index,image_path,thumbnail_path,
 * width,height}] as the post form sends them (the image paths are the uploaded files' urls), and
 * for the feeds' rows title, object_id, image_path/thumbnail_path, image_count and the counts;
 * lives{user_id,content,city,address,latitude,longitude,post_time,route_id,images[{image_path,
 * mini_image_path,thumbnail_path,width,height}],image_path/mini_image_path/thumbnail_path/width/height
 * of the first image, image_count,subjects[names],subject_id/subject_name (the first),isEndSportLive "0",
 * comment_count,praise_count,forward_count};
 * a post kept to one of the poster's clubs (EventsClubsEndpoints' clubs, team_members) as club_id;
 * subjects carry content, image_path, is_hot and read_count (visits of the subject's page);
 * places{name,address,cityname,latitude,longitude} (what the map service knows of a spot, besides the known places
 * of com.baidu.location.KnownPlaces);
 * comments{object_type live|topic,object_id,user_id,username,content,comment_time,target_user_id,
 * target_user_name}, praises and favorites{object_type,object_id,user_id,target_user_id,create_time},
 * replies{topic_id,user_id,content,reply_time,images[{index "[tag]",image_path,thumbnail_path,width,height}]}
 * (a post's floors; comments on a floor have object_type "reply" and target_username),
 * notifications{user_id (who is told),type comment|praise,from_user_id,object_type,object_id,content}.
 */
class PostsEndpoints {

    static void register(final StubServer s) {
        final Store store = s.store();

        // ---- the editors' desk (the back office, no screen of the app): a board's tag the posts are filed under, a
        // subject the lives can name (with its words), and a post the editors feature (by its title), which the
        // featured feed and the articles list then carry
        for (final String kind : new String[]{"tag", "subject"}) {
            s.on("POST", "backoffice/" + kind, r -> {
                String name = r.param("name", "");
                if (name.isEmpty() || !store.find(kind + "s", "name", name).isEmpty()) {
                    throw new Refused("no new " + kind + " name: " + name);
                }
                Map<String, Object> made = new LinkedHashMap<>();
                made.put("name", name);
                if (kind.equals("subject")) {
                    made.put("content", r.param("content", ""));
                }
                return StubServer.legacy(true, "", store.add(kind + "s", made));
            });
        }
        s.on("POST", "backoffice/feature", r -> {
            List<Map<String, Object>> found = store.find("topics", "topic", r.param("topic", ""));
            if (found.isEmpty()) {
                throw new Refused("帖子不存在：" + r.param("topic", ""));
            }
            found.get(0).put("is_fine", 1);
            return StubServer.legacy(true, "", found.get(0));
        });

        // ---- a new post (TopicPostActivity): the tags to choose from, then the post itself
        s.on("GET,POST", "services/mobile/community/alltag.shtml", r -> {
            String key = r.param("searchKey", "");
            List<Map<String, Object>> tags = new ArrayList<>();
            for (Map<String, Object> t : store.list("tags")) {
                if (String.valueOf(t.get("name")).contains(key)) {
                    tags.add(t);
                }
            }
            JsonObject o = StubServer.legacy(true, "", null);
            o.add("tags", StubServer.GSON.toJsonTree(tags));
            return o;
        });
        s.on("GET,POST", "services/mobile/forum/topic/post.shtml", r -> {
            Map<String, Object> me = r.requireUser();
            String content = r.param("topic.content", "");
            if (content.trim().isEmpty()) {
                throw new Refused("内容不能为空");
            }
            Map<String, Object> topic = new LinkedHashMap<>();
            topic.put("user_id", me.get("id"));
            topic.put("topic", r.param("topic.topic", ""));
            topic.put("content", content);
            int club = r.intParam("topic.club_id", 0);
            if (club > 0 && !member(store, club, me.get("id"))) {
                throw new Refused("你不是该俱乐部的成员：" + club);
            }
            topic.put("club_id", club);
            List<Map<String, Object>> tags = new ArrayList<>();
            for (int i = 0; r.param("topic.tags[" + i + "].id") != null; i++) {
                Map<String, Object> tag = store.get("tags", r.param("topic.tags[" + i + "].id"));
                if (tag != null) {
                    tags.add(tag);
                }
            }
            topic.put("tags", tags);
            topic.put("images", images(store, r));
            topic.put("post_time", Store.now());
            topic.put("is_fine", 0);
            // the fields the feeds' post rows read: its title, first picture and counts
            topic.put("title", String.valueOf(topic.get("topic")).isEmpty() ? content : topic.get("topic"));
            List<Map<String, Object>> pictures = (List<Map<String, Object>>) topic.get("images");
            topic.put("image_count", pictures.size());
            if (!pictures.isEmpty()) {
                topic.put("image_path", pictures.get(0).get("image_path"));
                topic.put("thumbnail_path", pictures.get(0).get("thumbnail_path"));
            }
            topic.put("browse_count", 0);
            topic.put("praise_count", 0);
            topic.put("comment_count", 0);
            store.add("topics", topic);
            topic.put("object_id", topic.get("id"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", topic.get("id"));
            List<Map<String, Object>> images = (List<Map<String, Object>>) topic.get("images");
            if (!images.isEmpty()) {
                d.put("thumbnail_path", images.get(0).get("thumbnail_path"));
            }
            return StubServer.legacy(true, "", d);
        });

        // ---- a new live, as the upload queue sends it after the photos went to Qiniu (LivePub)
        s.on("GET,POST", "services/mobile/live/publish.shtml", r -> {
            Map<String, Object> me = r.requireUser();
            Map<String, Object> live = new LinkedHashMap<>();
            live.put("user_id", me.get("id"));
            live.put("content", r.param("live.content", ""));
            live.put("city", r.param("live.city", ""));
            live.put("address", r.param("live.address", ""));
            if (r.param("live.latitude") != null) {
                live.put("latitude", Store.num(r.param("live.latitude")));
                live.put("longitude", Store.num(r.param("live.longitude")));
            }
            live.put("post_time", r.param("live.post_time", Store.now()));
            live.put("route_id", r.intParam("live.route_id", 0));
            List<Map<String, Object>> images = new ArrayList<>();
            for (Map<String, Object> image : images(store, r)) {
                image.put("mini_image_path", image.get("thumbnail_path"));
                images.add(image);
            }
            live.put("images", images);
            live.put("image_count", images.size());
            if (!images.isEmpty()) {
                for (String key : new String[]{"image_path", "mini_image_path", "thumbnail_path", "width", "height"}) {
                    live.put(key, images.get(0).get(key));
                }
            }
            List<Object> subjects = new ArrayList<>();
            for (int i = 0; r.param("subjects[" + i + "]") != null; i++) {
                String name = r.param("subjects[" + i + "]");
                subjects.add(name);
                if (store.find("subjects", "name", name).isEmpty()) {
                    Map<String, Object> subject = new LinkedHashMap<>();
                    subject.put("name", name);
                    subject.put("content", "");
                    store.add("subjects", subject);
                }
            }
            live.put("subjects", subjects);
            if (!subjects.isEmpty()) {
                Map<String, Object> first = store.find("subjects", "name", subjects.get(0)).get(0);
                live.put("subject_id", first.get("id"));
                live.put("subject_name", first.get("name"));
            }
            // a live posted by hand, not the one a finished ride posts
            live.put("isEndSportLive", "0");
            String video = r.param("videoKey");
            if (video != null) {
                if (store.file(video) == null) {
                    throw new Refused("上传的文件不存在：" + video);
                }
                live.put("video_path", store.fileUrl(video));
                live.put("video_length", r.intParam("videoTimeLength", 0));
                live.put("width", r.intParam("videoWidth", 0));
                live.put("height", r.intParam("videoHeight", 0));
                // the first frame as Qiniu's frame grab would serve it: the video's own url and the processing asked for
                live.put("thumbnail_path", store.fileUrl(r.param("screenshotKey", video)));
                live.put("thumbnailWidth", r.intParam("videoWidth", 0));
                live.put("thumbnailHeight", r.intParam("videoHeight", 0));
            }
            live.put("comment_count", 0);
            live.put("praise_count", 0);
            live.put("forward_count", 0);
            store.add("lives", live);
            if (live.containsKey("video_path")) {
                live.put("video_id", live.get("id"));
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", live.get("id"));
            return StubServer.legacy(true, "", d);
        });

        // ---- a live (LiveDetailActivity): the live with its author and the caller's marks, then its likes and comments
        s.on("GET,POST", "services/mobile/live/searchLiveDetail2.shtml", r -> {
            Map<String, Object> live = live(store, r.param("id", ""));
            Map<String, Object> me = r.user();
            Object myId = me == null ? null : me.get("id");
            Map<String, Object> d = new LinkedHashMap<>(live);
            Map<String, Object> author = store.user(live.get("user_id"));
            if (author != null) {
                d.put("username", author.get("name"));
                d.put("avatar_path", author.get("avatar_path"));
                d.put("sex", author.get("sex"));
                if (author.get("user_title") != null) {
                    d.put("user_title", author.get("user_title"));
                }
            }
            if (Store.num(live.get("route_id")) <= 0) {
                d.remove("route_id");
            }
            d.put("ispraiselive", mark(store, "praises", "live", live.get("id"), myId) != null ? 1 : 0);
            d.put("is_favorite", mark(store, "favorites", "live", live.get("id"), myId) != null ? 1 : 0);
            d.put("is_follow", myId != null && store.follows(myId, live.get("user_id")) ? 1 : 0);
            JsonObject o = StubServer.legacy(true, "", d);
            o.addProperty("hasref", false);
            return o;
        });
        s.on("GET,POST", "services/mobile/live/getlivepraisescomments.shtml", r -> {
            Map<String, Object> live = live(store, r.param("id", ""));
            List<Map<String, Object>> praises = new ArrayList<>();
            for (Map<String, Object> p : marks(store, "praises", "live", live.get("id"))) {
                Map<String, Object> u = store.user(p.get("user_id"));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("user_id", p.get("user_id"));
                row.put("name", u == null ? "" : u.get("name"));
                row.put("avatar_path", u == null ? "" : u.get("avatar_path"));
                row.put("user_flag", "1");
                praises.add(row);
            }
            List<Map<String, Object>> comments = new ArrayList<>();
            for (Map<String, Object> c : Store.newestFirst(marks(store, "comments", "live", live.get("id")), "comment_time")) {
                comments.add(commentRow(store, c));
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("praiseLiveList", praises);
            d.put("praiseCount", praises.size());
            d.put("commentList", comments);
            return StubServer.legacy(true, "", d);
        });
        s.on("GET,POST", "services/mobile/live/deletelive.shtml", r -> {
            Map<String, Object> live = live(store, r.param("id", ""));
            if (!Store.same(live.get("user_id"), r.requireUser().get("id"))) {
                throw new Refused("这不是你的直播");
            }
            store.remove("lives", live);
            for (String marks : new String[]{"praises", "favorites", "comments"}) {
                for (Map<String, Object> m : marks(store, marks, "live", live.get("id"))) {
                    store.remove(marks, m);
                }
            }
            return StubServer.legacy(true, "", null);
        });

        // ---- a post's floors: one with its comments (TopicCommentActivity), deleting comments, floors and posts
        s.on("GET,POST", "services/mobile/forum/reply.shtml", r -> {
            Map<String, Object> reply = store.get("replies", r.param("id", ""));
            if (reply == null) {
                throw new Refused("回复不存在：" + r.param("id", ""));
            }
            Map<String, Object> d = new LinkedHashMap<>(reply);
            Map<String, Object> author = store.user(reply.get("user_id"));
            if (author != null) {
                d.put("username", author.get("name"));
                d.put("avatar_path", author.get("avatar_path"));
                d.put("role", author.get("role") == null ? 0 : author.get("role"));
            }
            d.put("user_flag", 1);
            List<Map<String, Object>> comments = new ArrayList<>();
            List<Map<String, Object>> all = marks(store, "comments", "reply", reply.get("id"));
            all.sort((a, b) -> String.valueOf(a.get("comment_time")).compareTo(String.valueOf(b.get("comment_time"))));
            for (Map<String, Object> c : all) {
                comments.add(commentRow(store, c));
            }
            JsonObject o = StubServer.legacy(true, "", "false".equals(r.param("withTopicData")) ? null : d);
            o.add("commentList", StubServer.GSON.toJsonTree(Store.page(comments, r.page(), r.pageSize())));
            return o;
        });
        s.on("GET,POST", "services/mobile/forum/topic/deletereplycomment.shtml", r -> {
            Map<String, Object> c = store.get("comments", r.param("id", ""));
            if (c == null || !"reply".equals(c.get("object_type"))) {
                throw new Refused("评论不存在：" + r.param("id", ""));
            }
            if (!Store.same(c.get("user_id"), r.requireUser().get("id"))) {
                throw new Refused("这不是你的评论");
            }
            store.remove("comments", c);
            return StubServer.legacy(true, "", null);
        });
        s.on("GET,POST", "services/mobile/forum/topic/deleteTopicReply.shtml", r -> {
            Map<String, Object> reply = store.get("replies", r.param("id", ""));
            if (reply == null) {
                throw new Refused("回复不存在：" + r.param("id", ""));
            }
            if (!Store.same(reply.get("user_id"), r.requireUser().get("id"))) {
                throw new Refused("这不是你的回复");
            }
            store.remove("replies", reply);
            for (Map<String, Object> c : marks(store, "comments", "reply", reply.get("id"))) {
                store.remove("comments", c);
            }
            return StubServer.legacy(true, "", null);
        });
        s.on("GET,POST", "services/mobile/forum/topic/deleteTopic.shtml", r -> {
            Map<String, Object> topic = object(store, "topic", r.param("id", ""));
            if (!Store.same(topic.get("user_id"), r.requireUser().get("id"))) {
                throw new Refused("这不是你的帖子");
            }
            store.remove("topics", topic);
            for (String marks : new String[]{"praises", "favorites", "comments"}) {
                for (Map<String, Object> m : marks(store, marks, "topic", topic.get("id"))) {
                    store.remove(marks, m);
                }
            }
            for (Map<String, Object> reply : store.find("replies", "topic_id", topic.get("id"))) {
                store.remove("replies", reply);
            }
            return StubServer.legacy(true, "", null);
        });

        // ---- who liked a post or a live (PraiseListActivity)
        for (final String type : new String[]{"topic", "live"}) {
            s.on("GET,POST", "services/mobile/" + ("topic".equals(type) ? "forum/topic" : "live") + "/praisedusers.shtml", r -> {
                Map<String, Object> target = object(store, type, r.param("id", ""));
                List<Map<String, Object>> users = new ArrayList<>();
                for (Map<String, Object> p : Store.newestFirst(marks(store, "praises", type, target.get("id")), "create_time")) {
                    Map<String, Object> u = store.user(p.get("user_id"));
                    if (u != null) {
                        users.add(AccountEndpoints.userItem(store, u, r.user()));
                    }
                }
                return StubServer.legacy(true, "", Store.page(users, r.page(), r.pageSize()));
            });
        }

        // ---- the caller's favourites, newest first, all or of one type (CollectListActivity's three lists)
        s.on("GET", "user/favorites", r -> {
            Map<String, Object> me = r.requireUser();
            String type = r.param("object_type", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> f : Store.newestFirst(store.find("favorites", "user_id", me.get("id")), "create_time")) {
                if (!type.isEmpty() && !type.equals(f.get("object_type"))) {
                    continue;
                }
                Map<String, Object> row;
                if ("live".equals(f.get("object_type"))) {
                    Map<String, Object> live = store.get("lives", f.get("object_id"));
                    if (live == null) {
                        continue;
                    }
                    row = liveRow(store, live, me);
                } else {
                    Map<String, Object> topic = store.get("topics", f.get("object_id"));
                    if (topic == null) {
                        continue;
                    }
                    row = new LinkedHashMap<>();
                    Map<String, Object> author = store.user(topic.get("user_id"));
                    row.put("user_id", topic.get("user_id"));
                    if (author != null) {
                        row.put("user_name", author.get("name"));
                        row.put("avatar_path", author.get("avatar_path"));
                        row.put("sex", author.get("sex"));
                        row.put("user_title", author.get("user_title"));
                    }
                    row.put("user_flag", 1);
                    String title = String.valueOf(topic.get("topic") == null ? "" : topic.get("topic"));
                    row.put("topic_content", title.isEmpty() ? topic.get("content") : title);
                    List<?> images = (List<?>) topic.get("images");
                    if (images != null && !images.isEmpty()) {
                        row.put("topic_image_path", ((Map<?, ?>) images.get(0)).get("thumbnail_path"));
                    }
                    row.put("post_time", topic.get("post_time"));
                }
                row.put("object_type", f.get("object_type"));
                row.put("object_id", f.get("object_id"));
                rows.add(row);
            }
            return StubServer.legacy(true, "", Store.page(rows, r.page(), r.pageSize()));
        });

        // ---- a subject's page (LiveSubjectActivity): the subject, each visit counted, and its lives newest first
        s.on("GET", "subject/lives", r -> {
            String name = r.param("name", "");
            List<Map<String, Object>> found = store.find("subjects", "name", name);
            if (found.isEmpty()) {
                throw new Refused("话题不存在：" + name);
            }
            Map<String, Object> subject = found.get(0);
            Map<String, Object> me = r.user();
            List<Map<String, Object>> lives = new ArrayList<>();
            java.util.Set<Object> riders = new java.util.HashSet<>();
            for (Map<String, Object> l : Store.newestFirst(store.list("lives"), "post_time")) {
                Object names = l.get("subjects");
                if (names instanceof List && ((List<?>) names).contains(name)) {
                    lives.add(liveRow(store, l, me));
                    riders.add(String.valueOf(l.get("user_id")));
                }
            }
            if (r.page() == 1) {
                count(subject, "read_count", 1);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            Map<String, Object> sd = new LinkedHashMap<>(subject);
            sd.put("live_count", lives.size());
            sd.put("join_count", riders.size());
            d.put("subject", sd);
            d.put("lives", Store.page(lives, r.page(), r.intParam("rows", 20)));
            return StubServer.legacy(true, "", d);
        });

        // ---- comments, likes and favourites of a live or a post (type live / topic)
        s.on("POST", "app/live/comment", r -> {
            Map<String, Object> me = r.requireUser();
            String type = r.param("type", "live");
            if ("topic".equals(type)) {
                return topicComment(store, r, me);
            }
            Map<String, Object> target = object(store, type, r.param("id", ""));
            String text = r.param("comment", "");
            if (text.isEmpty()) {
                throw new Refused("评论内容不能为空");
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("object_type", type);
            c.put("object_id", target.get("id"));
            c.put("user_id", me.get("id"));
            // the author as the feeds show a comment under a live
            c.put("username", me.get("name"));
            c.put("avatar_path", me.get("avatar_path"));
            c.put("sex", me.get("sex"));
            c.put("content", text);
            c.put("comment_time", Store.now());
            Map<String, Object> to = store.user(target.get("user_id"));
            if (r.param("commentId") != null) {
                Map<String, Object> answered = store.get("comments", r.param("commentId"));
                if (answered == null) {
                    throw new Refused("评论不存在：" + r.param("commentId"));
                }
                to = store.user(answered.get("user_id"));
                c.put("target_user_id", to.get("id"));
                c.put("target_user_name", to.get("name"));
                c.put("last_content", answered.get("content")); // the words answered, as the 评论 list shows them
            }
            store.add("comments", c);
            count(target, "comment_count", 1);
            notify(store, to, me, "comment", type, target.get("id"), text);
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("id", c.get("id"));
            obj.put("commentTime", c.get("comment_time"));
            obj.put("content", text);
            obj.put("objectType", type);
            obj.put("userId", me.get("id"));
            obj.put("targetId", target.get("id"));
            if (c.containsKey("target_user_id")) {
                obj.put("targetUserId", c.get("target_user_id"));
                obj.put("targetUserName", c.get("target_user_name"));
            }
            return StubServer.newapi(0, "", obj, null, -1);
        });
        s.on("GET,POST", "services/mobile/comment/delete.shtml", r -> {
            Map<String, Object> c = store.get("comments", r.param("comment_id", ""));
            if (c == null) {
                throw new Refused("评论不存在：" + r.param("comment_id", ""));
            }
            Map<String, Object> target = object(store, String.valueOf(c.get("object_type")), c.get("object_id"));
            Object me = r.requireUser().get("id");
            if (!Store.same(c.get("user_id"), me) && !Store.same(target.get("user_id"), me)) {
                throw new Refused("这不是你的评论");
            }
            store.remove("comments", c);
            count(target, "comment_count", -1);
            return StubServer.legacy(true, "", marks(store, "comments", c.get("object_type"), c.get("object_id")).size());
        });
        s.on("POST", "app/live/praise", r -> {
            Map<String, Object> me = r.requireUser();
            String type = r.param("type", "live");
            Map<String, Object> target = object(store, type, r.param("id", ""));
            boolean on = toggle(store, "praises", type, target, me);
            count(target, "praise_count", on ? 1 : -1);
            if (on) {
                notify(store, store.user(target.get("user_id")), me, "praise", type, target.get("id"), "");
            }
            return StubServer.newapi(0, "", null, null, -1);
        });
        s.on("POST", "app/live/favorite", r -> {
            Map<String, Object> me = r.requireUser();
            String type = r.param("type", "live");
            toggle(store, "favorites", type, object(store, type, r.param("id", "")), me);
            return StubServer.newapi(0, "", null, null, -1);
        });

        // ---- the map service's place search around a point (AMap web API, as the live's place
        // picker asks it: location "latitude,longitude", radius in metres, page and offset)
        s.on("GET", "v3/place/around", r -> {
            String[] at = r.param("location", "0,0").split(",");
            double lat = Store.num(at[0]);
            double lng = Store.num(at.length > 1 ? at[1] : "0");
            double radius = Store.num(r.param("radius", "1000"));
            List<Map<String, Object>> near = new ArrayList<>();
            // the spots the server was told of, and the known places the map stand-ins share
            List<Map<String, Object>> spots = new ArrayList<>(store.list("places"));
            for (Object[] k : KnownPlaces.PLACES) {
                Map<String, Object> spot = new LinkedHashMap<>();
                spot.put("name", k[3]);
                spot.put("cityname", k[1]);
                spot.put("address", k[2]);
                spot.put("latitude", k[4]);
                spot.put("longitude", k[5]);
                spots.add(spot);
            }
            for (Map<String, Object> p : spots) {
                double d = MainTabEndpoints.metres(lat, lng, Store.num(p.get("latitude")), Store.num(p.get("longitude")));
                if (d <= radius) {
                    Map<String, Object> poi = new LinkedHashMap<>();
                    poi.put("name", p.get("name"));
                    poi.put("cityname", p.get("cityname"));
                    poi.put("address", p.get("address"));
                    poi.put("distance", (int) d);
                    near.add(poi);
                }
            }
            near.sort((a, b) -> Double.compare(Store.num(a.get("distance")), Store.num(b.get("distance"))));
            JsonObject o = new JsonObject();
            o.addProperty("status", "1");
            o.addProperty("count", near.size());
            o.add("pois", StubServer.GSON.toJsonTree(Store.page(near, r.page(), r.intParam("offset", 20))));
            return o;
        });
    }

    /** A live as the lists read it: its author, the caller's like and its comments. */
    static Map<String, Object> liveRow(Store store, Map<String, Object> live, Map<String, Object> viewer) {
        Map<String, Object> row = new LinkedHashMap<>(live);
        Map<String, Object> author = store.user(live.get("user_id"));
        if (author != null) {
            row.put("user_name", author.get("name"));
            row.put("avatar_path", author.get("avatar_path"));
            row.put("sex", author.get("sex"));
            row.put("user_title", author.get("user_title"));
        }
        row.put("user_flag", 1);
        row.put("is_follow", viewer != null && store.follows(viewer.get("id"), live.get("user_id")) ? 1 : 0);
        row.put("is_praise", viewer != null && mark(store, "praises", "live", live.get("id"), viewer.get("id")) != null ? 1 : 0);
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Map<String, Object> c : Store.newestFirst(marks(store, "comments", "live", live.get("id")), "comment_time")) {
            comments.add(commentRow(store, c));
        }
        row.put("commentList", comments);
        return row;
    }

    /**
     * type topic: without commentId a new floor (reply) of the post id, with the photos the form
     * lists (images: [{key,index,width,height}]); with commentId a comment on that floor, answering
     * the comment targetId when given.
     */
    private static Object topicComment(Store store, StubServer.Request r, Map<String, Object> me) throws Refused {
        String text = r.param("comment", "").trim();
        if (text.isEmpty()) {
            throw new Refused("评论内容不能为空");
        }
        Map<String, Object> obj = new LinkedHashMap<>();
        if (r.param("commentId") == null) {
            Map<String, Object> topic = object(store, "topic", r.param("id", ""));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("topic_id", topic.get("id"));
            reply.put("user_id", me.get("id"));
            reply.put("content", text);
            reply.put("reply_time", Store.now());
            List<Map<String, Object>> images = new ArrayList<>();
            com.google.gson.JsonElement sent = com.google.gson.JsonParser.parseString(r.param("images", "[]"));
            for (com.google.gson.JsonElement e : sent.getAsJsonArray()) {
                com.google.gson.JsonObject i = e.getAsJsonObject();
                String key = i.get("key").getAsString();
                if (store.file(key) == null) {
                    throw new Refused("上传的文件不存在：" + key);
                }
                String index = i.has("index") ? i.get("index").getAsString() : "";
                Map<String, Object> image = new LinkedHashMap<>();
                // kept as the text marks the photo's place: [tag]
                image.put("index", index.startsWith("[") ? index : "[" + index + "]");
                image.put("image_path", store.fileUrl(key));
                image.put("thumbnail_path", store.fileUrl(key));
                image.put("width", i.has("width") ? i.get("width").getAsInt() : 0);
                image.put("height", i.has("height") ? i.get("height").getAsInt() : 0);
                images.add(image);
            }
            reply.put("images", images);
            store.add("replies", reply);
            notify(store, store.user(topic.get("user_id")), me, "comment", "topic", topic.get("id"), text);
            obj.put("id", reply.get("id"));
            obj.put("content", text);
            obj.put("commentTime", reply.get("reply_time"));
            return StubServer.newapi(0, "", obj, null, -1);
        }
        Map<String, Object> reply = store.get("replies", r.param("commentId"));
        if (reply == null) {
            throw new Refused("回复不存在：" + r.param("commentId"));
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("object_type", "reply");
        c.put("object_id", reply.get("id"));
        c.put("user_id", me.get("id"));
        c.put("username", me.get("name"));
        c.put("content", text);
        c.put("comment_time", Store.now());
        Map<String, Object> to = store.user(reply.get("user_id"));
        String target = r.param("targetId", "");
        if (!target.isEmpty() && !"null".equals(target)) {
            Map<String, Object> answered = store.get("comments", target);
            if (answered == null) {
                throw new Refused("评论不存在：" + target);
            }
            to = store.user(answered.get("user_id"));
            c.put("target_user_id", to.get("id"));
            c.put("target_username", to.get("name"));
            c.put("last_content", answered.get("content"));
        }
        store.add("comments", c);
        notify(store, to, me, "comment", "reply", reply.get("id"), text);
        obj.put("id", c.get("id"));
        obj.put("content", text);
        obj.put("commentTime", c.get("comment_time"));
        return StubServer.newapi(0, "", obj, null, -1);
    }

    static boolean member(Store store, Object team, Object user) {
        for (Map<String, Object> m : store.find("team_members", "team_id", team)) {
            if (Store.same(m.get("user_id"), user) && "joined".equals(m.get("status"))) {
                return true;
            }
        }
        return false;
    }

    static Map<String, Object> live(Store store, Object id) throws Refused {
        Map<String, Object> live = store.get("lives", id);
        if (live == null) {
            throw new Refused("直播不存在：" + id);
        }
        return live;
    }

    /** The live or post a comment, like or favourite is about. */
    static Map<String, Object> object(Store store, String type, Object id) throws Refused {
        Map<String, Object> o = store.get("topic".equals(type) ? "topics" : "lives", id);
        if (o == null) {
            throw new Refused("内容不存在：" + type + " " + id);
        }
        return o;
    }

    /** The marks (praises, favorites, comments) on one live or post. */
    static List<Map<String, Object>> marks(Store store, String collection, Object type, Object id) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : store.find(collection, "object_id", id)) {
            if (String.valueOf(type).equals(m.get("object_type"))) {
                out.add(m);
            }
        }
        return out;
    }

    static Map<String, Object> mark(Store store, String collection, String type, Object id, Object userId) {
        for (Map<String, Object> m : marks(store, collection, type, id)) {
            if (Store.same(m.get("user_id"), userId)) {
                return m;
            }
        }
        return null;
    }

    /** Sets the caller's mark when it isn't there and takes it away when it is; true when set. */
    private static boolean toggle(Store store, String collection, String type, Map<String, Object> target, Map<String, Object> me) {
        Map<String, Object> m = mark(store, collection, type, target.get("id"), me.get("id"));
        if (m != null) {
            store.remove(collection, m);
            return false;
        }
        m = new LinkedHashMap<>();
        m.put("object_type", type);
        m.put("object_id", target.get("id"));
        m.put("user_id", me.get("id"));
        m.put("target_user_id", target.get("user_id"));
        m.put("create_time", Store.now());
        store.add(collection, m);
        return true;
    }

    /** Keeps a record's counter (comment_count, praise_count) in step with its marks. */
    private static void count(Map<String, Object> record, String counter, int by) {
        synchronized (record) {
            record.put(counter, Math.max(0, (int) Store.num(record.get(counter)) + by));
        }
    }

    /** A notice for the author of what was commented or liked (not for one's own). */
    private static void notify(Store store, Map<String, Object> to, Map<String, Object> from, String kind, String type, Object id, String text) {
        if (to == null || Store.same(to.get("id"), from.get("id"))) {
            return;
        }
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("user_id", to.get("id"));
        n.put("type", kind);
        n.put("from_user_id", from.get("id"));
        n.put("object_type", type);
        n.put("object_id", id);
        n.put("content", text);
        n.put("create_time", Store.now());
        store.add("notifications", n);
    }

    /** A comment as the live's comment list reads it. */
    static Map<String, Object> commentRow(Store store, Map<String, Object> c) {
        Map<String, Object> row = new LinkedHashMap<>(c);
        Map<String, Object> u = store.user(c.get("user_id"));
        if (u != null) {
            row.put("username", u.get("name"));
            row.put("avatar_path", u.get("avatar_path"));
            row.put("sex", u.get("sex"));
            if (u.get("user_title") != null) {
                row.put("user_title", u.get("user_title"));
            }
        }
        row.put("user_flag", "1");
        return row;
    }

    /** images[i].key/index/width/height as the form sends them (gaps allowed), each served from the uploaded file. */
    private static List<Map<String, Object>> images(Store store, StubServer.Request r) throws Refused {
        List<Map<String, Object>> images = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            String key = r.param("images[" + i + "].key");
            if (key == null) {
                continue;
            }
            if (store.file(key) == null) {
                throw new Refused("上传的文件不存在：" + key);
            }
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("index", r.param("images[" + i + "].index", ""));
            image.put("image_path", store.fileUrl(key));
            image.put("thumbnail_path", store.fileUrl(key));
            image.put("width", r.intParam("images[" + i + "].width", 0));
            image.put("height", r.intParam("images[" + i + "].height", 0));
            images.add(image);
        }
        return images;
    }
}
