/*
 * Concrete binding for activity_loadlist_addfriend that also drives the included search bar
 * binding. mapBindings fills an eight-slot array: slot 0 holds the root, slot 1 the search bar
 * binding and slots 2 to 7 the id-mapped views. The search bar is local observed field 0, so its
 * change notices arrive through onFieldChange and set bit 0x1. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings forward to it, so both refresh together.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityLoadlistAddfriendBindingImpl extends ActivityLoadlistAddfriendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include sits under the root in slot 0. Its binding, inflated from
        // include_nav_v4_search, fills slot 1, and the size 8 matches the bindings array.
        sIncludes.setIncludes(0, 
            new String[] {"include_nav_v4_search"},
            new int[] {1},
            new int[] {cc.ralnenex.mobile.R.layout.include_nav_v4_search});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.toolBar, 2);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.toolbarClose, 3);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.toolbarTitle, 4);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvRecommendFriends, 5);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.loadListView, 6);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvPost, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Has all bits set until the constructor's invalidateAll replaces the value with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityLoadlistAddfriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLoadlistAddfriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the constructor's order, not slot order: slot 6 becomes loadListView,
        // slot 7 tvPost and slot 5 tvRecommendFriends.
        super(bindingComponent, root, 1
            , (cc.ralnenex.v3.view.LoadListView) bindings[6]
            , (cc.ralnenex.mobile.databinding.IncludeNavV4SearchBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 requests a full refresh and is distinct from 0x1, which records a search bar
                // change.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the search bar too, so its views refresh on the same pass.
        searchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports work pending if the search bar still has any, even when this binding itself is
        // clean.
        if (searchBar.hasPendingBindings()) {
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
        // Stores the value for getView only. It sets no dirty bit and requests no rebind.
        this.mView = View;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the search bar the same lifecycle owner as this binding.
        searchBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchBar((cc.ralnenex.mobile.databinding.IncludeNavV4SearchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchBar(cc.ralnenex.mobile.databinding.IncludeNavV4SearchBinding SearchBar, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the catch-all change id. Returning true makes the base class schedule
            // a rebind, while other ids return false.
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
        // Runs the search bar's pending bindings after this binding's flags are cleared.
        executeBindingsOn(searchBar);
    }
}
