/*
 * Group element tagged "relativelayout"; WMLayout turns its children into views.
 */
package cc.ralnenex.waterphoto.watermark.entity;

public class RelativeLayoutItem extends GroupItem {
	public RelativeLayoutItem() {
		setType("relativelayout");
	}
}
