// Stand-in for the app's own servers (not available here): feedback - publish, my list, detail, replies, resolved.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.StubServer.Refused;
import server.StubServer.Request;

/**
 * feedbacks{user_id, title, description, images [{image_path, image_width, image_height}], flag
 * 0 pending .. 5 resolved, mobile, model_type, model, version, app_version, create_time} and
 * feedback_replies{feedback_id, user_id, content, images [{index, thumbnail_path, width, height}],
 * target_id, reply_content, create_time}. add.shtml takes the uploaded images as the JSON array
 * feedback_images [{key, width, height}]; addreply.shtml as images[n].key/index/width/height.
 */
class FeedbackEndpoints {

    static void register(final StubServer s) {
        final Store store = s.store();

        s.on("GET,POST", "services/mobile/feedback/add.shtml", r -> {
            Map<String, Object> u = r.requireUser();
            if (r.param("description", "").trim().isEmpty()) {
                throw new Refused("反馈内容不能为空");
            }
            List<Map<String, Object>> images = new ArrayList<>();
            JsonElement sent = JsonParser.parseString(r.param("feedback_images", "[]"));
            for (JsonElement e : sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray()) {
                JsonObject o = e.getAsJsonObject();
                Map<String, Object> image = new LinkedHashMap<>();
                image.put("image_path", store.fileUrl(o.get("key").getAsString()));
                image.put("image_width", Store.num(o.get("width").getAsString()));
                image.put("image_height", Store.num(o.get("height").getAsString()));
                images.add(image);
            }
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("user_id", u.get("id"));
            for (String k : new String[]{"title", "description", "mobile", "model_type", "model", "version", "app_version", "log_key"}) {
                f.put(k, r.param(k, ""));
            }
            f.put("images", images);
            f.put("flag", 0);
            f.put("create_time", Store.now());
            store.add("feedbacks", f);
            return StubServer.legacy(true, "", null);
        });

        // the rider's own feedback, newest first, with its reply count and last reply
        s.on("GET,POST", "services/mobile/feedback/mylist.shtml", r -> {
            Map<String, Object> u = r.requireUser();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> f : Store.newestFirst(store.find("feedbacks", "user_id", u.get("id")), "create_time")) {
                List<Map<String, Object>> replies = store.find("feedback_replies", "feedback_id", f.get("id"));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", String.valueOf(f.get("id")));
                row.put("title", f.get("title"));
                row.put("flag", f.get("flag"));
                row.put("reply_count", replies.size());
                if (!replies.isEmpty()) {
                    row.put("reply_content", replies.get(replies.size() - 1).get("content"));
                }
                rows.add(row);
            }
            return StubServer.legacy(true, "", Store.page(rows, r.page(), r.pageSize()));
        });

        s.on("GET,POST", "services/mobile/feedback/detail.shtml", r -> {
            Map<String, Object> f = feedback(store, r);
            JsonObject o = StubServer.legacy(true, "", null);
            Map<String, Object> head = new LinkedHashMap<>(f);
            putUser(store, head, f.get("user_id"));
            head.put("reply_count", store.count("feedback_replies", "feedback_id", f.get("id")));
            o.add("feedback", StubServer.GSON.toJsonTree(head));
            List<Map<String, Object>> replies = new ArrayList<>();
            for (Map<String, Object> reply : store.find("feedback_replies", "feedback_id", f.get("id"))) {
                Map<String, Object> row = new LinkedHashMap<>(reply);
                putUser(store, row, reply.get("user_id"));
                Map<String, Object> target = reply.get("target_id") == null ? null : store.get("feedback_replies", reply.get("target_id"));
                if (target != null) {
                    Map<String, Object> targetUser = store.user(target.get("user_id"));
                    row.put("reply_user_name", targetUser == null ? "" : targetUser.get("name"));
                    row.put("reply_create_time", target.get("create_time"));
                    row.put("reply_flag", 0);
                }
                replies.add(row);
            }
            o.add("replys", StubServer.GSON.toJsonTree(Store.page(replies, r.page(), r.pageSize())));
            return o;
        });

        s.on("GET,POST", "services/mobile/feedback/addreply.shtml", r -> {
            Map<String, Object> u = r.requireUser();
            Map<String, Object> f = store.get("feedbacks", r.param("feedback_id", ""));
            if (f == null) {
                throw new Refused("反馈不存在：" + r.param("feedback_id", ""));
            }
            if (r.param("content", "").trim().isEmpty()) {
                throw new Refused("回复内容不能为空");
            }
            List<Map<String, Object>> images = new ArrayList<>();
            for (int i = 1; r.param("images[" + i + "].key") != null; i++) {
                Map<String, Object> image = new LinkedHashMap<>();
                image.put("index", r.param("images[" + i + "].index"));
                image.put("thumbnail_path", store.fileUrl(r.param("images[" + i + "].key")));
                image.put("width", Store.num(r.param("images[" + i + "].width")));
                image.put("height", Store.num(r.param("images[" + i + "].height")));
                images.add(image);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("feedback_id", f.get("id"));
            reply.put("user_id", u.get("id"));
            reply.put("content", r.param("content"));
            reply.put("images", images);
            if (r.param("target_id") != null) {
                reply.put("target_id", r.param("target_id"));
                reply.put("reply_content", r.param("reply_content", ""));
            }
            reply.put("create_time", Store.now());
            store.add("feedback_replies", reply);
            return StubServer.legacy(true, "", null);
        });

        s.on("GET,POST", "services/mobile/feedback/resolved.shtml", r -> {
            Map<String, Object> f = feedback(store, r);
            if (!Store.same(f.get("user_id"), r.requireUser().get("id"))) {
                throw new Refused("这不是你的反馈");
            }
            f.put("flag", 5);
            return StubServer.legacy(true, "", null);
        });
    }

    private static Map<String, Object> feedback(Store store, Request r) throws Refused {
        Map<String, Object> f = store.get("feedbacks", r.param("id", ""));
        if (f == null) {
            throw new Refused("反馈不存在：" + r.param("id", ""));
        }
        return f;
    }

    /** The writer's name, avatar and sex, as the detail rows show them. */
    private static void putUser(Store store, Map<String, Object> row, Object userId) {
        Map<String, Object> u = store.user(userId);
        if (u != null) {
            row.put("user_name", u.get("name"));
            row.put("avatar_path", u.get("avatar_path"));
            row.put("sex", String.valueOf(u.get("sex")));
            row.put("user_flag", 1);
        }
    }
}
