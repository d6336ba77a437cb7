/*
 * Concrete binding for a post list screen. It finds the ConstraintLayout root, a toolbar, a
 * LoadListView and a tvPost text view in the inflated tree, then hands the last three to
 * ListToolbarBinding2. No variables or observable fields are bound, so a rebind only clears the
 * dirty flag.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import cc.ralnenex.mobile.R;

public class PostListBinding extends ListToolbarBinding2 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public PostListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree into a 4-slot array. Slot 0 holds the root, and slots 1 to 3 come
    // from viewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }
  private PostListBinding(DataBindingComponent bindingComponent, View root, Object[] bindingToSet) {
    // The arguments are reordered to match the parent constructor: slot 2 (loadListView) goes
    // first, then slot 1 (toolbar), then slot 3 (tvPost).
    super(bindingComponent, root, 0
        , (cc.ralnenex.v3.view.LoadListView) bindingToSet[2]
        , (cc.ralnenex.v3.view.Toolbar) bindingToSet[1]
        , (android.widget.TextView) bindingToSet[3]
        );

    this.rootLayout = (ConstraintLayout) bindingToSet[0];
    // Clears the root's tag, which mapBindings used to find it. setRootTag then stores this
    // binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 0x1 is the only dirty bit. requestRebind then schedules executeBindings.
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
    return false;
  }


  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.toolbar, 1);
    viewsWithIds.put(R.id.loadListView, 2);
    viewsWithIds.put(R.id.tvPost, 3);
  }
}
