/*
 * Holds a container layout and a title text view as public final references, plus one bindable
 * View variable, for a concrete subclass to fill in through the protected constructor.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ItemHeaderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView titleText;
    @Bindable
    protected View mView;

    protected ItemHeaderBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout containerLayout
            , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.titleText = titleText;
    }
}
