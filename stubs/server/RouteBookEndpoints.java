// Stand-in for the app's own servers (not available here): route books (planned routes), their photos, favourites and rankings.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.StubServer.Part;
import server.StubServer.Refused;
import server.StubServer.Reply;
import server.StubServer.Request;

/**
 * routebooks{user_id,name,distance (km; the app sends metres),file (key of the uploaded track),
 * is_elevation_integrity,create_time,visible 0 all / 1 followers / 2 the creator,is_official,
 * start_city_name,end_city_name}, routebook_favorites{routebook_id,user_id},
 * routebook_images{routebook_id,user_id,key,width,height,post_time}. A ranking counts the rides
 * (routes, as the ride upload writes them, with route_book_id, sport_time in seconds and create_date).
 */
class RouteBookEndpoints {

    static void register(final StubServer s) {
        final Store store = s.store();

        // ---- publish (RouteBookCreatActivity / RouteBookPubBiz): the gzip track with its MD5, name, distance
        s.on("POST", "routebook", r -> {
            Map<String, Object> u = r.requireUser();
            Part file = r.part("file");
            if (file == null || file.data.length == 0) {
                throw new Refused("没有轨迹文件");
            }
            if (!md5(file.data).equalsIgnoreCase(r.param("MD5", ""))) {
                throw new Refused("文件校验失败");
            }
            if (r.param("name", "").trim().isEmpty()) {
                throw new Refused("请输入路书名称");
            }
            List<Map<String, Double>> points = points(file.data);
            if (points.size() < 2) {
                throw new Refused("路书至少需要两个点");
            }
            String key = "routebook-" + store.hex(8);
            store.putFile(key, file.data);
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("user_id", u.get("id"));
            b.put("name", r.param("name").trim());
            b.put("distance", Store.num(r.param("distance")) / 1000);
            b.put("file", key);
            b.put("is_elevation_integrity", r.intParam("is_elevation_integrity", 0));
            b.put("start_city_name", city(points.get(0)));
            b.put("end_city_name", city(points.get(points.size() - 1)));
            double gain = 0;
            for (int i = 1; i < points.size(); i++) {
                gain += Math.max(0, value(points.get(i), "elevation") - value(points.get(i - 1), "elevation"));
            }
            b.put("elevation_gain", (int) Math.round(gain));
            b.put("create_time", Store.now());
            b.put("visible", 0);
            b.put("is_official", 0);
            store.add("routebooks", b);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", b.get("id"));
            return StubServer.legacy(true, "", d);
        });

        // ---- all route books (AllRouteLineFragment): by start or end city and name
        s.on("GET", "routebook", r -> {
            Map<String, Object> me = r.user();
            String city = r.param("city", "");
            String name = r.param("name", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : Store.newestFirst(store.list("routebooks"), "create_time")) {
                if (!visible(store, b, me)
                        || !name.isEmpty() && !String.valueOf(b.get("name")).contains(name)
                        || !city.isEmpty() && !inCity(b.get("start_city_name"), city) && !inCity(b.get("end_city_name"), city)) {
                    continue;
                }
                rows.add(item(store, b, me));
            }
            return StubServer.legacy(true, "", Store.page(rows, r.page(), r.pageSize()));
        });

        // ---- a rider's route books (MyRouteLineFragment): made by them, and (unless only those) the ones they keep
        s.on("GET", "user/{}/routebooks", r -> {
            Map<String, Object> me = r.user();
            String owner = r.pathVar(0);
            boolean onlyCreated = r.intParam("is_user_create", 0) == 1;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : Store.newestFirst(store.list("routebooks"), "create_time")) {
                boolean created = Store.same(b.get("user_id"), owner);
                if (!visible(store, b, me) || !created && (onlyCreated || favorite(store, b.get("id"), owner) == null)) {
                    continue;
                }
                Map<String, Object> d = item(store, b, me);
                d.put("is_mine", created ? 1 : 0);
                List<Map<String, Object>> rides = rank(store, b.get("id"), false);
                d.put("riding_count", rides.size());
                for (Map<String, Object> ride : rides) {
                    if (Store.same(ride.get("user_id"), owner)) {
                        d.put("best_riding_time", ride.get("best_sport_time"));
                    }
                }
                rows.add(d);
            }
            return StubServer.legacy(true, "", Store.page(rows, r.page(), r.pageSize()));
        });

        // ---- one route book (RouteLineDetailActivity), its track, edit and delete
        s.on("GET", "routebook/{}", r -> {
            Map<String, Object> me = r.user();
            Map<String, Object> b = book(store, r.pathVar(0), me);
            Map<String, Object> d = item(store, b, me);
            List<Map<String, Object>> images = images(store, b.get("id"));
            d.put("image_count", images.size());
            d.put("images", Store.page(images, 1, 10));
            d.put("is_favorite", me != null && favorite(store, b.get("id"), me.get("id")) != null ? 1 : 0);
            List<Map<String, Object>> total = rank(store, b.get("id"), false);
            d.put("total_ranks", Store.page(total, 1, 5));
            d.put("week_ranks", Store.page(rank(store, b.get("id"), true), 1, 5));
            if (!total.isEmpty()) {
                d.put("record", total.get(0));
                d.put("avg_riding_time", average(total));
            }
            return StubServer.legacy(true, "", d);
        });
        s.on("GET", "routebook/{}/diff", r -> {
            Map<String, Object> b = book(store, r.pathVar(0), r.user());
            return new Reply(200, "application/x-gzip", store.file((String) b.get("file")));
        });
        s.on("PUT", "routebook/{}", r -> {
            Map<String, Object> b = own(store, r, r.pathVar(0));
            if (r.param("name") != null) {
                if (r.param("name").trim().isEmpty()) {
                    throw new Refused("请输入路书名称");
                }
                b.put("name", r.param("name").trim());
            }
            if (r.param("visible") != null) {
                b.put("visible", r.intParam("visible", 0));
            }
            return StubServer.legacy(true, "", null);
        });
        s.on("DELETE", "routebook/{}", r -> {
            store.remove("routebooks", own(store, r, r.pathVar(0)));
            return StubServer.legacy(true, "", null);
        });
        s.on("GET,POST", "services/mobile/routebook/deleteroutebook.shtml", r -> {
            store.remove("routebooks", own(store, r, r.param("id", "")));
            return StubServer.legacy(true, "", null);
        });

        // ---- keep (favourite) it: flag 1 keeps, 0 lets go
        s.on("POST", "routebook/{}/favorite", r -> {
            Map<String, Object> me = r.requireUser();
            Map<String, Object> b = book(store, r.pathVar(0), me);
            Map<String, Object> f = favorite(store, b.get("id"), me.get("id"));
            if (r.intParam("flag", 1) == 1 && f == null) {
                Map<String, Object> n = new LinkedHashMap<>();
                n.put("routebook_id", b.get("id"));
                n.put("user_id", me.get("id"));
                store.add("routebook_favorites", n);
            } else if (r.intParam("flag", 1) == 0 && f != null) {
                store.remove("routebook_favorites", f);
            }
            return StubServer.legacy(true, "", null);
        });

        // ---- photos: the uploaded keys ([{width,height,key}]) and the pages of them, newest first
        s.on("POST", "routebook/{}/images", r -> {
            Map<String, Object> me = r.requireUser();
            Map<String, Object> b = book(store, r.pathVar(0), me);
            JsonElement sent = JsonParser.parseString(r.param("images", "[]"));
            if (!sent.isJsonArray() || sent.getAsJsonArray().size() == 0) {
                throw new Refused("没有图片");
            }
            for (JsonElement e : (JsonArray) sent) {
                JsonObject o = e.getAsJsonObject();
                String key = o.get("key").getAsString();
                if (store.file(key) == null) {
                    throw new Refused("上传的文件不存在：" + key);
                }
                Map<String, Object> img = new LinkedHashMap<>();
                img.put("routebook_id", b.get("id"));
                img.put("user_id", me.get("id"));
                img.put("key", key);
                img.put("width", o.has("width") ? o.get("width").getAsInt() : 0);
                img.put("height", o.has("height") ? o.get("height").getAsInt() : 0);
                img.put("post_time", Store.now());
                store.add("routebook_images", img);
            }
            return StubServer.legacy(true, "", null);
        });
        s.on("GET", "routebook/{}/images", r -> {
            Map<String, Object> b = book(store, r.pathVar(0), r.user());
            return StubServer.legacy(true, "", Store.page(images(store, b.get("id")), r.page(), r.pageSize()));
        });

        // ---- ranking (Fragment_RouteLineRank): is_week 1 this week's rides, else all
        s.on("GET", "routebook/{}/rank", r -> {
            Map<String, Object> b = book(store, r.pathVar(0), r.user());
            return StubServer.legacy(true, "", Store.page(rank(store, b.get("id"), r.intParam("is_week", 0) == 1), r.page(), r.pageSize()));
        });
    }

    /** The book, if the viewer may see it. */
    private static Map<String, Object> book(Store store, String id, Map<String, Object> viewer) throws Refused {
        Map<String, Object> b = store.get("routebooks", id);
        if (b == null || !visible(store, b, viewer)) {
            throw new Refused("路书不存在：" + id);
        }
        return b;
    }

    private static Map<String, Object> own(Store store, Request r, String id) throws Refused {
        Map<String, Object> me = r.requireUser();
        Map<String, Object> b = store.get("routebooks", id);
        if (b == null || !Store.same(b.get("user_id"), me.get("id"))) {
            throw new Refused("这不是你的路书：" + id);
        }
        return b;
    }

    private static boolean visible(Store store, Map<String, Object> b, Map<String, Object> viewer) {
        int visible = (int) Store.num(b.get("visible"));
        if (visible == 0 || viewer != null && Store.same(b.get("user_id"), viewer.get("id"))) {
            return true;
        }
        return visible == 1 && viewer != null && store.follows(viewer.get("id"), b.get("user_id"));
    }

    private static boolean inCity(Object bookCity, String city) {
        return bookCity != null && (String.valueOf(bookCity).equals(city) || String.valueOf(bookCity).startsWith(city));
    }

    private static Map<String, Object> favorite(Store store, Object bookId, Object userId) {
        for (Map<String, Object> f : store.find("routebook_favorites", "routebook_id", bookId)) {
            if (Store.same(f.get("user_id"), userId)) {
                return f;
            }
        }
        return null;
    }

    /** A list row: the stored fields (the track key left out), the creator, popularity and first photo. */
    private static Map<String, Object> item(Store store, Map<String, Object> b, Map<String, Object> viewer) {
        Map<String, Object> d = new LinkedHashMap<>(b);
        d.remove("file");
        d.remove("visible");
        Map<String, Object> creator = store.user(b.get("user_id"));
        if (creator != null) {
            d.put("user_name", creator.get("name"));
            d.put("avatar_path", creator.get("avatar_path"));
        }
        d.put("is_mine", viewer != null && Store.same(b.get("user_id"), viewer.get("id")) ? 1 : 0);
        d.put("popularity", store.count("routebook_favorites", "routebook_id", b.get("id")) + store.count("routes", "route_book_id", b.get("id")));
        List<Map<String, Object>> images = images(store, b.get("id"));
        if (!images.isEmpty()) {
            d.put("image_path", images.get(0).get("image_path"));
            d.put("image_path_s", images.get(0).get("thumbnail_image_path"));
        }
        return d;
    }

    private static List<Map<String, Object>> images(Store store, Object bookId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> img : Store.newestFirst(store.find("routebook_images", "routebook_id", bookId), "post_time")) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("image_path", store.fileUrl((String) img.get("key")));
            d.put("thumbnail_image_path", store.fileUrl((String) img.get("key")));
            out.add(d);
        }
        return out;
    }

    /**
     * One row a rider who rode the book (this week only when asked), fastest first: the rider's best
     * time (hours) overall and this week, and the ride that made it.
     */
    private static List<Map<String, Object>> rank(Store store, Object bookId, boolean thisWeek) {
        String weekStart = weekStart();
        Map<Object, Map<String, Object>> best = new LinkedHashMap<>();
        for (Map<String, Object> ride : store.find("routes", "route_book_id", bookId)) {
            double hours = Store.num(ride.get("sport_time")) / 3600;
            if (hours <= 0) {
                continue;
            }
            boolean inWeek = String.valueOf(ride.get("create_date")).compareTo(weekStart) >= 0;
            Object user = String.valueOf((int) Store.num(ride.get("user_id")));
            Map<String, Object> row = best.get(user);
            if (row == null) {
                row = new LinkedHashMap<>();
                Map<String, Object> rider = store.user(user);
                row.put("user_id", (int) Store.num(user));
                row.put("user_name", rider == null ? "" : rider.get("name"));
                row.put("avatar_path", rider == null ? "" : rider.get("avatar_path"));
                row.put("best_sport_time", hours);
                row.put("best_weekly_sport_time", -1.0);
                row.put("id", ride.get("id"));
                best.put(user, row);
            }
            if (hours < Store.num(row.get("best_sport_time"))) {
                row.put("best_sport_time", hours);
                row.put("id", ride.get("id"));
            }
            double week = Store.num(row.get("best_weekly_sport_time"));
            if (inWeek && (week < 0 || hours < week)) {
                row.put("best_weekly_sport_time", hours);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : best.values()) {
            if (!thisWeek || Store.num(row.get("best_weekly_sport_time")) >= 0) {
                rows.add(row);
            }
        }
        final String field = thisWeek ? "best_weekly_sport_time" : "best_sport_time";
        Collections.sort(rows, (a, b) -> Double.compare(Store.num(a.get(field)), Store.num(b.get(field))));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("qr", i + 1);
            rows.get(i).put("pb", i + 1);
            rows.get(i).put("user_flag", 1);
        }
        return rows;
    }

    private static double average(List<Map<String, Object>> rows) {
        double sum = 0;
        for (Map<String, Object> row : rows) {
            sum += Store.num(row.get("best_sport_time"));
        }
        return sum / rows.size();
    }

    /** Monday 00:00 of this week, as rides' create_date is written. */
    private static String weekStart() {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
    }

    /** City centres (AMap coordinates): a point within REACH_KM of one is in that city. */
    private static final Object[][] CITIES = {
            {"北京市", 39.9042, 116.4074}, {"上海市", 31.2304, 121.4737}, {"杭州市", 30.2741, 120.1551},
            {"宁波市", 29.8683, 121.5440}, {"南京市", 32.0603, 118.7969}, {"苏州市", 31.2990, 120.5853},
            {"广州市", 23.1291, 113.2644}, {"深圳市", 22.5431, 114.0579}, {"成都市", 30.5728, 104.0668},
    };
    private static final double REACH_KM = 100;

    /** The city the point lies in, "" when it is near none of them. */
    private static String city(Map<String, Double> point) {
        String name = "";
        double nearest = REACH_KM;
        for (Object[] c : CITIES) {
            double km = MainTabEndpoints.metres(value(point, "latitude"), value(point, "longitude"), (Double) c[1], (Double) c[2]) / 1000;
            if (km < nearest) {
                nearest = km;
                name = (String) c[0];
            }
        }
        return name;
    }

    private static double value(Map<String, Double> point, String key) {
        Double v = point.get(key);
        return v == null ? 0 : v;
    }

    /**
     * The points of an uploaded track: gzip of a two-byte header length, the header JSON (attributes
     * [key, min, max, decimal digits]) and, a point after another, one change a field from the value
     * before (the first from min), each a start byte (0x80, 0x40 for minus, 6 bits) and 7-bit bytes,
     * scaled by 10^digits.
     */
    static List<Map<String, Double>> points(byte[] gz) throws Exception {
        byte[] b;
        try (java.util.zip.GZIPInputStream in = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(gz))) {
            b = in.readAllBytes();
        }
        int headLength = (b[0] & 0xff) * 256 + (b[1] & 0xff);
        JsonArray attributes = JsonParser.parseString(new String(b, 2, headLength, java.nio.charset.StandardCharsets.ISO_8859_1))
                .getAsJsonObject().getAsJsonArray("attributes");
        int n = attributes.size();
        String[] keys = new String[n];
        double[] last = new double[n];
        double[] scale = new double[n];
        for (int i = 0; i < n; i++) {
            JsonArray a = attributes.get(i).getAsJsonArray();
            keys[i] = a.get(0).getAsString();
            last[i] = a.get(1).getAsDouble();
            scale[i] = Math.pow(10, a.get(3).getAsInt());
        }
        List<Map<String, Double>> points = new ArrayList<>();
        int at = 2 + headLength;
        while (at < b.length) {
            Map<String, Double> point = new LinkedHashMap<>();
            for (int i = 0; i < n; i++) {
                while (at < b.length && (b[at] & 0xff) < 0x80) {
                    at++;
                }
                if (at >= b.length) {
                    return points;
                }
                int sign = (b[at] & 0x40) != 0 ? -1 : 1;
                long v = b[at++] & 0x3f;
                while (at < b.length && (b[at] & 0xff) < 0x80) {
                    v = (v << 7) + b[at++];
                }
                last[i] = Math.round((last[i] + sign * v / scale[i]) * scale[i]) / scale[i];
                point.put(keys[i], last[i]);
            }
            points.add(point);
        }
        return points;
    }

    private static String md5(byte[] data) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    }
}
