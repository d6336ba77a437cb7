/*
 * Concrete binding for item_article_praise: a ConstraintLayout root plus three views found by id.
 * mapBindings fills a four-slot array from the id map, and the constructor reorders the slots into
 * the parent's parameter list. It then clears the root's tag, registers the binding, and sets
 * dirty bit 0x1. executeBindings only resets the flags under the lock, and hasPendingBindings
 * reports whether they are nonzero.
 */
package cc.ralnenex.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.SuperRecyclerView;

public class ItemArticlePraiseBindingImpl extends ItemArticlePraiseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These three views have ids but no expressions, so they go into slots 1 to 3 by id; slot 0 is
    // the root.
    sViewsWithIds.put(R.id.vPraiseTop, 1);
    sViewsWithIds.put(R.id.super_recycler_view, 2);
    sViewsWithIds.put(R.id.vPraiseLine, 3);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;
  public ItemArticlePraiseBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 4: root plus the three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemArticlePraiseBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order and parameter order differ; for example, slot 2 is the recycler, which comes
    // first, and slot 1, vPraiseTop, comes last.
    super(bindingComponent, root, 0
        , (SuperRecyclerView) bindings[2]
        , (View) bindings[3]
        , (View) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Only the root's tag is cleared, since the other three views were found by id.
    this.mboundView0.setTag(null);
    setRootTag(root);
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable fields are tracked; the field count given to super is 0.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
