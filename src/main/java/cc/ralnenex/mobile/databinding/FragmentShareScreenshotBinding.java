/*
 * Holds typed references to the share button and screenshot image of the fragment_share_screenshot
 * layout. Its static entry points either inflate that layout or wrap a view that is already
 * inflated. Each entry point goes through ViewDataBinding, which builds the concrete binding for
 * the layout id. Overloads without a component argument pass DataBindingUtil's default component.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public abstract class FragmentShareScreenshotBinding extends ViewDataBinding {
  @NonNull
  public final Button btnShareScreenshot;

  @NonNull
  public final ImageView ivScreenshot;

  /**
   * Receives views that a subclass has already located. The base class keeps the root and the
   * field count, and the two views are stored as given, so the subclass must pass them in this
   * parameter order.
   */
  protected FragmentShareScreenshotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnShareScreenshot, ImageView ivScreenshot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShareScreenshot = btnShareScreenshot;
    this.ivScreenshot = ivScreenshot;
  }

  @NonNull
  public static FragmentShareScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to the hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShareScreenshotBinding>inflateInternal(inflater, R.layout.fragment_share_screenshot, null, false, component);
  }

  @NonNull
  public static FragmentShareScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the inflated layout is added to the given parent during inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShareScreenshotBinding>inflateInternal(inflater, R.layout.fragment_share_screenshot, root, attachToRoot, component);
  }

  public static FragmentShareScreenshotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareScreenshotBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build. The result is cast, so the view
    // must be the root of an inflated fragment_share_screenshot layout.
    return (FragmentShareScreenshotBinding)bind(component, view, R.layout.fragment_share_screenshot);
  }
}
