/*
 * Keeps final references to two ImageViews that a subclass passes in, plus a protected @Bindable
 * view variable. The constructor only forwards the binding parameters to ViewDataBinding and
 * stores both images.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class BaseImagePairBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;

    @Bindable
    protected View boundView;

    protected BaseImagePairBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView leftImage,
        ImageView rightImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }
}
