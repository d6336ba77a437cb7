/*
 * Gives typed access to the views of the fragment_car_normal layout through six non-null final
 * fields, and offers static factories that either inflate that layout or attach to a view that is
 * already inflated. Each overload without a component argument forwards to its deprecated twin
 * with DataBindingUtil's default component. Those twins pass the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The view references arrive once,
 * through the protected constructor, and never change afterwards.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public abstract class FragmentCarNormalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView goIv;

  @NonNull
  public final FrameLayout goRideFl;

  @NonNull
  public final ImageView ridingIv;

  @NonNull
  public final FrameLayout setFl;

  @NonNull
  public final FrameLayout stopwatchFl;

  @NonNull
  public final FrameLayout voiceBroadcastFl;

  /**
   * Only a subclass can call this; _bindingComponent, _root and _localFieldCount go straight to
   * ViewDataBinding, and each view is stored unchanged in the field of the same name.
   */
  protected FragmentCarNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView goIv, FrameLayout goRideFl, ImageView ridingIv, FrameLayout setFl,
      FrameLayout stopwatchFl, FrameLayout voiceBroadcastFl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goIv = goIv;
    this.goRideFl = goRideFl;
    this.ridingIv = ridingIv;
    this.setFl = setFl;
    this.stopwatchFl = stopwatchFl;
    this.voiceBroadcastFl = voiceBroadcastFl;
  }

  @NonNull
  public static FragmentCarNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; when attachToRoot is true the inflated tree is added under root, following
    // LayoutInflater's rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCarNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCarNormalBinding>inflateInternal(inflater, R.layout.fragment_car_normal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCarNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCarNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree, so the root view gets no
    // layout params from a parent here.
    return ViewDataBinding.<FragmentCarNormalBinding>inflateInternal(inflater, R.layout.fragment_car_normal, null, false, component);
  }

  public static FragmentCarNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCarNormalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view was inflated from fragment_car_normal, because the layout id
    // selects the binding class that comes back.
    return (FragmentCarNormalBinding)bind(component, view, R.layout.fragment_car_normal);
  }
}
