/*
 * Collects the settings for drawing a circle: center, radius, stroke, fill, z-order, visibility
 * and clickability. Each builder-style method stores one value and returns this so calls chain,
 * and the getters read the values back. The circle field holds a separate Object attached through
 * setCircle, which returns nothing.
 */
package cc.ralnenex.mapmodule;

import android.graphics.Color;

/**
 * 统一圆类
 */
public class SCircleOptions {
    /**
     * Untyped handle written only by setCircle; none of the builder methods touch it.
     */
    private Object circle;

    private GeoPoint mCenter;
    private double mRadius;
    /**
     * Defaults apply when a builder method is not called: width 10, black stroke, fill color 0,
     * visible and not clickable.
     */
    private float mStrokeWidth = 10;
    private int mStrokeColor = Color.BLACK;
    private int mFillColor = 0;
    private float mZIndex;

    private boolean mVisible = true;
    private boolean mClickable;
    public Object getCircle() {
        return circle;
    }

    public void setCircle(Object circle) {
        this.circle = circle;
    }



    public SCircleOptions center(GeoPoint GeoPoint) {
        mCenter = GeoPoint;
        return this;
    }

    public SCircleOptions radius(double radius) {
        mRadius = radius;
        return this;
    }

    public SCircleOptions strokeWidth(float width) {
        mStrokeWidth = width;
        return this;
    }

    public SCircleOptions strokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public SCircleOptions fillColor(int color) {
        mFillColor = color;
        return this;
    }

    public SCircleOptions zIndex(float zIndex) {
        mZIndex = zIndex;
        return this;
    }

    public SCircleOptions visible(boolean visible) {
        mVisible = visible;
        return this;
    }

    public SCircleOptions clickable(boolean clickable) {
        mClickable = clickable;
        return this;
    }

    public GeoPoint getCenter() {
        return mCenter;
    }

    public double getRadius() {
        return mRadius;
    }

    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }

    public boolean isClickable() {
        return mClickable;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public float getZIndex() {
        return mZIndex;
    }

    public int getFillColor() {
        return mFillColor;
    }
}
