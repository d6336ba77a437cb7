/*
 * Exposes on and off ImageViews plus a bindable checked flag. The flag is changed through the
 * abstract setChecked, which a concrete subclass implements along with the view mapping.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

abstract public class ToggleImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivOn;
    @NonNull
    public final ImageView ivOff;
    @Bindable
    protected boolean checked;
    protected ToggleImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivOn, ImageView ivOff) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivOn = ivOn;
        this.ivOff = ivOff;
    }
    /**
     * Implementations decide how the flag maps onto the two image views.
     */
    public abstract void setChecked(boolean checked);
}
