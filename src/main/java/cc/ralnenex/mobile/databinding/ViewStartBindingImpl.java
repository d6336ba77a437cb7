package cc.ralnenex.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete binding for view_start, built from an array of root views rather than a single root.
 * mapBindings reads the roots into a two-slot array with no id map, and slots 0 and 1 become
 * defenceView and goView. The first root is passed to the base class as its root, while setRootTag
 * tags every root. With no variables or observed fields, mDirtyFlags alone tracks pending work:
 * invalidateAll sets bit 0x1 and executeBindings clears it.
 */
public class ViewStartBindingImpl extends ViewStartBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Replaced by 0x1 in the constructor's invalidateAll before use.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewStartBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // Two slots, filled from the roots array, since no id map is given.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
  }
  private ViewStartBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    // roots[0] becomes the base binding's root; no local fields are observed.
    super(bindingComponent, roots[0], 0
        , (cc.ralnenex.v3.activity.main.sportmain.view.DefenceView) bindings[0]
        , (cc.ralnenex.v3.activity.main.sportmain.view.GoView) bindings[1]
        );
    this.defenceView.setTag(null);
    this.goView.setTag(null);
    // Tags every view in roots with this binding, not only roots[0].
    setRootTag(roots);
    // Schedules the first rebind.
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
      // Clears the flag; neither custom view is written.
      mDirtyFlags = 0;
    }
  }
}
