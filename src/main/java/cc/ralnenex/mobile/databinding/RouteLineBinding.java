/*
 * Binds a route list screen made of a title bar and an included recycler-view layout. The static
 * setup puts the included layout's binding at slot 2, inside the container at slot 1, and the
 * title-bar views at slots 3 to 7. The constructor passes those five views to the TitleBarBinding4
 * constructor, keeps the root and the container, and links the included binding as a child.
 * invalidateAll, hasPendingBindings and executeBindings each act on this binding's dirty flag and
 * then forward to the included binding.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cc.ralnenex.mobile.R;

public class RouteLineBinding extends TitleBarBinding4 {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces that with 0x2 right
     * after the field initializers run.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final RelativeLayout mRoot;

    @Nullable
    private final BaseRefreshListBinding mIncludedView;
    @NonNull
    private final LinearLayout mContainer;

    static {
        // The eight slots match the length passed to mapBindings. The view_recyclerview layout
        // included under the view in slot 1 has its binding stored in slot 2.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
                new String[]{"view_recyclerview"},
                new int[]{2},
                new int[]{R.layout.view_recyclerview});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status, 3);
        sViewsWithIds.put(R.id.rlNav, 4);
        sViewsWithIds.put(R.id.ivBack, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvDistance, 7);
    }

    public RouteLineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RouteLineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.RelativeLayout) bindings[4]
                , (cc.ralnenex.v3.view.StatusBarView) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mContainer = (LinearLayout) bindings[1];
        this.mContainer.setTag(null);
        // Slot 2 holds the included layout's binding, not a view. setContainedBinding makes it a
        // child of this binding, so its rebind requests go through this one.
        this.mIncludedView = (BaseRefreshListBinding) bindings[2];
        setContainedBinding(this.mIncludedView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so a full rebind also refreshes the list layout.
        mIncludedView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included binding counts as pending here even when this binding's
        // own flag is clear.
        if (mIncludedView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (120 == variableId) {
            setHostView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHostView(@Nullable android.view.View hostView) {
        // Stores the view in the inherited statusBarModel field without marking anything dirty.
        this.statusBarModel = hostView;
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
            mDirtyFlags = 0;
        }
        executeBindingsOn(mIncludedView);
    }
}
