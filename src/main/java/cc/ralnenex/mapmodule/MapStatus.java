/*
 * Mutable camera state holding target, rotation and zoom, with chainable setters that return this.
 */
package cc.ralnenex.mapmodule;

public class MapStatus {
    private LatLon target;
    private float rotation = 0f;
    /**
     * Boxed so that null can mean no zoom was given, while rotation defaults to 0.
     */
    private Float zoom;

    /**
     * Leaves target null until setTarget is called.
     */
    public MapStatus() {
    }

    public float getRotation() {
        return rotation;
    }

    public LatLon getTarget() {
        return target;
    }

    public Float getZoom() {
        return zoom;
    }

    public MapStatus setRotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    public MapStatus setTarget(LatLon target) {
        this.target = target;
        return this;
    }

    public MapStatus setZoom(Float zoom) {
        this.zoom = zoom;
        return this;
    }

    public MapStatus(LatLon target) {
        this.target = target;
    }
}
