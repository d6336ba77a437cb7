/*
 * Binds the item_dynamic layout, exposing its six views and a bindable Dynamic model held in
 * mDynamic. Callers get an instance from inflate or bind, which take the default component from
 * DataBindingUtil and hand R.layout.item_dynamic to ViewDataBinding. The model is set through the
 * abstract setDynamic, which a concrete subclass implements, and read back through getDynamic.
 * mDynamic starts as null, so getDynamic returns null until the subclass stores a model.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.model.dto.dynamic.Dynamic;

public abstract class ItemDynamicBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivAvatar;

  /**
   * A nested list inside the item. Neither a layout manager nor an adapter is set on it in this
   * class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserTitle;

  @NonNull
  public final ConstraintLayout vgTop;

  /**
   * Protected so that the subclass's setDynamic can write it.
   */
  @Bindable
  protected Dynamic mDynamic;

  /**
   * Arguments are positional, from ivAvatar to vgTop. The subclass's casts must follow this order,
   * or widgets land in the wrong fields.
   */
  protected ItemDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, RecyclerView recyclerView, TextView tvContent, TextView tvUserName,
      TextView tvUserTitle, ConstraintLayout vgTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.recyclerView = recyclerView;
    this.tvContent = tvContent;
    this.tvUserName = tvUserName;
    this.tvUserTitle = tvUserTitle;
    this.vgTop = vgTop;
  }

  /**
   * Abstract so the subclass decides whether storing a model schedules a rebind.
   */
  public abstract void setDynamic(@Nullable Dynamic dynamic);

  @Nullable
  public Dynamic getDynamic() {
    return mDynamic;
  }

  @NonNull
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so plain callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemDynamicBinding>inflateInternal(inflater, R.layout.item_dynamic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is returned unattached.
    return ViewDataBinding.<ItemDynamicBinding>inflateInternal(inflater, R.layout.item_dynamic, null, false, component);
  }

  public static ItemDynamicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDynamicBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from item_dynamic. The base result is cast to this type.
    return (ItemDynamicBinding)bind(component, view, R.layout.item_dynamic);
  }
}
