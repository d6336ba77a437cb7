/*
 * Gives typed access to the views of the activity_v4_register layout. It holds a final field for
 * each view with an id, the nested binding of the included navigation bar, and a bindable
 * RegisterModel slot. Static factories inflate the layout or wrap an existing view through
 * ViewDataBinding, which constructs the concrete subclass and fills the protected constructor from
 * the view tree. The model is read with getRegister and written only through the abstract
 * setRegister, which the subclass implements by storing it in mRegister.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.KeyboardListenRelativeLayout;
import cc.ralnenex.v3.module.register.EditTextWithDelete;
import cc.ralnenex.v3.module.register.RegisterModel;

public abstract class ActivityV4RegisterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox cbRefiter;

  public final View etLine;

  public final EditTextWithDelete etRegister;

  public final ImageView ivBg;

  public final ImageView ivLogo;

  public final LinearLayout llBottom;

  /**
   * llContentBg (a RelativeLayout) and llcontentbg (a KeyboardListenRelativeLayout) are separate
   * views whose names differ only in letter case; the types tell them apart.
   */
  public final RelativeLayout llContentBg;

  @NonNull
  public final KeyboardListenRelativeLayout llcontentbg;

  /**
   * navMain holds the binding of the included navigation layout, not a view, and it is annotated
   * Nullable.
   */
  @Nullable
  public final IncludeNavV4IttBinding navMain;

  public final ProgressBar pbPost;

  /**
   * scroll and scrollBg are two separate ScrollView instances, bound from the ids scroll and
   * scroll_bg.
   */
  public final ScrollView scroll;

  public final ScrollView scrollBg;

  @NonNull
  public final TextView tvAgreement1;

  @NonNull
  public final TextView tvAgreement2;

  @NonNull
  public final TextView tvHave;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRegister;

  /**
   * Holds the model passed to setRegister most recently, or null before the first call. It is
   * protected so the subclass setter can write it directly.
   */
  @Bindable
  protected RegisterModel mRegister;

  /**
   * The subclass passes 2 as _localFieldCount: one slot for the register model and one for
   * navMain.
   */
  protected ActivityV4RegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox cbRefiter, View etLine, EditTextWithDelete etRegister, ImageView ivBg,
      ImageView ivLogo, LinearLayout llBottom, RelativeLayout llContentBg,
      KeyboardListenRelativeLayout llcontentbg, IncludeNavV4IttBinding navMain, ProgressBar pbPost,
      ScrollView scroll, ScrollView scrollBg, TextView tvAgreement1, TextView tvAgreement2,
      TextView tvHave, TextView tvLogin, TextView tvRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbRefiter = cbRefiter;
    this.etLine = etLine;
    this.etRegister = etRegister;
    this.ivBg = ivBg;
    this.ivLogo = ivLogo;
    this.llBottom = llBottom;
    this.llContentBg = llContentBg;
    this.llcontentbg = llcontentbg;
    this.navMain = navMain;
    // Registers navMain as a child of this binding so the include's rebind work runs with this
    // one. It reads the field, so it must follow the assignment above.
    setContainedBinding(this.navMain);
    this.pbPost = pbPost;
    this.scroll = scroll;
    this.scrollBg = scrollBg;
    this.tvAgreement1 = tvAgreement1;
    this.tvAgreement2 = tvAgreement2;
    this.tvHave = tvHave;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
  }

  /**
   * The subclass implementation stores the argument in mRegister and does nothing else.
   */
  public abstract void setRegister(@Nullable RegisterModel Register);

  @Nullable
  public RegisterModel getRegister() {
    // Returns what setRegister last stored, without any copy or check.
    return mRegister;
  }

  @NonNull
  public static ActivityV4RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityV4RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_v4_register under root, attaching it only when
    // attachToRoot is true, and returns the binding for the new views.
    return ViewDataBinding.<ActivityV4RegisterBinding>inflateInternal(inflater, R.layout.activity_v4_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityV4RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityV4RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached and gets no layout
    // params from a container.
    return ViewDataBinding.<ActivityV4RegisterBinding>inflateInternal(inflater, R.layout.activity_v4_register, null, false, component);
  }

  public static ActivityV4RegisterBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityV4RegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_v4_register; the cast narrows the base result to this
    // type.
    return (ActivityV4RegisterBinding)bind(component, view, R.layout.activity_v4_register);
  }
}
