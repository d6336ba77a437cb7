/*
 * Holds two ImageViews, three RelativeLayouts and four TextViews of a bound layout, plus a
 * bindable String slot, titleText, that the constructor does not set.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class TitleBarBinding3 extends ViewDataBinding {

  @NonNull
  public final ImageView imageLowT;

  @NonNull
  public final ImageView imageLowU;

  @NonNull
  public final RelativeLayout relativeLowV;

  @NonNull
  public final RelativeLayout relativeLowW;

  @NonNull
  public final RelativeLayout relativeLowX;

  @NonNull
  public final TextView textLowY;

  @NonNull
  public final TextView textLowZ;

  @NonNull
  public final TextView textA;

  /**
   * A String rather than a view. With no setter or getter here, it stays null unless subclass code
   * assigns it.
   */
  @Bindable
  protected String titleText;

  @NonNull
  public final TextView textB;

  /**
   * textB comes last even though it is declared after titleText. The RelativeLayouts and TextViews
   * each run in a row, so argument order alone maps each view to its field.
   */
  protected TitleBarBinding3(Object bindingComponent, View root, int localFieldCount,
      ImageView imageLowT, ImageView imageLowU, RelativeLayout relativeLowV,
      RelativeLayout relativeLowW, RelativeLayout relativeLowX, TextView textLowY, TextView textLowZ,
      TextView textA, TextView textB) {
    super(bindingComponent, root, localFieldCount);
    this.imageLowT = imageLowT;
    this.imageLowU = imageLowU;
    this.relativeLowV = relativeLowV;
    this.relativeLowW = relativeLowW;
    this.relativeLowX = relativeLowX;
    this.textLowY = textLowY;
    this.textLowZ = textLowZ;
    this.textA = textA;
    this.textB = textB;
  }
}
