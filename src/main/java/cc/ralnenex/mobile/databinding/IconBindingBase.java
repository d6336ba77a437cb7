/*
 * Abstract data-binding base that exposes the layout's icon ImageView and declares a protected
 * bindable View variable, which has no setter in this class.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class IconBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView imageIcon;

  @Bindable
  protected View bindingView;

  protected IconBindingBase(Object bindingComponent, View root, int localFieldCount,
      ImageView imageIcon) {
    super(bindingComponent, root, localFieldCount);
    this.imageIcon = imageIcon;
  }
}
