// Stand-in for the app's own servers (not available here): bikes and devices (gear brands, wheel sizes, a rider's bikes, serial numbers, the firmware host).
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.StubServer.Refused;

/**
 * Each answer is computed from the store. Collections read here besides those of Store:
 * brands{equipmentname,first_letter,avatar_path,types "1,2",model,wheel,recommend},
 * brand_models{brand_id,model}, wheel_sizes{type,size,etrto,wheel_perimeter}, serials{sn,ble_address}
 * (the bikes the maker knows by serial number), troops{name,qr_code,index_id}, troop_members{troop_id,user_id},
 * configs{code,richText} (notices the app shows, e.g. "unbind"),
 * equipment gains brand_id,name,description,type,model,rear_wheel_perimeter,vin,image_path.
 */
class BikeEndpoints {

    static void register(final StubServer s) {
        final Store store = s.store();

        // ---- gear brands (EquipMentChooseActivity): by first letter; "recommend" ones also head the list
        s.on("GET,POST", "services/mobile/user/showmainequipment.shtml", r -> {
            List<Map<String, Object>> brands = store.list("brands");
            Collections.sort(brands, (a, b) -> String.valueOf(a.get("first_letter")).compareTo(String.valueOf(b.get("first_letter"))));
            List<Map<String, Object>> recommend = new ArrayList<>();
            for (Map<String, Object> b : brands) {
                if (Boolean.TRUE.equals(b.get("recommend"))) {
                    recommend.add(b);
                }
            }
            com.google.gson.JsonObject o = StubServer.legacy(true, "", brands);
            o.add("recommend", StubServer.GSON.toJsonTree(recommend));
            return o;
        });
        s.on("GET,POST", "services/mobile/brand/model.shtml", r ->
                StubServer.legacy(true, "", store.find("brand_models", "brand_id", r.param("brand_id", ""))));

        // ---- wheel sizes (WheelDiameterActivity) for a bike type; a size without type fits all
        s.on("GET", "common/get_wheel_diameter_data", r -> {
            List<Map<String, Object>> sizes = new ArrayList<>();
            for (Map<String, Object> w : store.list("wheel_sizes")) {
                if (w.get("type") == null || Store.same(w.get("type"), r.param("type", ""))) {
                    sizes.add(w);
                }
            }
            return StubServer.legacy(true, "", sizes);
        });

        // ---- a rider's bikes: add (newapi), edit, delete
        s.on("POST", "app/equipment", r -> {
            Map<String, Object> me = r.requireUser();
            Map<String, Object> bike = new LinkedHashMap<>();
            bike.put("user_id", me.get("id"));
            bike.put("brand_id", r.intParam("brandId", 0));
            bike.put("name", r.param("name", ""));
            bike.put("description", r.param("name", ""));
            bike.put("type", r.intParam("type", 1));
            bike.put("model", r.param("model"));
            bike.put("rear_wheel_perimeter", r.param("rearWheelPerimeter"));
            bike.put("vin", r.param("vin"));
            bike.put("imei", r.param("imei"));
            bike.put("mainSn", r.param("mainSn"));
            bike.put("r1_ble_address", r.param("bleAddress"));
            Map<String, Object> brand = store.get("brands", bike.get("brand_id"));
            if (brand != null) {
                bike.put("image_path", brand.get("avatar_path"));
                bike.put("types", brand.get("types"));
            }
            store.add("equipment", bike);
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("id", bike.get("id"));
            return StubServer.newapi(0, "", obj, null, -1);
        });
        // whether a smart bike (by its Bluetooth address) is bound to a rider already
        s.on("GET", "app/equipment/checkBind", r -> {
            r.requireUser();
            return StubServer.newapi(0, "", !store.find("equipment", "r1_ble_address", r.param("ble", "-")).isEmpty(), null, -1);
        });
        s.on("PUT", "user/equipment", r -> {
            Map<String, Object> bike = own(store, r, r.param("id", ""));
            bike.put("name", r.param("name", String.valueOf(bike.get("name"))));
            bike.put("description", bike.get("name"));
            bike.put("rear_wheel_perimeter", r.param("rear_wheel_perimeter", "").replaceAll("[^0-9]", ""));
            bike.put("type", r.intParam("type", (int) Store.num(bike.get("type"))));
            if (r.param("brand_id") != null) {
                bike.put("brand_id", r.intParam("brand_id", 0));
                Map<String, Object> brand = store.get("brands", bike.get("brand_id"));
                if (brand != null) {
                    bike.put("image_path", brand.get("avatar_path"));
                }
            }
            return StubServer.legacy(true, "", null);
        });
        s.on("GET,POST", "services/mobile/user/deleteequipment.shtml", r -> {
            store.remove("equipment", own(store, r, r.param("id", "")));
            return StubServer.legacy(true, "", null);
        });

        // ---- a notice the app shows by its code (UnbindingNoticeActivity: "unbind"); the server holds the unbinding one
        Map<String, Object> unbind = new LinkedHashMap<>();
        unbind.put("code", "unbind");
        unbind.put("richText", "<p>解除绑定前请了解：</p><p>1. 解除绑定后，车辆将从你的装备中移除，手机不再连接这辆车。</p>"
                + "<p>2. 你用这辆车骑行的记录仍保留在你的账号中。</p><p>3. 运动中不能解除绑定；再次使用时，请重新搜索并绑定车辆。</p>");
        store.add("configs", unbind);
        s.on("GET", "app/config/getConfig", r -> {
            List<Map<String, Object>> found = store.find("configs", "code", r.param("code", ""));
            if (found.isEmpty()) {
                return StubServer.newapi(1, "未找到须知：" + r.param("code", ""), null, null, -1);
            }
            return StubServer.newapi(0, "", found.get(0), null, -1);
        });

        // ---- a scanned code (CodeScanActivity): a bike's Bluetooth address by its serial number
        s.on("GET", "bike/info/get_ble_address", r -> {
            List<Map<String, Object>> known = store.find("serials", "sn", r.param("SN", ""));
            Map<String, Object> d = new LinkedHashMap<>();
            if (known.isEmpty()) {
                d.put("Code", 70404);
                d.put("Message", "车辆编号不存在：" + r.param("SN", ""));
            } else {
                d.put("Code", 70200);
                d.put("data", known.get(0).get("ble_address"));
                d.put("Message", "");
            }
            return StubServer.legacy(true, "", d);
        });
    }

    /** The caller's own bike with that id. */
    private static Map<String, Object> own(Store store, StubServer.Request r, String id) throws Refused {
        Map<String, Object> me = r.requireUser();
        Map<String, Object> bike = store.get("equipment", id);
        if (bike == null || !Store.same(bike.get("user_id"), me.get("id"))) {
            throw new Refused("车辆不存在：" + id);
        }
        return bike;
    }
}
