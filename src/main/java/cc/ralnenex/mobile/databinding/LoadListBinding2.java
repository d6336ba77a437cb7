/*
 * Concrete binding for a layout whose ConstraintLayout root holds an included title bar layout and
 * a LoadListView. The constructor resolves the views once, passes them to LoadListBinding and
 * marks everything dirty. From then on mDirtyFlags records pending work: invalidateAll and change
 * callbacks from the included binding set bits, and hasPendingBindings reads them. executeBindings
 * clears them and forwards to the title bar binding.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.LoadListView;

public class LoadListBinding2 extends LoadListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: 0 is the root, 1 is the title bar from include_nav_v4_itt, which sits
        // inside slot 0, and 2 is the view with id loadListView.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"include_nav_v4_itt"}, new int[] {1}, new int[] {R.layout.include_nav_v4_itt});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadListView, 2);
    }

    // views
    @NonNull
    private final ConstraintLayout mRoot;

    // runtime
    private long mDirtyFlags = -1L;

    public LoadListBinding2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LoadListBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers the included title bar, which onFieldChange observes as local
        // field 0.
        super(bindingComponent, root, 1
                , (LoadListView) bindings[2]
                , (TitleBarBinding) bindings[1]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings stores 0; the
            // title bar is invalidated too, so both rebind together.
            mDirtyFlags = 4;
        }
        titleNav.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleNav.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (120 == variableId) {
            setView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable View View) {
        // Stores the given view in the inherited rootView field; nothing here marks flags dirty or
        // requests a rebind.
        this.rootView = View;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.titleNav);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIncludeChanged((TitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onIncludeChanged(TitleBarBinding TitleBarBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // A title bar change with field id 0 sets bit 1 and returns true; any other
                    // field id returns false and leaves the flags alone.
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }
}
