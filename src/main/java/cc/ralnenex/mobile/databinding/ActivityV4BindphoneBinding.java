/*
 * Gives typed access to the views of the phone-binding screen, including a nested binding for the
 * included navigation layout and a bindable RegisterModel variable. Static factories inflate
 * R.layout.activity_v4_bindphone or bind an existing tree. The overloads without a component fetch
 * DataBindingUtil's default component and delegate to deprecated overloads that pass the layout id
 * to ViewDataBinding. A concrete subclass implements setRegister and hands every view, plus the
 * nested binding, to the protected constructor, which registers navMain as a child binding.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public abstract class ActivityV4BindphoneBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox cbRefiter;

  @NonNull
  public final View etLine;

  @NonNull
  public final EditTextWithDelete etRegister;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final KeyboardListenRelativeLayout llcontentbg;

  /**
   * The nested binding for the included navigation layout, not a plain view; its own views are
   * reached through this object.
   */
  @NonNull
  public final IncludeNavV4IttBinding navMain;

  @NonNull
  public final ProgressBar pbPost;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView tvAgreement1;

  @NonNull
  public final TextView tvAgreement2;

  @NonNull
  public final TextView tvRegister;

  /**
   * The bindable model: setRegister in the subclass stores it, getRegister returns it, and it is
   * null until set.
   */
  @Bindable
  protected RegisterModel mRegister;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 2, one for the model
   * and one for navMain.
   */
  protected ActivityV4BindphoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox cbRefiter, View etLine, EditTextWithDelete etRegister, ImageView ivLogo,
      KeyboardListenRelativeLayout llcontentbg, IncludeNavV4IttBinding navMain, ProgressBar pbPost,
      ScrollView scroll, TextView tvAgreement1, TextView tvAgreement2, TextView tvRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbRefiter = cbRefiter;
    this.etLine = etLine;
    this.etRegister = etRegister;
    this.ivLogo = ivLogo;
    this.llcontentbg = llcontentbg;
    this.navMain = navMain;
    // Called right after navMain is assigned, so this binding is recorded as navMain's container
    // before any other call can reach the nested binding.
    setContainedBinding(this.navMain);
    this.pbPost = pbPost;
    this.scroll = scroll;
    this.tvAgreement1 = tvAgreement1;
    this.tvAgreement2 = tvAgreement2;
    this.tvRegister = tvRegister;
  }

  public abstract void setRegister(@Nullable RegisterModel register);

  @Nullable
  public RegisterModel getRegister() {
    return mRegister;
  }

  @NonNull
  public static ActivityV4BindphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the tree is added to root, otherwise root
    // is only consulted, not modified.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static ActivityV4BindphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation is keyed by this layout id, so the slot mapping in the subclass must match the ids
    // in that layout.
    return ViewDataBinding.<ActivityV4BindphoneBinding>inflateInternal(inflater, R.layout.activity_v4_bindphone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityV4BindphoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static ActivityV4BindphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached tree that the caller must add to a parent itself.
    return ViewDataBinding.<ActivityV4BindphoneBinding>inflateInternal(inflater, R.layout.activity_v4_bindphone, null, false, component);
  }

  @NonNull
  public static ActivityV4BindphoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static ActivityV4BindphoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets bind build this screen's binding for the view; the cast narrows
    // the returned ViewDataBinding.
    return (ActivityV4BindphoneBinding)bind(component, view, R.layout.activity_v4_bindphone);
  }
}
