/*
 * Gives typed access to a single SuperRecyclerView; RecyclerBindingImpl extends this class,
 * locates the view and passes it to this constructor.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import cc.ralnenex.v3.view.SuperRecyclerView;

public abstract class RecyclerBinding2 extends ViewDataBinding {
  @NonNull
  public final SuperRecyclerView recyclerView;

  protected RecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      SuperRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
