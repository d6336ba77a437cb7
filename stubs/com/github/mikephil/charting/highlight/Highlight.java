// Stand-in for MPAndroidChart 3.1 (not served): a highlighted value, its x in data and in pixels.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float x;
    private final float xPx;
    private final float drawX;

    public Highlight(float x, float xPx, float drawX) {
        this.x = x;
        this.xPx = xPx;
        this.drawX = drawX;
    }

    public float getX() {
        return x;
    }

    public float getXPx() {
        return xPx;
    }

    public float getDrawX() {
        return drawX;
    }
}
