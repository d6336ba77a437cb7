package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemV4TabArticleBindingImpl extends ItemV4TabArticleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"ir3_item_community", "include_title_nav"},
            new int[] {1, 2},
            new int[] {cc.ralnenex.mobile.R.layout.ir3_item_community, cc.ralnenex.mobile.R.layout.include_title_nav});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.real, 3);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_dynamic_praise_num, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemV4TabArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemV4TabArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (cc.ralnenex.mobile.databinding.Ir3ItemCommunityBinding) bindings[1]
            , (cc.ralnenex.mobile.databinding.IncludeTitleNavBinding) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        inItemCommunity.invalidateAll();
        inItemNav.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inItemCommunity.hasPendingBindings()) {
            return true;
        }
        if (inItemNav.hasPendingBindings()) {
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
        inItemCommunity.setLifecycleOwner(lifecycleOwner);
        inItemNav.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInItemCommunity((cc.ralnenex.mobile.databinding.Ir3ItemCommunityBinding) object, fieldId);
            case 1 :
                return onChangeInItemNav((cc.ralnenex.mobile.databinding.IncludeTitleNavBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInItemCommunity(cc.ralnenex.mobile.databinding.Ir3ItemCommunityBinding InItemCommunity, int fieldId) {
        if (fieldId == cc.ralnenex.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInItemNav(cc.ralnenex.mobile.databinding.IncludeTitleNavBinding InItemNav, int fieldId) {
        if (fieldId == cc.ralnenex.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        executeBindingsOn(inItemCommunity);
        executeBindingsOn(inItemNav);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
