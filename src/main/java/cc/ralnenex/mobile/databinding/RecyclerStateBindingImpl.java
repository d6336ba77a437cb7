/*
 * Concrete binding that maps the inflated tree into a 3-slot array and hands the views to the
 * BaseRefreshListBinding constructor, with no observed fields and no includes. Its dirty bitmask
 * uses a single bit, which invalidateAll sets and executeBindings clears, so hasPendingBindings is
 * true only between those calls.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cc.ralnenex.mobile.R;

public class RecyclerStateBindingImpl extends BaseRefreshListBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root itself is slot 0, the MultiStateView; swipe_layout goes to slot 1 and
        // recyclerview to slot 2, cast to SwipeRefreshLayout and LoadRecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_layout, 1);
        sViewsWithIds.put(R.id.recyclerview, 2);
    }
    private long mDirtyFlags = -1L;

    public RecyclerStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecyclerStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange, which returns false for every call; the root
        // is passed as stateView instead of being kept in a separate rootLayout field.
        super(bindingComponent, root, 0
            , (com.kennyc.view.MultiStateView) bindings[0]
            , (cc.ralnenex.v3.view.LoadRecyclerView) bindings[2]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[1]
            );
        // view binding
        stateView.setTag(null);
        // set root
        setRootTag(root);
        // Runs after stateView's tag is reset and the root is tagged with this binding, setting
        // bit 0x1 so the first pass executes.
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

    /**
     * No fields are observed, so no change can mark this binding dirty; only invalidateAll sets
     * the flag.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
