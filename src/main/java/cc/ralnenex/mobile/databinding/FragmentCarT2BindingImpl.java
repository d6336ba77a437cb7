/*
 * Locates the 76 id-bearing views and the root LinearLayout of one inflated layout, casts them,
 * and passes them to the FragmentCarT2Binding constructor, then tracks whether a rebind is
 * pending. The static id table maps each view id to a slot in the array that mapBindings fills,
 * and the private constructor reads those slots in the order the superclass expects. No variables
 * or observable fields are bound, so executeBindings only clears the dirty flag. invalidateAll
 * sets that flag and hasPendingBindings reads it, and all three touch it under the instance lock.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cc.ralnenex.mobile.R;

public class FragmentCarT2BindingImpl extends FragmentCarT2Binding {

    /**
     * Left null, so mapBindings has no included layouts to handle and fills every slot from
     * sViewsWithIds and the root alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to the array slot that view lands in, for example R.id.battery_icon_iv to
     * slot 1. Slot 0 is kept for the root, which is why numbering starts at 1 and the array size
     * passed to mapBindings is 77.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once when the class loads. Each id appears once and the slots run 1 through 76
        // with no gaps, so every slot except 0 is matched by exactly one id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.battery_icon_iv, 1);
        sViewsWithIds.put(R.id.battery_value_tv, 2);
        sViewsWithIds.put(R.id.battery_lable_tv, 3);
        sViewsWithIds.put(R.id.remaining_charge_tv, 4);
        sViewsWithIds.put(R.id.cruising_range_tv, 5);
        sViewsWithIds.put(R.id.battery_temperature_tv, 6);
        sViewsWithIds.put(R.id.lock_layout, 7);
        sViewsWithIds.put(R.id.car_unlock_tv, 8);
        sViewsWithIds.put(R.id.battery_lock_tv, 9);
        sViewsWithIds.put(R.id.phone_key_layout, 10);
        sViewsWithIds.put(R.id.phone_key_tv, 11);
        sViewsWithIds.put(R.id.go_ride_fl, 12);
        sViewsWithIds.put(R.id.go_iv, 13);
        sViewsWithIds.put(R.id.riding_iv, 14);
        sViewsWithIds.put(R.id.voice_broadcast_ll, 15);
        sViewsWithIds.put(R.id.voice_sw, 16);
        sViewsWithIds.put(R.id.broadcast_interval_rl, 17);
        sViewsWithIds.put(R.id.broadcast_interval_tv, 18);
        sViewsWithIds.put(R.id.gps_beep_rl, 19);
        sViewsWithIds.put(R.id.gps_tips_sw, 20);
        sViewsWithIds.put(R.id.stopwatch_settings_rl, 21);
        sViewsWithIds.put(R.id.slide_iv, 22);
        sViewsWithIds.put(R.id.smart_accessory_tv, 23);
        // Slot 24 is the first view the constructor reads, because the argument order follows the
        // superclass parameters, not these slot numbers.
        sViewsWithIds.put(R.id.accessory_lv, 24);
        sViewsWithIds.put(R.id.add_accessory_iv, 25);
        sViewsWithIds.put(R.id.booster_ll, 26);
        sViewsWithIds.put(R.id.booster_iv, 27);
        sViewsWithIds.put(R.id.car_lights_ll, 28);
        sViewsWithIds.put(R.id.car_lights_iv, 29);
        sViewsWithIds.put(R.id.ring_ll, 30);
        sViewsWithIds.put(R.id.ring_iv, 31);
        sViewsWithIds.put(R.id.mechanical_gear_ll, 32);
        sViewsWithIds.put(R.id.mechanical_gear_iv, 33);
        sViewsWithIds.put(R.id.booster_rl, 34);
        sViewsWithIds.put(R.id.booster_rg, 35);
        sViewsWithIds.put(R.id.neutral_gear_rb, 36);
        sViewsWithIds.put(R.id.st1_gear_rb, 37);
        sViewsWithIds.put(R.id.st2_gear_rb, 38);
        sViewsWithIds.put(R.id.st3_gear_rb, 39);
        sViewsWithIds.put(R.id.booster_arrow_iv, 40);
        sViewsWithIds.put(R.id.mechanical_gear_rl, 41);
        sViewsWithIds.put(R.id.mechanical_gear_rg, 42);
        sViewsWithIds.put(R.id.ping_road_rb, 43);
        sViewsWithIds.put(R.id.mountain_road_rb, 44);
        sViewsWithIds.put(R.id.mechanical_gear_rb, 45);
        sViewsWithIds.put(R.id.manual_rb, 46);
        sViewsWithIds.put(R.id.mechanical_gear_arrow_iv, 47);
        sViewsWithIds.put(R.id.car_lights_rl, 48);
        sViewsWithIds.put(R.id.car_lights_rg, 49);
        sViewsWithIds.put(R.id.auto_rb, 50);
        sViewsWithIds.put(R.id.turn_on_light_rb, 51);
        sViewsWithIds.put(R.id.turn_off_light_rb, 52);
        sViewsWithIds.put(R.id.car_lights_arrow_iv, 53);
        sViewsWithIds.put(R.id.ring_rl, 54);
        sViewsWithIds.put(R.id.ring_rg, 55);
        sViewsWithIds.put(R.id.ring_rb, 56);
        sViewsWithIds.put(R.id.insect_rb, 57);
        sViewsWithIds.put(R.id.electronica_rb, 58);
        sViewsWithIds.put(R.id.jazz_rb, 59);
        sViewsWithIds.put(R.id.ring_arrow_iv, 60);
        sViewsWithIds.put(R.id.change_password_tv, 61);
        sViewsWithIds.put(R.id.charging_reminder_sw, 62);
        sViewsWithIds.put(R.id.reminder_value_tv, 63);
        sViewsWithIds.put(R.id.full_battery_reminder_sw, 64);
        sViewsWithIds.put(R.id.bt_speaker_tv, 65);
        sViewsWithIds.put(R.id.bluetooth_speaker_sw, 66);
        sViewsWithIds.put(R.id.mileage_unit_tv, 67);
        sViewsWithIds.put(R.id.car_owner_rights_iv, 68);
        sViewsWithIds.put(R.id.repair_maintenance_tv, 69);
        sViewsWithIds.put(R.id.service_outlets_tv, 70);
        sViewsWithIds.put(R.id.firmware_upgrade_tv, 71);
        sViewsWithIds.put(R.id.customer_feedback_tv, 72);
        sViewsWithIds.put(R.id.beginner_guide_tv, 73);
        sViewsWithIds.put(R.id.user_manual_tv, 74);
        sViewsWithIds.put(R.id.common_problem_tv, 75);
        sViewsWithIds.put(R.id.setting_tv, 76);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Walks the view tree under root once through mapBindings, which returns a 77-slot array with
     * the root at index 0 and each listed view at its mapped slot, then hands that array to the
     * private constructor.
     */
    public FragmentCarT2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 77, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the widget type its field needs and passes them in the superclass's
     * parameter order. For example, the first view argument is bindings[24], the slot mapped from
     * R.id.accessory_lv, cast to RecyclerView. A view whose class does not match its cast throws
     * ClassCastException here. The 0 after root is the observed local field count, which fits
     * onFieldChange watching nothing.
     */
    private FragmentCarT2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[50]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[73]
            , (cc.ralnenex.v3.widgets.MySwitchButton) bindings[66]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.RadioGroup) bindings[35]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[65]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.RadioGroup) bindings[49]
            , (android.widget.RelativeLayout) bindings[48]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[68]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[61]
            , (cc.ralnenex.v3.widgets.MySwitchButton) bindings[62]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[72]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[58]
            , (android.widget.TextView) bindings[71]
            , (cc.ralnenex.v3.widgets.MySwitchButton) bindings[64]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[19]
            , (cc.ralnenex.v3.widgets.MySwitchButton) bindings[20]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[57]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[59]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[46]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[32]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[45]
            , (android.widget.RadioGroup) bindings[42]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.TextView) bindings[67]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[44]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[36]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[43]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[69]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[56]
            , (android.widget.RadioGroup) bindings[55]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[76]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[37]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[38]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[39]
            , (android.widget.RelativeLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[52]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[51]
            , (android.widget.TextView) bindings[74]
            , (android.widget.LinearLayout) bindings[15]
            , (cc.ralnenex.v3.widgets.MySwitchButton) bindings[16]
            );
        // The root is kept in its own field because none of the superclass fields holds it. Its
        // plain tag is cleared after the views have been located, and setRootTag then ties this
        // binding to the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings reports true until
        // executeBindings has run.
        invalidateAll();
    }

    /**
     * Sets the flag to a nonzero value under the lock, then asks the base class to schedule
     * executeBindings. The request is made after the synchronized block has been left.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while mDirtyFlags is nonzero. That holds from construction, since the field starts as
     * all ones, until executeBindings runs, and again after each invalidateAll. There are no child
     * bindings to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and returns true without storing the value; nothing in this class
     * reads a variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false for every field, so a change notification never leads to a rebind. With zero
     * local fields given to the super constructor, no field is registered anyway.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to apply, so a pass only resets the flag to zero, which is what
     * makes hasPendingBindings return false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
