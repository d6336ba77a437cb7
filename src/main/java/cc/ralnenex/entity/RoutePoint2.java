package cc.ralnenex.entity;

import java.io.Serializable;

/**
 * A point of a route book being made: where it is, its role and its name.
 */
public class RoutePoint2 implements Serializable {
    private static final long serialVersionUID = 1L;

    private GeoPoint2 point;
    private WaypointType type;
    private String name;

    public RoutePoint2(GeoPoint2 point, WaypointType type, String name) {
        this.point = point;
        this.type = type;
        this.name = name;
    }

    public GeoPoint2 getPoint() {
        return point;
    }

    public void setPoint(GeoPoint2 point) {
        this.point = point;
    }

    public WaypointType getType() {
        return type;
    }

    public void setType(WaypointType type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
