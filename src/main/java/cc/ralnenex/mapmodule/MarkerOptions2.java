/*
 * Mutable, chainable set of marker properties, where equality rests on the tag alone.
 */
package cc.ralnenex.mapmodule;

import android.graphics.Bitmap;

public class MarkerOptions2 {
    /**
     * Getters and setters cross field names: setAnchorU writes alpha, which getRotation reads
     * back; setAlpha writes displayOrder, which getAlpha reads; getRotation2 reads anchorU;
     * getDisplayOrder reads displayOrder2.
     */
    private float alpha = 0.5f;
    private float anchorU;
    private Object tag;
    private Bitmap icon;
    /**
     * So getAlpha returns 1.0 and getRotation returns 0.5 before their setters run.
     */
    private float displayOrder = 1.0f;
    private String title;
    /**
     * Snippet starts as an empty string, while title starts null.
     */
    private String snippet = "";
    private LatLon position;
    private boolean visible = true;
    private int zIndex;
    private int displayOrder2;

    public float getRotation() {
        return alpha;
    }

    public float getAlpha() {
        return displayOrder;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public int getDisplayOrder() {
        return this.displayOrder2;
    }

    public int getZIndex() {
        return zIndex;
    }

    public Object getTag() {
        return tag;
    }

    public LatLon getPosition() {
        return position;
    }

    public float getRotation2() {
        return anchorU;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getTitle() {
        return title;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Two options are equal only when they are the same object, or when both carry non-null tags
     * that are equal. A null tag on either side gives false, so two markers at the same position
     * with no tags are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MarkerOptions2) || ((MarkerOptions2) o).getTag() == null || getTag() == null) {
            return false;
        }
        return getTag().equals(((MarkerOptions2) o).getTag());
    }

    public MarkerOptions2 setAnchorU(float rotation) {
        this.alpha = rotation;
        return this;
    }

    public MarkerOptions2 setAlpha(float alpha) {
        this.displayOrder = alpha;
        return this;
    }

    public MarkerOptions2 setIcon(Bitmap icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions2 setDisplayOrder(int order) {
        this.displayOrder2 = order;
        return this;
    }

    public MarkerOptions2 setZIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it ends a call chain.
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    public MarkerOptions2 setPosition(LatLon position) {
        this.position = position;
        return this;
    }

    public MarkerOptions2 setSnippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions2 setTitle(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions2 setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
