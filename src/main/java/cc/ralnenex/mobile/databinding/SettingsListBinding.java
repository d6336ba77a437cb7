/*
 * Gives typed access to a layout built mostly from included layouts: an ImageTextBinding3, five
 * ItemInfoBinding rows and an InfoPanelBinding, plus a LinearLayout, a RecyclerView, a TextView
 * and one bindable View property. The constructor registers each included binding as contained, so
 * its rebinds are tied to this binding.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class SettingsListBinding extends ViewDataBinding {
  @NonNull
  public final ImageTextBinding3 includeTop;

  @NonNull
  public final ItemInfoBinding itemOne;

  @NonNull
  public final ItemInfoBinding itemTwo;

  @NonNull
  public final ItemInfoBinding itemThree;

  @NonNull
  public final ItemInfoBinding itemFour;

  @NonNull
  public final ItemInfoBinding itemFive;

  @NonNull
  public final InfoPanelBinding includeBottom;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView emptyText;

  @Bindable
  protected View mHeaderView;

  protected SettingsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageTextBinding3 includeTop, ItemInfoBinding itemOne, ItemInfoBinding itemTwo,
      ItemInfoBinding itemThree, ItemInfoBinding itemFour, ItemInfoBinding itemFive,
      InfoPanelBinding includeBottom, LinearLayout contentLayout, RecyclerView recyclerList,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTop = includeTop;
    // Each setContainedBinding call follows its assignment, so the field is already set when the
    // child is attached; all seven included bindings go through this same step.
    setContainedBinding(this.includeTop);;
    this.itemOne = itemOne;
    setContainedBinding(this.itemOne);;
    this.itemTwo = itemTwo;
    setContainedBinding(this.itemTwo);;
    this.itemThree = itemThree;
    setContainedBinding(this.itemThree);;
    this.itemFour = itemFour;
    setContainedBinding(this.itemFour);;
    this.itemFive = itemFive;
    setContainedBinding(this.itemFive);;
    this.includeBottom = includeBottom;
    setContainedBinding(this.includeBottom);;
    // The plain views from here on need no registration, since they carry no bindings of their
    // own.
    this.contentLayout = contentLayout;
    this.recyclerList = recyclerList;
    this.emptyText = emptyText;
  }
}
