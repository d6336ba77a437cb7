/*
 * Holds the layout settings of one watermark item as a mutable bean: its type string, size, four
 * edge positions, left and top padding, two Gravity flags, a background color string and an alpha,
 * each read and written through plain getters and setters with no checks or conversion.
 */
package cc.ralnenex.v3.function.watermark.entity;

import android.view.Gravity;

public class Item {
	private String type;
	/**
	 * Defaults to -2, so a width that is never set falls in the negative case noted here; setWidth
	 * stores any value unchanged.
	 */
	private float width=-2;//如果为负数 则直接以px输入 //否则以比例的形式输入
	private float height=-2;//如果为负数 则直接以px输入
	/**
	 * The four edge values have no initializer, so they start at 0 and are only stored, never
	 * checked against width or height.
	 */
	private float left;
	private float top;
	private float right;
	private float bottom;
	private boolean sportItem;
	private float paddingLeft=0;
	private float paddingTop=0;
	/**
	 * Both gravity fields are public as well as having accessors, so callers can change them
	 * without the setters; each starts as Gravity.NO_GRAVITY.
	 */
	public int layout_gravity=Gravity.NO_GRAVITY;
	public int gravity=Gravity.NO_GRAVITY;
	/**
	 * Kept as a string and not parsed here; the default uses the #AARRGGBB form with zero alpha,
	 * which is fully transparent.
	 */
	private String backgroundColor="#00000000";
	/**
	 * An int defaulting to 1; setAlpha enforces no range.
	 */
	private int alpha=1;
	public int getAlpha() {
		return alpha;
	}
	public String getBackgroundColor() {
		return backgroundColor;
	}
	public float getBottom() {
		return bottom;
	}
	
	public int getGravity() {
		return gravity;
	}
	public float getHeight() {
		return height;
	}
	public int getLayout_gravity() {
		return layout_gravity;
	}
	public float getLeft() {
		return left;
	}
	public float getPaddingLeft() {
		return paddingLeft;
	}
	public float getPaddingTop() {
		return paddingTop;
	}
	public float getRight() {
		return right;
	}
	public float getTop() {
		return top;
	}
	public String getType() {
		return type;
	}
	public float getWidth() {
		return width;
	}
	public boolean isSportItem() {
		return sportItem;
	}
	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}
	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
	public void setBottom(float bottom) {
		this.bottom = bottom;
	}
	
	public void setGravity(int gravity) {
		this.gravity = gravity;
	}
	public void setHeight(float height) {
		this.height = height;
	}
	public void setLayout_gravity(int layout_gravity) {
		this.layout_gravity = layout_gravity;
	}
	public void setLeft(float left) {
		this.left = left;
	}
	public void setPaddingLeft(float paddingLeft) {
		this.paddingLeft = paddingLeft;
	}
	public void setPaddingTop(float paddingTop) {
		this.paddingTop = paddingTop;
	}
	public void setRight(float right) {
		this.right = right;
	}
	public void setSportItem(boolean sportItem) {
		this.sportItem = sportItem;
	}
	public void setTop(float top) {
		this.top = top;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setWidth(float width) {
		this.width = width;
	}
}
