/*
 * Keeps references to one ImageView and one TextView of a bound layout, each set once by the
 * constructor.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class AvatarBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageLowT;

  @NonNull
  public final TextView textLowU;

  /**
   * No accessor is declared here; being protected and non-final, it stays null unless a subclass
   * assigns it.
   */
  @Bindable
  protected View itemView;

  protected AvatarBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView imageLowT, TextView textLowU) {
    super(bindingComponent, root, localFieldCount);
    this.imageLowT = imageLowT;
    this.textLowU = textLowU;
  }
}
