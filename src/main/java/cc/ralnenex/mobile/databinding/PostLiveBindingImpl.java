/*
 * Binds the post-live list screen to ActivityListBinding. mapBindings fills a 4-slot array from
 * the inflated layout. The constructor passes the toolbar and text view to the base class and
 * keeps the included refreshable-list binding itself. That included binding is registered as
 * contained, and invalidateAll, hasPendingBindings and executeBindings all forward to it, so the
 * outer and inner layouts rebind as one unit. This class declares no variables and no observed
 * fields.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.Toolbar;

public class PostLiveBindingImpl extends ActivityListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final BaseRefreshListBinding viewRecyclerview;

    static {
        // Slot 0 is the root and slot 1 the included recycler view layout; slots 2 and 3 are the
        // toolbar and text view from sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"view_recyclerview"}, new int[] {1}, new int[] {R.layout.view_recyclerview});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tvPostlive, 3);
    }

    public PostLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PostLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Toolbar) bindings[2]
            , (TextView) bindings[3]
            );
        this.viewRecyclerview = (BaseRefreshListBinding) bindings[1];
        // Registering the nested binding makes it report its rebind requests through this outer
        // binding instead of scheduling them on its own.
        setContainedBinding(this.viewRecyclerview);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The nested list is invalidated too, so a full refresh here also refreshes the included
        // layout.
        viewRecyclerview.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewRecyclerview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so nothing is observed and every change
        // callback is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of the included list in the same pass.
        executeBindingsOn(viewRecyclerview);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
