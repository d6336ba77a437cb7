/*
 * Group element whose children sit in one line, with orientation holding HORIZONTAL (0) or
 * VERTICAL (1).
 */
package cc.ralnenex.waterphoto.watermark.entity;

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
		setType("linearlayout");
	}
}
