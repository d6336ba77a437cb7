/*
 * Abstract data-binding base that forwards the binding component, root view and local field count
 * to ViewDataBinding and keeps the layout's single image view in a public final field.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class AvatarBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  protected AvatarBindingBase(Object bindingComponent, View root, int localFieldCount,
      ImageView imageView) {
    super(bindingComponent, root, localFieldCount);
    this.imageView = imageView;
  }
}
