/*
 * Binds the views of the fragment_share_long_image layout to typed fields and binds no data
 * variables. The public constructor walks the inflated tree once through mapBindings and fills a
 * 32-slot array. Slot 0 holds the root NestedScrollView, and slots 1 to 31 hold the views whose
 * ids appear in sViewsWithIds. The private constructor then casts each slot into the superclass
 * fields. mDirtyFlags is the only mutable state and is guarded by the binding's own monitor:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, so a finished
 * rebind leaves nothing pending.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public class FragmentShareLongImageBindingImpl extends FragmentShareLongImageBinding  {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. The numbers must match the indices the
     * private constructor casts: for example, R.id.ask_iv lands in slot 15, which becomes the
     * first view argument to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_content, 1);
        sViewsWithIds.put(R.id.mapView, 2);
        sViewsWithIds.put(R.id.iv_map_screenshot, 3);
        sViewsWithIds.put(R.id.tv_nickname, 4);
        sViewsWithIds.put(R.id.tv_ride_time, 5);
        sViewsWithIds.put(R.id.ll_speed_indicator, 6);
        sViewsWithIds.put(R.id.v_speed_indicator, 7);
        sViewsWithIds.put(R.id.iv_avatar, 8);
        sViewsWithIds.put(R.id.tv_distance, 9);
        sViewsWithIds.put(R.id.tv_avg_speed, 10);
        sViewsWithIds.put(R.id.tv_speed_lab, 11);
        sViewsWithIds.put(R.id.tv_max_speed, 12);
        sViewsWithIds.put(R.id.tv_calorie, 13);
        sViewsWithIds.put(R.id.tv_distance_real, 14);
        sViewsWithIds.put(R.id.ask_iv, 15);
        sViewsWithIds.put(R.id.tv_time, 16);
        sViewsWithIds.put(R.id.tvClimbup, 17);
        sViewsWithIds.put(R.id.tvAltCreaseInRide, 18);
        sViewsWithIds.put(R.id.tvAltCreaseDisInRide, 19);
        sViewsWithIds.put(R.id.chart_speed_tv, 20);
        sViewsWithIds.put(R.id.chart_speed_fl, 21);
        sViewsWithIds.put(R.id.chart_speed, 22);
        sViewsWithIds.put(R.id.tvAvgSpeedInRide, 23);
        sViewsWithIds.put(R.id.tvMaxSpeedInRideChart, 24);
        sViewsWithIds.put(R.id.chart_elevation_tv, 25);
        sViewsWithIds.put(R.id.chart_elevation_fl, 26);
        sViewsWithIds.put(R.id.chart_elevation, 27);
        sViewsWithIds.put(R.id.tvAltClimbupInRide, 28);
        sViewsWithIds.put(R.id.tvAltCreaseInRideChart, 29);
        sViewsWithIds.put(R.id.qr_code_iv, 30);
        sViewsWithIds.put(R.id.btn_share_long_image, 31);
    }
    /**
     * The root view, taken from slot 0. It has no entry in sViewsWithIds because mapBindings
     * records it as the tree root.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView nestedScrollView;

    /**
     * The count 32 sizes the array as the 31 mapped ids plus the root at slot 0. It must stay
     * larger than every slot number in sViewsWithIds.
     */
    public FragmentShareLongImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentShareLongImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields are declared. Each cast must follow the superclass
        // constructor's parameter order, not the slot order: slot 31 (btn_share_long_image) is
        // passed second, and slot 7 (v_speed_indicator) is passed last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[31]
            , (com.github.mikephil.charting.charts.LineChart) bindings[27]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (com.github.mikephil.charting.charts.LineChart) bindings[22]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (cc.ralnenex.v3.base.BaseMapView) bindings[2]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[7]
            );
        this.nestedScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag that marked the root in the inflated layout, so the tag is left unset
        // once binding is done.
        this.nestedScrollView.setTag(null);
        // Stores this binding on the root view so that it can be looked up from that view later.
        setRootTag(root);
        // Queues a first rebind, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use, and setting it marks the whole binding stale
                // before requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and true is returned for any
        // variableId or value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is nothing to react to, so no field change ever causes a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so a rebind only clears the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
