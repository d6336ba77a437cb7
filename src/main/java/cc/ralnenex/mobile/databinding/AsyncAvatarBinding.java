/*
 * Holds typed references to the views of a small layout: two text views, an AsynImageView, an
 * ImageView and a RelativeLayout, with no bindable properties of its own.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.utils.AsynImageView;

public abstract class AsyncAvatarBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final AsynImageView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView label;

  /**
   * Every view is stored exactly as passed, so callers must supply non-null ones to keep the
   * NonNull fields true.
   */
  protected AsyncAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, AsynImageView avatar, ImageView badge, RelativeLayout container,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.avatar = avatar;
    this.badge = badge;
    this.container = container;
    this.label = label;
  }
}
