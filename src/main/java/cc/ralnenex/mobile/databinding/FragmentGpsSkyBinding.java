package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

/**
 * Binding for fragment_gps_sky.
 */
public abstract class FragmentGpsSkyBinding extends ViewDataBinding {
  @NonNull
  public final com.selrerix.helper.view.ButtonTextView btnSpeedUp;

  @NonNull
  public final cc.ralnenex.v3.view.GpsSkyView gpsSkyView;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvGoon;

  @NonNull
  public final android.widget.TextView tvGpsHint;

  @NonNull
  public final android.widget.TextView tvGpsInfo;

  protected FragmentGpsSkyBinding(Object _bindingComponent, View _root, int _localFieldCount, com.selrerix.helper.view.ButtonTextView btnSpeedUp, cc.ralnenex.v3.view.GpsSkyView gpsSkyView, android.widget.ImageView ivBack, android.widget.TextView tvGoon, android.widget.TextView tvGpsHint, android.widget.TextView tvGpsInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSpeedUp = btnSpeedUp;
    this.gpsSkyView = gpsSkyView;
    this.ivBack = ivBack;
    this.tvGoon = tvGoon;
    this.tvGpsHint = tvGpsHint;
    this.tvGpsInfo = tvGpsInfo;
  }

  @NonNull
  public static FragmentGpsSkyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGpsSkyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGpsSkyBinding>inflateInternal(inflater, R.layout.fragment_gps_sky, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGpsSkyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGpsSkyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentGpsSkyBinding>inflateInternal(inflater, R.layout.fragment_gps_sky, null, false, component);
  }

  @NonNull
  public static FragmentGpsSkyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGpsSkyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGpsSkyBinding)bind(component, view, R.layout.fragment_gps_sky);
  }
}
