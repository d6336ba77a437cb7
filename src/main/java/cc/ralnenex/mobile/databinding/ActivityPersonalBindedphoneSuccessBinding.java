/*
 * Declares the views and the view variable of the bind-success layout, along with static factories
 * that inflate R.layout.activity_personal_bindedphone_success or attach to an existing view. Each
 * factory ends in ViewDataBinding.inflateInternal or bind, which create the concrete subclass for
 * that layout. Factories without a component argument pass DataBindingUtil.getDefaultComponent(),
 * which may be null.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public abstract class ActivityPersonalBindedphoneSuccessBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutBindedCenter;

  @NonNull
  public final TextView tvChangebind;

  @Bindable
  protected View mView;

  protected ActivityPersonalBindedphoneSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutBindedCenter, TextView tvChangebind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBindedCenter = layoutBindedCenter;
    this.tvChangebind = tvChangebind;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    // Returns the stored variable, or null if setView was never called.
    return mView;
  }

  @NonNull
  public static ActivityPersonalBindedphoneSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalBindedphoneSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityPersonalBindedphoneSuccessBinding>inflateInternal(inflater, R.layout.activity_personal_bindedphone_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonalBindedphoneSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalBindedphoneSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root whose layout parameters are not resolved
    // against any container.
    return ViewDataBinding.<ActivityPersonalBindedphoneSuccessBinding>inflateInternal(inflater, R.layout.activity_personal_bindedphone_success, null, false, component);
  }

  public static ActivityPersonalBindedphoneSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalBindedphoneSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells bind which binding class to create for view; the result is cast to this
    // type.
    return (ActivityPersonalBindedphoneSuccessBinding)bind(component, view, R.layout.activity_personal_bindedphone_success);
  }
}
