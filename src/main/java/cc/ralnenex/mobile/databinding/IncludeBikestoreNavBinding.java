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
 * Binding for include_bikestore_nav.
 */
public abstract class IncludeBikestoreNavBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBikestoreLogo;

  @NonNull
  public final android.widget.RelativeLayout rlBikestoreNav;

  @NonNull
  public final android.widget.TextView tvBikestore;

  @NonNull
  public final android.widget.TextView tvDistance;

  protected IncludeBikestoreNavBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBikestoreLogo, android.widget.RelativeLayout rlBikestoreNav, android.widget.TextView tvBikestore, android.widget.TextView tvDistance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBikestoreLogo = ivBikestoreLogo;
    this.rlBikestoreNav = rlBikestoreNav;
    this.tvBikestore = tvBikestore;
    this.tvDistance = tvDistance;
  }

  @NonNull
  public static IncludeBikestoreNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeBikestoreNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeBikestoreNavBinding>inflateInternal(inflater, R.layout.include_bikestore_nav, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeBikestoreNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeBikestoreNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<IncludeBikestoreNavBinding>inflateInternal(inflater, R.layout.include_bikestore_nav, null, false, component);
  }

  @NonNull
  public static IncludeBikestoreNavBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeBikestoreNavBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeBikestoreNavBinding)bind(component, view, R.layout.include_bikestore_nav);
  }
}
