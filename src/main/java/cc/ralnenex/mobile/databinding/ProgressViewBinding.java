/*
 * Holds the views of a bound layout: a MyProgressView, five ImageViews, a StatusBarView, a
 * TextView and a footer View, each stored once by the constructor.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.v3.view.MyProgressView;
import cc.ralnenex.v3.view.StatusBarView;

public abstract class ProgressViewBinding extends ViewDataBinding {

  @NonNull
  public final MyProgressView progressView;

  @NonNull
  public final ImageView imageLowU;

  /**
   * No getter or setter is declared for this bindable slot, so it stays null unless a subclass
   * assigns it.
   */
  @Bindable
  protected View itemView;

  @NonNull
  public final ImageView imageLowV;

  @NonNull
  public final ImageView imageLowW;

  @NonNull
  public final ImageView imageLowX;

  @NonNull
  public final ImageView imageLowY;

  @NonNull
  public final StatusBarView statusBarLowZ;

  @NonNull
  public final TextView textA;

  @NonNull
  public final View footerView;

  /**
   * Arguments are positional. imageLowU through imageLowY are five ImageViews in a row, so
   * swapping two of them still compiles but stores a view under the wrong name.
   */
  protected ProgressViewBinding(Object bindingComponent, View root, int localFieldCount,
      MyProgressView progressView, ImageView imageLowU, ImageView imageLowV, ImageView imageLowW,
      ImageView imageLowX, ImageView imageLowY, StatusBarView statusBarLowZ, TextView textA,
      View footerView) {
    super(bindingComponent, root, localFieldCount);
    this.progressView = progressView;
    this.imageLowU = imageLowU;
    this.imageLowV = imageLowV;
    this.imageLowW = imageLowW;
    this.imageLowX = imageLowX;
    this.imageLowY = imageLowY;
    this.statusBarLowZ = statusBarLowZ;
    this.textA = textA;
    this.footerView = footerView;
  }
}
