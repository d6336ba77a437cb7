/*
 * Collects settings for an image overlay as a mutable builder: setters return this so calls chain,
 * and getters hand the stored values back to whatever renders the overlay. Unset values keep their
 * field defaults, and the boxed transparency stays null until it is set, so null can be told apart
 * from a real value.
 */
package cc.ralnenex.mapmodule;

import android.util.Log;

public class GroundOverlayOptions2 {
    private Object tag;
    private int zIndex;
    /**
     * Both anchor coordinates start at 0.5, while width, height and bearing start at 0 and bounds
     * at null.
     */
    private float anchorV = 0.5f;
    private float width;
    private float height;
    private float anchorU = 0.5f;
    private LatLon bounds;
    private float bearing = 0.0f;

    private Float transparency;
    private SLatLngBounds position;

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public int getZIndex() {
        return zIndex;
    }

    public Object getTag() {
        return tag;
    }

    public float getHeight() {
        return height;
    }

    public LatLon getBounds() {
        return bounds;
    }

    public float getBearing() {
        return bearing;
    }

    public float getWidth() {
        return width;
    }

    public Float getTransparency() {
        return transparency;
    }

    public SLatLngBounds getPosition() {
        return position;
    }

    public GroundOverlayOptions2 setPosition(SLatLngBounds position) {
        // A second call is allowed: it only logs a warning, and the new bounds then replace the
        // old ones.
        if (this.position != null) {
            Log.w("GroundOverlayOptions", "Position has already been set using position: ");
        }

        this.position = position;
        return this;
    }

    public GroundOverlayOptions2 setZIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public GroundOverlayOptions2 setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public GroundOverlayOptions2 setTransparency(Float transparency) {
        this.transparency = transparency;
        return this;
    }
}
