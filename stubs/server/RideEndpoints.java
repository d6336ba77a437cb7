// Stand-in for the app's own servers (not available here): ride recording, upload, detail, edit and delete.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import server.StubServer.Part;
import server.StubServer.Refused;
import server.StubServer.Reply;
import server.StubServer.Request;

/**
 * routes{user_id,name,create_date,stop_time,distance (km),sport_time (s),sportTime (h),equipment_id,
 * visibleType,sport_type,is_commute,route_remark,... as PUT route/{id} sends them}; a route's
 * uploaded track is kept decoded in route_tracks{route_id,head (the diff head),points (one map a
 * point, key -> value)}, so each upload adds to it and a read gets all of it.
 */
class RideEndpoints {

    @SuppressWarnings("unchecked")
    static void register(final StubServer s) {
        final Store store = s.store();

        // ---- a ride starts (SyncTool.createRoute): params = JSON of the route
        s.on("POST", "route", r -> {
            Map<String, Object> u = r.requireUser();
            Map<String, Object> route = new LinkedHashMap<>();
            route.put("user_id", u.get("id"));
            for (Map.Entry<String, JsonElement> e : json(r.param("params", "{}")).entrySet()) {
                route.put(e.getKey(), e.getValue().getAsString());
            }
            route.put("distance", 0.0);
            route.put("sport_time", 0.0);
            store.add("routes", route);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("route_id", route.get("id"));
            return StubServer.legacy(true, "", d);
        });

        // ---- its track (SyncTool.uploadPoints): the gzip diff file and its MD5
        s.on("POST", "route/{}/records", r -> {
            Map<String, Object> route = mine(store, r);
            Part file = r.part("file");
            if (file == null) {
                throw new Refused("没有上传文件");
            }
            if (!md5(file.data).equalsIgnoreCase(r.param("MD5", ""))) {
                throw new Refused("文件校验失败");
            }
            addPoints(track(store, route), file.data);
            return StubServer.legacy(true, "", null);
        });

        // ---- the detail reads the track back as uploaded, and the charts made from it
        s.on("GET", "route/{}/records", r -> {
            Object track = trackOf(store, r);
            return track instanceof Reply ? track : new Reply(200, "application/x-gzip", encodePoints((Map<String, Object>) track));
        });
        s.on("GET", "route/{}/graph", r -> {
            Object track = trackOf(store, r);
            return track instanceof Reply ? track : new Reply(200, "application/x-gzip", graph((Map<String, Object>) track));
        });

        // ---- its summary (SyncTool.updateRoute): params = JSON of the totals, paces, marks
        s.on("PUT", "route/{}", r -> {
            Map<String, Object> route = mine(store, r);
            for (Map.Entry<String, JsonElement> e : json(r.param("params", "{}")).entrySet()) {
                route.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
            route.put("distance", Store.num(route.get("distance")));
            route.put("sport_time", Store.num(route.get("sportTime")) * 3600);
            if (r.param("paces") != null) {
                route.put("paces", r.param("paces"));
            }
            return StubServer.legacy(true, "", null);
        });

        // ---- the route page the summary opens (EndSportV4Activity's web view)
        s.on("GET", "amap/autonavi.html", r -> {
            Map<String, Object> route = store.get("routes", r.param("routeId", ""));
            if (route == null) {
                return new Reply(404, "text/html; charset=utf-8", "<html><body>no route</body></html>".getBytes(StandardCharsets.UTF_8));
            }
            String page = "<html><body><h1>" + route.get("name") + "</h1><p>" + route.get("distance") + " km</p></body></html>";
            return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        });

        // ---- the rider edits it (RunDetailEditV4Activity) and deletes it (the detail's menu)
        s.on("PUT", "route/simple/{}", r -> {
            Map<String, Object> route = mine(store, r);
            for (String k : new String[]{"name", "sport_type", "visibleType", "route_remark", "is_commute", "equipment_id"}) {
                if (r.param(k) != null) {
                    route.put(k, r.param(k));
                }
            }
            return StubServer.legacy(true, "", null);
        });
        s.on("DELETE", "app/route/deleteRoute", r -> {
            Map<String, Object> u = r.requireUser();
            Map<String, Object> route = store.get("routes", r.param("routeId", ""));
            if (route == null || !Store.same(route.get("user_id"), u.get("id"))) {
                return StubServer.newapi(1, "骑行记录不存在：" + r.param("routeId", ""), null, null, -1);
            }
            store.remove("routes", route);
            for (Map<String, Object> t : store.find("route_tracks", "route_id", route.get("id"))) {
                store.remove("route_tracks", t);
            }
            return StubServer.newapi(0, "", null, null, -1);
        });
    }

    /** The route named in the path's uploaded track, or a 404 reply. */
    static Object trackOf(Store store, Request r) throws Refused {
        Map<String, Object> route = store.get("routes", r.pathVar(0));
        if (route == null || store.find("route_tracks", "route_id", route.get("id")).isEmpty()) {
            return new Reply(404, "text/plain", ("no track of route " + r.pathVar(0)).getBytes(StandardCharsets.UTF_8));
        }
        return store.find("route_tracks", "route_id", route.get("id")).get(0);
    }

    /**
     * The chart file (gzip JSON): keys and one row a point, distance summed in metres along the
     * points, speed in km/h, elevation the altitude.
     */
    @SuppressWarnings("unchecked")
    static synchronized byte[] graph(Map<String, Object> track) throws Exception {
        JsonObject o = new JsonObject();
        JsonArray keys = new JsonArray();
        for (String k : new String[]{"record_time", "distance", "elevation", "latitude", "longitude", "speed"}) {
            keys.add(k);
        }
        o.add("keys", keys);
        JsonArray values = new JsonArray();
        double distance = 0;
        Map<String, Double> last = null;
        for (Map<String, Double> p : (List<Map<String, Double>>) track.get("points")) {
            if (last != null) {
                distance += MainTabEndpoints.metres(last.get("latitude"), last.get("longitude"), p.get("latitude"), p.get("longitude"));
            }
            last = p;
            JsonArray row = new JsonArray();
            row.add(p.get("record_time"));
            row.add(round(distance, 2));
            row.add(p.get("altitude"));
            row.add(p.get("latitude"));
            row.add(p.get("longitude"));
            row.add(p.get("speed"));
            values.add(row);
        }
        o.add("values", values);
        return gzip(o.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The caller's route named in the path. */
    static Map<String, Object> mine(Store store, Request r) throws Refused {
        Map<String, Object> u = r.requireUser();
        Map<String, Object> route = store.get("routes", r.pathVar(0));
        if (route == null || !Store.same(route.get("user_id"), u.get("id"))) {
            throw new Refused("骑行记录不存在：" + r.pathVar(0));
        }
        return route;
    }

    static JsonObject json(String text) {
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static String md5(byte[] data) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    }

    // ---- the diff file: gzip of [2-byte head length][head JSON][values]; each value is the
    // change from the record before (the first from the field's minimum), times 10^digits, in
    // 7-bit groups whose first byte has the high bit set and 0x40 as the sign.

    /** The route's track record, made on first use. */
    static synchronized Map<String, Object> track(Store store, Map<String, Object> route) {
        List<Map<String, Object>> l = store.find("route_tracks", "route_id", route.get("id"));
        if (!l.isEmpty()) {
            return l.get(0);
        }
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("route_id", route.get("id"));
        t.put("points", new ArrayList<Map<String, Double>>());
        return store.add("route_tracks", t);
    }

    /** Decodes an uploaded file and adds its points to the track. */
    @SuppressWarnings("unchecked")
    static synchronized void addPoints(Map<String, Object> track, byte[] gz) throws Exception {
        byte[] b = gunzip(gz);
        int length = (b[0] & 0xff) * 256 + (b[1] & 0xff);
        String head = new String(b, 2, length, StandardCharsets.ISO_8859_1);
        JsonArray attributes = json(head).getAsJsonArray("attributes");
        int n = attributes.size();
        String[] keys = new String[n];
        double[] last = new double[n];
        int[] digits = new int[n];
        for (int i = 0; i < n; i++) {
            JsonArray a = attributes.get(i).getAsJsonArray();
            keys[i] = a.get(0).getAsString();
            last[i] = a.get(1).getAsDouble();
            digits[i] = a.get(3).getAsInt();
        }
        List<Map<String, Double>> points = (List<Map<String, Double>>) track.get("points");
        if (track.get("head") == null) {
            track.put("head", head);
        }
        int[] at = {length + 2};
        while (true) {
            Map<String, Double> p = new LinkedHashMap<>();
            for (int i = 0; i < n; i++) {
                while (at[0] < b.length && (b[at[0]] & 0xff) < 128) {
                    at[0]++;
                }
                if (at[0] >= b.length) {
                    return;
                }
                int sign = (b[at[0]] & 0x40) != 0 ? -1 : 1;
                long v = b[at[0]++] & 0x3f;
                while (at[0] < b.length && (b[at[0]] & 0xff) < 128) {
                    v = (v << 7) + b[at[0]++];
                }
                last[i] = round(last[i] + sign * v / Math.pow(10, digits[i]), digits[i]);
                p.put(keys[i], last[i]);
            }
            points.add(p);
        }
    }

    /** The track's points as one file in the head they were uploaded with. */
    @SuppressWarnings("unchecked")
    static synchronized byte[] encodePoints(Map<String, Object> track) throws Exception {
        String head = (String) track.get("head");
        List<Map<String, Double>> points = (List<Map<String, Double>>) track.get("points");
        JsonArray attributes = json(head).getAsJsonArray("attributes");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(head.length() / 256);
        out.write(head.length() % 256);
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        double[] last = new double[attributes.size()];
        for (int i = 0; i < last.length; i++) {
            last[i] = attributes.get(i).getAsJsonArray().get(1).getAsDouble();
        }
        for (Map<String, Double> p : points) {
            for (int i = 0; i < last.length; i++) {
                JsonArray a = attributes.get(i).getAsJsonArray();
                int d = a.get(3).getAsInt();
                double v = p.get(a.get(0).getAsString());
                long diff = Math.round((round(v, d) - round(last[i], d)) * Math.pow(10, d));
                last[i] = v;
                long m = Math.abs(diff);
                List<Integer> groups = new ArrayList<>();
                while (m > 0x3f) {
                    groups.add(0, (int) (m & 0x7f));
                    m >>= 7;
                }
                out.write((int) ((diff > 0 ? 0x80 : 0xc0) | m));
                for (int g : groups) {
                    out.write(g);
                }
            }
        }
        return gzip(out.toByteArray());
    }

    static double round(double v, int digits) {
        double f = Math.pow(10, digits);
        return Math.round(v * f) / f;
    }

    static byte[] gunzip(byte[] gz) throws Exception {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(gz))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int k;
            while ((k = in.read(buf)) > 0) {
                out.write(buf, 0, k);
            }
            return out.toByteArray();
        }
    }

    static byte[] gzip(byte[] data) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream z = new GZIPOutputStream(out)) {
            z.write(data);
        }
        return out.toByteArray();
    }
}
