// Stand-in for the app's own servers (not available here): the Discover tab's lists (featured articles, post search, nearby riders and shops on the map).
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Each answer is computed from the store. Collections read here besides those of Store:
 * topics{user_id,topic,content,post_time,is_fine}, shops{name,address,latitude,longitude,avatar_path};
 * users may carry latitude/longitude (the location relay writes them).
 */
class DiscoverEndpoints {

    static void register(final StubServer s) {
        final Store store = s.store();

        // ---- articles (Fragment_FindCommunity): the featured posts, newest first
        s.on("GET,POST", "services/mobile/community/features.shtml", r -> {
            List<Map<String, Object>> articles = new ArrayList<>();
            for (Map<String, Object> t : Store.newestFirst(store.list("topics"), "post_time")) {
                if (Store.num(t.get("is_fine")) == 1) {
                    articles.add(StartEndpoints.topicItem(store, t));
                }
            }
            return StubServer.legacy(true, "", Store.page(articles, r.page(), r.pageSize()));
        });

        // ---- search (MySearchActivity): posts whose title or text holds the words, newest first; the
        // title and text come marked as the hit, within one tag
        s.on("GET", "topic/search", r -> {
            String text = r.param("text", "").toLowerCase(Locale.ROOT);
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Map<String, Object> t : Store.newestFirst(store.list("topics"), "post_time")) {
                String title = String.valueOf(t.get("topic"));
                String content = t.get("content") == null ? "" : String.valueOf(t.get("content"));
                if (!text.isEmpty() && (title + "\n" + content).toLowerCase(Locale.ROOT).contains(text)) {
                    Map<String, Object> hit = new LinkedHashMap<>();
                    hit.put("id", String.valueOf(t.get("id")));
                    hit.put("title", "<em>" + title + "</em>");
                    hit.put("content", "<em>" + content + "</em>");
                    hits.add(hit);
                }
            }
            return StubServer.legacy(true, "", Store.page(hits, r.page(), r.pageSize()));
        });

        // ---- nearby map (SurroundingActivity): riders and shops within distance (m) of the map's centre,
        // each with its distance from the caller
        s.on("GET,POST", "services/mobile/location_event/nearriders2.shtml", r -> {
            Map<String, Object> me = r.user();
            List<Map<String, Object>> riders = new ArrayList<>();
            for (Map<String, Object> u : around(store.list("users"), r)) {
                if (me != null && Store.same(u.get("id"), me.get("id"))) {
                    continue;
                }
                Map<String, Object> rider = new LinkedHashMap<>();
                for (String key : new String[]{"id", "name", "sex", "avatar_path", "latitude", "longitude", "distance"}) {
                    rider.put(key, u.get(key));
                }
                rider.put("sex", String.valueOf(u.get("sex")));
                riders.add(rider);
            }
            return StubServer.legacy(true, "", Store.page(riders, r.page(), r.pageSize()));
        });
        s.on("GET,POST", "services/mobile/location/nearbyshops.shtml", r ->
                StubServer.legacy(true, "", Store.page(around(store.list("shops"), r), r.page(), r.pageSize())));
    }

    /** Records within the request's distance of its latitude/longitude, nearest to the caller (user*) first. */
    private static List<Map<String, Object>> around(List<Map<String, Object>> all, StubServer.Request r) {
        double lat = Store.num(r.param("latitude")), lng = Store.num(r.param("longitude"));
        double userLat = Store.num(r.param("userLatitude")), userLng = Store.num(r.param("userLongitude"));
        double radius = Store.num(r.param("distance"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : all) {
            if (m.get("latitude") == null || m.get("longitude") == null) {
                continue;
            }
            double mLat = Store.num(m.get("latitude")), mLng = Store.num(m.get("longitude"));
            if (MainTabEndpoints.metres(lat, lng, mLat, mLng) <= radius) {
                Map<String, Object> c = new LinkedHashMap<>(m);
                c.put("distance", MainTabEndpoints.metres(userLat, userLng, mLat, mLng));
                out.add(c);
            }
        }
        Collections.sort(out, (a, b) -> Double.compare(Store.num(a.get("distance")), Store.num(b.get("distance"))));
        return out;
    }
}
