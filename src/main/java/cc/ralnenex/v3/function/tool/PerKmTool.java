package cc.ralnenex.v3.function.tool;

import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Route;
import cc.ralnenex.utils.RoundTool;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Per-kilometre figures of a ride, fed one point at a time in distance order. key is the whole
 * kilometres reached at the point (2350 m gives 2).
 */
public class PerKmTool {
    /**
     * Elevation at the start of the current kilometre.
     */
    public double lastPerKmValue;
    private int lastLatLngKm;
    private int lastAltKm;

    /**
     * The first point past each kilometre adds {dis, lat, lng} to positions, as Route.reStatics
     * writes positionsPerKm.
     */
    public void calLatLngPerKm(int key, LocationPoint point, JSONArray positions) {
        if (key - lastLatLngKm < 1) {
            return;
        }
        lastLatLngKm = key;
        try {
            JSONObject jo = new JSONObject();
            jo.put("dis", key);
            jo.put("lat", RoundTool.locValue(point.getLatitude()));
            jo.put("lng", RoundTool.locValue(point.getLongitude()));
            positions.put(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first point past each kilometre stores the climb since the last one in the route's
     * altitudeDelta under the 1-based kilometre; kilometres skipped in one jump get 0.
     */
    public void calAltPerKm(int key, double elevation, Route route) {
        if (key - lastAltKm < 1) {
            return;
        }
        if (route.getAltitudeDelta() == null) {
            route.setAltitudeDelta(new HashMap<String, Integer>());
        }
        for (int k = route.getAltitudeDelta().size(); k < key; k++) {
            route.getAltitudeDelta().put("" + (k + 1), k == key - 1 ? (int) (elevation - lastPerKmValue) : 0);
        }
        lastPerKmValue = elevation;
        lastAltKm = key;
    }
}
