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
 * Binding for activity_v4_resetpasswords.
 */
public abstract class ActivityV4ResetpasswordsBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View etLine2;

  @NonNull
  public final cc.ralnenex.v3.module.register.EditTextWithDelete etPassword;

  @NonNull
  public final android.widget.CheckBox ivPasswordEye;

  @NonNull
  public final cc.ralnenex.utils.KeyboardListenRelativeLayout llcontentbg;

  @NonNull
  public final cc.ralnenex.mobile.databinding.IncludeNavV4IttBinding navMain;

  @NonNull
  public final android.widget.ScrollView scrollBg;

  @NonNull
  public final android.widget.TextView tvNext;

  @NonNull
  public final android.view.View view0;

  protected ActivityV4ResetpasswordsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View etLine2, cc.ralnenex.v3.module.register.EditTextWithDelete etPassword, android.widget.CheckBox ivPasswordEye, cc.ralnenex.utils.KeyboardListenRelativeLayout llcontentbg, cc.ralnenex.mobile.databinding.IncludeNavV4IttBinding navMain, android.widget.ScrollView scrollBg, android.widget.TextView tvNext, android.view.View view0) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etLine2 = etLine2;
    this.etPassword = etPassword;
    this.ivPasswordEye = ivPasswordEye;
    this.llcontentbg = llcontentbg;
    this.navMain = navMain;
    setContainedBinding(this.navMain);
    this.scrollBg = scrollBg;
    this.tvNext = tvNext;
    this.view0 = view0;
  }

  @NonNull
  public static ActivityV4ResetpasswordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityV4ResetpasswordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityV4ResetpasswordsBinding>inflateInternal(inflater, R.layout.activity_v4_resetpasswords, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityV4ResetpasswordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityV4ResetpasswordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityV4ResetpasswordsBinding>inflateInternal(inflater, R.layout.activity_v4_resetpasswords, null, false, component);
  }

  @NonNull
  public static ActivityV4ResetpasswordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityV4ResetpasswordsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityV4ResetpasswordsBinding)bind(component, view, R.layout.activity_v4_resetpasswords);
  }
}
