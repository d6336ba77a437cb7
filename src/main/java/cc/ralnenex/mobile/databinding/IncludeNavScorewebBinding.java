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
 * Binding for include_nav_scoreweb.
 */
public abstract class IncludeNavScorewebBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView navBack;

  @NonNull
  public final android.widget.ImageView navClose;

  @NonNull
  public final android.widget.TextView navScore;

  @NonNull
  public final android.widget.LinearLayout rightContainer;

  @NonNull
  public final android.widget.TextView tvTitle;

  protected IncludeNavScorewebBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView navBack, android.widget.ImageView navClose, android.widget.TextView navScore, android.widget.LinearLayout rightContainer, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navBack = navBack;
    this.navClose = navClose;
    this.navScore = navScore;
    this.rightContainer = rightContainer;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static IncludeNavScorewebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNavScorewebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeNavScorewebBinding>inflateInternal(inflater, R.layout.include_nav_scoreweb, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeNavScorewebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNavScorewebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<IncludeNavScorewebBinding>inflateInternal(inflater, R.layout.include_nav_scoreweb, null, false, component);
  }

  @NonNull
  public static IncludeNavScorewebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNavScorewebBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeNavScorewebBinding)bind(component, view, R.layout.include_nav_scoreweb);
  }
}
