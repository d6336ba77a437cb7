package cc.ralnenex.sync;

import android.database.sqlite.SQLiteDatabase;

import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.RouteInfo;
import cc.ralnenex.mobile.RalnenexApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps a ride's points downloaded from the server in the local record table (ride detail), in
 * place of what was kept for it before. The server sends "keys" (column name to its position in a
 * row: latitude, longitude, elevation, speed, distance, record_time) and "records" (one array per
 * point).
 */
public class RouteRecordSyncer {

    private static RouteRecordSyncer instance;

    public static synchronized RouteRecordSyncer getInstance() {
        if (instance == null) {
            instance = new RouteRecordSyncer();
        }
        return instance;
    }

    public void syncRecords(RouteInfo route, int routeIndex, String routeId, JSONObject keys, JSONArray records) {
        if (keys == null || records == null) {
            return;
        }
        RecordDBClient client = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
        SQLiteDatabase db = client.getSQLiteDatabase();
        client.deleteRecord(routeIndex, db);
        for (int i = 0; i < records.length(); i++) {
            JSONArray row = records.optJSONArray(i);
            if (row == null) {
                continue;
            }
            try {
                JSONObject point = new JSONObject();
                point.put("latitude", row.optDouble(keys.optInt("latitude", -1)));
                point.put("longitude", row.optDouble(keys.optInt("longitude", -1)));
                point.put("altitude", row.optDouble(keys.optInt("elevation", -1), 0));
                point.put("speed", row.optDouble(keys.optInt("speed", -1), 0));
                point.put("distance", row.optDouble(keys.optInt("distance", -1), 0));
                point.put("record_time", row.optString(keys.optInt("record_time", -1)));
                point.put("route_index", routeIndex);
                point.put("route_id", routeId);
                client.insertRecord(point, db);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
