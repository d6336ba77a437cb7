/*
 * Binding for the view_imagedialog layout, extending ImageRowBinding. It holds two ImageViews and
 * a RelativeLayout and also carries a bindable View variable. The constructor passes the three
 * views to ImageRowBinding and also keeps its own references to them. The getter reads mView,
 * while the setter is left to the concrete subclass. Static inflate and bind factories build or
 * attach the binding through ViewDataBinding using R.layout.view_imagedialog.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public abstract class ViewImagedialogBinding extends ImageRowBinding {
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final RelativeLayout rlContainer;

  @Bindable
  protected View mView;

  protected ViewImagedialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image1, ImageView image2, RelativeLayout rlContainer) {
    // The same three views go both to ImageRowBinding's constructor and into the fields below, so
    // both classes see identical instances.
    super(_bindingComponent, _root, _localFieldCount, image1, image2, rlContainer);
    this.image1 = image1;
    this.image2 = image2;
    this.rlContainer = rlContainer;
  }

  /**
   * Returns whatever setView last stored, or null if it was never called.
   */
  public View getView() {
    return (View) mView;
  }

  /**
   * Abstract so the concrete subclass decides how storing the variable interacts with its dirty
   * flags.
   */
  public abstract void setView(@Nullable View view);

  @NonNull
  public static ViewImagedialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewImagedialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here or in the parentless variant below, both naming
    // R.layout.view_imagedialog.
    return ViewDataBinding.<ViewImagedialogBinding>inflateInternal(inflater, R.layout.view_imagedialog, root, attachToRoot, component);
  }

  @NonNull
  public static ViewImagedialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewImagedialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewImagedialogBinding>inflateInternal(inflater, R.layout.view_imagedialog, null, false, component);
  }

  public static ViewImagedialogBinding bind(@NonNull View view) {
    // Uses the default component; the view is expected to be the root inflated from
    // view_imagedialog.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewImagedialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewImagedialogBinding)bind(component, view, R.layout.view_imagedialog);
  }
}
