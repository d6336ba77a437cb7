/*
 * Relative layout node tagged "relativelayout"; WMLayout turns its children into views.
 */
package cc.ralnenex.v3.function.watermark.entity;

public class RelativeLayoutItem extends GroupItem {
    public RelativeLayoutItem() {
        this.setType("relativelayout");
    }
}
