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
 * Binding for activity_personal_bindedphone.
 */
public abstract class ActivityPersonalBindedphoneBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etPhoneold;

  @NonNull
  public final android.widget.ImageView ivCanclePhoneold;

  @NonNull
  public final android.widget.LinearLayout layoutBindedCenter;

  @NonNull
  public final android.widget.LinearLayout layoutPersonalHead;

  @NonNull
  public final android.view.View linePhoneold;

  @NonNull
  public final cc.ralnenex.mobile.databinding.IncludeNavV4IttBinding nav;

  @NonNull
  public final android.widget.RelativeLayout rlBinded;

  @NonNull
  public final android.widget.RelativeLayout rlPhoneold;

  @NonNull
  public final android.widget.TextView tvBindedphone;

  @NonNull
  public final android.widget.TextView tvBindedphoneold;

  @NonNull
  public final android.widget.TextView tvChangebind;

  @NonNull
  public final android.widget.TextView tvError;

  @NonNull
  public final android.widget.TextView tvPhone;

  @Nullable
  @Bindable
  protected android.view.View mView;

  protected ActivityPersonalBindedphoneBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etPhoneold, android.widget.ImageView ivCanclePhoneold, android.widget.LinearLayout layoutBindedCenter, android.widget.LinearLayout layoutPersonalHead, android.view.View linePhoneold, cc.ralnenex.mobile.databinding.IncludeNavV4IttBinding nav, android.widget.RelativeLayout rlBinded, android.widget.RelativeLayout rlPhoneold, android.widget.TextView tvBindedphone, android.widget.TextView tvBindedphoneold, android.widget.TextView tvChangebind, android.widget.TextView tvError, android.widget.TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhoneold = etPhoneold;
    this.ivCanclePhoneold = ivCanclePhoneold;
    this.layoutBindedCenter = layoutBindedCenter;
    this.layoutPersonalHead = layoutPersonalHead;
    this.linePhoneold = linePhoneold;
    this.nav = nav;
    setContainedBinding(this.nav);
    this.rlBinded = rlBinded;
    this.rlPhoneold = rlPhoneold;
    this.tvBindedphone = tvBindedphone;
    this.tvBindedphoneold = tvBindedphoneold;
    this.tvChangebind = tvChangebind;
    this.tvError = tvError;
    this.tvPhone = tvPhone;
  }

  public abstract void setView(@Nullable android.view.View view);

  @Nullable
  public android.view.View getView() {
    return mView;
  }

  @NonNull
  public static ActivityPersonalBindedphoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalBindedphoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPersonalBindedphoneBinding>inflateInternal(inflater, R.layout.activity_personal_bindedphone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonalBindedphoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalBindedphoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPersonalBindedphoneBinding>inflateInternal(inflater, R.layout.activity_personal_bindedphone, null, false, component);
  }

  @NonNull
  public static ActivityPersonalBindedphoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalBindedphoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPersonalBindedphoneBinding)bind(component, view, R.layout.activity_personal_bindedphone);
  }
}
