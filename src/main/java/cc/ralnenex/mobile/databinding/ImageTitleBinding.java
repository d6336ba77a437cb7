/*
 * Abstract binding holding one ImageView as a public final field and a protected bindable title
 * string, which the constructor leaves unset after passing its first three arguments to
 * ViewDataBinding.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageTitleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @Bindable
    protected String title;

    protected ImageTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }
}
