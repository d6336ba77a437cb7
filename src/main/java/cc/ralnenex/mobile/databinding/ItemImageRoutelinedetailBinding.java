/*
 * Declares the binding for the item_image_routelinedetail layout: public final references to its
 * image, progress bar, container, number label and shadow view, plus three bindable variables
 * whose setters an implementing class supplies. All the static inflate and bind factories resolve
 * to ViewDataBinding's inflateInternal or bind with that layout id, using DataBindingUtil's
 * default component when none is given.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.module.routeline.detail.ImageViewModel;
import cc.ralnenex.v3.module.routeline.detail.RouteLineDetailActivity;

public abstract class ItemImageRoutelinedetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ProgressBar pbUploading;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final View vShadow;

  /**
   * Holds the image model; only the getter lives here, and the abstract setter decides whether
   * setting it schedules a rebind.
   */
  @Bindable
  protected ImageViewModel mRoutelineimage;

  @Bindable
  protected RouteLineDetailActivity.Click mClick;

  @Bindable
  protected View mView;

  /**
   * _localFieldCount is the number of observable slots the implementing class will register; the
   * view arguments are stored unchanged for callers to use directly.
   */
  protected ItemImageRoutelinedetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivImage, ProgressBar pbUploading, RelativeLayout rlImage,
      TextView tvNum, View vShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.pbUploading = pbUploading;
    this.rlImage = rlImage;
    this.tvNum = tvNum;
    this.vShadow = vShadow;
  }

  public abstract void setRoutelineimage(@Nullable ImageViewModel routelineimage);

  @Nullable
  public ImageViewModel getRoutelineimage() {
    return mRoutelineimage;
  }

  public abstract void setClick(@Nullable RouteLineDetailActivity.Click Click);

  @Nullable
  public RouteLineDetailActivity.Click getClick() {
    return mClick;
  }

  public abstract void setView(@Nullable View View);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static ItemImageRoutelinedetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageRoutelinedetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated row is not added
    // to it.
    return ViewDataBinding.<ItemImageRoutelinedetailBinding>inflateInternal(inflater, R.layout.item_image_routelinedetail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImageRoutelinedetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageRoutelinedetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the row is inflated detached, without parent
    // layout params.
    return ViewDataBinding.<ItemImageRoutelinedetailBinding>inflateInternal(inflater, R.layout.item_image_routelinedetail, null, false, component);
  }

  public static ItemImageRoutelinedetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImageRoutelinedetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the shared result is cast to this type, matching the
    // layout id passed in.
    return (ItemImageRoutelinedetailBinding)bind(component, view, R.layout.item_image_routelinedetail);
  }
}
