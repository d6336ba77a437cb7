package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityPersonalSetPasswordBindingImpl extends ActivityPersonalSetPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"include_nav_v4_itt"},
            new int[] {1},
            new int[] {cc.ralnenex.mobile.R.layout.include_nav_v4_itt});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.btn_ok, 2);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.et_pswnew, 3);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.et_pswnew2, 4);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_cancle_pswnew, 5);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_cancle_pswnew2, 6);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.layout_personalHead, 7);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.line_pswnew, 8);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.line_pswnew2, 9);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_check, 10);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_getpsw, 11);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_pswnew, 12);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_pswnew2, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPersonalSetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityPersonalSetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (cc.ralnenex.mobile.databinding.IncludeNavV4IttBinding) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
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
        if (121 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setView(@Nullable android.view.View View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(cc.ralnenex.mobile.BR.view);
        super.requestRebind();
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
        executeBindingsOn(nav);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
