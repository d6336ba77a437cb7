/*
 * A TypefaceSpan that applies a given Typeface object instead of a family name, both when drawing
 * and when measuring text.
 */
package com.selrerix.helper.view;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        typeface = type;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    private static void applyTypeface(Paint paint, Typeface tf) {
        // Styles the paint had that the new typeface lacks are faked: old BOLD_ITALIC (3) with tf
        // ITALIC (2) gives fake = 3 & ~2 = 1, so fake bold is set and no skew.
        int old = paint.getTypeface() == null ? 0 : paint.getTypeface().getStyle();
        int fake = old & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        // tf must be non-null, since its style is read above.
        paint.setTypeface(tf);
    }
}
