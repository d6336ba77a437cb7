package cc.ralnenex.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Styles a text view inside a page line by line (see TimeFormatter.applyStyledText).
 */
public class SpanUtil {

    public static void setStyledText(Context context, View parent, int viewId, String text, Object[] firstStyle,
                                     Object[] secondStyle) {
        setStyled(context, parent, viewId, text, new Object[][]{firstStyle, secondStyle});
    }

    public static void setStyledText(Context context, View parent, int viewId, String text, Object[] firstStyle,
                                     Object[] secondStyle, Object[] thirdStyle) {
        setStyled(context, parent, viewId, text, new Object[][]{firstStyle, secondStyle, thirdStyle});
    }

    private static void setStyled(Context context, View parent, int viewId, String text, Object[][] styles) {
        TextView view = (TextView) parent.findViewById(viewId);
        if (view != null) {
            TimeFormatter.applyStyledText(context, view, text, styles);
        }
    }
}
