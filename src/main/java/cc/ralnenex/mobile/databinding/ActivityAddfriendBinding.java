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
 * Binding for activity_addfriend.
 */
public abstract class ActivityAddfriendBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView ryAddFriend;

  @NonNull
  public final android.view.View searchBar;

  @NonNull
  public final android.widget.ImageView toolbarClose;

  @NonNull
  public final android.widget.TextView toolbarTitle;

  @NonNull
  public final android.widget.TextView tvPost;

  protected ActivityAddfriendBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView ryAddFriend, android.view.View searchBar, android.widget.ImageView toolbarClose, android.widget.TextView toolbarTitle, android.widget.TextView tvPost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ryAddFriend = ryAddFriend;
    this.searchBar = searchBar;
    this.toolbarClose = toolbarClose;
    this.toolbarTitle = toolbarTitle;
    this.tvPost = tvPost;
  }

  @NonNull
  public static ActivityAddfriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddfriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddfriendBinding>inflateInternal(inflater, R.layout.activity_addfriend, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddfriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddfriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddfriendBinding>inflateInternal(inflater, R.layout.activity_addfriend, null, false, component);
  }

  @NonNull
  public static ActivityAddfriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddfriendBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddfriendBinding)bind(component, view, R.layout.activity_addfriend);
  }
}
