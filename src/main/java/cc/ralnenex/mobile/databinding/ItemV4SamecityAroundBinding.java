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
 * Binding for item_v4_samecity_around.
 */
public abstract class ItemV4SamecityAroundBinding extends ViewDataBinding {
  @NonNull
  public final cc.ralnenex.mobile.databinding.IncludeBikestoreNavBinding inBikestore;

  @NonNull
  public final cc.ralnenex.mobile.databinding.ItemSamecityFriendBinding inF1;

  @NonNull
  public final cc.ralnenex.mobile.databinding.ItemSamecityFriendBinding inF2;

  @NonNull
  public final cc.ralnenex.mobile.databinding.ItemSamecityFriendBinding inF3;

  @NonNull
  public final cc.ralnenex.mobile.databinding.ItemSamecityFriendBinding inF4;

  @NonNull
  public final cc.ralnenex.mobile.databinding.ItemSamecityFriendBinding inF5;

  @NonNull
  public final cc.ralnenex.mobile.databinding.IncludeTitleNavBinding inTitleNav;

  @NonNull
  public final android.widget.LinearLayout llSamecityFriends;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcSamecity;

  @NonNull
  public final android.widget.TextView textView3;

  @Nullable
  @Bindable
  protected android.view.View mView;

  protected ItemV4SamecityAroundBinding(Object _bindingComponent, View _root, int _localFieldCount, cc.ralnenex.mobile.databinding.IncludeBikestoreNavBinding inBikestore, cc.ralnenex.mobile.databinding.ItemSamecityFriendBinding inF1, cc.ralnenex.mobile.databinding.ItemSamecityFriendBinding inF2, cc.ralnenex.mobile.databinding.ItemSamecityFriendBinding inF3, cc.ralnenex.mobile.databinding.ItemSamecityFriendBinding inF4, cc.ralnenex.mobile.databinding.ItemSamecityFriendBinding inF5, cc.ralnenex.mobile.databinding.IncludeTitleNavBinding inTitleNav, android.widget.LinearLayout llSamecityFriends, androidx.recyclerview.widget.RecyclerView rcSamecity, android.widget.TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inBikestore = inBikestore;
    setContainedBinding(this.inBikestore);
    this.inF1 = inF1;
    setContainedBinding(this.inF1);
    this.inF2 = inF2;
    setContainedBinding(this.inF2);
    this.inF3 = inF3;
    setContainedBinding(this.inF3);
    this.inF4 = inF4;
    setContainedBinding(this.inF4);
    this.inF5 = inF5;
    setContainedBinding(this.inF5);
    this.inTitleNav = inTitleNav;
    setContainedBinding(this.inTitleNav);
    this.llSamecityFriends = llSamecityFriends;
    this.rcSamecity = rcSamecity;
    this.textView3 = textView3;
  }

  public abstract void setView(@Nullable android.view.View view);

  @Nullable
  public android.view.View getView() {
    return mView;
  }

  @NonNull
  public static ItemV4SamecityAroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemV4SamecityAroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemV4SamecityAroundBinding>inflateInternal(inflater, R.layout.item_v4_samecity_around, root, attachToRoot, component);
  }

  @NonNull
  public static ItemV4SamecityAroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemV4SamecityAroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemV4SamecityAroundBinding>inflateInternal(inflater, R.layout.item_v4_samecity_around, null, false, component);
  }

  @NonNull
  public static ItemV4SamecityAroundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemV4SamecityAroundBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemV4SamecityAroundBinding)bind(component, view, R.layout.item_v4_samecity_around);
  }
}
