/*
 * Holds a titled set of route entries, each one a nested static RoutesBean with its own distance,
 * times and indexes. BikeRoutes hands out its list directly, so entries added through
 * getRouteList() are part of the object at once. No total is kept in step with the list.
 */
package cc.ralnenex.v3.model;

import java.util.ArrayList;
import java.util.List;

public class BikeRoutes{

    private int id;
    private String title;
    /**
     * totalDistance is never computed from routeList. Two entries with distances 3.5 and 2.0 leave
     * it at 0.0 until setTotalDistance(5.5) is called.
     */
    private double totalDistance;
    /**
     * Starts as an empty ArrayList, so getRouteList() is not null unless setRouteList(null) is
     * called. setRouteList keeps the reference it is given rather than copying it.
     */
    private List<RoutesBean> routeList=new ArrayList<>();
    public int getId() {
        return id;
    }

    public List<RoutesBean> getRouteList() {
        return routeList;
    }

    public String getTitle() {
        return title;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRouteList(List<RoutesBean> routeList) {
        this.routeList = routeList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    /**
     * A RoutesBean has no link back to the BikeRoutes that holds it. routeIndex and route_id are
     * separate ints that nothing keeps in step. startTime and endTime are unparsed Strings.
     */
    public static class RoutesBean {

        private double distance;
        private String endTime;
        private String image_path;
        private int routeIndex;
        private int route_id;
        private String startTime;
        private String title;
        private int source;
        private int flag;

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public double getDistance() {
            return distance;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getImage_path() {
            return image_path;
        }

        public int getRouteIndex() {
            return routeIndex;
        }

        public int getRoute_id() {
            return route_id;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return title;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }

        public void setRouteIndex(int routeIndex) {
            this.routeIndex = routeIndex;
        }

        public void setRoute_id(int route_id) {
            this.route_id = route_id;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
