/*
 * Declares the typed binding for layout R.layout.fragment_my_routeline. It holds final references
 * to five views and a nested binding, nav, which belongs to an included layout, plus a single
 * bindable view variable. Instances come from the static inflate and bind methods, which reach
 * ViewDataBinding's internal routines with this layout id. The concrete subclass then calls the
 * constructor with the resolved views.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public abstract class FragmentMyRoutelineBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottomUserouteline;

  /**
   * Typed as a binding rather than a view, so nav's own fields are reached through this object;
   * its root view is available via nav.getRoot().
   */
  @NonNull
  public final IncludeNavV4ItiBinding nav;

  @NonNull
  public final View searchbar;

  @NonNull
  public final TextView tvCancleuse;

  @NonNull
  public final TextView tvLineused;

  @NonNull
  public final TextView tvRoutename;

  @Bindable
  protected View mView;

  /**
   * The subclass must pass views and the nav binding in this parameter order; fields of the same
   * type, such as the three TextViews, would silently swap if the order were changed.
   */
  protected FragmentMyRoutelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBottomUserouteline, IncludeNavV4ItiBinding nav, View searchbar,
      TextView tvCancleuse, TextView tvLineused, TextView tvRoutename) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottomUserouteline = clBottomUserouteline;
    this.nav = nav;
    // Links nav to this binding as a contained binding so updates on this binding reach it. It
    // must follow the assignment above, or this.nav would still be null when passed.
    setContainedBinding(this.nav);
    this.searchbar = searchbar;
    this.tvCancleuse = tvCancleuse;
    this.tvLineused = tvLineused;
    this.tvRoutename = tvRoutename;
  }

  public abstract void setView(@Nullable View view);

  /**
   * Returns mView as last stored by the subclass's setView, or null before any set.
   */
  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static FragmentMyRoutelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMyRoutelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_my_routeline under root and attaches only if attachToRoot is
    // true.
    return ViewDataBinding.<FragmentMyRoutelineBinding>inflateInternal(inflater, R.layout.fragment_my_routeline, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyRoutelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMyRoutelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach, so the caller must add the returned root to a parent.
    return ViewDataBinding.<FragmentMyRoutelineBinding>inflateInternal(inflater, R.layout.fragment_my_routeline, null, false, component);
  }

  public static FragmentMyRoutelineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentMyRoutelineBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing R.layout.fragment_my_routeline root through ViewDataBinding and casts the
    // result to this type.
    return (FragmentMyRoutelineBinding)bind(component, view, R.layout.fragment_my_routeline);
  }
}
