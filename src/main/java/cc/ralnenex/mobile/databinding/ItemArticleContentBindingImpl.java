/*
 * Concrete binding for item_article_content, whose root is the MDTextView itself. The constructor
 * has mapBindings collect that single view into slot 0, clears its tag, registers the binding on
 * the root, and marks everything dirty. mDirtyFlags is read and written only under the instance
 * lock. invalidateAll sets 0x2, executeBindings resets it to 0, and hasPendingBindings reports any
 * nonzero value. setVariable sends id 23 to setContent and returns false for every other id.
 */
package cc.ralnenex.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.v3.view.MDTextView;

public class ItemArticleContentBindingImpl extends ItemArticleContentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Starts as -1, with all bits set, so the binding counts as pending until the constructor's
   * invalidateAll narrows the flags to 0x2.
   */
  private long mDirtyFlags = -1L;
  public ItemArticleContentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Array size 1 holds only the root, since the null includes and null id map add no other
    // views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemArticleContentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (MDTextView) bindings[0]
        );
    this.tvContent.setTag(null);
    // Stores this binding on the root view so that a later bind on the same view finds it instead
    // of mapping again.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    // 23 is the generated id of the "content" variable
    if (23 == variableId) {
      setContent((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setContent(@Nullable String Content) {
    this.mContent = Content;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because the local field count passed to super is 0, so no observable field is
    // watched.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
