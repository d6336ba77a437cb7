/*
 * Concrete binding for item_main_bike. It maps the inflated tree into an array of 26 slots and
 * passes them to ItemMainBikeBinding in that class's parameter order. sViewsWithIds assigns slots
 * 1 to 25 to view ids, and slot 0 holds the root RelativeLayout. Binding state is one dirty-flag
 * long guarded by synchronized(this): invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings only clears it, writing nothing to any view.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public class ItemMainBikeBindingImpl extends ItemMainBikeBinding  {

    /**
     * Null, so mapBindings handles no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array. The highest slot is 25, which is
        // why mapBindings is asked for 26 slots, with slot 0 left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvBikeDistance_ll, 1);
        sViewsWithIds.put(R.id.tvBikeDistance, 2);
        sViewsWithIds.put(R.id.tvBikeDistanceLab, 3);
        sViewsWithIds.put(R.id.newest_mileage_ll, 4);
        sViewsWithIds.put(R.id.last_mileage_ll, 5);
        sViewsWithIds.put(R.id.newest_distance_tv, 6);
        sViewsWithIds.put(R.id.item_car_img_syn1, 7);
        sViewsWithIds.put(R.id.image, 8);
        sViewsWithIds.put(R.id.tvOverTime, 9);
        sViewsWithIds.put(R.id.tvCorrectPower, 10);
        sViewsWithIds.put(R.id.ll_mountain_bike, 11);
        sViewsWithIds.put(R.id.tvProtect, 12);
        sViewsWithIds.put(R.id.tv_findbikd, 13);
        sViewsWithIds.put(R.id.cvBattery, 14);
        sViewsWithIds.put(R.id.ll_r1_bike, 15);
        sViewsWithIds.put(R.id.bleBattery, 16);
        sViewsWithIds.put(R.id.di2Battery, 17);
        sViewsWithIds.put(R.id.powerBattery, 18);
        sViewsWithIds.put(R.id.rlBikeDescAll, 19);
        sViewsWithIds.put(R.id.ivProductLogo, 20);
        sViewsWithIds.put(R.id.tvProductName, 21);
        sViewsWithIds.put(R.id.tvWheelDiameter, 22);
        sViewsWithIds.put(R.id.divider, 23);
        sViewsWithIds.put(R.id.tv_battery, 24);
        sViewsWithIds.put(R.id.battery, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemMainBikeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills one slot per mapped view; for example,
        // bindings[8] receives the view with id image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ItemMainBikeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order: battery comes first
        // but reads bindings[25]. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (cc.ralnenex.v3.view.MountainBikeBattery) bindings[25]
            , (cc.ralnenex.v3.view.CircleView) bindings[16]
            , (cc.ralnenex.v3.view.CircleView) bindings[14]
            , (cc.ralnenex.v3.view.CircleView) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (cc.ralnenex.v3.view.BikeImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (cc.ralnenex.v3.view.CircleView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (cc.ralnenex.v3.module.sportmain.AnimTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on root, so DataBindingUtil.getBinding(root) returns this instance.
        setRootTag(root);
        // At this point the field initializer has set every dirty bit. invalidateAll replaces them
        // with 0x2, which still counts as pending, and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 121 is accepted, and its value is cast to View, so a value of another
        // type throws ClassCastException. Any other id changes nothing and returns false.
        if (121 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the reference. No dirty bit is set and no rebind is requested.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no local fields, so there are no observables to react to, and every change
        // report returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass. After this, hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
