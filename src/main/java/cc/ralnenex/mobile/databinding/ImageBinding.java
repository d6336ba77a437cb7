/*
 * Abstract binding for a layout with a single ImageView, exposed as the final ivImage field that
 * the concrete subclass fills through the constructor.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageBinding extends ViewDataBinding {

  protected ImageBinding(Object bindingComponent, View root, int localFieldCount
      , ImageView ivImage
  ) {
    super(bindingComponent, root, localFieldCount);
    this.ivImage = ivImage;
  }


  @NonNull
  public final ImageView ivImage;
}
