/*
 * Concrete binding for view_recyclerview_four. mapBindings walks the root into a three-slot array:
 * slot 0 is the root, used as multiStateView, and slots 1 and 2 hold the swipe layout and recycler
 * view keyed by id in sViewsWithIds. There are no variables or observed fields. mDirtyFlags alone
 * tracks pending work: invalidateAll sets bit 0x1, and executeBindings clears it without touching
 * a view.
 */
package cc.ralnenex.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public class ViewRecyclerviewFourBindingImpl extends ViewRecyclerviewFourBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 1 must be the SwipeRefreshLayout and slot 2 the LoadRecyclerView, to match the casts
    // below.
    sViewsWithIds.put(R.id.swipe_layout, 1);
    sViewsWithIds.put(R.id.recyclerview, 2);
  }

  /**
   * Replaced by 0x1 in the constructor's invalidateAll before use.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewRecyclerviewFourBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root and the two ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ViewRecyclerviewFourBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // No observed fields, and views go in the base constructor's order, so slot 2 precedes slot 1.
    super(bindingComponent, root, 0
        , (com.kennyc.view.MultiStateView) bindings[0]
        , (cc.ralnenex.v3.view.LoadRecyclerView) bindings[2]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        );
    // Clears the root's tag, since the root is the MultiStateView, before setRootTag stores this
    // binding on it.
    this.multiStateView.setTag(null);
    setRootTag(root);
    // Requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resets the flag; no view is written.
      mDirtyFlags = 0;
    }
  }
}
