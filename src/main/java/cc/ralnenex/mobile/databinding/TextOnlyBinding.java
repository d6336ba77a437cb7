/*
 * Binds a layout made of one text view that is also its root. There are no includes and no id
 * table, so mapping yields one slot, which the parent receives as its text view. The
 * monitor-guarded dirty long is the only state; setVariable stores nothing and executeBindings
 * just clears the flags.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class TextOnlyBinding extends SingleTextBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * No id entries are needed because the only view is the root, which is always slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public TextOnlyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the root slot alone.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TextOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The same view fills both roles, root and text view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // tvText is the root, so clearing its tag here covers the root; no separate root field
        // exists.
        this.tvText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites the flags with bit 0x1 and schedules a pass.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and ignores the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // No view changes; this only ends the pending state.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
