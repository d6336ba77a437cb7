// Stand-in for the Android data binding runtime (not served): the pre-AndroidX View setters, as the androidx ones.
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        androidx.databinding.adapters.ViewBindingAdapter.setOnClick(view, clickListener, clickable);
    }

    public static void setBackground(View view, Drawable drawable) {
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(view, drawable);
    }
}
