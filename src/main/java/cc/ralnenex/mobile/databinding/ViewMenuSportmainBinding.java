/*
 * Binds the view_menu_sportmain layout. It exposes a logo image and two text views as final
 * fields, plus a SportMainViewModel variable held in the shared mData field. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with this layout id. The bind overloads attach a binding
 * to a view already inflated from that layout. Overloads that take no component pass
 * DataBindingUtil's default component. Subclasses supply setData, and getData reads back whatever
 * setData stored.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.module.sportmain.SportMainViewModel;

public abstract class ViewMenuSportmainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected SportMainViewModel mData;

  /**
   * The subclass passes the views already cast from its bindings array, and _localFieldCount goes
   * unchanged to ViewDataBinding.
   */
  protected ViewMenuSportmainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo, TextView tvDesc, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  public abstract void setData(@Nullable SportMainViewModel data);

  @Nullable
  public SportMainViewModel getData() {
    return mData;
  }

  @NonNull
  public static ViewMenuSportmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, filled in with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMenuSportmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout under root, attaching only when attachToRoot is true, and returns the
    // binding for the new views.
    return ViewDataBinding.<ViewMenuSportmainBinding>inflateInternal(inflater, R.layout.view_menu_sportmain, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMenuSportmainBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the two-argument form below, which inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMenuSportmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root's layout parameters have no parent to
    // resolve against, and the view comes back detached.
    return ViewDataBinding.<ViewMenuSportmainBinding>inflateInternal(inflater, R.layout.view_menu_sportmain, null, false, component);
  }

  public static ViewMenuSportmainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMenuSportmainBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view inflated from view_menu_sportmain and casts it to
    // this type.
    return (ViewMenuSportmainBinding)bind(component, view, R.layout.view_menu_sportmain);
  }
}
