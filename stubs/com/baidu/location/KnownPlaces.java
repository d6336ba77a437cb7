// Stand-in for the Baidu LBS SDK and the AMap search SDK (map services, not runnable here): their address lookups need the makers' data, so a point is named after the nearest of a few known places within 20 km (farther: no address).
package com.baidu.location;

public final class KnownPlaces {
    /** Farthest a fix may lie from a known place to be named after it. */
    static final double REACH_METRES = 20000;
    /** province, city, district, place, latitude, longitude. */
    public static final Object[][] PLACES = {
            {"北京市", "北京市", "东城区", "天安门广场", 39.9087, 116.3975},
            {"北京市", "北京市", "海淀区", "颐和园", 39.9999, 116.2755},
            {"北京市", "北京市", "朝阳区", "奥林匹克公园", 39.9929, 116.3965},
            {"上海市", "上海市", "黄浦区", "外滩", 31.2400, 121.4900},
            {"上海市", "上海市", "浦东新区", "世纪公园", 31.2185, 121.5515},
            {"浙江省", "杭州市", "西湖区", "西湖", 30.2463, 120.1446},
            {"浙江省", "杭州市", "拱墅区", "武林广场", 30.2720, 120.1640},
            {"浙江省", "杭州市", "上城区", "钱江新城", 30.2460, 120.2100},
            {"浙江省", "宁波市", "海曙区", "天一广场", 29.8700, 121.5550},
            {"江苏省", "南京市", "玄武区", "玄武湖", 32.0740, 118.7950},
            {"江苏省", "苏州市", "姑苏区", "拙政园", 31.3240, 120.6290},
            {"广东省", "广州市", "天河区", "天河体育中心", 23.1390, 113.3250},
            {"广东省", "深圳市", "南山区", "深圳湾公园", 22.5180, 113.9470},
            {"四川省", "成都市", "锦江区", "春熙路", 30.6570, 104.0800},
    };

    private KnownPlaces() {
    }

    /** The nearest known place to the point, or null beyond REACH_METRES. */
    public static Object[] nearest(double latitude, double longitude) {
        Object[] nearest = null;
        double best = REACH_METRES;
        for (Object[] place : PLACES) {
            double d = metres(latitude, longitude, (Double) place[4], (Double) place[5]);
            if (d <= best) {
                best = d;
                nearest = place;
            }
        }
        return nearest;
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
