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
 * Binding for activity_rundetailedit_v4.
 */
public abstract class ActivityRundetaileditV4Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView characterCountTv;

  @NonNull
  public final android.widget.ImageView clearTextIv;

  @NonNull
  public final android.widget.EditText etDesc;

  @NonNull
  public final android.widget.EditText etTitle;

  @NonNull
  public final android.view.View remarkLine;

  @NonNull
  public final android.widget.LinearLayout remarkLl;

  @NonNull
  public final android.widget.RelativeLayout rlSportbike;

  @NonNull
  public final android.widget.RelativeLayout rlVisible;

  @NonNull
  public final android.widget.TextView tvBikename;

  @NonNull
  public final android.widget.TextView tvPrivateName;

  protected ActivityRundetaileditV4Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView characterCountTv, android.widget.ImageView clearTextIv, android.widget.EditText etDesc, android.widget.EditText etTitle, android.view.View remarkLine, android.widget.LinearLayout remarkLl, android.widget.RelativeLayout rlSportbike, android.widget.RelativeLayout rlVisible, android.widget.TextView tvBikename, android.widget.TextView tvPrivateName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.characterCountTv = characterCountTv;
    this.clearTextIv = clearTextIv;
    this.etDesc = etDesc;
    this.etTitle = etTitle;
    this.remarkLine = remarkLine;
    this.remarkLl = remarkLl;
    this.rlSportbike = rlSportbike;
    this.rlVisible = rlVisible;
    this.tvBikename = tvBikename;
    this.tvPrivateName = tvPrivateName;
  }

  @NonNull
  public static ActivityRundetaileditV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRundetaileditV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRundetaileditV4Binding>inflateInternal(inflater, R.layout.activity_rundetailedit_v4, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRundetaileditV4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRundetaileditV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityRundetaileditV4Binding>inflateInternal(inflater, R.layout.activity_rundetailedit_v4, null, false, component);
  }

  @NonNull
  public static ActivityRundetaileditV4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRundetaileditV4Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRundetaileditV4Binding)bind(component, view, R.layout.activity_rundetailedit_v4);
  }
}
