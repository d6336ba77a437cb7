/*
 * Holds a GoBgView, three ImageViews and two TextViews from a bound layout. It has no bindable
 * slots, so the constructor sets every field this class declares.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.v3.activity.main.sportmain.view.GoBgView;

public abstract class SportMainBgBinding extends ViewDataBinding {

  @NonNull
  public final GoBgView bgView;

  @NonNull
  public final ImageView imageLowU;

  @NonNull
  public final ImageView imageLowV;

  @NonNull
  public final ImageView imageLowW;

  @NonNull
  public final TextView textLowX;

  @NonNull
  public final TextView textLowY;

  /**
   * Arguments are positional. imageLowU, imageLowV and imageLowW share a type, as do textLowX and
   * textLowY, so argument order alone decides which view each field gets.
   */
  protected SportMainBgBinding(Object bindingComponent, View root, int localFieldCount,
      GoBgView bgView, ImageView imageLowU, ImageView imageLowV, ImageView imageLowW,
      TextView textLowX, TextView textLowY) {
    super(bindingComponent, root, localFieldCount);
    this.bgView = bgView;
    this.imageLowU = imageLowU;
    this.imageLowV = imageLowV;
    this.imageLowW = imageLowW;
    this.textLowX = textLowX;
    this.textLowY = textLowY;
  }
}
