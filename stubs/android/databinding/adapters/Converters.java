// Stand-in for the Android data binding runtime (not served): the pre-AndroidX colour-to-drawable conversion.
package android.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
