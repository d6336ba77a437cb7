/*
 * Holds the six views of the view_go layout as typed fields: a GoBgView, three ImageViews named
 * icon, ivConnecting and ivSportMainShadowYellow, and the TextViews tvAction and tvGo. Static
 * inflate methods create the layout through ViewDataBinding.inflateInternal, and static bind
 * methods wrap a view inflated earlier. The variants without a component use the default from
 * DataBindingUtil. The concrete subclass returned by the library supplies the views to the
 * protected constructor.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.main.sportmain.view.GoBgView;

public abstract class ViewGoBinding extends ViewDataBinding {
  @NonNull
  public final GoBgView goBgView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivConnecting;

  @NonNull
  public final ImageView ivSportMainShadowYellow;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvGo;

  /**
   * The argument order must match what the subclass passes; two ImageViews or two TextViews
   * swapped here would compile and bind the wrong views.
   */
  protected ViewGoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GoBgView goBgView, ImageView icon, ImageView ivConnecting, ImageView ivSportMainShadowYellow,
      TextView tvAction, TextView tvGo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goBgView = goBgView;
    this.icon = icon;
    this.ivConnecting = ivConnecting;
    this.ivSportMainShadowYellow = ivSportMainShadowYellow;
    this.tvAction = tvAction;
    this.tvGo = tvGo;
  }

  @NonNull
  public static ViewGoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the component-taking overload, which is where R.layout.view_go is actually
    // inflated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewGoBinding>inflateInternal(inflater, R.layout.view_go, root, attachToRoot, component);
  }

  @NonNull
  public static ViewGoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, leaving the caller to place the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Goes through inflateInternal with a null parent, so no layout parameters come from a
    // container.
    return ViewDataBinding.<ViewGoBinding>inflateInternal(inflater, R.layout.view_go, null, false, component);
  }

  public static ViewGoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewGoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the library finds or creates for R.layout.view_go; the view has to
    // come from that layout for the cast to hold.
    return (ViewGoBinding)bind(component, view, R.layout.view_go);
  }
}
