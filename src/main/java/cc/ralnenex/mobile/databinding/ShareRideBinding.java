/*
 * Binds a ride share screen inside a scroll view. The screen shows a map view with a screenshot
 * image, user info (nickname, ride time, avatar), distance, time and calorie values with their
 * labels, speed and altitude sections each with labels, unit labels, a divider and a chart, a QR
 * code image, a scroll mask and a long image share button. It has no variables and watches no
 * observables, so its only state is the dirty flag. The public constructor maps 38 slots with
 * mapBindings, and the private constructor passes 37 of them to the superclass and keeps the root.
 * invalidateAll, executeBindings and hasPendingBindings then set, clear and test the flag.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

public class ShareRideBinding extends SportShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 1 to 37 in layout order, from the scroll view to the share button; slot 0
        // is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.sv_content, 1);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.cl_content, 2);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.mapView, 3);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_map_screenshot, 4);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ll_base_info, 5);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_nickname, 6);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_ride_time, 7);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_avatar, 8);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.cl_ride_info, 9);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_distance_label, 10);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_distance, 11);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_time_label, 12);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_time, 13);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_calorie_label, 14);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_calorie, 15);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.v_speed_indicator, 16);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.cl_speed, 17);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_speed_label, 18);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_speed_unit_label, 19);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.divider_speed, 20);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_avg_speed_label, 21);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_avg_speed, 22);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_max_speed_label, 23);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_max_speed, 24);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.chart_speed, 25);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.cl_altitude, 26);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_altitude_label, 27);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_altitude_unit_label, 28);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.divider_altitude, 29);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_max_altitude_label, 30);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_max_altitude, 31);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_total_altitude_label, 32);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_total_altitude, 33);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.chart_altitude, 34);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_qrcode, 35);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.mask_scroll, 36);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.btn_share_long_image, 37);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    public ShareRideBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 slots: the root plus the 37 mapped ids. A slot count smaller than the highest index
        // plus one would not hold every view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ShareRideBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow superclass parameter order, so the slot indexes jump around. The button
        // in bindings[37] is first and the speed indicator in bindings[16] is last. Value views
        // such as bindings[11] and bindings[22] are cast to FontTextView, while their labels stay
        // TextView, so each cast must match the view type in the layout.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[37]
            , (cc.ralnenex.v3.view.SportChartViewForShare) bindings[34]
            , (cc.ralnenex.v3.view.SportChartViewForShare) bindings[25]
            , (android.support.constraint.ConstraintLayout) bindings[26]
            , (android.support.constraint.ConstraintLayout) bindings[2]
            , (android.support.constraint.ConstraintLayout) bindings[9]
            , (android.support.constraint.ConstraintLayout) bindings[17]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[20]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.LinearLayout) bindings[5]
            , (cc.ralnenex.v3.base.BaseMapView) bindings[3]
            , (android.view.View) bindings[36]
            , (cc.ralnenex.v3.view.ListnerScrollView) bindings[1]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (cc.ralnenex.v3.view.FontTextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (cc.ralnenex.v3.view.FontTextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (cc.ralnenex.v3.view.FontTextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (cc.ralnenex.v3.view.FontTextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (cc.ralnenex.v3.view.FontTextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (cc.ralnenex.v3.view.FontTextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (cc.ralnenex.v3.view.FontTextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.view.View) bindings[16]
            );
        // Slot 0 is the root; it is not passed to the superclass and is kept only in mRootLayout.
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root before setRootTag ties the root view to
        // this binding.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a first rebind once construction finishes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit this binding uses, so hasPendingBindings reports true until
                // the next execute.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Without observed fields, no change notification ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no bound expressions, executing only resets the dirty flags to zero.
            mDirtyFlags = 0;
        }
    }
}
