/*
 * Holds an ImageView, a ProgressBar, a RelativeLayout, a TextView and a View of a bound layout,
 * plus two bindable slots the constructor leaves unset.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.v3.module.routeline.detail.ImageViewModel;

public abstract class RouteImageBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageLowT;

  /**
   * Protected with no accessor here. It stays null until a subclass assigns an ImageViewModel.
   */
  @Bindable
  protected ImageViewModel imageViewModel;

  @NonNull
  public final ProgressBar progressLowU;

  @NonNull
  public final RelativeLayout relativeLowV;

  @NonNull
  public final TextView textLowW;

  /**
   * Like imageViewModel, this slot is not set by the constructor and stays null until subclass
   * code sets it.
   */
  @Bindable
  protected View itemView;

  @NonNull
  public final View viewLowX;

  protected RouteImageBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView imageLowT, ProgressBar progressLowU, RelativeLayout relativeLowV,
      TextView textLowW, View viewLowX) {
    super(bindingComponent, root, localFieldCount);
    this.imageLowT = imageLowT;
    this.progressLowU = progressLowU;
    this.relativeLowV = relativeLowV;
    this.textLowW = textLowW;
    this.viewLowX = viewLowX;
  }
}
