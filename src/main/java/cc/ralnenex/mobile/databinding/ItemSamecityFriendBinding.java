/*
 * Declares the views of the item_samecity_friend layout as final fields, one bindable View
 * variable, and static factories that inflate R.layout.item_samecity_friend or bind an existing
 * view to it. A subclass passes the views to the constructor and implements setView, and getView
 * returns the value stored in mView. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated ones.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public abstract class ItemSamecityFriendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivFollowed;

  @NonNull
  public final ImageView ivFriendLogo;

  @NonNull
  public final LinearLayout llSamecityFriend;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected View mView;

  /**
   * Stores each view resolved by the subclass; _localFieldCount goes to ViewDataBinding.
   */
  protected ItemSamecityFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFollow, ImageView ivFollowed, ImageView ivFriendLogo,
      LinearLayout llSamecityFriend, TextView tvDistance, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFollow = ivFollow;
    this.ivFollowed = ivFollowed;
    this.ivFriendLogo = ivFriendLogo;
    this.llSamecityFriend = llSamecityFriend;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
  }

  /**
   * Implemented by the subclass, which stores the value in mView.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static ItemSamecityFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSamecityFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<ItemSamecityFriendBinding>inflateInternal(inflater, R.layout.item_samecity_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSamecityFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSamecityFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is returned detached.
    return ViewDataBinding.<ItemSamecityFriendBinding>inflateInternal(inflater, R.layout.item_samecity_friend, null, false, component);
  }

  /**
   * The view must be the root of an item_samecity_friend layout.
   */
  public static ItemSamecityFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSamecityFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding from the general bind call.
    return (ItemSamecityFriendBinding)bind(component, view, R.layout.item_samecity_friend);
  }
}
