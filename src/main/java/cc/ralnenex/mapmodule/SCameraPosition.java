/*
 * Holds a map camera view: a target point, a zoom level and a bearing, with setters that return
 * the same object so calls can be chained.
 */
package cc.ralnenex.mapmodule;

/**
 * 统一地图视角类
 *
 */
public class SCameraPosition {
    private IGeoPoint loc;
    /**
     * Boxed so it stays null until setZoom is called, while bearing starts at 0.
     */
    private Float zoom;
    private float bearing = 0;

    public SCameraPosition() {
    }

    public SCameraPosition(IGeoPoint loc) {
        this.loc = loc;
    }

    public float getBearing() {
        return bearing;
    }

    public SCameraPosition SCameraPosition(float bearing) {
        this.bearing = bearing;
        return this;
    }

    public IGeoPoint getLoc() {
        return loc;
    }

    public Float getZoom() {
        return zoom;
    }

    public SCameraPosition setZoom(Float zoom) {
        this.zoom = zoom;
        return this;
    }

    public SCameraPosition setLoc(IGeoPoint loc) {
        this.loc = loc;
        return this;
    }

    public SCameraPosition setBearing(float bearing) {
        this.bearing = bearing;
        return this;
    }
}
