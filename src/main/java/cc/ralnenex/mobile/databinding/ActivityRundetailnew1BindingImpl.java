/*
 * Binds a layout of a map view, line charts, six round-corner progress bars, a toolbar and many
 * text and image views to typed fields, with no data expressions. The static table gives each view
 * id a slot. The public constructor has mapBindings walk the root and fill a 96-slot array. The
 * private constructor casts those slots into the superclass fields and keeps slot 0 as the root
 * RelativeLayout. The only state is mDirtyFlags, guarded by the instance lock: invalidateAll sets
 * it and requests a rebind, hasPendingBindings reads it, and executeBindings only clears it,
 * because the layout has no variables or observed fields.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public class ActivityRundetailnew1BindingImpl extends ActivityRundetailnew1Binding {

    /**
     * Null because no included layouts are mapped; mapBindings receives it unchanged.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array; slots 1 through 95 are listed, and slot 0
     * is left for the root view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once when the class loads and only read afterwards, by mapBindings in the public
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        // Worked example: the view with id cat_bottomsheet_coordinator_layout lands in
        // bindings[1], which the private constructor casts to CoordinatorLayout and passes as the
        // third view argument to the superclass.
        sViewsWithIds.put(R.id.cat_bottomsheet_coordinator_layout, 1);
        sViewsWithIds.put(R.id.rl_mapcontainer, 2);
        sViewsWithIds.put(R.id.mapView, 3);
        sViewsWithIds.put(R.id.map_text_ll, 4);
        sViewsWithIds.put(R.id.map_text_iv, 5);
        sViewsWithIds.put(R.id.map_bg_ll, 6);
        sViewsWithIds.put(R.id.map_bg_iv, 7);
        sViewsWithIds.put(R.id.iv_track_legend, 8);
        sViewsWithIds.put(R.id.iv_mapshadow, 9);
        sViewsWithIds.put(R.id.rl_search_overlay, 10);
        sViewsWithIds.put(R.id.iv_searchpoint, 11);
        sViewsWithIds.put(R.id.tv_search_distance, 12);
        sViewsWithIds.put(R.id.rl_search_overlay_left, 13);
        sViewsWithIds.put(R.id.tv_search_distance_left, 14);
        sViewsWithIds.put(R.id.iv_searchpoint_left, 15);
        sViewsWithIds.put(R.id.rl_membercontainer, 16);
        sViewsWithIds.put(R.id.llShowBtn, 17);
        sViewsWithIds.put(R.id.rl_teambtn, 18);
        sViewsWithIds.put(R.id.iv_showmember, 19);
        sViewsWithIds.put(R.id.rl_showlive, 20);
        sViewsWithIds.put(R.id.iv_showlive, 21);
        sViewsWithIds.put(R.id.iv_showperkm, 22);
        sViewsWithIds.put(R.id.bottom_drawer, 23);
        sViewsWithIds.put(R.id.rl_title, 24);
        sViewsWithIds.put(R.id.tv_title, 25);
        sViewsWithIds.put(R.id.tv_sporttime, 26);
        sViewsWithIds.put(R.id.tv_rading_equipment, 27);
        sViewsWithIds.put(R.id.start_point_tv, 28);
        sViewsWithIds.put(R.id.end_point_tv, 29);
        sViewsWithIds.put(R.id.tv_distance, 30);
        sViewsWithIds.put(R.id.tv_speed, 31);
        sViewsWithIds.put(R.id.tv_speed_lab, 32);
        sViewsWithIds.put(R.id.tv_time, 33);
        sViewsWithIds.put(R.id.tvCalorie, 34);
        sViewsWithIds.put(R.id.tvClimbup, 35);
        sViewsWithIds.put(R.id.tvAvgPower, 36);
        sViewsWithIds.put(R.id.tvAvgPowerTitle, 37);
        sViewsWithIds.put(R.id.tvAltCreaseDisInRide, 38);
        sViewsWithIds.put(R.id.tv_distance_real, 39);
        sViewsWithIds.put(R.id.ask_iv, 40);
        sViewsWithIds.put(R.id.llPowerDetail, 41);
        sViewsWithIds.put(R.id.chart_power_tv, 42);
        sViewsWithIds.put(R.id.chart_power_fl, 43);
        sViewsWithIds.put(R.id.chart_power, 44);
        sViewsWithIds.put(R.id.tvAvgPowerInRide, 45);
        sViewsWithIds.put(R.id.tvMaxPowerInRide, 46);
        sViewsWithIds.put(R.id.tvPowerPerWeightInRide, 47);
        sViewsWithIds.put(R.id.tvTrainScore, 48);
        sViewsWithIds.put(R.id.ivTrainScore, 49);
        sViewsWithIds.put(R.id.tvStandardPower, 50);
        sViewsWithIds.put(R.id.tvTrainStrength, 51);
        sViewsWithIds.put(R.id.ivTrainStrength, 52);
        sViewsWithIds.put(R.id.rlPowerZones, 53);
        sViewsWithIds.put(R.id.tvFTPValue, 54);
        sViewsWithIds.put(R.id.z1_progress, 55);
        sViewsWithIds.put(R.id.tv_zoneDes_z1, 56);
        sViewsWithIds.put(R.id.tv_zoneTime_z1, 57);
        sViewsWithIds.put(R.id.z2_progress, 58);
        sViewsWithIds.put(R.id.tv_zoneDes_z2, 59);
        sViewsWithIds.put(R.id.tv_zoneTime_z2, 60);
        sViewsWithIds.put(R.id.z3_progress, 61);
        sViewsWithIds.put(R.id.tv_zoneDes_z3, 62);
        sViewsWithIds.put(R.id.tv_zoneTime_z3, 63);
        sViewsWithIds.put(R.id.z4_progress, 64);
        sViewsWithIds.put(R.id.tv_zoneDes_z4, 65);
        sViewsWithIds.put(R.id.tv_zoneTime_z4, 66);
        sViewsWithIds.put(R.id.z5_progress, 67);
        sViewsWithIds.put(R.id.tv_zoneDes_z5, 68);
        sViewsWithIds.put(R.id.tv_zoneTime_z5, 69);
        sViewsWithIds.put(R.id.z6_progress, 70);
        sViewsWithIds.put(R.id.tv_zoneDes_z6, 71);
        sViewsWithIds.put(R.id.tv_zoneTime_z6, 72);
        sViewsWithIds.put(R.id.llCscDetail, 73);
        sViewsWithIds.put(R.id.chart_cadence_tv, 74);
        sViewsWithIds.put(R.id.chart_csc_fl, 75);
        sViewsWithIds.put(R.id.chart_csc, 76);
        sViewsWithIds.put(R.id.tvAvgCscInRide, 77);
        sViewsWithIds.put(R.id.tvMaxCscInRide, 78);
        sViewsWithIds.put(R.id.chart_time_tv, 79);
        sViewsWithIds.put(R.id.tvTotalTimeInRide, 80);
        sViewsWithIds.put(R.id.tvCscTimeInRide, 81);
        sViewsWithIds.put(R.id.chart_speed_tv, 82);
        sViewsWithIds.put(R.id.chart_speed_fl, 83);
        sViewsWithIds.put(R.id.chart_speed, 84);
        sViewsWithIds.put(R.id.tvAvgSpeedInRide, 85);
        sViewsWithIds.put(R.id.tvMaxSpeedInRide, 86);
        sViewsWithIds.put(R.id.chart_elevation_tv, 87);
        sViewsWithIds.put(R.id.chart_elevation_fl, 88);
        sViewsWithIds.put(R.id.chart_elevation, 89);
        sViewsWithIds.put(R.id.tvAltClimbupInRide, 90);
        sViewsWithIds.put(R.id.tvAltCreaseInRide, 91);
        sViewsWithIds.put(R.id.toolbar, 92);
        sViewsWithIds.put(R.id.toolbar_back_iv, 93);
        sViewsWithIds.put(R.id.toolbar_title_sub_iv, 94);
        // Slot 95 is the highest, which is why the public constructor asks mapBindings for 96
        // entries; adding a view means updating this table, that count and the cast list together.
        sViewsWithIds.put(R.id.pbLoading, 95);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityRundetailnew1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 96 is the slot count: the root at 0 plus ids 1 to 95, one more than the highest slot
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 96, sIncludes, sViewsWithIds));
    }
    private ActivityRundetailnew1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, matching onFieldChange, which handles none.
        // Arguments follow the superclass parameter order, not slot order, so each cast must match
        // the slot its id was given in the table. For example, bindings[40] is the ask_iv TextView
        // and bindings[95] is the pbLoading ProgressBar.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[40]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.TextView) bindings[74]
            , (com.github.mikephil.charting.charts.LineChart) bindings[76]
            , (android.widget.FrameLayout) bindings[75]
            , (com.github.mikephil.charting.charts.LineChart) bindings[89]
            , (android.widget.FrameLayout) bindings[88]
            , (android.widget.TextView) bindings[87]
            , (com.github.mikephil.charting.charts.LineChart) bindings[44]
            , (android.widget.FrameLayout) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (com.github.mikephil.charting.charts.LineChart) bindings[84]
            , (android.widget.FrameLayout) bindings[83]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[52]
            , (android.widget.LinearLayout) bindings[73]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (cc.ralnenex.v3.base.BaseMapView) bindings[3]
            , (android.widget.ProgressBar) bindings[95]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[28]
            , (androidx.appcompat.widget.Toolbar) bindings[92]
            , (android.widget.ImageView) bindings[93]
            , (android.widget.ImageView) bindings[94]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[91]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[72]
            , (com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar) bindings[55]
            , (com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar) bindings[58]
            , (com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar) bindings[61]
            , (com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar) bindings[64]
            , (com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar) bindings[67]
            , (com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar) bindings[70]
            );
        // Slot 0 holds the root RelativeLayout, which has no entry in the id table and is kept
        // only in this field.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the tag the root carried from inflation so that it does not linger on the view
        // after mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so the root is linked back to this instance.
        setRootTag(root);
        // Must come last, once every view field is assigned: it marks the binding dirty and
        // requests the first rebind. It also replaces the all-ones starting value of mDirtyFlags
        // with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as hasPendingBindings and executeBindings, so the three methods see a
        // consistent flag value.
        synchronized(this) {
                // 0x1 is the only flag bit; there are no variable or field bits to set.
                mDirtyFlags = 0x1L;
        }
        // Requests a rebind that runs executeBindings later, rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit remains, that is, from construction or
        // invalidateAll until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any id, and the method returns true whatever variableId is.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no change notification
        // leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding step; no view is written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
