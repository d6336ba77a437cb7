/*
 * Holds a SuperRecyclerView and two plain Views from a bound layout, each stored once by the
 * constructor.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import cc.ralnenex.v3.view.SuperRecyclerView;

public abstract class SuperRecyclerBinding extends ViewDataBinding {

  @NonNull
  public final SuperRecyclerView recyclerLowT;

  @NonNull
  public final View viewLowU;

  @NonNull
  public final View viewLowV;

  /**
   * viewLowU and viewLowV are both View, so only their argument order tells them apart.
   */
  protected SuperRecyclerBinding(Object bindingComponent, View root, int localFieldCount,
      SuperRecyclerView recyclerLowT, View viewLowU, View viewLowV) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerLowT = recyclerLowT;
    this.viewLowU = viewLowU;
    this.viewLowV = viewLowV;
  }
}
