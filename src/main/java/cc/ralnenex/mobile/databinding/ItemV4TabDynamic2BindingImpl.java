package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemV4TabDynamic2BindingImpl extends ItemV4TabDynamic2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"incule_v3_item_live", "include_title_nav", "include_v4_tab_subject", "include_v4_tab_subject", "include_v4_tab_subject", "include_v4_tab_subject", "include_v4_tab_subject", "include_v4_tab_subject", "include_v4_tab_subject_more"},
            new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9},
            new int[] {cc.ralnenex.mobile.R.layout.incule_v3_item_live, cc.ralnenex.mobile.R.layout.include_title_nav, cc.ralnenex.mobile.R.layout.include_v4_tab_subject, cc.ralnenex.mobile.R.layout.include_v4_tab_subject, cc.ralnenex.mobile.R.layout.include_v4_tab_subject, cc.ralnenex.mobile.R.layout.include_v4_tab_subject, cc.ralnenex.mobile.R.layout.include_v4_tab_subject, cc.ralnenex.mobile.R.layout.include_v4_tab_subject, cc.ralnenex.mobile.R.layout.include_v4_tab_subject_more});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.scroll_view, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemV4TabDynamic2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemV4TabDynamic2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (cc.ralnenex.mobile.databinding.InculeV3ItemLiveBinding) bindings[1]
            , (cc.ralnenex.mobile.databinding.IncludeTitleNavBinding) bindings[2]
            , (cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding) bindings[3]
            , (cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding) bindings[4]
            , (cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding) bindings[5]
            , (cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding) bindings[6]
            , (cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding) bindings[7]
            , (cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding) bindings[8]
            , (cc.ralnenex.mobile.databinding.IncludeV4TabSubjectMoreBinding) bindings[9]
            , (android.widget.HorizontalScrollView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        inDevider1.invalidateAll();
        inItemNav.invalidateAll();
        inSuject0.invalidateAll();
        inSuject1.invalidateAll();
        inSuject2.invalidateAll();
        inSuject3.invalidateAll();
        inSuject4.invalidateAll();
        inSuject5.invalidateAll();
        inSujectMore.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inDevider1.hasPendingBindings()) {
            return true;
        }
        if (inItemNav.hasPendingBindings()) {
            return true;
        }
        if (inSuject0.hasPendingBindings()) {
            return true;
        }
        if (inSuject1.hasPendingBindings()) {
            return true;
        }
        if (inSuject2.hasPendingBindings()) {
            return true;
        }
        if (inSuject3.hasPendingBindings()) {
            return true;
        }
        if (inSuject4.hasPendingBindings()) {
            return true;
        }
        if (inSuject5.hasPendingBindings()) {
            return true;
        }
        if (inSujectMore.hasPendingBindings()) {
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
        inDevider1.setLifecycleOwner(lifecycleOwner);
        inItemNav.setLifecycleOwner(lifecycleOwner);
        inSuject0.setLifecycleOwner(lifecycleOwner);
        inSuject1.setLifecycleOwner(lifecycleOwner);
        inSuject2.setLifecycleOwner(lifecycleOwner);
        inSuject3.setLifecycleOwner(lifecycleOwner);
        inSuject4.setLifecycleOwner(lifecycleOwner);
        inSuject5.setLifecycleOwner(lifecycleOwner);
        inSujectMore.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInDevider1((cc.ralnenex.mobile.databinding.InculeV3ItemLiveBinding) object, fieldId);
            case 1 :
                return onChangeInItemNav((cc.ralnenex.mobile.databinding.IncludeTitleNavBinding) object, fieldId);
            case 2 :
                return onChangeInSuject0((cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding) object, fieldId);
            case 3 :
                return onChangeInSuject1((cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding) object, fieldId);
            case 4 :
                return onChangeInSuject2((cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding) object, fieldId);
            case 5 :
                return onChangeInSuject3((cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding) object, fieldId);
            case 6 :
                return onChangeInSuject4((cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding) object, fieldId);
            case 7 :
                return onChangeInSuject5((cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding) object, fieldId);
            case 8 :
                return onChangeInSujectMore((cc.ralnenex.mobile.databinding.IncludeV4TabSubjectMoreBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInDevider1(cc.ralnenex.mobile.databinding.InculeV3ItemLiveBinding InDevider1, int fieldId) {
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
    private boolean onChangeInSuject0(cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding InSuject0, int fieldId) {
        if (fieldId == cc.ralnenex.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInSuject1(cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding InSuject1, int fieldId) {
        if (fieldId == cc.ralnenex.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInSuject2(cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding InSuject2, int fieldId) {
        if (fieldId == cc.ralnenex.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInSuject3(cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding InSuject3, int fieldId) {
        if (fieldId == cc.ralnenex.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInSuject4(cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding InSuject4, int fieldId) {
        if (fieldId == cc.ralnenex.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInSuject5(cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding InSuject5, int fieldId) {
        if (fieldId == cc.ralnenex.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInSujectMore(cc.ralnenex.mobile.databinding.IncludeV4TabSubjectMoreBinding InSujectMore, int fieldId) {
        if (fieldId == cc.ralnenex.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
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
        executeBindingsOn(inDevider1);
        executeBindingsOn(inItemNav);
        executeBindingsOn(inSuject0);
        executeBindingsOn(inSuject1);
        executeBindingsOn(inSuject2);
        executeBindingsOn(inSuject3);
        executeBindingsOn(inSuject4);
        executeBindingsOn(inSuject5);
        executeBindingsOn(inSujectMore);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
