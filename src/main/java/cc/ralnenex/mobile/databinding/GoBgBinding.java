/*
 * Holds typed references to a layout built around a GoBgView, three image views and a title text
 * view, with no bindable properties or observed fields of its own.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.v3.activity.main.sportmain.view.GoBgView;

public abstract class GoBgBinding extends ViewDataBinding {
  @NonNull
  public final GoBgView goBgView;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final TextView titleText;

  /**
   * Each argument goes unchanged into the field of the same name, so passing null would break the
   * NonNull promise those fields make.
   */
  protected GoBgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GoBgView goBgView, ImageView imageFirst, ImageView imageSecond, ImageView imageThird,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goBgView = goBgView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.titleText = titleText;
  }
}
