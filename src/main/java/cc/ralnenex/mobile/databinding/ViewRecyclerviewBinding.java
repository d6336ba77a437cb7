/*
 * Exposes the three views of view_recyclerview as final fields: a MultiStateView, a
 * LoadRecyclerView and a SwipeRefreshLayout. The layout declares no bindable variables, so the
 * class offers only view access, inflation and binding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads wrap a view already
 * inflated from it. Overloads that take no component pass DataBindingUtil's default component.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.LoadRecyclerView;

import com.kennyc.view.MultiStateView;

public abstract class ViewRecyclerviewBinding extends ViewDataBinding {
  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final LoadRecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Views arrive already cast by the subclass, and the local field count goes unchanged to
   * ViewDataBinding.
   */
  protected ViewRecyclerviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MultiStateView multiStateView, LoadRecyclerView recyclerview,
      SwipeRefreshLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multiStateView = multiStateView;
    this.recyclerview = recyclerview;
    this.swipeLayout = swipeLayout;
  }

  @NonNull
  public static ViewRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates view_recyclerview under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ViewRecyclerviewBinding>inflateInternal(inflater, R.layout.view_recyclerview, root, attachToRoot, component);
  }

  @NonNull
  public static ViewRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached, and its layout
    // parameters are not resolved against any parent.
    return ViewDataBinding.<ViewRecyclerviewBinding>inflateInternal(inflater, R.layout.view_recyclerview, null, false, component);
  }

  public static ViewRecyclerviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRecyclerviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view inflated from view_recyclerview and casts it to this
    // type.
    return (ViewRecyclerviewBinding)bind(component, view, R.layout.view_recyclerview);
  }
}
