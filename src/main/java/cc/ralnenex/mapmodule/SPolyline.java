/*
 * Collects the look of a drawn line: a single color or a list of color values for a gradient,
 * width, z-order, dotted or geodesic drawing and a custom texture resource. It also keeps Object
 * handles, one in polyline and any number in the polylines list, which addPolyline appends to.
 * Most setters return this for chaining; setGeodesic and setCustomTextureResource return nothing.
 */
package cc.ralnenex.mapmodule;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * 统一线覆盖物
 */
public class SPolyline {
    /**
     * Created empty so addPolyline can append at once; getPolylines hands out this same list.
     */
    private List<Object> polylines = new ArrayList<>();
    private Object polyline;

    /**
     * Defaults are blue, width 10 and z-order 10, with the line not dotted, not geodesic and using
     * no gradient.
     */
    private int color = Color.BLUE;
    private float width = 10;

    private int zIndex = 10;
    private boolean geodesic = false;

    public boolean isGeodesic() {
        return geodesic;
    }

    public void setGeodesic(boolean geodesic) {
        this.geodesic = geodesic;
    }

    private boolean isDottedLine;
    /**
     * Null until setColorValues is called; useGradient is stored separately and does not check
     * this list.
     */
    private List<Integer>  colorValues ;
    private boolean useGradient;

    public List<Integer> getColorValues() {
        return colorValues;
    }

    public SPolyline setColorValues(List<Integer> colorValues) {
        this.colorValues = colorValues;
        return this;
    }

    public boolean isUseGradient() {
        return useGradient;
    }

    public SPolyline setUseGradient(boolean useGradient) {

        this.useGradient = useGradient;
        return this;
    }
    /**
     * Package-private and 0 until set.
     */
    int customTextureResource;

    public int getCustomTextureResource() {
        return customTextureResource;
    }

    public void setCustomTextureResource(int customTextureResource) {
        this.customTextureResource = customTextureResource;
    }

    public Object getPolyline() {
        return polyline;
    }

    public SPolyline setPolyline(Object polyline) {
        this.polyline = polyline;
        return this;
    }

    public boolean isDottedLine() {
        return isDottedLine;
    }

    public SPolyline setDottedLine(boolean isDottedLine) {
        this.isDottedLine = isDottedLine;
        return this;
    }


    public float getWidth() {
        return width;
    }

    public SPolyline setWidth(float width) {
        this.width = width;
        return this;
    }

    public int getColor() {
        return color;
    }

    public SPolyline setColor(int color) {
        this.color = color;
        return this;
    }

    public List<Object> getPolylines() {
        return polylines;
    }

    public SPolyline addPolyline(Object polyline) {
        polylines.add(polyline);
        return this;
    }


    public int getzIndex() {
        return zIndex;
    }

    public SPolyline setzIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public void clear() {
    }


}
