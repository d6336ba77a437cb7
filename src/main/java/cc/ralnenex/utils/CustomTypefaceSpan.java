package cc.ralnenex.utils;

import android.graphics.Typeface;

/**
 * A span drawing its text in a given typeface (the helper library's span under this package).
 */
public class CustomTypefaceSpan extends com.selrerix.helper.view.CustomTypefaceSpan {

    public CustomTypefaceSpan(String family, Typeface type) {
        super(family, type);
    }
}
