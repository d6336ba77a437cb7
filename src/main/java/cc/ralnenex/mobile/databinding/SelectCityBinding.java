/*
 * Binds the city selection screen, which has twelve slots and two includes: a search bar and a
 * recycler layout. The search include is passed to the parent with the other views. The recycler
 * include, slot 5, is kept here as mboundView5 and registered as a contained binding.
 * Invalidation, pending checks and execution each cover this binding's flags, then the search
 * include, then mboundView5, in that order. Only the search include is an observed local field; a
 * field id 0 change from it ORs in bit 0x1.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;

public class SelectCityBinding extends DualRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are twelve slots. Both includes sit under the LinearLayout at slot 1: the search
        // bar fills slot 4 and the recycler layout fills slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[] {"include_nav_v4_search", "view_recyclerview"},
            new int[] {4, 5},
            new int[] {R.layout.include_nav_v4_search, R.layout.view_recyclerview});
        // These ids fill slots 2, 3 and 6 to 11. Slots 0 and 1 come from the layout itself, and
        // slots 4 and 5 come from the includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav, 2);
        sViewsWithIds.put(R.id.searchbtn, 3);
        sViewsWithIds.put(R.id.rl_selectcity, 6);
        sViewsWithIds.put(R.id.ll_selectcity, 7);
        sViewsWithIds.put(R.id.tv_locationCity, 8);
        sViewsWithIds.put(R.id.tv_relocation, 9);
        sViewsWithIds.put(R.id.recyclerview_provice, 10);
        sViewsWithIds.put(R.id.recyclerview_city, 11);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout llSelectcity;
    @Nullable
    private final BaseRefreshListBinding mboundView5;

    public SelectCityBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SelectCityBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the search include at slot 4 goes to the parent; the slot 5 binding stays in this
        // class. The 1 is the single observed local field, used for slot 4.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[7]
            , (View) bindings[2]
            , (RecyclerView) bindings[11]
            , (RecyclerView) bindings[10]
            , (RelativeLayout) bindings[6]
            , (SearchBinding) bindings[4]
            , (View) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.llSelectcity = (LinearLayout) bindings[1];
        this.llSelectcity.setTag(null);
        // setContainedBinding makes this binding the container of mboundView5, so rebind requests
        // from mboundView5 go through this binding. mboundView5 has no observed local field here,
        // so its changes never reach onFieldChange.
        this.mboundView5 = (BaseRefreshListBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2, then invalidates both includes, so all three report
                // pending until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        includeFooter.invalidateAll();
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The checks run in order: this binding's own flags, the search include, then mboundView5.
        // The first one that is pending returns true.
        if (includeFooter.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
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
        switch (localFieldId) {
            // Only local field 0, the search include, is handled. Other ids report no change.
            case 0 :
                return onChangeIncludeSearchLayout((SearchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeSearchLayout(SearchBinding IncludeSearchLayout, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the search include ORs in 0x1 and returns true.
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
        // This binding's flags are cleared first, then the search include and mboundView5 run in
        // the same order the other methods use.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(includeFooter);
        ViewDataBinding.executeBindingsOn(mboundView5);
    }
}
