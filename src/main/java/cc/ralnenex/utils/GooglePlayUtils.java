package cc.ralnenex.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Helpers for the Google map screens.
 */
public class GooglePlayUtils {

    /**
     * The info window of a marker: a plain text label showing the marker's snippet.
     */
    public static View createLabelView(Context context, String text) {
        TextView label = new TextView(context);
        int padding = DensityUtil.dip2px(6);
        label.setPadding(padding, padding, padding, padding);
        label.setText(text);
        return label;
    }
}
