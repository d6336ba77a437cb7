/*
 * Binds a layout whose root is a RelativeLayout with two id'd views, a LinearLayout and a
 * TextView, and hands those two views to ItemHeaderBinding. The public constructor has mapBindings
 * fill three slots: the root at 0 and the two ids at 1 and 2. The private constructor casts each
 * slot to its view type, attaches the binding to the root and schedules a first pass. setVariable
 * accepts a single variable id, and executeBindings only clears the dirty flags.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import cc.ralnenex.mobile.R;

public class BindedCenterBinding extends ItemHeaderBinding {

    /**
     * Null, so mapBindings resolves no bindings for included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots start at 1 because slot 0 holds
     * the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_binded_center, 1);
        sViewsWithIds.put(R.id.tv_changebind, 2);
    }
    // views
    @NonNull
    private final RelativeLayout mRoot;

    public BindedCenterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the root plus the two ids registered above. Adding an id without
        // raising this count leaves mapBindings no slot for it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BindedCenterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is always the root view that mapBindings reached first.
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        // Removes the tag mapBindings relied on, then tags the root with this binding.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
        // the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single set bit is enough, because hasPendingBindings only tests for nonzero
                // and executeBindings clears every bit.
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
        if (120 == variableId) {
            setBoundView((android.view.View) variable);
        }
        else {
            // Any other id returns false, so a caller can tell that this binding does not declare
            // that variable.
            variableSet = false;
                }
        return variableSet;
    }

    /**
     * Assigns mView directly. It sets no dirty bit and requests no rebind, so this call alone
     * starts no binding pass.
     */
    public void setBoundView(@Nullable android.view.View BoundView) {
                this.mView = BoundView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered zero local fields, so there is never an observed change to
        // report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; no view is updated from data here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
