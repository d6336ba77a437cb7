package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentAllRoutelineBindingImpl extends FragmentAllRoutelineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"include_nav_v4_search"},
            new int[] {6},
            new int[] {cc.ralnenex.mobile.R.layout.include_nav_v4_search});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ll_selectcity, 1);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.nav, 2);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.recyclerview_city, 3);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.recyclerview_provice, 4);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_selectcity, 5);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.searchbtn, 7);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_locationCity, 8);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_relocation, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAllRoutelineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAllRoutelineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (cc.ralnenex.mobile.databinding.IncludeNavV4SearchBinding) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        searchbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(searchbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
