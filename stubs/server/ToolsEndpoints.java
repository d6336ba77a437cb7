// Stand-in for the app's own servers (not available here): sport tools (group rides).
package server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import server.StubServer.Refused;
import server.StubServer.Request;

/**
 * Group rides (troops). Riders near each other who type the same four digits meet in one
 * troop_indexes{code,latitude,longitude,create_time,users [user ids],troop_id} record (within 1 km);
 * the first to join founds troops{index_id,qr,create_time} and every join adds
 * troop_members{troop_id,user_id,route_id,join_time}. The troop's QR code carries its qr text (with
 * "#irtroop", which the scanner looks for); a scan searches and joins by it. A rider is in one troop
 * at a time. Positions are the users' latitude/longitude, which the location relay writes.
 */
class ToolsEndpoints {

    /** How far apart riders typing the same code may stand. */
    private static final double CODE_REACH_METRES = 1000;

    static void register(final StubServer s) {
        final Store store = s.store();

        s.on("GET,POST", "services/mobile/troop/search.shtml", r -> {
            Map<String, Object> u = r.requireUser();
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("success", true);
            List<Map<String, Object>> mine = store.find("troop_members", "user_id", u.get("id"));
            if (!mine.isEmpty()) {
                o.put("joined", 1);
                o.put("troop_id", mine.get(0).get("troop_id"));
                return StubServer.GSON.toJsonTree(o);
            }
            List<Object> users = new ArrayList<>();
            Object indexId;
            String qr = r.param("qr_code", "");
            if (!qr.isEmpty()) {
                Map<String, Object> troop = byQr(store, qr);
                indexId = troop.get("index_id");
                for (Map<String, Object> m : store.find("troop_members", "troop_id", troop.get("id"))) {
                    users.add(m.get("user_id"));
                }
            } else {
                String code = r.param("code", "");
                if (!code.matches("\\d{4}")) {
                    throw new Refused("组队码为4位数字");
                }
                double lat = Store.num(r.param("latitude"));
                double lng = Store.num(r.param("longitude"));
                Map<String, Object> index = null;
                for (Map<String, Object> i : store.find("troop_indexes", "code", code)) {
                    if (MainTabEndpoints.metres(lat, lng, Store.num(i.get("latitude")), Store.num(i.get("longitude"))) <= CODE_REACH_METRES) {
                        index = i;
                    }
                }
                if (index == null) {
                    index = new LinkedHashMap<>();
                    index.put("code", code);
                    index.put("latitude", lat);
                    index.put("longitude", lng);
                    index.put("create_time", Store.now());
                    index.put("users", new ArrayList<Object>());
                    store.add("troop_indexes", index);
                }
                @SuppressWarnings("unchecked")
                List<Object> waiting = (List<Object>) index.get("users");
                if (!waiting.contains(u.get("id"))) {
                    waiting.add(u.get("id"));
                }
                users.addAll(waiting);
                indexId = index.get("id");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object id : users) {
                rows.add(member(store, u, id));
            }
            o.put("joined", 0);
            o.put("index_id", indexId);
            o.put("users", rows);
            return StubServer.GSON.toJsonTree(o);
        });
        s.on("GET,POST", "services/mobile/troop/back.shtml", r -> {
            Map<String, Object> u = r.requireUser();
            Map<String, Object> index = store.get("troop_indexes", r.param("index_id"));
            if (index != null) {
                ((List<?>) index.get("users")).remove(u.get("id"));
            }
            return StubServer.legacy(true, "", null);
        });
        s.on("GET,POST", "services/mobile/troop/jointroop.shtml", r -> {
            Map<String, Object> u = r.requireUser();
            Map<String, Object> troop;
            String qr = r.param("qr_code", "");
            if (!qr.isEmpty()) {
                troop = byQr(store, qr);
            } else {
                Map<String, Object> index = store.get("troop_indexes", r.param("index_id"));
                if (index == null) {
                    throw new Refused("战队不存在");
                }
                troop = store.get("troops", index.get("troop_id"));
                if (troop == null) {
                    troop = new LinkedHashMap<>();
                    troop.put("index_id", index.get("id"));
                    troop.put("qr", "troop:" + store.hex(8) + "#irtroop");
                    troop.put("create_time", Store.now());
                    store.add("troops", troop);
                    index.put("troop_id", troop.get("id"));
                }
            }
            for (Map<String, Object> m : store.find("troop_members", "user_id", u.get("id"))) {
                store.remove("troop_members", m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("troop_id", troop.get("id"));
            m.put("user_id", u.get("id"));
            m.put("route_id", r.intParam("route_id", 0));
            m.put("join_time", Store.now());
            store.add("troop_members", m);
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("success", true);
            o.put("troop_id", troop.get("id"));
            return StubServer.GSON.toJsonTree(o);
        });
        s.on("GET,POST", "services/mobile/troop/exittroop.shtml", r -> {
            Map<String, Object> u = r.requireUser();
            for (Map<String, Object> m : store.find("troop_members", "user_id", u.get("id"))) {
                if (Store.same(m.get("troop_id"), r.param("troop_id"))) {
                    store.remove("troop_members", m);
                }
            }
            return StubServer.legacy(true, "", null);
        });
        // the team list (TeamListActivity), paged by page/rows
        s.on("GET,POST", "services/mobile/troop/gettroopuserlist.shtml", r -> {
            Map<String, Object> u = r.requireUser();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : store.find("troop_members", "troop_id", r.param("troop_id"))) {
                rows.add(member(store, u, m.get("user_id")));
            }
            return StubServer.legacy(true, "", Store.page(rows, r.page(), r.pageSize()));
        });
        // during a ride (TeamUiFragment): the members with their ride and last position
        s.on("GET,POST", "services/mobile/troop/getrealtimetroopuserlist.shtml", r -> {
            Map<String, Object> u = r.requireUser();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : store.find("troop_members", "troop_id", r.param("troop_id"))) {
                Map<String, Object> row = member(store, u, m.get("user_id"));
                Map<String, Object> rider = store.user(m.get("user_id"));
                row.put("route_id", m.get("route_id"));
                row.put("latitude", Store.num(rider.get("latitude")));
                row.put("longitude", Store.num(rider.get("longitude")));
                rows.add(row);
            }
            return StubServer.legacy(true, "", rows);
        });
        s.on("GET,POST", "services/mobile/troop/gettroopuserrealtimelocation.shtml", r -> {
            r.requireUser();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : store.find("troop_members", "troop_id", r.param("troop_id"))) {
                Map<String, Object> rider = store.user(m.get("user_id"));
                if (rider.get("latitude") == null || rider.get("longitude") == null) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("user_id", rider.get("id"));
                row.put("avatar_path", rider.get("avatar_path"));
                row.put("user_flag", 1);
                row.put("latitude", Store.num(rider.get("latitude")));
                row.put("longitude", Store.num(rider.get("longitude")));
                rows.add(row);
            }
            return StubServer.legacy(true, "", rows);
        });
        // the troop's QR code picture, for others to scan
        s.on("GET,POST", "services/mobile/troop/createjointroopqrcode.shtml", r -> {
            r.requireUser();
            Map<String, Object> troop = store.get("troops", r.param("troop_id"));
            if (troop == null) {
                throw new Refused("战队不存在");
            }
            String key = "troop-qr-" + troop.get("id");
            if (store.file(key) == null) {
                store.putFile(key, qrPng((String) troop.get("qr")));
            }
            return StubServer.legacy(true, "", store.fileUrl(key));
        });
    }

    private static Map<String, Object> byQr(Store store, String qr) throws Refused {
        List<Map<String, Object>> found = store.find("troops", "qr", qr);
        if (found.isEmpty()) {
            throw new Refused("没有找到该战队，请检查组队码");
        }
        return found.get(0);
    }

    /** A rider as the team lists read it, with the follow flags seen from the viewer. */
    private static Map<String, Object> member(Store store, Map<String, Object> viewer, Object id) {
        Map<String, Object> u = store.user(id);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", u.get("id"));
        row.put("name", u.get("name"));
        row.put("avatar_path", u.get("avatar_path"));
        row.put("sex", u.get("sex"));
        row.put("user_flag", 1);
        row.put("isFollow", store.follows(viewer.get("id"), id) ? 1 : 0);
        row.put("otherFollow", store.follows(id, viewer.get("id")) ? 1 : 0);
        return row;
    }

    /** The text as a QR code, black on white, 4 pixels a module. */
    static byte[] qrPng(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
        int scale = 4;
        BufferedImage img = new BufferedImage(m.getWidth() * scale, m.getHeight() * scale, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, m.get(x / scale, y / scale) ? 0x000000 : 0xffffff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
