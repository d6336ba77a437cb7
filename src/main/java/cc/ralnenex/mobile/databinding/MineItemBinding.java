/*
 * Keeps a RelativeLayout and a TextView from a bound layout, plus a bindable MineViewModel slot
 * that the constructor leaves unset.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.v3.module.mine.MineViewModel;

public abstract class MineItemBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout relativeLowT;

  /**
   * Declared between the two view fields but not taken by the constructor. It stays null until
   * subclass code assigns it.
   */
  @Bindable
  protected MineViewModel mineViewModel;

  @NonNull
  public final TextView textLowU;

  protected MineItemBinding(Object bindingComponent, View root, int localFieldCount,
      RelativeLayout relativeLowT, TextView textLowU) {
    super(bindingComponent, root, localFieldCount);
    this.relativeLowT = relativeLowT;
    this.textLowU = textLowU;
  }
}
