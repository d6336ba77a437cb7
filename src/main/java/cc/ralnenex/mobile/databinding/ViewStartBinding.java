/*
 * Binds view_start, exposing its two custom views, a DefenceView and a GoView, as final fields,
 * with no bindable variables. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * this layout id. The bind overloads wrap views already inflated from it. Overloads without a
 * component use DataBindingUtil's default component.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.main.sportmain.view.DefenceView;
import cc.ralnenex.v3.activity.main.sportmain.view.GoView;

public abstract class ViewStartBinding extends ViewDataBinding {
  @NonNull
  public final DefenceView defenceView;

  @NonNull
  public final GoView goView;

  /**
   * Receives both views already cast by the subclass and passes the field count unchanged to
   * ViewDataBinding.
   */
  protected ViewStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefenceView defenceView, GoView goView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defenceView = defenceView;
    this.goView = goView;
  }

  @NonNull
  public static ViewStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates view_start under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<ViewStartBinding>inflateInternal(inflater, R.layout.view_start, root, attachToRoot, component);
  }

  @NonNull
  public static ViewStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated views come back detached.
    return ViewDataBinding.<ViewStartBinding>inflateInternal(inflater, R.layout.view_start, null, false, component);
  }

  public static ViewStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewStartBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view inflated from view_start and casts it.
    return (ViewStartBinding)bind(component, view, R.layout.view_start);
  }
}
