/*
 * Gives typed access to the views of the login screen: username and password fields, a
 * password-eye checkbox, four image views in the bottom row, the included navigation layout's
 * binding and the layout containers. Unlike the other screens, it declares no bindable variable.
 * Static factories inflate R.layout.activity_v4_login or bind an existing tree. The overloads
 * without a component fetch DataBindingUtil's default component and delegate to deprecated
 * overloads that hand the layout id to ViewDataBinding. A concrete subclass supplies every
 * reference through the protected constructor, which also registers navMain as a child binding.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.KeyboardListenRelativeLayout;
import cc.ralnenex.v3.module.register.EditTextWithDelete;

public abstract class ActivityV4LoginBinding extends ViewDataBinding {
  @NonNull
  public final View etLine;

  @NonNull
  public final View etLine2;

  @NonNull
  public final EditTextWithDelete etPassword;

  @NonNull
  public final EditTextWithDelete etUsername;

  @NonNull
  public final ImageView ivAvator;

  /**
   * A CheckBox, not an ImageView, despite the name; code that reads it should use its checked
   * state.
   */
  @NonNull
  public final CheckBox ivPasswordEye;

  @NonNull
  public final ImageView ivV4LoginMi;

  @NonNull
  public final ImageView ivV4LoginQq;

  @NonNull
  public final ImageView ivV4LoginSina;

  @NonNull
  public final ImageView ivV4LoginWeixin;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final KeyboardListenRelativeLayout llcontentbg;

  /**
   * The nested binding for the included navigation layout; its views are reached through this
   * object, not as fields here.
   */
  @NonNull
  public final IncludeNavV4IttBinding navMain;

  @NonNull
  public final ScrollView scrollBg;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLogin;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged; the subclass passes 1, for navMain
   * only.
   */
  protected ActivityV4LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View etLine, View etLine2, EditTextWithDelete etPassword, EditTextWithDelete etUsername,
      ImageView ivAvator, CheckBox ivPasswordEye, ImageView ivV4LoginMi, ImageView ivV4LoginQq,
      ImageView ivV4LoginSina, ImageView ivV4LoginWeixin, LinearLayout llBottom,
      KeyboardListenRelativeLayout llcontentbg, IncludeNavV4IttBinding navMain, ScrollView scrollBg,
      TextView tvForgetPassword, TextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etLine = etLine;
    this.etLine2 = etLine2;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.ivAvator = ivAvator;
    this.ivPasswordEye = ivPasswordEye;
    this.ivV4LoginMi = ivV4LoginMi;
    this.ivV4LoginQq = ivV4LoginQq;
    this.ivV4LoginSina = ivV4LoginSina;
    this.ivV4LoginWeixin = ivV4LoginWeixin;
    this.llBottom = llBottom;
    this.llcontentbg = llcontentbg;
    this.navMain = navMain;
    // Runs right after navMain is assigned, making this binding the nested one's container before
    // construction ends.
    setContainedBinding(this.navMain);
    this.scrollBg = scrollBg;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLogin = tvLogin;
  }

  @NonNull
  public static ActivityV4LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component and delegates; with attachToRoot false, root is only consulted
    // and the tree stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static ActivityV4LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation is keyed by this layout id, so the layout must keep every id that the subclass
    // maps.
    return ViewDataBinding.<ActivityV4LoginBinding>inflateInternal(inflater, R.layout.activity_v4_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityV4LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no root: the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static ActivityV4LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a tree that is not attached to any parent.
    return ViewDataBinding.<ActivityV4LoginBinding>inflateInternal(inflater, R.layout.activity_v4_login, null, false, component);
  }

  @NonNull
  public static ActivityV4LoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static ActivityV4LoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets bind build this screen's binding for the view; the cast narrows the
    // returned ViewDataBinding.
    return (ActivityV4LoginBinding)bind(component, view, R.layout.activity_v4_login);
  }
}
