/*
 * Concrete binding for view_chartcontent. The constructor finds every listed view once through
 * mapBindings and hands them to the base class fields in that class's parameter order. A long bit
 * mask tracks pending work. The constructor sets one bit and requests a rebind, so
 * hasPendingBindings reports true until executeBindings clears the mask. executeBindings updates
 * no view, and setData only stores the string.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public class ViewChartcontentBindingImpl extends ViewChartcontentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array, using slots 1 to 29. Slot 0 holds
        // the root and has no entry here. For example, R.id.scvChartView maps to 22, so
        // bindings[22] is cast to SportChartView and becomes scvChartView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_chart, 1);
        sViewsWithIds.put(R.id.ll_textdata, 2);
        sViewsWithIds.put(R.id.llChartSpeedBtn, 3);
        sViewsWithIds.put(R.id.tv_chart_speed, 4);
        sViewsWithIds.put(R.id.tv_chart_speed_data, 5);
        sViewsWithIds.put(R.id.llChartAltBtn, 6);
        sViewsWithIds.put(R.id.tv_chart_altitude, 7);
        sViewsWithIds.put(R.id.tv_chart_alt_data, 8);
        sViewsWithIds.put(R.id.llChartHrBtn, 9);
        sViewsWithIds.put(R.id.tv_chart_hr, 10);
        sViewsWithIds.put(R.id.tv_chart_hr_data, 11);
        sViewsWithIds.put(R.id.llChartCscBtn, 12);
        sViewsWithIds.put(R.id.tv_chart_cadence, 13);
        sViewsWithIds.put(R.id.tv_chart_csc_data, 14);
        sViewsWithIds.put(R.id.llChartPowerBtn, 15);
        sViewsWithIds.put(R.id.tv_chart_power, 16);
        sViewsWithIds.put(R.id.tv_chart_power_data, 17);
        sViewsWithIds.put(R.id.llChartGradientBtn, 18);
        sViewsWithIds.put(R.id.tv_chart_gradient, 19);
        sViewsWithIds.put(R.id.tv_chart_gradient_data, 20);
        sViewsWithIds.put(R.id.rl_chart, 21);
        sViewsWithIds.put(R.id.scvChartView, 22);
        sViewsWithIds.put(R.id.iv_speed_position, 23);
        sViewsWithIds.put(R.id.iv_altitude_position, 24);
        sViewsWithIds.put(R.id.iv_hr_position, 25);
        sViewsWithIds.put(R.id.iv_cadence_position, 26);
        sViewsWithIds.put(R.id.iv_power_position, 27);
        sViewsWithIds.put(R.id.iv_gradient_position, 28);
        sViewsWithIds.put(R.id.rl_nowposition, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the root's view tree and fills an array of 30 slots: slot 0 for the root
     * plus the 29 ids in sViewsWithIds. The count must be at least one more than the highest index
     * in the map.
     */
    public ViewChartcontentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ViewChartcontentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's field order, not slot order. For example,
        // the first argument, ivAltitudePosition, is slot 24 (iv_altitude_position), and llChart
        // is slot 1. A slot renumbered in the map must be changed here too, or a view lands in the
        // wrong field or fails its cast. The 0 local field count fits onFieldChange, which has no
        // fields to observe.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[29]
            , (cc.ralnenex.v3.view.SportChartView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The root LinearLayout has no public field in the base class, so it is kept privately.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // This runs after the field initializer, so it replaces the all-ones starting mask with
        // 0x2 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets. hasPendingBindings treats any nonzero mask
                // as pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The mask is read under the same lock that invalidateAll and executeBindings use to write
        // it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 27 is recognised, and it is routed to setData. A value that is not a String
        // makes the cast throw ClassCastException. Any other id returns false, telling the caller
        // this binding has no such variable.
        boolean variableSet = true;
        if (27 == variableId) {
            setData((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable String Data) {
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
