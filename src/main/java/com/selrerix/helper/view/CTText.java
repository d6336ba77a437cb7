package com.selrerix.helper.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A piece of text drawn straight on a canvas, anchored at a point: the align position says which
 * point of the text's bounds sits on the anchor.
 */
public class CTText {

    public enum Position {
        CENTER, LEFTCENTER, RIGHTCENTER, LEFTBOTTOM, RIGHTBOTTOM, LEFTTOP, RIGHTTOP
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private Position align = Position.CENTER;
    private String text = "";
    private float x;
    private float y;
    private int width;
    private int height;

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setTextSize(float px) {
        paint.setTextSize(px);
    }

    public void setAlign(Position position) {
        align = position;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public void setPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;
    }

    public void onDraw(Canvas canvas) {
        paint.getTextBounds(text, 0, text.length(), bounds);
        float textWidth = paint.measureText(text);
        float left;
        switch (align) {
            case LEFTCENTER:
            case LEFTBOTTOM:
            case LEFTTOP:
                left = x;
                break;
            case RIGHTCENTER:
            case RIGHTBOTTOM:
            case RIGHTTOP:
                left = x - textWidth;
                break;
            default:
                left = x - textWidth / 2f;
        }
        float baseline;
        switch (align) {
            case LEFTBOTTOM:
            case RIGHTBOTTOM:
                baseline = y - bounds.bottom;
                break;
            case LEFTTOP:
            case RIGHTTOP:
                baseline = y - bounds.top;
                break;
            default:
                baseline = y - (bounds.top + bounds.bottom) / 2f;
        }
        canvas.drawText(text, left, baseline, paint);
    }
}
