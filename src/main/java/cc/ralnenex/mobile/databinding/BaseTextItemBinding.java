/*
 * Holds three TextViews and a plain View named divider, all passed in by a subclass. It also
 * declares a protected @Bindable String label for the subclass to store.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class BaseTextItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final View divider;

    /**
     * Only the type is fixed here. Null handling, and whether the label ever reaches a TextView,
     * is up to the subclass.
     */
    @Bindable
    protected String label;

    /**
     * The first three view parameters are all TextViews. A subclass must keep the title, subtitle,
     * value order, or the fields point at the wrong views.
     */
    protected BaseTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView titleText,
                                  TextView subtitleText,
                                  TextView valueText,
                                  View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.divider = divider;
    }
}
