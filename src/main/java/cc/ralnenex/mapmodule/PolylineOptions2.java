/*
 * Mutable, chainable polyline settings with defaults of blue color, width 10, segment count 10,
 * not dotted and not geodesic.
 */
package cc.ralnenex.mapmodule;

import android.graphics.Color;
import android.support.annotation.DrawableRes;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions2 {
    private int color = Color.BLUE;
    /**
     * A list of color ints that stays null until setColorValues; the caller's list is stored as
     * is, so later edits to it show through.
     */
    private List<Integer> colorValues;
    @DrawableRes
    int iconResId;
    private boolean clickable;
    private boolean geodesic;
    private float width = 10.0f;
    private Object tag;
    private boolean dotted = false;
    /**
     * The default of 10 applies until setSegmentCount, which stores its value with no range check,
     * so 0 or a negative number passes through.
     */
    private int segmentCount = 10;

    public PolylineOptions2() {
        new ArrayList<>();
    }

    public int getColor() {
        return color;
    }

    public List<Integer> getColorValues() {
        return colorValues;
    }

    public int getIconResId() {
        return iconResId;
    }

    public Object getTag() {
        return tag;
    }

    public float getWidth() {
        return width;
    }

    public int getSegmentCount() {
        return segmentCount;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isDotted() {
        return dotted;
    }

    public boolean isGeodesic() {
        return geodesic;
    }

    public PolylineOptions2 setColor(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions2 setColorValues(List<Integer> colorValues) {
        this.colorValues = colorValues;
        return this;
    }

    public PolylineOptions2 setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public PolylineOptions2 setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PolylineOptions2 setGeodesic(boolean geodesic) {
        this.geodesic = geodesic;
        return this;
    }

    public PolylineOptions2 setWidth(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions2 setSegmentCount(int count) {
        this.segmentCount = count;
        return this;
    }
}
