/*
 * Picks a thinning distance for a route's stored points from a target pixel width, then loads
 * those points reduced by it. generateMinDistance reads the route's latitude and longitude bounds
 * from RecordDBClient and turns each span into a zoom level. It keeps the smaller of the two and
 * converts that zoom into a distance, and getRecords passes the distance to the record query.
 */
package cc.ralnenex.v3.function.sport;

import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.Record;
import cc.ralnenex.entity.Route;
import cc.ralnenex.v3.activity.RalnenexApplication;

import java.util.List;
import java.util.Map;

public class StaticMapUtils {

    private StaticMapUtils() {
    }

    public static StaticMapUtils getInstance() {
        return StaticMapUtilsInstance.single;
    }

    /**
     * Callback shape with a success flag and a string map; the methods in this class never invoke
     * it.
     */
    public interface Result {
        void onResult(boolean b, Map<String, String> map);
    }

    /**
     * 获取StaticMapUtils的实例
     */
    private static class StaticMapUtilsInstance {
        private final static StaticMapUtils single = new StaticMapUtils();
    }

    public List<Record> getRecords(Route route, int width) {
        List<Record> list;
        double minDistance = generateMinDistance(route, width);
        RecordDBClient mRecordDBClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
        list = mRecordDBClient.selectListRecordLimitByMinidistance(mRecordDBClient.getSQLiteDatabase(), route.getId(), minDistance);//按最小距离缩减记录
        return list;
    }

    /**
     * 根据屏幕宽度，生成轨迹最小保留距离
     */
    public double generateMinDistance(Route route, int width) {
        RecordDBClient mRecordDBClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
        // Array order is maxlat, minlat, maxlon, minlon.
        double[] maxminlatlon = mRecordDBClient.getMaxMinLatLng(route.getId(), mRecordDBClient.getSQLiteDatabase());
        double maxlat = maxminlatlon[0], minlat = maxminlatlon[1], maxlon = maxminlatlon[2], minlon = maxminlatlon[3];
        int zoom_y = yheight_latheight_to_zoom(width, maxlat, minlat);
        int zoom_x = xwidth_longwidth_to_zoom(width, maxlon, minlon);
        // The smaller zoom is kept. For a single-point route both helpers return 18, giving
        // 6378137 / (256 × 2^18) ≈ 0.095.
        int zoom = Math.min(zoom_y, zoom_x);
        // 地球半径(米) / 当前缩放级别下的地图像素宽度
        double distance_per_5_pixel = (6378137.0 / (256 * Math.pow(2, zoom)));
        return distance_per_5_pixel;
    }

    private int yheight_latheight_to_zoom(double width, double maxlat, double minlat) {
        // Equal bounds leave no span to fit, so a fixed zoom of 18 is returned instead of dividing
        // by a zero length.
        if (maxlat == minlat)
            return 18;
        double ZOOM_PAD = 43;
        double PI = Math.PI;
        double HEXAGON_SIDE_LENGTH = 256;
        // Usable size is width minus 43 padding minus 1; latitudes go through the Mercator y
        // formula before their difference is taken.
        double w = width - ZOOM_PAD - 1;
        // 墨卡托投影下的纬度坐标
        double min = 0.5 - Math.log((1 + Math.sin(PI * minlat / 180)) / (1 - Math.sin(PI * minlat / 180))) / (4 * PI);
        double max = 0.5 - Math.log((1 + Math.sin(PI * maxlat / 180)) / (1 - Math.sin(PI * maxlat / 180))) / (4 * PI);
        double length = max - min;
        double zoomf = w / length;

        // Zoom is floor(log2((zoomf + 0.5) / 256)), the same step the longitude helper uses.
        double my = Math.log((zoomf + 0.5) / HEXAGON_SIDE_LENGTH) / Math.log(2);
        double zoom = Math.floor(my);
        return (int) zoom;
    }

    private int xwidth_longwidth_to_zoom(double width, double maxlon, double minlon) {
        if (maxlon == minlon)
            return 18;
        double ZOOM_PAD_SIDES = 22;
        double w = width - ZOOM_PAD_SIDES - 1;
        double HEXAGON_SIDE_LENGTH = 256;
        // Longitude maps linearly, so the usable width is scaled by 360 degrees over the longitude
        // span; the side padding here is 22.
        double zoomf = w * 360 / (minlon - maxlon);
        double my = Math.log((zoomf + 0.5) / HEXAGON_SIDE_LENGTH) / Math.log(2);
        double zoom = Math.floor(my);
        return (int) zoom;

    }
}
