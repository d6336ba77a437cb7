package cc.ralnenex.v3.model.dto;

import cc.ralnenex.utils.PolylineDecoder;
import cc.ralnenex.v3.model.vo.Direction;

import java.util.List;

/**
 * Reply of the Google directions API: {status, routes:[{legs:[{distance, duration, end_address}],
 * overview_polyline:{points}}]}.
 */
public class DirectionDto {

    private String status;

    private List<RoutesBean> routes;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<RoutesBean> getRoutes() {
        return routes;
    }

    public void setRoutes(List<RoutesBean> routes) {
        this.routes = routes;
    }

    /**
     * The first route as a Direction: metres, whole minutes, end address and the decoded line.
     * success is false when the status is not "OK" or no route came back.
     */
    public Direction transform() {
        Direction direction = new Direction();
        if (!"OK".equals(status) || routes == null || routes.isEmpty()) {
            direction.setSuccess(false);
            return direction;
        }
        RoutesBean route = routes.get(0);
        direction.setSuccess(true);
        if (route.legs != null && !route.legs.isEmpty()) {
            LegsBean leg = route.legs.get(0);
            direction.setDistanceM(leg.distance != null ? leg.distance.value : 0);
            direction.setDurationMin(leg.duration != null ? leg.duration.value / 60 : 0);
            direction.setEndAddress(leg.end_address);
        }
        if (route.overview_polyline != null && route.overview_polyline.points != null) {
            direction.setGeoPoints(PolylineDecoder.decodePolyline(route.overview_polyline.points));
        }
        return direction;
    }

    public static class RoutesBean {
        private List<LegsBean> legs;
        private PolylineBean overview_polyline;

        public List<LegsBean> getLegs() {
            return legs;
        }

        public PolylineBean getOverview_polyline() {
            return overview_polyline;
        }
    }

    public static class LegsBean {
        private ValueBean distance;
        private ValueBean duration;
        private String end_address;

        public ValueBean getDistance() {
            return distance;
        }

        public ValueBean getDuration() {
            return duration;
        }

        public String getEnd_address() {
            return end_address;
        }
    }

    public static class ValueBean {
        private String text;
        private int value;

        public String getText() {
            return text;
        }

        public int getValue() {
            return value;
        }
    }

    public static class PolylineBean {
        private String points;

        public String getPoints() {
            return points;
        }
    }
}
