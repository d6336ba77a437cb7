/*
 * Concrete binding for item_main_bike_small. mapBindings fills a 28-slot array from the inflated
 * tree, and the constructor hands each slot to ItemMainBikeSmallBinding in that class's
 * alphabetical parameter order. Unlike ItemMainBikeBindingImpl, it keeps no private root field,
 * because slot 0 becomes the public carMainRl. A synchronized dirty-flag long tracks whether a
 * binding pass is pending, and executeBindings only resets it to 0.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public class ItemMainBikeSmallBindingImpl extends ItemMainBikeSmallBinding  {

    /**
     * No included layouts are declared, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns view ids to slots 1 to 27. Slot 0 is the root, so the array needs 28 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.top_layout, 2);
        sViewsWithIds.put(R.id.tvBikeDistance_ll, 3);
        sViewsWithIds.put(R.id.tvBikeDistance, 4);
        sViewsWithIds.put(R.id.tvBikeDistanceLab, 5);
        sViewsWithIds.put(R.id.newest_mileage_ll, 6);
        sViewsWithIds.put(R.id.newest_distance_tv, 7);
        sViewsWithIds.put(R.id.tvProductName_ll, 8);
        sViewsWithIds.put(R.id.ivProductLogo, 9);
        sViewsWithIds.put(R.id.tvProductName, 10);
        sViewsWithIds.put(R.id.item_car_img_syn1, 11);
        sViewsWithIds.put(R.id.bluetooth_status_iv, 12);
        sViewsWithIds.put(R.id.tvOverTime, 13);
        sViewsWithIds.put(R.id.tvCorrectPower, 14);
        sViewsWithIds.put(R.id.ll_mountain_bike, 15);
        sViewsWithIds.put(R.id.tvProtect, 16);
        sViewsWithIds.put(R.id.tv_findbikd, 17);
        sViewsWithIds.put(R.id.cvBattery, 18);
        sViewsWithIds.put(R.id.ll_r1_bike, 19);
        sViewsWithIds.put(R.id.bleBattery, 20);
        sViewsWithIds.put(R.id.di2Battery, 21);
        sViewsWithIds.put(R.id.powerBattery, 22);
        sViewsWithIds.put(R.id.rlBikeDescAll, 23);
        sViewsWithIds.put(R.id.tvWheelDiameter, 24);
        sViewsWithIds.put(R.id.divider, 25);
        sViewsWithIds.put(R.id.tv_battery, 26);
        sViewsWithIds.put(R.id.battery, 27);
    }

    public ItemMainBikeSmallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the slots from the tree under root; for example, bindings[1] receives
        // the view with id image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ItemMainBikeSmallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are ordered by the parent's parameter list, not by slot: carMainRl, the
        // fourth argument, reads bindings[0], and tvWheelDiameter, the last argument, reads
        // bindings[24].
        super(bindingComponent, root, 0
            , (cc.ralnenex.v3.view.MountainBikeBattery) bindings[27]
            , (cc.ralnenex.v3.view.CircleView) bindings[20]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (cc.ralnenex.v3.view.CircleView) bindings[18]
            , (cc.ralnenex.v3.view.CircleView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (cc.ralnenex.v3.view.BikeImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (cc.ralnenex.v3.view.CircleView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[26]
            , (cc.ralnenex.v3.module.sportmain.AnimTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            );
        // The root's tag is cleared through carMainRl, which holds the same slot-0 view, after
        // mapping has used it.
        this.carMainRl.setTag(null);
        // Stores this binding on root, so DataBindingUtil.getBinding(root) returns this instance.
        setRootTag(root);
        // The field initializer has already set every dirty bit. invalidateAll lowers the flags to
        // 0x2, still non-zero, and asks the library for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Runs after the lock is released. It schedules executeBindings rather than running it
        // inline.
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
        // Only variable id 121 is accepted. Its value must be a View or the cast throws
        // ClassCastException, and any other id returns false without changing state.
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
        // Stores the reference without marking anything dirty, so no rebind follows.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields registered, no change report is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the entire pass, so hasPendingBindings stays false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
