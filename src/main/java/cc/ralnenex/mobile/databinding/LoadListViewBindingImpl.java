/*
 * Concrete binding for a layout whose root ConstraintLayout holds one LoadListView. The public
 * constructor maps the inflated views into an array, and the private constructor casts them into
 * fields. The lifecycle methods track only a dirty flag, because this binding stores no variables
 * and observes no fields.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.LoadListView;

public class LoadListViewBindingImpl extends LoadListViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The LoadListView takes slot 1 of the bindings array. Slot 0 is the root, which is why
        // mapBindings below is sized 2.
        sViewsWithIds.put(R.id.loadListView, 1);
    }

    @NonNull
    private final ConstraintLayout mRoot;
    // Pending rebind flags; -1 forces the first full bind.
    private long mDirtyFlags = -1L;
    public LoadListViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LoadListViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (LoadListView) bindings[1]
            );
        this.mRoot = (ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping is done, freeing it; setRootTag then stores this
        // binding on root so it can be looked up from the view.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Sets a non-zero flag so hasPendingBindings reports true, then schedules a rebind
                // pass.
                mDirtyFlags = 1;
        }
        requestRebind();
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
            // Only clears the flag, because there is nothing to write to the views. After the
            // first pass, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object o) {
        // Reports every variable id as handled while storing nothing.
        return true;
    }
}
