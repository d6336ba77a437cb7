/*
 * Holds final references to a title row: left and right icons, two containers, and title and value
 * texts. It declares a bindable String title for a subclass to set; this class never writes it to
 * titleText itself.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class TitleItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final RelativeLayout layoutLeft;

  @NonNull
  public final RelativeLayout layoutRight;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * Null until a subclass assigns it; any display of it depends on that subclass.
   */
  @Bindable
  protected String title;

  protected TitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconLeft, ImageView iconRight, RelativeLayout layoutLeft,
      RelativeLayout layoutRight, TextView titleText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.titleText = titleText;
    this.valueText = valueText;
  }
}
