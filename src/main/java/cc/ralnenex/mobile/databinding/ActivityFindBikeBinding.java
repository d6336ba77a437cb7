/*
 * Declares the typed handle for the find-bike layout. It holds a nested binding for the included
 * navigation bar, four ButtonImageViews, two LinearLayouts and the map view, and offers static
 * factories that inflate R.layout.activity_find_bike or attach to an existing view. The generated
 * subclass calls the constructor with the views mapBindings found, and the fields never change
 * afterwards. The layout declares no variable, so there is no setter.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.BaseMapView;

import com.selrerix.helper.view.ButtonImageView;

public abstract class ActivityFindBikeBinding extends ViewDataBinding {
  /**
   * A binding of its own rather than a View, so the included layout's views are reached through
   * inNav's fields.
   */
  @NonNull
  public final IncludeNavV4IttBinding inNav;

  @NonNull
  public final ButtonImageView ivFindbikeLoc;

  @NonNull
  public final ButtonImageView ivFindbikeMap;

  @NonNull
  public final ButtonImageView ivFindbikeRoute;

  @NonNull
  public final ButtonImageView ivFindbikeRouteState;

  @NonNull
  public final LinearLayout llMapcontent;

  @NonNull
  public final LinearLayout llNav;

  @NonNull
  public final BaseMapView mapView;

  protected ActivityFindBikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeNavV4IttBinding inNav, ButtonImageView ivFindbikeLoc, ButtonImageView ivFindbikeMap,
      ButtonImageView ivFindbikeRoute, ButtonImageView ivFindbikeRouteState,
      LinearLayout llMapcontent, LinearLayout llNav, BaseMapView mapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inNav = inNav;
    // Registers inNav as a child of this binding, so rebind requests from the included binding are
    // forwarded to this one.
    setContainedBinding(this.inNav);
    this.ivFindbikeLoc = ivFindbikeLoc;
    this.ivFindbikeMap = ivFindbikeMap;
    this.ivFindbikeRoute = ivFindbikeRoute;
    this.ivFindbikeRouteState = ivFindbikeRouteState;
    this.llMapcontent = llMapcontent;
    this.llNav = llNav;
    this.mapView = mapView;
  }

  @NonNull
  public static ActivityFindBikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless the app has installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindBikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFindBikeBinding>inflateInternal(inflater, R.layout.activity_find_bike, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFindBikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindBikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the result is detached and has no layout parameters
    // until it is added to a container.
    return ViewDataBinding.<ActivityFindBikeBinding>inflateInternal(inflater, R.layout.activity_find_bike, null, false, component);
  }

  public static ActivityFindBikeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFindBikeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the shared bind result to this type, which assumes the view was inflated from
    // activity_find_bike.
    return (ActivityFindBikeBinding)bind(component, view, R.layout.activity_find_bike);
  }
}
