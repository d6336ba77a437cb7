/*
 * Exposes the three views of view_recyclerview_four: a MultiStateView, a LoadRecyclerView and a
 * SwipeRefreshLayout. Its fields and methods match the view_recyclerview binding, but every
 * inflate and bind call targets R.layout.view_recyclerview_four. Inflate overloads reach
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view already inflated from
 * this layout. Calls without a component use DataBindingUtil's default component. No bindable
 * variable is declared.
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

public abstract class ViewRecyclerviewFourBinding extends ViewDataBinding {
  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final LoadRecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Receives views already cast by the subclass and passes the local field count straight to
   * ViewDataBinding.
   */
  protected ViewRecyclerviewFourBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MultiStateView multiStateView, LoadRecyclerView recyclerview,
      SwipeRefreshLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multiStateView = multiStateView;
    this.recyclerview = recyclerview;
    this.swipeLayout = swipeLayout;
  }

  @NonNull
  public static ViewRecyclerviewFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRecyclerviewFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates view_recyclerview_four under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<ViewRecyclerviewFourBinding>inflateInternal(inflater, R.layout.view_recyclerview_four, root, attachToRoot, component);
  }

  @NonNull
  public static ViewRecyclerviewFourBinding inflate(@NonNull LayoutInflater inflater) {
    // Defers to the two-argument form, which has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRecyclerviewFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root whose layout parameters are
    // not resolved against a parent.
    return ViewDataBinding.<ViewRecyclerviewFourBinding>inflateInternal(inflater, R.layout.view_recyclerview_four, null, false, component);
  }

  public static ViewRecyclerviewFourBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRecyclerviewFourBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view inflated from view_recyclerview_four and casts it.
    return (ViewRecyclerviewFourBinding)bind(component, view, R.layout.view_recyclerview_four);
  }
}
