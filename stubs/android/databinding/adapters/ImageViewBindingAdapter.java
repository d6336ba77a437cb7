// Stand-in for the Android data binding runtime (not served): the pre-AndroidX ImageView setter, as the androidx one.
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindingAdapter {

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(view, drawable);
    }
}
