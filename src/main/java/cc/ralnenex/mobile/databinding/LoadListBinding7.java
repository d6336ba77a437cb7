/*
 * Binds a linear layout that holds a list view and one included layout, three slots in all. The
 * constructor passes the list at slot 2 and the included binding at slot 1 to the parent, then
 * invalidates itself and the include. Pending state combines this binding's flags with the
 * include's. executeBindings clears the local flags and then runs the include's bindings.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.LoadListView;

public class LoadListBinding7 extends LoadListBinding6 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three slots: the root at 0, the include_nav_v4_iti layout placed under it at
        // 1, and the list view at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"include_nav_v4_iti"},
            new int[] {1},
            new int[] {R.layout.include_nav_v4_iti});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 2);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;

    public LoadListBinding7(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LoadListBinding7(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, id 0, which onFieldChange treats as the
        // included ListItemBinding.
        super(bindingComponent, root, 1
            , (LoadListView) bindings[2]
            , (ListItemBinding) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // All bits are replaced with 0x4 before the include is invalidated, so
                // hasPendingBindings reports true straight away.
                mDirtyFlags = 0x4L;
        }
        includeEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the include keeps this binding pending even after its own flags
        // reach 0.
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 120 is accepted, cast to View. Any other id returns false.
        if (120 == variableId) {
            setRootView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRootView(@Nullable View RootView) {
        this.mView = RootView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one handled. Other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeItiLayout((ListItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeItiLayout(ListItemBinding IncludeItiLayout, int fieldId) {
        switch (fieldId) {
            // A field id 0 change in the include ORs in 0x1. executeBindings does not look at
            // which bits are set, so this only marks the binding as pending.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The lock is released before the include runs, so a change made during that run sets new
        // bits for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(includeEmpty);
    }
}
