/*
 * A SpannableString with chainable setters, each adding one span over the whole text for colour,
 * absolute size in pixels, or typeface.
 */
package com.selrerix.helper.view;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class StyledText extends SpannableString {
    private CharSequence text;

    public StyledText(CharSequence source) {
        super(source);
        // Kept only for its length, which is the end of every span.
        text = source;
    }

    public StyledText setColor(int color) {
        this.setSpan(new ForegroundColorSpan(color),
                0, text.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    public StyledText setTextSize(int textSize) {
        this.setSpan(new AbsoluteSizeSpan(textSize),
                0, text.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    public StyledText setTypeface(Typeface typeface) {
        // The family name is empty because CustomTypefaceSpan applies the Typeface object
        // directly; this span is inclusive at both ends, unlike the colour and size spans, which
        // matters only once the text is copied into editable text.
        this.setSpan(new CustomTypefaceSpan("", typeface),
                0, text.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return this;
    }
}
