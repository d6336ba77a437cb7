/*
 * Abstract data-binding holder for a row with a left icon, a right icon and a label, each stored
 * final at construction; the bindable iconView is left for a subclass to set.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageTextBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftIcon;

    @Bindable
    protected View iconView;
    @NonNull
    public final TextView labelText;

    @NonNull
    public final ImageView rightIcon;

    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView leftIcon, ImageView rightIcon, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.labelText = labelText;
    }
}
