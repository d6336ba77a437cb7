/*
 * Holds typed references to the seven views of the splash-screen layout and a bindable View
 * variable, and offers static factories that inflate R.layout.activity_splashscreen or attach to a
 * view tree that already exists. Each overload without a component fetches DataBindingUtil's
 * default component and delegates to a deprecated overload that takes one. Those overloads call
 * ViewDataBinding.inflateInternal or bind with the layout id. A concrete subclass supplies setView
 * and fills every view reference through the protected constructor.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public abstract class ActivitySplashscreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivQijilogo;

  @NonNull
  public final ProgressBar pbDonext;

  @NonNull
  public final LinearLayout rlLogoBg;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final ImageView spCoverphoto;

  @NonNull
  public final TextView tvTime;

  /**
   * Backing field for the bindable variable: subclasses write it in setView and getView returns it
   * as is, so it stays null until setView runs.
   */
  @Bindable
  protected View mView;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged and sizes its table of observed fields; the
   * splash subclass passes 0 because it observes nothing.
   */
  protected ActivitySplashscreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivQijilogo, ProgressBar pbDonext, LinearLayout rlLogoBg, RelativeLayout rlMain,
      RelativeLayout rlTime, ImageView spCoverphoto, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQijilogo = ivQijilogo;
    this.pbDonext = pbDonext;
    this.rlLogoBg = rlLogoBg;
    this.rlMain = rlMain;
    this.rlTime = rlTime;
    this.spCoverphoto = spCoverphoto;
    this.tvTime = tvTime;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static ActivitySplashscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With root null the inflated tree is left detached; with a root and attachToRoot true, the
    // tree is added to that root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static ActivitySplashscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation is keyed by the layout id, so the layout must keep the view ids that the subclass
    // maps into its slots.
    return ViewDataBinding.<ActivitySplashscreenBinding>inflateInternal(inflater, R.layout.activity_splashscreen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static ActivitySplashscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the tree comes back detached and is never added to a
    // parent.
    return ViewDataBinding.<ActivitySplashscreenBinding>inflateInternal(inflater, R.layout.activity_splashscreen, null, false, component);
  }

  @NonNull
  public static ActivitySplashscreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static ActivitySplashscreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which layout's binding to build for the view; the cast narrows the
    // ViewDataBinding it returns.
    return (ActivitySplashscreenBinding)bind(component, view, R.layout.activity_splashscreen);
  }
}
