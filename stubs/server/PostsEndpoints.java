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
 * width,height}] as the post form sends them (the image paths are the uploaded files' urls);
 * lives{user_id,content,city,address,latitude,longitude,post_time,route_id,images[{image_path,
 * mini_image_path,thumbnail_path,width,height}],image_path/mini_image_path/thumbnail_path/width/height
 * of the first image, image_count,subjects[names],comment_count,praise_count,forward_count};
 * places{name,address,cityname,latitude,longitude} (what the map service knows of a spot).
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
            live.put("comment_count", 0);
            live.put("praise_count", 0);
            live.put("forward_count", 0);
            store.add("lives", live);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", live.get("id"));
            return StubServer.legacy(true, "", d);
        });

        // ---- the map service's place search around a point (AMap web API, as the live's place
        // picker asks it: location "latitude,longitude", radius in metres, page and offset)
        s.on("GET", "v3/place/around", r -> {
            String[] at = r.param("location", "0,0").split(",");
            double lat = Store.num(at[0]);
            double lng = Store.num(at.length > 1 ? at[1] : "0");
            double radius = Store.num(r.param("radius", "1000"));
            List<Map<String, Object>> near = new ArrayList<>();
            for (Map<String, Object> p : store.list("places")) {
                double d = metres(lat, lng, Store.num(p.get("latitude")), Store.num(p.get("longitude")));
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

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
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
