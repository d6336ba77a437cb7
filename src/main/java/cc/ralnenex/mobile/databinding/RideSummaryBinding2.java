/*
 * Connects a ride summary screen's inflated view tree to typed views, with no bound expressions.
 * The static table gives each layout view id a fixed slot. The public constructor has mapBindings
 * collect the views into a 140-slot array. The private constructor then casts chosen slots and
 * hands them to the RouteDetailBinding constructor, keeping slot 0, the root, for itself. One
 * dirty-flag word, guarded by the instance lock, tracks pending work: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it. The only settable variable is the
 * host view, taken through setVariable under id 120.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cc.ralnenex.mobile.R;

/**
 * Adds no observable fields or binding expressions of its own, so its rebind cycle only sets and
 * clears the dirty flag; every view it finds apart from the root is passed up to the superclass
 * constructor.
 */
public class RideSummaryBinding2 extends RouteDetailBinding{
    /**
     * Null tells mapBindings that this layout has no included sub-layouts, so no slot of the array
     * holds a nested binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the array mapBindings returns. Slots 1 to 139 are
     * used and slot 0 is left for the root, which is why the array length passed in the
     * constructor is 140. Each slot must belong to one id only, because the constructor reads each
     * slot back with a cast to a single view type.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The numbers are only array indexes: the constructor reads bindings[1] back as the
        // StatusBarView, so changing a slot here means changing the matching index there.
        sViewsWithIds.put(R.id.status, 1);
        sViewsWithIds.put(R.id.sv_main, 2);
        sViewsWithIds.put(R.id.rl_main, 3);
        sViewsWithIds.put(R.id.rl_mapcontainer, 4);
        sViewsWithIds.put(R.id.ll_mapcontent, 5);
        sViewsWithIds.put(R.id.mapView, 6);
        sViewsWithIds.put(R.id.v_gray_mapcolor, 7);
        sViewsWithIds.put(R.id.iv_mapshadow, 8);
        sViewsWithIds.put(R.id.rl_search_overlay, 9);
        sViewsWithIds.put(R.id.iv_searchpoint, 10);
        sViewsWithIds.put(R.id.tv_search_distance, 11);
        sViewsWithIds.put(R.id.rl_search_overlay_left, 12);
        sViewsWithIds.put(R.id.tv_search_distance_left, 13);
        sViewsWithIds.put(R.id.iv_searchpoint_left, 14);
        sViewsWithIds.put(R.id.rl_membercontainer, 15);
        sViewsWithIds.put(R.id.rl_title, 16);
        sViewsWithIds.put(R.id.iv_sporttype, 17);
        sViewsWithIds.put(R.id.tv_title, 18);
        sViewsWithIds.put(R.id.tv_sporttime, 19);
        sViewsWithIds.put(R.id.llShowBtn, 20);
        sViewsWithIds.put(R.id.rl_teambtn, 21);
        sViewsWithIds.put(R.id.iv_showmember, 22);
        sViewsWithIds.put(R.id.rl_showlive, 23);
        sViewsWithIds.put(R.id.iv_showlive, 24);
        sViewsWithIds.put(R.id.iv_showperkm, 25);
        sViewsWithIds.put(R.id.rl_chartcontainer, 26);
        sViewsWithIds.put(R.id.ll_chart, 27);
        sViewsWithIds.put(R.id.ll_textdata, 28);
        // Slots 29 to 43 come in groups of three, a LinearLayout (29, 32, 35, 38, 41) followed by
        // two TextViews, as the casts in the constructor show.
        sViewsWithIds.put(R.id.llChartSpeedBtn, 29);
        sViewsWithIds.put(R.id.tv_chart_speed, 30);
        sViewsWithIds.put(R.id.tv_chart_speed_data, 31);
        sViewsWithIds.put(R.id.llChartAltBtn, 32);
        sViewsWithIds.put(R.id.tv_chart_altitude, 33);
        sViewsWithIds.put(R.id.tv_chart_alt_data, 34);
        sViewsWithIds.put(R.id.llChartHrBtn, 35);
        sViewsWithIds.put(R.id.tv_chart_hr, 36);
        sViewsWithIds.put(R.id.tv_chart_hr_data, 37);
        sViewsWithIds.put(R.id.llChartCscBtn, 38);
        sViewsWithIds.put(R.id.tv_chart_cadence, 39);
        sViewsWithIds.put(R.id.tv_chart_csc_data, 40);
        sViewsWithIds.put(R.id.llChartPowerBtn, 41);
        sViewsWithIds.put(R.id.tv_chart_power, 42);
        sViewsWithIds.put(R.id.tv_chart_power_data, 43);
        sViewsWithIds.put(R.id.rl_chart, 44);
        sViewsWithIds.put(R.id.scvChartView, 45);
        sViewsWithIds.put(R.id.iv_speed_position, 46);
        sViewsWithIds.put(R.id.iv_altitude_position, 47);
        sViewsWithIds.put(R.id.iv_hr_position, 48);
        sViewsWithIds.put(R.id.iv_cadence_position, 49);
        sViewsWithIds.put(R.id.iv_power_position, 50);
        sViewsWithIds.put(R.id.rl_nowposition, 51);
        sViewsWithIds.put(R.id.rl_data, 52);
        sViewsWithIds.put(R.id.tv_livecontent, 53);
        sViewsWithIds.put(R.id.tv_distance_lab, 54);
        sViewsWithIds.put(R.id.tv_distance, 55);
        sViewsWithIds.put(R.id.tv_time_lab, 56);
        sViewsWithIds.put(R.id.tv_time, 57);
        sViewsWithIds.put(R.id.tv_speed_lab, 58);
        sViewsWithIds.put(R.id.tv_speed, 59);
        sViewsWithIds.put(R.id.rl_realDiatance, 60);
        sViewsWithIds.put(R.id.tv_distance_real, 61);
        sViewsWithIds.put(R.id.tvCalorie, 62);
        sViewsWithIds.put(R.id.tvClimbup, 63);
        sViewsWithIds.put(R.id.vClimbupBottomLine, 64);
        sViewsWithIds.put(R.id.rlAvgHr, 65);
        sViewsWithIds.put(R.id.tvAvgHr, 66);
        sViewsWithIds.put(R.id.vAvgHrBottomLine, 67);
        sViewsWithIds.put(R.id.rlAvgPower, 68);
        sViewsWithIds.put(R.id.tvAvgPowerTitle, 69);
        sViewsWithIds.put(R.id.tvAvgPower, 70);
        sViewsWithIds.put(R.id.llRalnenexRouteLine, 71);
        sViewsWithIds.put(R.id.tvRalnenexRouteLineLab, 72);
        sViewsWithIds.put(R.id.llRalnenexLineContanier, 73);
        sViewsWithIds.put(R.id.rl_run_extradata, 74);
        sViewsWithIds.put(R.id.llRideDataDetail, 75);
        sViewsWithIds.put(R.id.tv_equiplab, 76);
        sViewsWithIds.put(R.id.ll_equip_detail, 77);
        sViewsWithIds.put(R.id.bikegrand, 78);
        sViewsWithIds.put(R.id.bikedetail, 79);
        sViewsWithIds.put(R.id.equipment_distance_unit, 80);
        sViewsWithIds.put(R.id.equipment_distance, 81);
        sViewsWithIds.put(R.id.ll_data_detail, 82);
        sViewsWithIds.put(R.id.llPowerDetail, 83);
        sViewsWithIds.put(R.id.tvAvgPowerInRide, 84);
        sViewsWithIds.put(R.id.tvMaxPowerInRide, 85);
        sViewsWithIds.put(R.id.rlPowerPerWeight, 86);
        sViewsWithIds.put(R.id.tvPowerPerWeightInRide, 87);
        sViewsWithIds.put(R.id.rlTrainScore, 88);
        sViewsWithIds.put(R.id.tvTrainScoreLab, 89);
        sViewsWithIds.put(R.id.ivWhatsTrainScore, 90);
        sViewsWithIds.put(R.id.tvTrainScore, 91);
        sViewsWithIds.put(R.id.ivTrainScore, 92);
        sViewsWithIds.put(R.id.rlStandardPower, 93);
        sViewsWithIds.put(R.id.tvStandardPowerLab, 94);
        sViewsWithIds.put(R.id.ivWhatsStandardPower, 95);
        sViewsWithIds.put(R.id.tvStandardPower, 96);
        sViewsWithIds.put(R.id.rlTrainStrength, 97);
        sViewsWithIds.put(R.id.tvTrainStrengthLab, 98);
        sViewsWithIds.put(R.id.ivWhatsTrainStrength, 99);
        sViewsWithIds.put(R.id.tvTrainStrength, 100);
        sViewsWithIds.put(R.id.ivTrainStrength, 101);
        sViewsWithIds.put(R.id.rlPowerZones, 102);
        sViewsWithIds.put(R.id.tvPowerZonesLab, 103);
        sViewsWithIds.put(R.id.tvFTPValue, 104);
        sViewsWithIds.put(R.id.llPowerZones, 105);
        sViewsWithIds.put(R.id.llHrDetail, 106);
        sViewsWithIds.put(R.id.tvAvgHrInRide, 107);
        sViewsWithIds.put(R.id.tvMaxHrInRide, 108);
        sViewsWithIds.put(R.id.rlHrZones, 109);
        sViewsWithIds.put(R.id.tvHrZonesLab, 110);
        sViewsWithIds.put(R.id.tvLTHRValue, 111);
        sViewsWithIds.put(R.id.llHrZones, 112);
        sViewsWithIds.put(R.id.llCscDetail, 113);
        sViewsWithIds.put(R.id.tvAvgCscInRide, 114);
        sViewsWithIds.put(R.id.tvMaxCscInRide, 115);
        sViewsWithIds.put(R.id.llTimeDetail, 116);
        sViewsWithIds.put(R.id.rlTotalTimeInRide, 117);
        sViewsWithIds.put(R.id.tvTotalTimeInRide, 118);
        sViewsWithIds.put(R.id.tvSportTimeInRide, 119);
        sViewsWithIds.put(R.id.rlCscTimeInRide, 120);
        sViewsWithIds.put(R.id.tvCscTimeInRide, 121);
        sViewsWithIds.put(R.id.llSpeedDetail, 122);
        sViewsWithIds.put(R.id.tvAvgSpeedInRide, 123);
        sViewsWithIds.put(R.id.tvMaxSpeedInRide, 124);
        sViewsWithIds.put(R.id.llAltDetail, 125);
        sViewsWithIds.put(R.id.tvAltClimbupInRide, 126);
        sViewsWithIds.put(R.id.tvAltCreaseInRide, 127);
        sViewsWithIds.put(R.id.tvAltCreaseDisInRide, 128);
        sViewsWithIds.put(R.id.nav_leftbtn, 129);
        sViewsWithIds.put(R.id.nav_bugbtn, 130);
        sViewsWithIds.put(R.id.nav_morebtn, 131);
        sViewsWithIds.put(R.id.iv_progress, 132);
        sViewsWithIds.put(R.id.rl_shootact, 133);
        sViewsWithIds.put(R.id.iv_screenshot_cancel, 134);
        sViewsWithIds.put(R.id.tv_issave, 135);
        sViewsWithIds.put(R.id.pb_shotloading, 136);
        sViewsWithIds.put(R.id.pagerImage, 137);
        sViewsWithIds.put(R.id.tv_confirm, 138);
        sViewsWithIds.put(R.id.pbLoading, 139);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mRoot;


    /**
     * Works on an already inflated root. mapBindings walks the tree under root, puts each view
     * whose id is in sViewsWithIds at its slot and the root at slot 0, and the private constructor
     * consumes that array. A view the layout lacks leaves its slot null, and casting null passes
     * null on to the superclass.
     */
    public RideSummaryBinding2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 140, sIncludes, sViewsWithIds));
    }
    /**
     * Splits the array between the superclass and this class: slot 0 becomes mRoot here and the
     * other slots go up through super. Each cast must match the view class in the layout, or
     * construction fails with a ClassCastException.
     */
    private RideSummaryBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional, so their order must follow the superclass constructor's
        // parameters, not the slot numbers. For example, slot 79 is passed first, and R.id.mapView
        // at slot 6 reaches the BaseMapView parameter far down the list. The 0 is the count of
        // locally observed fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[79]
                , (android.widget.ImageView) bindings[78]
                , (android.widget.TextView) bindings[81]
                , (android.widget.TextView) bindings[80]
                , (android.widget.ImageView) bindings[47]
                , (android.widget.ImageView) bindings[49]
                , (android.widget.ImageView) bindings[48]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[50]
                , (cc.ralnenex.v3.view.MyProgressView) bindings[132]
                , (android.widget.ImageView) bindings[134]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.ImageView) bindings[46]
                , (cc.ralnenex.utils.AsynImageView) bindings[17]
                , (android.widget.ImageView) bindings[92]
                , (android.widget.ImageView) bindings[101]
                , (android.widget.ImageView) bindings[95]
                , (android.widget.ImageView) bindings[90]
                , (android.widget.ImageView) bindings[99]
                , (android.widget.LinearLayout) bindings[125]
                , (android.widget.RelativeLayout) bindings[27]
                , (android.widget.LinearLayout) bindings[32]
                , (android.widget.LinearLayout) bindings[38]
                , (android.widget.LinearLayout) bindings[35]
                , (android.widget.LinearLayout) bindings[41]
                , (android.widget.LinearLayout) bindings[29]
                , (android.widget.LinearLayout) bindings[113]
                , (android.widget.LinearLayout) bindings[82]
                , (android.widget.RelativeLayout) bindings[77]
                , (android.widget.LinearLayout) bindings[106]
                , (android.widget.LinearLayout) bindings[112]
                , (android.widget.LinearLayout) bindings[73]
                , (android.widget.LinearLayout) bindings[71]
                , (cc.ralnenex.v3.view.InterTouchLinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[83]
                , (android.widget.LinearLayout) bindings[105]
                , (android.widget.LinearLayout) bindings[75]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[122]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.LinearLayout) bindings[116]
                , (cc.ralnenex.v3.base.BaseMapView) bindings[6]
                , (android.widget.ImageView) bindings[130]
                , (android.widget.ImageView) bindings[129]
                , (android.widget.ImageView) bindings[131]
                , (cc.ralnenex.v3.view.HackyViewPager) bindings[137]
                , (android.widget.ProgressBar) bindings[139]
                , (android.widget.ProgressBar) bindings[136]
                , (android.widget.RelativeLayout) bindings[65]
                , (android.widget.RelativeLayout) bindings[68]
                , (android.widget.RelativeLayout) bindings[44]
                , (android.widget.RelativeLayout) bindings[26]
                , (android.widget.RelativeLayout) bindings[120]
                , (android.widget.LinearLayout) bindings[52]
                , (android.widget.RelativeLayout) bindings[109]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.RelativeLayout) bindings[51]
                , (android.widget.RelativeLayout) bindings[86]
                , (android.widget.RelativeLayout) bindings[102]
                , (android.widget.RelativeLayout) bindings[60]
                , (android.widget.LinearLayout) bindings[74]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[133]
                , (android.widget.RelativeLayout) bindings[23]
                , (android.widget.RelativeLayout) bindings[93]
                , (android.widget.RelativeLayout) bindings[21]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.RelativeLayout) bindings[117]
                , (android.widget.RelativeLayout) bindings[88]
                , (android.widget.RelativeLayout) bindings[97]
                , (cc.ralnenex.v3.view.SportChartView) bindings[45]
                , (cc.ralnenex.v3.view.StatusBarView) bindings[1]
                , (cc.ralnenex.v3.module.routeline.detail.MyScrollTouchView) bindings[2]
                , (android.widget.TextView) bindings[126]
                , (android.widget.TextView) bindings[128]
                , (android.widget.TextView) bindings[127]
                , (android.widget.TextView) bindings[114]
                , (android.widget.TextView) bindings[66]
                , (android.widget.TextView) bindings[107]
                , (android.widget.TextView) bindings[70]
                , (android.widget.TextView) bindings[84]
                , (android.widget.TextView) bindings[69]
                , (android.widget.TextView) bindings[123]
                , (android.widget.TextView) bindings[62]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[63]
                , (android.widget.TextView) bindings[138]
                , (android.widget.TextView) bindings[121]
                , (android.widget.TextView) bindings[55]
                , (android.widget.TextView) bindings[54]
                , (android.widget.TextView) bindings[61]
                , (android.widget.TextView) bindings[76]
                , (android.widget.TextView) bindings[104]
                , (android.widget.TextView) bindings[110]
                , (android.widget.TextView) bindings[72]
                , (android.widget.TextView) bindings[135]
                , (android.widget.TextView) bindings[111]
                , (android.widget.TextView) bindings[53]
                , (android.widget.TextView) bindings[115]
                , (android.widget.TextView) bindings[108]
                , (android.widget.TextView) bindings[85]
                , (android.widget.TextView) bindings[124]
                , (android.widget.TextView) bindings[87]
                , (android.widget.TextView) bindings[103]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[59]
                , (android.widget.TextView) bindings[58]
                , (android.widget.TextView) bindings[119]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[96]
                , (android.widget.TextView) bindings[94]
                , (android.widget.TextView) bindings[57]
                , (android.widget.TextView) bindings[56]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[118]
                , (android.widget.TextView) bindings[91]
                , (android.widget.TextView) bindings[89]
                , (android.widget.TextView) bindings[100]
                , (android.widget.TextView) bindings[98]
                , (android.view.View) bindings[67]
                , (android.view.View) bindings[64]
                , (android.view.View) bindings[7]
                );
        // mapBindings, not the id table, puts the root view at index 0.
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain view tag. setRootTag then records this binding on the same view,
        // so the binding can be found again from the root.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones; it replaces that with
        // 0x2 and schedules the first rebind.
        invalidateAll();
    }

    /**
     * Marks the binding dirty with bit 0x2 rather than all bits, since any nonzero value is enough
     * for hasPendingBindings. requestRebind is called only after the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while the flag is nonzero, that is after invalidateAll and before
     * executeBindings clears it; there are no child bindings to ask.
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
     * Only variable id 120 is recognised; any other id returns false and changes nothing. The
     * value for 120 is cast to View, so an object of another type throws a ClassCastException,
     * while null passes through to setHostView.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (120 == variableId) {
            setHostView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view in the inherited field mapView. It does not touch mDirtyFlags or request a
     * rebind, so this call alone redraws nothing.
     */
    public void setHostView(@Nullable android.view.View hostView) {
        this.mapView = hostView;
    }

    /**
     * With no observed fields registered, every call reports that nothing changed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * There are no expressions to apply, so a rebind only clears the dirty flag under the lock.
     * hasPendingBindings then returns false until the next invalidateAll.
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
