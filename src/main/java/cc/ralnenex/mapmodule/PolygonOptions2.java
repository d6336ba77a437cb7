/*
 * Mutable, chainable polygon settings; stroke color and width must be given at construction,
 * because the only constructor takes them.
 */
package cc.ralnenex.mapmodule;

import java.util.List;

public class PolygonOptions2 {

    /**
     * Null until setPoints is called.
     */
    private List<GeoPoint> points;
    float alpha;
    boolean clickable;
    int strokeColor;
    int strokeWidth;
    /**
     * Starts at 40, while alpha starts at 0 and clickable at false.
     */
    int zIndex = 40;


    /**
     * Stroke color and width have getters but no setters here, so these values stay unless
     * same-package code writes the package-private fields.
     */
    public PolygonOptions2(int strokeColor, int strokeWidth) {
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }

    public List<GeoPoint> getPoints() {
        return points;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public float getAlpha() {
        return alpha;
    }

    public int getZIndex() {
        return zIndex;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public boolean isClickable() {
        return clickable;
    }

    public PolygonOptions2 setPoints(List<GeoPoint> points) {
        this.points = points;
        return this;
    }

    public PolygonOptions2 setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public PolygonOptions2 setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public PolygonOptions2 setZIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

}
