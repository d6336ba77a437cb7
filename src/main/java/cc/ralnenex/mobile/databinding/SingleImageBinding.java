/*
 * Exposes a single ImageView as a final field. A concrete subclass maps the inflated layout and
 * passes the view to the protected constructor, and it does all binding work.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

abstract public class SingleImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivImage;
    protected SingleImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
    }
}
