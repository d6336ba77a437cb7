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
 * Binding for activity_loadlist_searchbar.
 */
public abstract class ActivityLoadlistSearchbarBinding extends ViewDataBinding {
  @NonNull
  public final cc.ralnenex.v3.view.LoadListView loadListView;

  @NonNull
  public final android.widget.RelativeLayout rlCity;

  @NonNull
  public final cc.ralnenex.mobile.databinding.IncludeNavV4SearchBinding searchBar;

  @NonNull
  public final android.widget.TextView toolbarAction;

  @NonNull
  public final android.widget.ImageView toolbarClose;

  @NonNull
  public final android.widget.TextView tvCity;

  @NonNull
  public final android.widget.TextView tvPost;

  protected ActivityLoadlistSearchbarBinding(Object _bindingComponent, View _root, int _localFieldCount, cc.ralnenex.v3.view.LoadListView loadListView, android.widget.RelativeLayout rlCity, cc.ralnenex.mobile.databinding.IncludeNavV4SearchBinding searchBar, android.widget.TextView toolbarAction, android.widget.ImageView toolbarClose, android.widget.TextView tvCity, android.widget.TextView tvPost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadListView = loadListView;
    this.rlCity = rlCity;
    this.searchBar = searchBar;
    setContainedBinding(this.searchBar);
    this.toolbarAction = toolbarAction;
    this.toolbarClose = toolbarClose;
    this.tvCity = tvCity;
    this.tvPost = tvPost;
  }

  @NonNull
  public static ActivityLoadlistSearchbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoadlistSearchbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoadlistSearchbarBinding>inflateInternal(inflater, R.layout.activity_loadlist_searchbar, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoadlistSearchbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoadlistSearchbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoadlistSearchbarBinding>inflateInternal(inflater, R.layout.activity_loadlist_searchbar, null, false, component);
  }

  @NonNull
  public static ActivityLoadlistSearchbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoadlistSearchbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoadlistSearchbarBinding)bind(component, view, R.layout.activity_loadlist_searchbar);
  }
}
