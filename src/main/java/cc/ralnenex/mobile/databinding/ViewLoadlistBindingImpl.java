/*
 * Concrete binding for view_loadlist, with three slots: the root MultiStateView, then the
 * SwipeRefreshLayout and the RecyclerView, both found by id. After the slots are cast into the
 * superclass fields, invalidateAll marks the binding dirty and schedules a pass. executeBindings
 * clears that flag without touching any view, because the layout binds no data.
 */
package cc.ralnenex.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewLoadlistBindingImpl extends ViewLoadlistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The two id lookups fill slots 1 and 2; slot 0 is the root, so mapBindings needs three.
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.swipe_layout, 1);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.recyclerview, 2);
    }

    /**
     * -1 sets every bit, so a pass is reported pending from the start.
     */
    private long mDirtyFlags = -1;

    public ViewLoadlistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewLoadlistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, the RecyclerView, is passed before slot 1, the SwipeRefreshLayout, to match the
        // superclass parameter order.
        super(bindingComponent, root, 0
            , (com.kennyc.view.MultiStateView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        // Only the root carried a mapping tag to clear, since the other two views were found by
        // id.
        this.multiStateView.setTag(null);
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
    /**
     * Always returns true and stores nothing; there are no variables here to receive.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Nothing is observed, given the zero local fields, so this never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
