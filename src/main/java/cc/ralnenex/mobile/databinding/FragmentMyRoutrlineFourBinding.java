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
 * Binding for fragment_my_routrline_four.
 */
public abstract class FragmentMyRoutrlineFourBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clBottomUserouteline;

  @NonNull
  public final cc.ralnenex.mobile.databinding.IncludeNavV4ItiBinding nav;

  @NonNull
  public final android.widget.TextView tvCancleuse;

  @NonNull
  public final android.widget.TextView tvRoutename;

  protected FragmentMyRoutrlineFourBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clBottomUserouteline, cc.ralnenex.mobile.databinding.IncludeNavV4ItiBinding nav, android.widget.TextView tvCancleuse, android.widget.TextView tvRoutename) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottomUserouteline = clBottomUserouteline;
    this.nav = nav;
    setContainedBinding(this.nav);
    this.tvCancleuse = tvCancleuse;
    this.tvRoutename = tvRoutename;
  }

  @NonNull
  public static FragmentMyRoutrlineFourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyRoutrlineFourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyRoutrlineFourBinding>inflateInternal(inflater, R.layout.fragment_my_routrline_four, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyRoutrlineFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyRoutrlineFourBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyRoutrlineFourBinding>inflateInternal(inflater, R.layout.fragment_my_routrline_four, null, false, component);
  }

  @NonNull
  public static FragmentMyRoutrlineFourBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyRoutrlineFourBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyRoutrlineFourBinding)bind(component, view, R.layout.fragment_my_routrline_four);
  }
}
