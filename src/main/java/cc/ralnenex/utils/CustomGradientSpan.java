/*
 * Span that draws its text with a green linear gradient shader while keeping the paint's normal
 * width and line metrics.
 */
package cc.ralnenex.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

import cc.ralnenex.util.MyLogger;

public class CustomGradientSpan extends ReplacementSpan {

    private int mSize;

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Width is the plain measured text, and the paint's own font metrics are copied so the
        // line height is unchanged.
        mSize = (int) paint.measureText(text, start, end);

        Paint.FontMetricsInt origFm = paint.getFontMetricsInt();
        if (fm != null) {
            fm.top = origFm.top;
            fm.ascent = origFm.ascent;
            fm.descent = origFm.descent;
            fm.bottom = origFm.bottom;
        }

        return mSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        MyLogger.d("my_gradient",""+(paint.descent() -paint.ascent()));
        // With h = descent - ascent, the gradient runs from (60, h) to (h, 0). Null positions
        // spread the three colours evenly, so the second half is solid, and CLAMP extends the end
        // colours beyond the line.
        paint.setShader(new LinearGradient(60, paint.descent() -paint.ascent(), paint.descent() -paint.ascent(), 0,
                new int[]{0xFFC1FDC9, 0xFF57F5A1, 0xFF57F5A1}, null, Shader.TileMode.CLAMP));
        // With a shader set, only this colour's alpha matters; black keeps it fully opaque.
        paint.setColor(Color.BLACK);
        canvas.drawText(text, start, end, x, y, paint);
    }

}
