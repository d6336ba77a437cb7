/*
 * Exposes a single TextView as a final field. A concrete subclass maps the inflated layout and
 * passes the view to the protected constructor, and it does all binding work.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

abstract public class SingleTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvText;
    protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvText = tvText;
    }
}
