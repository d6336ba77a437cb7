/*
 * Exposes the parts of a refreshable list screen laid out in view_loadlist: a MultiStateView, a
 * SwipeRefreshLayout and a RecyclerView, as typed final fields. Static inflate methods create the
 * layout and bind methods wrap a root inflated earlier. All of them route through ViewDataBinding
 * with R.layout.view_loadlist. The concrete subclass the library creates locates the views and
 * passes them to the protected constructor.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cc.ralnenex.mobile.R;

import com.kennyc.view.MultiStateView;

public abstract class ViewLoadlistBinding extends ViewDataBinding {
  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Parameters are ordered multiStateView, recyclerview, swipeLayout, and the subclass has to pass
   * its slots in that order.
   */
  protected ViewLoadlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MultiStateView multiStateView, RecyclerView recyclerview, SwipeRefreshLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multiStateView = multiStateView;
    this.recyclerview = recyclerview;
    this.swipeLayout = swipeLayout;
  }

  @NonNull
  public static ViewLoadlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards; attachToRoot decides whether root becomes the
    // parent or only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLoadlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLoadlistBinding>inflateInternal(inflater, R.layout.view_loadlist, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLoadlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() before the list appears on
    // screen.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLoadlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The deprecated form that actually inflates when no parent is given.
    return ViewDataBinding.<ViewLoadlistBinding>inflateInternal(inflater, R.layout.view_loadlist, null, false, component);
  }

  public static ViewLoadlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLoadlistBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of view_loadlist, so the library builds this
    // binding type for it.
    return (ViewLoadlistBinding)bind(component, view, R.layout.view_loadlist);
  }
}
