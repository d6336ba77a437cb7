package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class V4ItemRouteliveBindingImpl extends V4ItemRouteliveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.aiv_useravator, 1);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_map, 2);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_role, 3);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_sex, 4);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ll_content_reply, 5);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_btn_praise, 6);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_btn_reply, 7);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_avg_speed, 8);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvAvgSpeedLab, 9);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_city, 10);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_content, 11);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_equipment, 12);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_equipment_lab, 13);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_praise_count, 14);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_pubtime, 15);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_reply_count, 16);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_time, 17);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_title, 18);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvTotalDistance, 19);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_username, 20);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvVAvgSpeed, 21);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvVEquipment, 22);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvVTime, 23);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvVTotalDistance, 24);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public V4ItemRouteliveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private V4ItemRouteliveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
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
