/*
 * Binds a layout that has no variables and no observed fields. The constructor finds the root
 * ConstraintLayout and the three id-bearing views in one mapBindings pass, hands them to
 * ListToolbarBinding and marks the binding dirty. dirtyFlags is the only state and is guarded by
 * synchronized(this): invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.LoadListView;
import cc.ralnenex.v3.view.Toolbar;

public class ListToolbarBindingImpl extends ListToolbarBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array (toolbar to 1, loadListView to 2, tvPost
   * to 3); slot 0 is reserved for the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.loadListView, 2);
    sViewsWithIds.put(R.id.tvPost, 3);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with all bits set until the constructor's invalidateAll narrows it to 0x1; any non-zero
   * value means a rebind is pending.
   */
  private long dirtyFlags = -1L;

  public ListToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots are requested, one for the root plus the three ids above; the casts in the
    // private constructor read back those same indices.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ListToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LoadListView) bindings[2]
        , (Toolbar) bindings[1]
        , (TextView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called last, after every field and tag is in place, so the first scheduled rebind sees a
    // fully built binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no variables to apply, a rebind here only resets the dirty word to zero, which makes
      // hasPendingBindings report false afterwards.
      this.dirtyFlags = 0;
    }
  }
}
