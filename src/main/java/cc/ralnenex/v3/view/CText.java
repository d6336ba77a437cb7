/*
 * Holds one piece of text with its position, alignment and Paint, so a custom view can draw it on
 * a Canvas. The color, size and typeface setters write into the Paint and also keep their own
 * copy. drawText chooses the y coordinate from the alignment and stores the font metrics it used.
 */
package cc.ralnenex.v3.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public class CText {
    private String text;
    /**
     * Both constructors replace this initial Paint.
     */
    private Paint paint = new Paint();
    private int color;
    private Typeface typeface;
    private float size;
    private int left = 0, top = 0;
    private Paint.FontMetrics fm;
    public TextAlign align = TextAlign.top;

    public CText(Paint p) {
        // The caller's Paint object is stored as is, so later setters here change that same Paint.
        paint = p;
    }

    public CText() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        this.typeface = typeface;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        paint.setTextSize(size);
        this.size = size;
    }

    public Paint getPaint() {
        return paint;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        paint.setColor(color);
        this.color = color;
    }

    public void setPaint(Paint paint) {
        // Only the Paint is replaced; the stored color, size and typeface are not applied to the
        // new Paint.
        this.paint = paint;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Paint.FontMetrics getFm() {
        return fm;
    }

    public void setFm(Paint.FontMetrics fm) {
        this.fm = fm;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public TextAlign getAlign() {
        return align;
    }

    public void setAlign(TextAlign align) {
        this.align = align;
    }

    public void drawText(Canvas canvas) {
        // Ascent is negative, so for the top alignment y = top - ascent - descent - leading. With
        // top=100, ascent=-40, descent=10 and leading=0, the baseline lands at 130.
        Paint.FontMetrics fm = paint.getFontMetrics();
        if (getAlign().equals(TextAlign.top)) {
            canvas.drawText(getText(), getLeft(), (getTop() - fm.ascent - fm.descent - fm.leading), paint);
        } else if (getAlign().equals(TextAlign.baseline)) {
            canvas.drawText(getText(), getLeft(), getTop(), paint);
        } else if (getAlign().equals(TextAlign.center)) {
            canvas.drawText(getText(), getLeft() - getTextWidth() / 2, (getTop() - fm.ascent - fm.descent - fm.leading), paint);
        }
        // Saved after drawing so getFm returns the metrics of the last draw.
        this.fm = fm;
    }

    public void drawText(Canvas canvas, float alpha) {
        // alpha 1 keeps the Paint's current alpha.
        if (alpha == 1) {
            drawText(canvas);
            return;
        }
        // Scales the stored color's alpha; 0.5 with alpha 255 gives 127. The Paint keeps this
        // alpha for later drawText(canvas) calls.
        paint.setAlpha((int) (alpha * Color.alpha(color)));
        drawText(canvas);
    }

    /**
     * A null or empty text gives 0. Otherwise each glyph width is rounded up and the results are
     * added, so two glyphs of 10.2 give 22.
     */
    public int getTextWidth() {
        if (getText() == null || getText().length() <= 0) {
            return 0;
        }
        int len = getText().length();
        float[] widths = new float[len];
        paint.getTextWidths(getText(), widths);
        int textWidth = 0;
        for (int j = 0; j < len; j++) {
            (textWidth) += (int) Math.ceil(widths[j]);
        }
        return textWidth;
    }

    public enum TextAlign {
        top,
        baseline,
        bottom,
        center
    }
}
