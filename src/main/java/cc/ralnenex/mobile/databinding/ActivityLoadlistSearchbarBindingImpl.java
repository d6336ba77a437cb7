package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityLoadlistSearchbarBindingImpl extends ActivityLoadlistSearchbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"include_nav_v4_search"},
            new int[] {1},
            new int[] {cc.ralnenex.mobile.R.layout.include_nav_v4_search});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.loadListView, 2);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_city, 3);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.toolbar_action, 4);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.toolbar_close, 5);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_city, 6);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvPost, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoadlistSearchbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLoadlistSearchbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (cc.ralnenex.v3.view.LoadListView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (cc.ralnenex.mobile.databinding.IncludeNavV4SearchBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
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
        if (searchBar.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
        if (fieldId == cc.ralnenex.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(searchBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
