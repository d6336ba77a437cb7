/*
 * Holds an icon ImageView and two TextViews, tvFirst and tvSecond, each stored once by the
 * constructor. There are no nested bindings or bindable fields, so nothing beyond the root view is
 * registered with the base class.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvFirst;
    @NonNull
    public final TextView tvSecond;

    protected ItemBinding(Object bindingComponent
            , View view, int localFieldCount, ImageView ivIcon, TextView tvFirst, TextView tvSecond
    ) {
        super(bindingComponent, view, localFieldCount);
        this.ivIcon = ivIcon;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
    }
}
