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
 * Binding for activity_message.
 */
public abstract class ActivityMessageBinding extends ViewDataBinding {
  @NonNull
  public final com.selrerix.helper.view.ButtonTextView ivFinish;

  @NonNull
  public final android.widget.LinearLayout lladdfried;

  @NonNull
  public final android.widget.LinearLayout llmessage;

  @NonNull
  public final android.widget.LinearLayout llpraise;

  @NonNull
  public final cc.ralnenex.v3.view.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView tvMessage;

  @NonNull
  public final android.widget.TextView tvMessageCount;

  @NonNull
  public final android.widget.TextView tvPraisedCount;

  protected ActivityMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, com.selrerix.helper.view.ButtonTextView ivFinish, android.widget.LinearLayout lladdfried, android.widget.LinearLayout llmessage, android.widget.LinearLayout llpraise, cc.ralnenex.v3.view.Toolbar toolbar, android.widget.TextView tvMessage, android.widget.TextView tvMessageCount, android.widget.TextView tvPraisedCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFinish = ivFinish;
    this.lladdfried = lladdfried;
    this.llmessage = llmessage;
    this.llpraise = llpraise;
    this.toolbar = toolbar;
    this.tvMessage = tvMessage;
    this.tvMessageCount = tvMessageCount;
    this.tvPraisedCount = tvPraisedCount;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageBinding>inflateInternal(inflater, R.layout.activity_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageBinding>inflateInternal(inflater, R.layout.activity_message, null, false, component);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMessageBinding)bind(component, view, R.layout.activity_message);
  }
}
