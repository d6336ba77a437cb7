/*
 * Binds a layout that contains only its RelativeLayout root, with no variables and no id-mapped
 * views. The public constructor maps a single slot and the private one passes it to the base
 * class. The dirty flags only track whether a pass is pending, which invalidateAll sets and
 * executeBindings clears.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public class ItemSimpleBinding extends ContainerBindingBase  {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    
    /**
     * Null because no child view is looked up by id; the root fills the one slot asked of
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    
    /**
     * All bits set initially, so a pass is pending until executeBindings first runs.
     */
    private long dirtyFlags = -1L;
    

    public ItemSimpleBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks the binding dirty before requesting the pass, so hasPendingBindings stays true
            // until the pass runs.
            dirtyFlags = 1;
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
        return true;
    
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ItemSimpleBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root view, cast to RelativeLayout, so the layout's root must be that
        // type.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            );
        // Clears the inherited layoutRoot tag before this binding is attached to the root with
        // setRootTag.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
