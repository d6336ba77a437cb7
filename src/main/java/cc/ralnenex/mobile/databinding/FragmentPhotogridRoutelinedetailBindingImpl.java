/*
 * Binds a layout made of a root LinearLayout, an included IncludeNavV4ItiBinding held as nav, and
 * a LoadListView, which mapBindings resolves into a three-slot array. nav is the one observed
 * local field, so changes it reports come in through onFieldChange and onChangeNav and set bit 0x1
 * of mDirtyFlags. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * also forward to nav, which keeps the child binding in step with this one.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentPhotogridRoutelinedetailBindingImpl extends FragmentPhotogridRoutelinedetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the three binding slots: inside slot 0, the root, the include using layout
        // include_nav_v4_iti fills slot 1 with its own binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_nav_v4_iti"},
            new int[] {1},
            new int[] {cc.ralnenex.mobile.R.layout.include_nav_v4_iti});
        // The list is found by its id and takes slot 2, because slots 0 and 1 already belong to
        // the root and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.list, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPhotogridRoutelinedetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array of 3, indexed as set up in
        // the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPhotogridRoutelinedetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local id 0 for nav, and onFieldChange depends on that
        // id.
        super(bindingComponent, root, 1
            , (cc.ralnenex.v3.view.LoadListView) bindings[2]
            , (cc.ralnenex.mobile.databinding.IncludeNavV4ItiBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view, so a later lookup on that view finds
        // it.
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x4 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the nav bit 0x1 is dropped and only 0x4 marks a full
                // rebind; the child is invalidated on its own by the next line.
                mDirtyFlags = 0x4L;
        }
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
        // A rebind still pending in the child counts as pending here too, because executeBindings
        // is what drives the child.
        if (nav.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // id of the "view" variable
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
                // Local field 0 is the nav binding reserved by the constructor; any other id is
                // not observed and returns false.
                return onChangeNav((cc.ralnenex.mobile.databinding.IncludeNavV4ItiBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNav(cc.ralnenex.mobile.databinding.IncludeNavV4ItiBinding Nav, int fieldId) {
        switch (fieldId) {
            // whole included binding changed
            case 0: {
                synchronized(this) {
                        // OR keeps bits that are already set. For example, with a full rebind
                        // pending, 0x4 | 0x1 gives 0x5.
                        mDirtyFlags |= 0x1L;
                }
                // Returning true tells the base class that this binding now needs a rebind.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, since nothing here depends on them; the
            // child works out what to redo from its own flags.
            mDirtyFlags = 0;
        }
        executeBindingsOn(nav);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nav
    flag mapping end*/
}
