/*
 * Exposes an item row's icon, root layout and three text views as final fields, plus one bindable
 * View. A concrete subclass maps the inflated views, passes them to the protected constructor, and
 * does any rebinding.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

abstract public class ItemInfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvValue;
    @Bindable
    protected View bindableView;
    protected ItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, RelativeLayout rlRoot, TextView tvTitle, TextView tvSubtitle, TextView tvValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.rlRoot = rlRoot;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvValue = tvValue;
    }
}
