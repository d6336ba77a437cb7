/*
 * Mutable options for a line through a list of points, where every setter except setTag returns
 * this for chaining.
 */
package cc.ralnenex.mapmodule;

import java.util.List;

public class PathOptions {
    /**
     * Package-private fields let same-package code assign them directly; color, for example, has a
     * getter but no setter here.
     */
    int width;
    List<LatLon> points;
    private Object tag;
    int color;
    int zIndex;
    float alpha;

    public int getWidth() {
        return width;
    }

    public List<LatLon> getPoints() {
        return points;
    }

    public Object getTag() {
        return tag;
    }

    public int getColor() {
        return color;
    }

    public int getZIndex() {
        return zIndex;
    }

    public float getAlpha() {
        return alpha;
    }

    public PathOptions setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getPoints.
     */
    public PathOptions setPoints(List<LatLon> points) {
        this.points = points;
        return this;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public PathOptions setZIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PathOptions setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }
}
