// Stand-in for the app's own servers (not available here): publishing and reading posts and lives, their replies, comments, likes and favourites, and live subjects.
package server;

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
 * width,height}] as the post form sends them (the image paths are the uploaded files' urls).
 */
class PostsEndpoints {

    static void register(final StubServer s) {
        final Store store = s.store();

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
                throw new Refused("the post has no text");
            }
            Map<String, Object> topic = new LinkedHashMap<>();
            topic.put("user_id", me.get("id"));
            topic.put("topic", r.param("topic.topic", ""));
            topic.put("content", content);
            topic.put("club_id", r.intParam("topic.club_id", 0));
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
            store.add("topics", topic);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", topic.get("id"));
            List<Map<String, Object>> images = (List<Map<String, Object>>) topic.get("images");
            if (!images.isEmpty()) {
                d.put("thumbnail_path", images.get(0).get("thumbnail_path"));
            }
            return StubServer.legacy(true, "", d);
        });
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
                throw new Refused("no uploaded file " + key);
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
