/*
 * Binds a layout with two top-level views, a DefenceView and a GoView, rather than a single root.
 * The public constructor maps over the array of roots into two slots. The private one gives
 * roots[0] to the superclass as its root and the two views as fields. invalidateAll sets bit 0x1
 * and requests a rebind, and executeBindings clears it.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cc.ralnenex.v3.activity.main.sportmain.view.DefenceView;
import cc.ralnenex.v3.activity.main.sportmain.view.GoView;

public class SportBinding extends SportMainViewsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because both views are found as roots, not by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public SportBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private SportBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only the first root is passed as the binding root. setRootTag(roots) below tags every
        // root with this binding.
        super(bindingComponent, roots[0], 0
                , (DefenceView) bindings[0]
                , (GoView) bindings[1]
        );
        this.defenceView.setTag(null);
        this.goView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts any id without storing it.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

}
