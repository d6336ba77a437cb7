/*
 * Abstract data-binding base for an item layout that hands its standard arguments to
 * ViewDataBinding and keeps the custom item image, the root LinearLayout and two text views as
 * public final fields.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.ralnenex.view.ItemImageView;

public abstract class ImageItemBindingBase extends ViewDataBinding {
  @NonNull
  public final ItemImageView itemImage;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textDesc;

  /**
   * textTitle and textDesc are both TextView, so swapping them at a call site still compiles; keep
   * this parameter order.
   */
  protected ImageItemBindingBase(Object bindingComponent, View root, int localFieldCount,
      ItemImageView itemImage, LinearLayout layoutRoot, TextView textTitle, TextView textDesc) {
    super(bindingComponent, root, localFieldCount);
    this.itemImage = itemImage;
    this.layoutRoot = layoutRoot;
    this.textTitle = textTitle;
    this.textDesc = textDesc;
  }
}
