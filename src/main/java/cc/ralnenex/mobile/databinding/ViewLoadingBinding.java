/*
 * Makes the two views of the view_loading layout, a RelativeLayout in rlProgress and a TextView in
 * tvNone, available as typed fields. Static factories produce a binding either by inflating the
 * layout or by wrapping its inflated root. The overloads without a component delegate to the
 * deprecated ones with DataBindingUtil's default. Those then use ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.view_loading.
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

public abstract class ViewLoadingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final TextView tvNone;

  /**
   * Called only by the concrete subclass, which passes the views in the order of this signature.
   */
  protected ViewLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlProgress, TextView tvNone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlProgress = rlProgress;
    this.tvNone = tvNone;
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the root is added to root immediately; with false the caller adds it
    // later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLoadingBinding>inflateInternal(inflater, R.layout.view_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent to size against, so layout parameters are not taken from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewLoadingBinding>inflateInternal(inflater, R.layout.view_loading, null, false, component);
  }

  public static ViewLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a binding already attached to the view if one exists; the cast assumes the view came
    // from view_loading.
    return (ViewLoadingBinding)bind(component, view, R.layout.view_loading);
  }
}
