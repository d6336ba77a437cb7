/*
 * Wraps a single ItemImageViewRectangle from a bound layout, stored once by the constructor.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import cc.ralnenex.view.ItemImageViewRectangle;

public abstract class RectImageBinding extends ViewDataBinding {

  @NonNull
  public final ItemImageViewRectangle rectImage;

  /**
   * Has no accessor here and stays null unless subclass code assigns it.
   */
  @Bindable
  protected View itemView;

  protected RectImageBinding(Object bindingComponent, View root, int localFieldCount,
      ItemImageViewRectangle rectImage) {
    super(bindingComponent, root, localFieldCount);
    this.rectImage = rectImage;
  }
}
