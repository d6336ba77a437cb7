package cc.ralnenex.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class StringUtils {

    /**
     * Rich text from the server with its escaped tags (&amp;lt; ...) turned back into html.
     */
    public static String getHtmlCode(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
    }

    /**
     * The text with each place the keyword occurs coloured.
     */
    public static CharSequence getText(String keyword, String text) {
        if (text == null) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        if (keyword == null || keyword.length() == 0) {
            return span;
        }
        int from = 0;
        int i;
        while ((i = text.indexOf(keyword, from)) >= 0) {
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6A00")), i, i + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = i + keyword.length();
        }
        return span;
    }
}
