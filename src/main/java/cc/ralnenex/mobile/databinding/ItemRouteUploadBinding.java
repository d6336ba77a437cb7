/*
 * Declares the typed binding for the route-upload row. It holds two TextViews and a bindable
 * `Route` that the concrete subclass turns into text. The static `inflate` and `bind` methods
 * build the binding from `R.layout.item_route_upload`. Their component-less overloads use the
 * default component.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.entity.Route;
import cc.ralnenex.mobile.R;

public abstract class ItemRouteUploadBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvReUpload;

  /**
   * Written only through `setRoute` in the subclass, which also marks the binding dirty.
   */
  @Bindable
  protected Route mRoute;

  protected ItemRouteUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCreateTime, TextView tvReUpload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCreateTime = tvCreateTime;
    this.tvReUpload = tvReUpload;
  }

  /**
   * Implementations must store the route and schedule a rebind. A null route is allowed.
   */
  public abstract void setRoute(@Nullable Route route);

  /**
   * Returns the last value passed to `setRoute`, or null before any call.
   */
  @Nullable
  public Route getRoute() {
    return mRoute;
  }

  /**
   * `attachToRoot` true adds the new view to `root`. With false, `root` is used only for layout
   * parameters.
   */
  @NonNull
  public static ItemRouteUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The four-argument form is where the layout id is fixed for all attached and detached inflates.
   */
  @Deprecated
  @NonNull
  public static ItemRouteUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRouteUploadBinding>inflateInternal(inflater, R.layout.item_route_upload, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent.
   */
  @NonNull
  public static ItemRouteUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The null parent means the root view gets no container layout parameters.
   */
  @Deprecated
  @NonNull
  public static ItemRouteUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRouteUploadBinding>inflateInternal(inflater, R.layout.item_route_upload, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout.
   */
  public static ItemRouteUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view having been inflated from `item_route_upload`.
   */
  @Deprecated
  public static ItemRouteUploadBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRouteUploadBinding)bind(component, view, R.layout.item_route_upload);
  }
}
