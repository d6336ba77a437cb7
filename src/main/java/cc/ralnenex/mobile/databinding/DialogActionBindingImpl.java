package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogActionBindingImpl extends DialogActionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.divider_place, 1);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.divider_voice_broadcast, 2);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_close, 3);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_voice_broadcast_desc, 4);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.llMain, 5);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ll_map, 6);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.llMore, 7);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.llRouteBook, 8);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.llShow, 9);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.llUI, 10);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ll_voice_broadcast, 11);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.place_view, 12);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvMapDesc, 13);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvMoreDesc, 14);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvRouteBookDesc, 15);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvShowModeDesc, 16);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvSportUIDesc, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DialogActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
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
