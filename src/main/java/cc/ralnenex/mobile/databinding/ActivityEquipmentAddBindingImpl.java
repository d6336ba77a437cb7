/*
 * Connects the views of the equipment-add layout to the typed fields of
 * ActivityEquipmentAddBinding. A static table gives each view ID a slot number, mapBindings fills
 * a 20-entry array by those slots, and the private constructor hands the views to the superclass
 * in that class's own parameter order. The only layout variable is the "view" reference, which
 * setVariable and setView just store, so executeBindings has no expressions to run and only clears
 * the dirty flags. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under
 * the object's lock.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cc.ralnenex.mobile.R;

public class ActivityEquipmentAddBindingImpl extends ActivityEquipmentAddBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root RelativeLayout, so IDs start at 1; the highest slot, 19,
        // is why mapBindings is asked for 20 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_brand, 1);
        sViewsWithIds.put(R.id.tv_bikebrand, 2);
        sViewsWithIds.put(R.id.iv_bikebrand, 3);
        sViewsWithIds.put(R.id.iv_talk_arrow_brand, 4);
        sViewsWithIds.put(R.id.rl_name, 5);
        sViewsWithIds.put(R.id.tv_bikename, 6);
        sViewsWithIds.put(R.id.iv_talk_arrow, 7);
        sViewsWithIds.put(R.id.rl_model, 8);
        sViewsWithIds.put(R.id.tv_model, 9);
        sViewsWithIds.put(R.id.iv_talk_arrow_model, 10);
        sViewsWithIds.put(R.id.rl_lunjin, 11);
        sViewsWithIds.put(R.id.tv_lunjin, 12);
        sViewsWithIds.put(R.id.iv_talk_arrow_lunjin, 13);
        sViewsWithIds.put(R.id.tv_light, 14);
        sViewsWithIds.put(R.id.sw_light, 15);
        sViewsWithIds.put(R.id.tv_defence, 16);
        sViewsWithIds.put(R.id.sw_defence, 17);
        sViewsWithIds.put(R.id.tvDelete, 18);
        sViewsWithIds.put(R.id.right_btn, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityEquipmentAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and stores each view whose ID is in sViewsWithIds at
        // that ID's slot, e.g. R.id.rl_brand at bindings[1].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityEquipmentAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order: the first is
        // bindings[3] (iv_bikebrand) and the last is bindings[9] (tv_model). Swapping two casts
        // would bind the wrong view or throw ClassCastException. The 0 means no observable fields
        // are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (cc.ralnenex.v3.view.switchbutton.SwitchButton) bindings[17]
            , (cc.ralnenex.v3.view.switchbutton.SwitchButton) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.allen.library.SuperTextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (com.allen.library.SuperTextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the layout tag and then calling setRootTag marks the root as belonging to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets the flags to 0.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 121 is the id of the "view" variable
        if (121 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable android.view.View View) {
        // Only stores the reference; no dirty bit is set, because no binding expression reads it.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields no observable ever reports a change, so nothing needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
