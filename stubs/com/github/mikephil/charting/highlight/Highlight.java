// Stand-in for MPAndroidChart 3.1 (not served): a highlighted value, its x in data and in pixels, and where it is drawn.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private float x;
    private float xPx;
    private float drawX;
    private float drawY;

    public float getX() {
        return x;
    }

    public float getXPx() {
        return xPx;
    }

    public float getDrawX() {
        return drawX;
    }

    public float getDrawY() {
        return drawY;
    }
}
