package com.selrerix.helper.view;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/** A text with chainable colour, pixel size and typeface spans over its whole length. */
public class SpannableText extends SpannableString {

    public SpannableText(CharSequence source) {
        super(source);
    }

    public SpannableText setColor(int color) {
        setSpan(new ForegroundColorSpan(color), 0, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableText setTextSize(int px) {
        setSpan(new AbsoluteSizeSpan(px), 0, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableText setTypeFace(Typeface typeface) {
        if (typeface != null) {
            setSpan(new CustomTypefaceSpan("", typeface), 0, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
