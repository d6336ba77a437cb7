/*
 * Abstract binding for a layout holding one ImageView plus a protected bindable View variable,
 * innerView, that only subclasses can assign.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class InnerImageBinding extends ViewDataBinding {

  protected InnerImageBinding(Object bindingComponent, View root, int localFieldCount
      , ImageView ivImage
  ) {
    super(bindingComponent, root, localFieldCount);
    this.ivImage = ivImage;
  }


  @NonNull
  public final ImageView ivImage;
  @Bindable
  protected View innerView;
}
