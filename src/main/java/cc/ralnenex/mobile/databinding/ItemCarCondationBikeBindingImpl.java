/*
 * Builds the car-condition item's binding by finding its twelve views in one tree walk and storing
 * the two variables when they are set. Dirty state lives in a long bitmask: bit 0x1 marks a change
 * reported for the bike, and 0x4 is the full-invalidation bit that the constructor and
 * invalidateAll set. setVariable routes ids to the two setters, onFieldChange routes to
 * onChangeBike, and executeBindings consumes the mask. Because executeBindings only clears the
 * flags, no view is updated from the bike or view values.
 */
package cc.ralnenex.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.module.sportmain.BikeModel;

public class ItemCarCondationBikeBindingImpl extends ItemCarCondationBikeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 11 hold the views found by id. Slot 0 is the root, carLinear, which is why
        // mapBindings is given 12 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_dianliang, 1);
        sViewsWithIds.put(R.id.item_car_img_logo, 2);
        sViewsWithIds.put(R.id.relativr_edit, 3);
        sViewsWithIds.put(R.id.item_car_img_edit, 4);
        sViewsWithIds.put(R.id.item_tv_car_detalis_biketype, 5);
        sViewsWithIds.put(R.id.item_tv_distance, 6);
        sViewsWithIds.put(R.id.item_car_linear_blue_no, 7);
        sViewsWithIds.put(R.id.item_car_img_syn1, 8);
        sViewsWithIds.put(R.id.item_car_img_ota1, 9);
        sViewsWithIds.put(R.id.line_bike_logo, 10);
        sViewsWithIds.put(R.id.item_car_img_bikeurl, 11);
    }

    public ItemCarCondationBikeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemCarCondationBikeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, local field 0, which onFieldChange handles as the
        // bike.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[1]
            , (ImageView) bindings[11]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[9]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[10]
            , (RelativeLayout) bindings[3]
            );
        this.carLinear.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x4 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are discarded; for example, a
                // pending 0x1 becomes 0x4. hasPendingBindings stays true until executeBindings
                // runs.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 goes to setBike and 121 to setView. Any other id returns false, telling the caller
        // the variable is not on this layout. A value of the wrong type makes the cast throw
        // ClassCastException.
        if (5 == variableId) {
            setBike((BikeModel) variable);
        }
        else if (121 == variableId) {
            setView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only. It sets no dirty bit and does not call requestRebind, so
     * hasPendingBindings is unchanged.
     */
    public void setBike(@Nullable BikeModel Bike) {
        this.mBike = Bike;
    }

    public void setView(@Nullable View View) {
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBike((BikeModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts as a change: it ORs in 0x1 and returns true, telling the base class a
     * rebind is needed. Any other id returns false and leaves the mask untouched.
     */
    private boolean onChangeBike(BikeModel Bike, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the mask without reading it, so bits 0x1 and 0x4 are both dropped and no view
            // is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
