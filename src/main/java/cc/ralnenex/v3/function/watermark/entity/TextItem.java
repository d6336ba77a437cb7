/*
 * Text node of the watermark tree that is handed to WaterTextView. It holds the text and its
 * display settings, such as font face, height, color, baseline offset, maximum length and an
 * editable flag, with defaults given inline. The constructor tags the node "text" so WaterMarkUtil
 * picks this class when parsing.
 */
package cc.ralnenex.v3.function.watermark.entity;

public class TextItem extends Item {
    public float getBaselineOffset() {
        return baselineOffset;
    }

    public void setBaselineOffset(float baselineOffset) {
        this.baselineOffset = baselineOffset;
    }

    private float baselineOffset;
    public String getTextKey() {
        return textKey;
    }

    public void setTextKey(String textKey) {
        this.textKey = textKey;
    }

    /**
     * Defaults to "normal" when the JSON omits it.
     */
    private String textKey="normal";
    public String getFormatText() {
        return formatText;
    }
    /**
     * Default "%.0f"; as a java.util.Formatter pattern it prints a number rounded to no decimals,
     * for example 12.6 gives "13".
     */
    private String formatText ="%.0f";

    public void setFormatText(String formatText) {
        this.formatText = formatText;
    }

    public String getTextType() {
        return textType;
    }

    public void setTextType(String textType) {
        this.textType = textType;
    }

    private String textType ="string";
    /**
     * Empty rather than null when not set.
     */
    private String text="";

    public TextItem() {
        this.setType("text");
    }

    private String fontTypeFace;


    public String getFontTypeFace() {
        return fontTypeFace;
    }

    public void setFontTypeFace(String fontTypeFace) {
        this.fontTypeFace = fontTypeFace;
    }

    private boolean editable;

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    private float fontheight;

    public float getFontheight() {
        return fontheight;
    }

    public void setFontheight(float fontheight) {
        this.fontheight = fontheight;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    /**
     * Default "#FFFFFFFF" is opaque white in the #AARRGGBB form that Color.parseColor accepts.
     */
    private String fontColor="#FFFFFFFF";

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    private int maxLength;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
