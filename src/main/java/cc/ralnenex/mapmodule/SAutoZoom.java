package cc.ralnenex.mapmodule;

import java.util.List;

/**
 * What MapBasic.autoZoom fits: the view size in pixels, the points (none: the drawn route), the
 * padding, a vertical shift in pixels and whether to animate.
 */
public class SAutoZoom {
    private int width;
    private int height;
    private int padding;
    private float moveDistanceY;
    private float paddingVerticalRatio;
    private boolean needAnimate;
    private List<? extends IGeoPoint> geoPoints;

    public SAutoZoom(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPadding() {
        return padding;
    }

    public SAutoZoom setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public float getMoveDistanceY() {
        return moveDistanceY;
    }

    public SAutoZoom setMoveDistanceY(float moveDistanceY) {
        this.moveDistanceY = moveDistanceY;
        return this;
    }

    public float getPaddingVerticalRatio() {
        return paddingVerticalRatio;
    }

    public SAutoZoom setPaddingVerticalRatio(float paddingVerticalRatio) {
        this.paddingVerticalRatio = paddingVerticalRatio;
        return this;
    }

    public boolean isNeedAnimate() {
        return needAnimate;
    }

    public SAutoZoom setNeedAnimate(boolean needAnimate) {
        this.needAnimate = needAnimate;
        return this;
    }

    public List<? extends IGeoPoint> getGeoPoints() {
        return geoPoints;
    }

    public SAutoZoom setGeoPoints(List<? extends IGeoPoint> geoPoints) {
        this.geoPoints = geoPoints;
        return this;
    }
}
