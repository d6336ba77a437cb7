/*
 * Gives direct access to a row layout with an image on each side, plus a bindable view property
 * that a subclass may set. The fields are final and filled once through the protected constructor.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public abstract class ImageRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final RelativeLayout rowLayout;

  /**
   * Null until a subclass setter assigns it; this class never reads it.
   */
  @Bindable
  protected View boundView;

  protected ImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconLeft, ImageView iconRight, RelativeLayout rowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.rowLayout = rowLayout;
  }
}
