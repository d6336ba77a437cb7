/*
 * Data binding for a layout whose root RelativeLayout contains a nav view and a LoadListView,
 * which are passed to the LoadListBinding4 base in reverse slot order. It observes no fields and
 * writes no view values. Its dirty flags just record whether invalidateAll has asked for a rebind.
 * setLoadingView, reached through variable id 120, stores a View on the base field footerView.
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
import cc.ralnenex.v3.view.LoadListView;

public class NavListBindingImpl extends LoadListBinding4 {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mContainer;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav, 1);
        // nav takes slot 1 and loadListView slot 2; the constructor passes slot 2 before slot 1 to
        // match the base's parameter order.
        sViewsWithIds.put(R.id.loadListView, 2);
    }

    public NavListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0 plus the two id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NavListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LoadListView) bindings[2]
                , (View) bindings[1]
        );
        this.mContainer = (RelativeLayout) bindings[0];
        // Clears the binding tag on the root container before setRootTag records this binding on
        // the root.
        this.mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 2;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 120 is accepted; any other id returns false.
        if (120 == variableId) {
            setLoadingView((View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setLoadingView(@Nullable View LoadingView) {
        // Stores the view without setting a dirty bit, so no rebind follows from this call.
        this.footerView = LoadingView;
    }

    @Override
    protected void executeBindings() {
        // No views are written; resetting the flags ends the pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
