/*
 * Collects the settings for a map marker: position, title, snippet, an icon given as a Bitmap,
 * resource id or hash code, anchor, rotation and visibility. Setters return this for chaining,
 * except setMarker, which attaches a separate Object handle and returns nothing.
 */
package cc.ralnenex.mapmodule;

import android.graphics.Bitmap;

/**
 * 统一标记覆盖物
 */
public class SMarkerOptions {
    private String title;
    private Bitmap bm;
    private IGeoPoint position;

    /**
     * Defaults are 0.5 horizontally and 1 vertically, unlike the centered 0.5/0.5 default of
     * SGroundOverlayOptions.
     */
    private float anchorX = 0.5f, anchorY = 1f;

    /**
     * Resource id for the icon, 0 until set; bm holds a Bitmap alternative, and both can be set
     * together.
     */
    private int icon_resource;
    /**
     * Starts as an empty string rather than null, while title stays null until set.
     */
    private String snippet="";
    private boolean visible = true;
    /**
     * Stored and returned as given; nothing in this class derives it from the bitmap or the
     * resource.
     */
    private int iconHashCode;
    public int getIconHashCode() {
        return iconHashCode;
    }

    public SMarkerOptions setIconHashCode(int iconHashCode) {
        this.iconHashCode = iconHashCode;
        return this;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public SMarkerOptions setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
        return this;
    }

    /**
     * Declared after its accessors and defaults to 0.
     */
    private float rotateAngle;

    public String getSnippet() {
        return snippet;
    }

    public SMarkerOptions setSnippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public SMarkerOptions setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public Bitmap getBm() {
        return bm;
    }

    public SMarkerOptions setBm(Bitmap bm) {
        this.bm = bm;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public SMarkerOptions setTitle(String title) {
        this.title = title;
        return this;
    }

    public Object getMarker() {
        return marker;
    }

    public void setMarker(Object marker) {
        this.marker = marker;
    }

    /**
     * Untyped handle kept apart from the option values; setMarker is its only writer.
     */
    private Object marker;


    public float getAnchorX() {
        return anchorX;
    }

    public SMarkerOptions setAnchorX(float anchorX) {
        this.anchorX = anchorX;
        return this;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public SMarkerOptions setAnchorY(float anchorY) {
        this.anchorY = anchorY;
        return this;
    }

    public int getIcon_resource() {
        return icon_resource;
    }

    public SMarkerOptions setIcon_resource(int icon_resource) {
        this.icon_resource = icon_resource;
        return this;
    }

    public IGeoPoint getPosition() {
        return position;
    }

    public SMarkerOptions setPosition(IGeoPoint position) {
        this.position = position;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SMarkerOptions) {
            SMarkerOptions newMarker = (SMarkerOptions) o;
            if (newMarker.getMarker() != null&&getMarker()==null) {
            }
        }
        return false;
    }
}
