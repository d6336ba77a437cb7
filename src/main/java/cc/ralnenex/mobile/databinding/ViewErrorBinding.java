/*
 * Gives typed access to the two views of the view_error layout: a RelativeLayout held as
 * rlProgress and a TextView held as tvNone. Static factories create an instance from a
 * LayoutInflater or from a view inflated earlier. The factories without a component argument
 * forward to the deprecated ones with the default component. Those then call into ViewDataBinding
 * with R.layout.view_error, which constructs the concrete subclass.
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

public abstract class ViewErrorBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final TextView tvNone;

  /**
   * Receives the views already found by the subclass; the fields are final, so the references stay
   * fixed for the binding's life.
   */
  protected ViewErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlProgress, TextView tvNone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlProgress = rlProgress;
    this.tvNone = tvNone;
  }

  @NonNull
  public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewErrorBinding>inflateInternal(inflater, R.layout.view_error, root, attachToRoot, component);
  }

  @NonNull
  public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the returned root has no layout parameters from a container until the
    // caller adds it somewhere.
    return ViewDataBinding.<ViewErrorBinding>inflateInternal(inflater, R.layout.view_error, null, false, component);
  }

  public static ViewErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already attached to the view if one exists, or builds one for it; the
    // cast depends on the view coming from view_error.
    return (ViewErrorBinding)bind(component, view, R.layout.view_error);
  }
}
