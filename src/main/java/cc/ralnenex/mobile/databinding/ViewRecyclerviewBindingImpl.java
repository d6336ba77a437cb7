/*
 * Concrete binding for view_recyclerview. mapBindings fills a three-slot array from the root. Slot
 * 0 is the root itself, which becomes multiStateView, and slots 1 and 2 are the swipe layout and
 * recycler view found by the ids in sViewsWithIds. With no variables and no observed fields, the
 * only state is mDirtyFlags. invalidateAll sets bit 0x1, executeBindings clears it, and
 * hasPendingBindings reports whether any bit remains.
 */
package cc.ralnenex.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public class ViewRecyclerviewBindingImpl extends ViewRecyclerviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot numbers here must agree with the casts in the private constructor: 1 is the
    // SwipeRefreshLayout and 2 is the LoadRecyclerView.
    sViewsWithIds.put(R.id.swipe_layout, 1);
    sViewsWithIds.put(R.id.recyclerview, 2);
  }

  /**
   * Overwritten with 0x1 by the constructor's invalidateAll before first use.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewRecyclerviewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root plus the two ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ViewRecyclerviewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields means no observable is registered. The recycler view, slot 2, is passed
    // before the swipe layout, slot 1, to follow the base constructor's parameter order.
    super(bindingComponent, root, 0
        , (com.kennyc.view.MultiStateView) bindings[0]
        , (cc.ralnenex.v3.view.LoadRecyclerView) bindings[2]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        );
    // The root is the MultiStateView here, so this clears the root's own tag before setRootTag
    // stores the binding on it.
    this.multiStateView.setTag(null);
    setRootTag(root);
    // Schedules the first executeBindings pass.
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
      // Only resets the flag; no view is written.
      mDirtyFlags = 0;
    }
  }
}
