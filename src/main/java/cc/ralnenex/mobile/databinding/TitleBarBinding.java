/*
 * Abstract data-binding holder for a bar with a back button, a title, right-side text, a layout
 * and a divider, each stored final by the constructor; EditInfoBinding and RegisterBinding nest it
 * as a contained binding.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class TitleBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;

    @Bindable
    protected View header;
    @NonNull
    public final TextView rightText;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View titleDivider;

    /**
     * Arguments map by position, and titleText and rightText are both TextViews, so swapping them
     * would still compile.
     */
    protected TitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageView backButton, RelativeLayout titleLayout, View titleDivider, TextView titleText, TextView rightText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.titleLayout = titleLayout;
        this.titleDivider = titleDivider;
        this.titleText = titleText;
        this.rightText = rightText;
    }
}
