/*
 * Linear layout node tagged "linearlayout"; orientation holds 0 or 1, matching LinearLayout's
 * HORIZONTAL and VERTICAL, and WaterLinearLayout passes it straight to setOrientation.
 */
package cc.ralnenex.v3.function.watermark.entity;

public class LinearLayoutItem extends GroupItem {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public int orientation;
    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public LinearLayoutItem() {
        this.setType("linearlayout");
    }
}
