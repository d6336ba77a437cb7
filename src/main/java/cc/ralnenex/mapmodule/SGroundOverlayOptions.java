/*
 * Collects the settings for an image laid on the map: a drawable resource placed either at a point
 * with a width and height or across a bounding box, plus anchor, transparency and z-order. Setters
 * return this for chaining, and groundOverlay carries a separate Object attached through its own
 * setter.
 */
package cc.ralnenex.mapmodule;

import android.util.Log;

/**
 * 统一覆盖图类
 */
public class SGroundOverlayOptions {
    private int drawableResource;
    private IGeoPoint position;
    private SLatLngBounds sLatLngBounds;
    private float width, height;
    /**
     * Anchor fractions default to 0.5 each, unlike the 0.5/1 default in SMarkerOptions.
     */
    private float anchorX = 0.5f, anchorY = 0.5f; //默认中心
    private float transparency = 0f; //透明度
    /**
     * Boxed so that null means no z-order was set, unlike the primitive fields, which default to
     * 0.
     */
    private Float zIndex;
    private Object groundOverlay;

    public IGeoPoint getPosition() {
        return position;
    }

    public SGroundOverlayOptions position(IGeoPoint location, float width, float height) {
        position = location;
        this.width = width;
        this.height = height;
        return this;
    }

    public SGroundOverlayOptions positionFromBounds(SLatLngBounds bounds) {
        // Only a warning is logged: the bounds are still stored and position is kept, so both can
        // be set at once and whoever reads these options decides which one is used.
        if (position != null)
            Log.w("GroundOverlayOptions", "Position has already been set using position: ");
        sLatLngBounds = bounds;
        return this;
    }

    public SLatLngBounds getsLatLngBounds() {
        return sLatLngBounds;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public SGroundOverlayOptions setAnchorX(float anchorX) {
        this.anchorX = anchorX;
        return this;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public SGroundOverlayOptions setAnchorY(float anchorY) {
        this.anchorY = anchorY;
        return this;
    }

    public float getTransparency() {
        return transparency;
    }

    public SGroundOverlayOptions setTransparency(float transparency) {
        this.transparency = transparency;
        return this;
    }

    public int getDrawableResource() {
        return drawableResource;
    }

    public SGroundOverlayOptions setDrawableResource(int drawableResource) {
        this.drawableResource = drawableResource;
        return this;
    }


    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public Float getzIndex() {
        return zIndex;
    }

    public SGroundOverlayOptions setzIndex(Float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public Object getGroundOverlay() {
        return groundOverlay;
    }

    public SGroundOverlayOptions setGroundOverlay(Object groundOverlay) {
        this.groundOverlay = groundOverlay;
        return this;
    }
}
