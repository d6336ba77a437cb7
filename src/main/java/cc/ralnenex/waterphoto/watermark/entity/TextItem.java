/*
 * Holds the settings for one text element of a watermark: its content, color, font, height, length
 * limit and editability. It also holds a type, a key and a number format used to decide what text
 * is shown. Every field has a plain getter and setter. The constructor fixes the item type to
 * "text".
 */
package cc.ralnenex.waterphoto.watermark.entity;

public class TextItem extends Item {
	private String text = "";
	private float baselineOffset;
	/**
	 * Color string in the #AARRGGBB form that Android parses; the default is opaque white.
	 */
	private String fontColor = "#FFFFFFFF";
	private int maxLength;
	private String textType = "string";
	private String textKey = "normal";
	private String fontTypeFace;
	/**
	 * The default "%.0f" is a printf-style pattern that prints a number with no decimals; for
	 * example, 12.6 prints as "13".
	 */
	private String formatText = "%.0f";

	public float getBaselineOffset() {
		return baselineOffset;
	}

	public void setBaselineOffset(float baselineOffset) {
		this.baselineOffset = baselineOffset;
	}

	public String getTextKey() {
		return textKey;
	}

	public void setTextKey(String textkey) {
		this.textKey = textkey;
	}

	public String getFormatText() {
		return formatText;
	}

	public void setFormatText(String formatText) {
		this.formatText = formatText;
	}

	public String getTextType() {
		return textType;
	}

	public void setTextType(String textType) {
		this.textType = textType;
	}

	public String getFontTypeFace() {
		return fontTypeFace;
	}

	public void setFontTypeFace(String fontTypeFace) {
		this.fontTypeFace = fontTypeFace;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	private boolean editable;

	public float getFontheight() {
		return fontheight;
	}

	public void setFontheight(float fontheight) {
		this.fontheight = fontheight;
	}

	private float fontheight;

	public String getFontColor() {
		return fontColor;
	}

	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}

	public int getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Tagging the type lets code that reads a generic Item tell text apart from images and
	 * layouts.
	 */
	public TextItem() {
		setType("text");
	}
}
