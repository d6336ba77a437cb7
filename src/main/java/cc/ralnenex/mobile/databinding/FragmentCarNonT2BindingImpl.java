/*
 * Finds the root and twenty views of fragment_car_non_t2 in one pass and passes them to the parent
 * constructor, with no expressions to evaluate afterwards. sViewsWithIds maps each view id to a
 * slot in a 21-entry bindings array, with slot 0 being the root LinearLayout. mDirtyFlags is read
 * and written under the object lock. It lets the binding report pending work until the first
 * executeBindings clears it.
 */
package cc.ralnenex.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public class FragmentCarNonT2BindingImpl extends FragmentCarNonT2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 20 follow the view ids listed here, and each slot must agree with the casts
        // in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.go_ride_fl, 1);
        sViewsWithIds.put(R.id.go_iv, 2);
        sViewsWithIds.put(R.id.riding_iv, 3);
        sViewsWithIds.put(R.id.voice_broadcast_ll, 4);
        sViewsWithIds.put(R.id.voice_sw, 5);
        sViewsWithIds.put(R.id.broadcast_interval_rl, 6);
        sViewsWithIds.put(R.id.broadcast_interval_tv, 7);
        sViewsWithIds.put(R.id.gps_beep_rl, 8);
        sViewsWithIds.put(R.id.gps_tips_sw, 9);
        sViewsWithIds.put(R.id.stopwatch_settings_rl, 10);
        sViewsWithIds.put(R.id.slide_iv, 11);
        sViewsWithIds.put(R.id.car_owner_rights_iv, 12);
        sViewsWithIds.put(R.id.repair_maintenance_tv, 13);
        sViewsWithIds.put(R.id.service_outlets_tv, 14);
        sViewsWithIds.put(R.id.firmware_upgrade_tv, 15);
        sViewsWithIds.put(R.id.customer_feedback_tv, 16);
        sViewsWithIds.put(R.id.beginner_guide_tv, 17);
        sViewsWithIds.put(R.id.user_manual_tv, 18);
        sViewsWithIds.put(R.id.common_problem_tv, 19);
        sViewsWithIds.put(R.id.setting_tv, 20);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentCarNonT2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one root slot plus the twenty listed views, so it must grow if a slot number past
        // 20 is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private FragmentCarNonT2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, bindings[17]
        // comes first because R.id.beginner_guide_tv maps to 17 and beginnerGuideTv is the first
        // parameter. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[17],
                (android.widget.RelativeLayout) bindings[6], (android.widget.TextView) bindings[7],
                (com.makeramen.roundedimageview.RoundedImageView) bindings[12], (android.widget.TextView) bindings[19],
                (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[15],
                (android.widget.ImageView) bindings[2], (android.widget.FrameLayout) bindings[1],
                (android.widget.RelativeLayout) bindings[8], (cc.ralnenex.v3.widgets.MySwitchButton) bindings[9],
                (android.widget.TextView) bindings[13], (android.widget.ImageView) bindings[3],
                (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[20],
                (android.widget.ImageView) bindings[11], (android.widget.RelativeLayout) bindings[10],
                (android.widget.TextView) bindings[18], (android.widget.LinearLayout) bindings[4],
                (cc.ralnenex.v3.widgets.MySwitchButton) bindings[5]);

        mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping, and setRootTag then records this binding on the
        // root view.
        mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // executeBindings tests no bits, so this value only makes hasPendingBindings return
            // true until the next pass.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored, and every id and value is reported as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, and no view is changed here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
