/*
 * Exposes two TextViews as final fields, plus one bindable View. A concrete subclass maps the
 * inflated layout, passes the views to the protected constructor, and does any rebinding.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

abstract public class TwoTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvFirst;
    @NonNull
    public final TextView tvSecond;
    /**
     * No setter is declared here, so assigning this field and notifying listeners is left to
     * subclasses.
     */
    @Bindable
    protected View bindableView;
    protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvFirst, TextView tvSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
    }
}
