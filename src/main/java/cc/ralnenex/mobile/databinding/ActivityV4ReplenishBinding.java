/*
 * Gives typed access to the views of the activity_v4_replenish layout. It holds final fields for
 * its views with ids, among them two EditTextWithDelete inputs, a RadioGroup with two
 * RadioButtons, a CheckBox, an AsynImageView and the nested navigation binding. Static factories
 * inflate the layout or wrap an existing view through ViewDataBinding, which constructs the
 * concrete subclass and passes the views to the protected constructor. It declares no bindable
 * variable, so once it is built the object only gives typed access to views.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.KeyboardListenRelativeLayout;
import cc.ralnenex.v3.module.register.EditTextWithDelete;

public abstract class ActivityV4ReplenishBinding extends ViewDataBinding {
  @NonNull
  public final View etLine;

  @NonNull
  public final View etLine2;

  @NonNull
  public final EditTextWithDelete etNick;

  @NonNull
  public final EditTextWithDelete etPassword;

  @NonNull
  public final RadioButton female;

  @NonNull
  public final AsynImageView ivAvator;

  /**
   * ivPasswordEye is a CheckBox despite its name, so its state comes from isChecked rather than
   * from an image.
   */
  @NonNull
  public final CheckBox ivPasswordEye;

  @NonNull
  public final KeyboardListenRelativeLayout llcontentbg;

  @NonNull
  public final RadioButton male;

  /**
   * navMain holds the binding of the included navigation layout, not a view, and it is annotated
   * Nullable.
   */
  @Nullable
  public final IncludeNavV4IttBinding navMain;

  @NonNull
  public final ScrollView scrollBg;

  @NonNull
  public final RadioGroup sex;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final View view0;

  /**
   * The subclass passes 1 as _localFieldCount, the single observable slot used by navMain.
   */
  protected ActivityV4ReplenishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View etLine, View etLine2, EditTextWithDelete etNick, EditTextWithDelete etPassword,
      RadioButton female, AsynImageView ivAvator, CheckBox ivPasswordEye,
      KeyboardListenRelativeLayout llcontentbg, RadioButton male, IncludeNavV4IttBinding navMain,
      ScrollView scrollBg, RadioGroup sex, TextView tvNext, TextView tvRegister, View view0) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etLine = etLine;
    this.etLine2 = etLine2;
    this.etNick = etNick;
    this.etPassword = etPassword;
    this.female = female;
    this.ivAvator = ivAvator;
    this.ivPasswordEye = ivPasswordEye;
    this.llcontentbg = llcontentbg;
    this.male = male;
    this.navMain = navMain;
    // Registers navMain as a child of this binding so the include's rebind work runs with this
    // one. It must follow the assignment above, which it reads.
    setContainedBinding(this.navMain);
    this.scrollBg = scrollBg;
    this.sex = sex;
    this.tvNext = tvNext;
    this.tvRegister = tvRegister;
    this.view0 = view0;
  }

  @NonNull
  public static ActivityV4ReplenishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityV4ReplenishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_v4_replenish under root, attaching it only when
    // attachToRoot is true, and returns the binding for the new views.
    return ViewDataBinding.<ActivityV4ReplenishBinding>inflateInternal(inflater, R.layout.activity_v4_replenish, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityV4ReplenishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityV4ReplenishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached and gets no layout
    // params from a container.
    return ViewDataBinding.<ActivityV4ReplenishBinding>inflateInternal(inflater, R.layout.activity_v4_replenish, null, false, component);
  }

  public static ActivityV4ReplenishBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityV4ReplenishBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_v4_replenish; the cast narrows the base result to this
    // type.
    return (ActivityV4ReplenishBinding)bind(component, view, R.layout.activity_v4_replenish);
  }
}
