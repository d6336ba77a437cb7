package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityRundetaileditBindingImpl extends ActivityRundetaileditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.et_title, 1);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_cursor, 2);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_friend, 3);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_my, 4);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_open, 5);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.navLeftBtn, 6);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.navRightBtn, 7);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.navTitle, 8);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rlDesc, 9);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_sporttype, 10);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rlVisible, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRundetaileditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityRundetaileditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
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
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
