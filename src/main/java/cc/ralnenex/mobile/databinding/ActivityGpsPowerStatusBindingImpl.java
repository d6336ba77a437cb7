/*
 * Binds the GPS power-status layout, which has no expressions to evaluate. The static ID table
 * tells mapBindings which 16 views to capture, and the private constructor casts each array slot
 * into the matching typed field of the parent. The one variable, set through setVariable id 1 or
 * setView, is stored without scheduling a rebind. invalidateAll and executeBindings only set and
 * clear the dirty flags, and no observable fields are watched.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityGpsPowerStatusBindingImpl extends ActivityGpsPowerStatusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings only resolves view IDs.
        sIncludes = null;
        // Slots 1 to 16 follow the order registered here, and slot 0 is the root RelativeLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.location_title, 1);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.location_status, 2);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.to_accredit_location, 3);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.bluetooth_title, 4);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.bluetooth_status, 5);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.to_accredit_bluetooth, 6);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.camera_title, 7);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.camera_status, 8);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.to_accredit_camera, 9);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.microphone_title, 10);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.microphone_status, 11);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.to_accredit_microphone, 12);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_location_power, 13);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.powerMode_title, 14);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.powerMode_status, 15);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.to_accredit_powerMode, 16);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityGpsPowerStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 covers slot 0 for the root plus the 16 tagged views registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityGpsPowerStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, matching onFieldChange returning false. Slots are reordered
        // into the parent's alphabetical parameter order, so bluetoothStatus comes from slot 5 and
        // bluetoothTitle from slot 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root view so this binding can later be found from it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is set even though executeBindings evaluates nothing, so
                // hasPendingBindings reports true until the next pass.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the View variable. Any other id returns false to signal that the value was not
        // accepted.
        if (1 == variableId) {
            setView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable View View) {
        // Only stores the value: no dirty bit is set and no rebind is requested, since
        // executeBindings does not read it.
        this.mView = View;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change report is ignored.
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
