package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityRundetaileditV4BindingImpl extends ActivityRundetaileditV4Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.character_count_tv, 1);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.clear_text_iv, 2);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.et_desc, 3);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.et_title, 4);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.remark_line, 5);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.remark_ll, 6);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_sportbike, 7);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rlVisible, 8);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_bikename, 9);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_private_name, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRundetaileditV4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityRundetaileditV4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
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
