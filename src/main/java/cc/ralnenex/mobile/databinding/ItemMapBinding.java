/*
 * Binds a map item layout with an image and two text views under a LinearLayout root. The public
 * constructor maps 4 slots from the view tree, and the private one passes them to the base class,
 * where they become fields. No values are bound: executeBindings clears the dirty flags and
 * invalidateAll sets them and schedules a pass.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.view.ItemImageView;

public class ItemMapBinding extends ImageItemBindingBase  {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    
    @Nullable
    private static final SparseIntArray viewsWithIds = 
    new SparseIntArray();
    static {
        // Slots 1 to 3 are the id-mapped views; slot 0 is the root, giving 4 slots in total.
        viewsWithIds.put(R.id.iv_map, 1);
        viewsWithIds.put(R.id.tv_title, 2);
        viewsWithIds.put(R.id.tv_value, 3);
    }
    
    /**
     * All bits start set, so a pass is pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;
    

    public ItemMapBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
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
            // Sets the flag before requesting the rebind, so hasPendingBindings is already true
            // while the pass waits.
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

    private ItemMapBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root, bindings[0], is the second argument, after the image in slot 1; the two texts
        // follow in slot order.
        super(bindingComponent, root, 0
            , (ItemImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Uses layoutRoot from the base class to clear the root's tag before this binding tags the
        // root.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
