package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityV4ResetpasswordsBindingImpl extends ActivityV4ResetpasswordsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"include_nav_v4_itt"},
            new int[] {1},
            new int[] {cc.ralnenex.mobile.R.layout.include_nav_v4_itt});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.et_password, 2);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_password_eye, 3);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.llcontentbg, 4);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.scroll_bg, 5);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_next, 6);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.view0, 7);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.et_line2, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityV4ResetpasswordsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityV4ResetpasswordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.view.View) bindings[8]
            , (cc.ralnenex.v3.module.register.EditTextWithDelete) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (cc.ralnenex.utils.KeyboardListenRelativeLayout) bindings[4]
            , (cc.ralnenex.mobile.databinding.IncludeNavV4IttBinding) bindings[1]
            , (android.widget.ScrollView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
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
        navMain.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (navMain.hasPendingBindings()) {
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
        navMain.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNavMain((cc.ralnenex.mobile.databinding.IncludeNavV4IttBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavMain(cc.ralnenex.mobile.databinding.IncludeNavV4IttBinding NavMain, int fieldId) {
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
        executeBindingsOn(navMain);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
