/*
 * Exposes the views of the view_empty_mine layout, a RelativeLayout container and a TextView, as
 * typed final fields. It also offers static factories that either inflate that layout or attach to
 * a view already inflated from it. Every inflate path ends in ViewDataBinding.inflateInternal with
 * R.layout.view_empty_mine, and every bind path ends in ViewDataBinding.bind. That means the
 * library, not the caller, picks the concrete subclass that fills the fields.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public abstract class ViewEmptyMineBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvNone;

  /**
   * Both fields are set once from views the subclass has already located, and cannot change
   * afterwards.
   */
  protected ViewEmptyMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlContainer, TextView tvNone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlContainer = rlContainer;
    this.tvNone = tvNone;
  }

  @NonNull
  public static ViewEmptyMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the process-wide default component, so callers of this overload need not supply
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEmptyMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewEmptyMineBinding>inflateInternal(inflater, R.layout.view_empty_mine, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEmptyMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEmptyMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewEmptyMineBinding>inflateInternal(inflater, R.layout.view_empty_mine, null, false, component);
  }

  public static ViewEmptyMineBinding bind(@NonNull View view) {
    // The view must be the root inflated from view_empty_mine, because the cast below trusts the
    // layout id to choose this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEmptyMineBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewEmptyMineBinding)bind(component, view, R.layout.view_empty_mine);
  }
}
