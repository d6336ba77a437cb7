/*
 * Concrete binding for activity_livesubjectslt that also drives the binding of an included layout.
 * mapBindings fills a three-slot array: slot 0 holds the root, slot 1 the included binding and
 * slot 2 the list view. The included binding is local observed field 0, so its change notices
 * arrive through onFieldChange and set bit 0x1. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to the nav binding, so the two refresh
 * together.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityLivesubjectsltBindingImpl extends ActivityLivesubjectsltBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits under the root in slot 0. Its binding, built from include_nav_v4_itt,
        // lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_nav_v4_itt"},
            new int[] {1},
            new int[] {cc.ralnenex.mobile.R.layout.include_nav_v4_itt});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.loadListView, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityLivesubjectsltBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityLivesubjectsltBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included nav binding, watched as field 0.
        super(bindingComponent, root, 1
            , (cc.ralnenex.v3.view.LoadListView) bindings[2]
            , (cc.ralnenex.mobile.databinding.IncludeNavV4IttBinding) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full refresh and is separate from 0x1, which is set when nav
                // changes. Any non-zero value counts as pending.
                mDirtyFlags = 0x4L;
        }
        // Also invalidates the included binding, so its views are refreshed on the same pass.
        nav.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (nav.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 121 is the id of the "view" variable
        if (121 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the value for getView. It sets no dirty bit and requests no rebind.
        this.mView = View;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        nav.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNav((cc.ralnenex.mobile.databinding.IncludeNavV4IttBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNav(cc.ralnenex.mobile.databinding.IncludeNavV4IttBinding Nav, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the catch-all change id. Returning true makes the base class schedule
            // a rebind; any other id returns false and nothing follows.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Clears this binding's flags first, then runs the included binding's pending bindings in
        // the same pass.
        executeBindingsOn(nav);
    }
}
