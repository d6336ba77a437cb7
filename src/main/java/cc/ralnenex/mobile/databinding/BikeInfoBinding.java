/*
 * Binds a bike info layout without writing any values to its views. The public constructor has
 * mapBindings walk the root view into nineteen slots. The private constructor casts those slots
 * into the superclass, then calls invalidateAll, which sets a dirty bit and asks for a rebind.
 * executeBindings only clears that bit, so hasPendingBindings turns false after the first pass.
 * setVariable accepts a View under one id and keeps it in the superclass field mSelectedView.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.BikeImageView;
import cc.ralnenex.v3.view.CircleView;
import cc.ralnenex.v3.view.MountainBikeBattery;

public class BikeInfoBinding extends BikeDashboardBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array. Slot 0 is kept for the root, so
        // the ids fill slots 1 to 18 of the 19 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.tvOverTime, 2);
        sViewsWithIds.put(R.id.tvCorrectPower, 3);
        sViewsWithIds.put(R.id.ll_mountain_bike, 4);
        sViewsWithIds.put(R.id.tvProtect, 5);
        sViewsWithIds.put(R.id.tv_findbikd, 6);
        sViewsWithIds.put(R.id.cvBattery, 7);
        sViewsWithIds.put(R.id.ll_r1_bike, 8);
        sViewsWithIds.put(R.id.bleBattery, 9);
        sViewsWithIds.put(R.id.di2Battery, 10);
        sViewsWithIds.put(R.id.powerBattery, 11);
        sViewsWithIds.put(R.id.rlBikeDescAll, 12);
        sViewsWithIds.put(R.id.ivProductLogo, 13);
        sViewsWithIds.put(R.id.tvProductName, 14);
        sViewsWithIds.put(R.id.tvWheelDiameter, 15);
        sViewsWithIds.put(R.id.divider, 16);
        sViewsWithIds.put(R.id.tv_battery, 17);
        sViewsWithIds.put(R.id.battery, 18);
    }

    /**
     * Starts with every bit set, and the constructor replaces it through invalidateAll. Reads and
     * writes happen under the instance lock so that the set in invalidateAll and the clear in
     * executeBindings cannot interleave.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mRoot;

    public BikeInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 120 is handled. Any other id returns false so the caller can see the variable
        // does not belong to this layout. A value that is not a View fails the cast with
        // ClassCastException.
        if (120 == variableId) {

            setView((View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view without setting a dirty bit or requesting a rebind, and executeBindings
     * never reads it.
     */
    public void setView(@Nullable View view) {
        this.mSelectedView = view;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Each slot is cast in the order the superclass constructor expects, not in slot order; for
     * example, the MountainBikeBattery at slot 18 comes first. The 0 tells the base class there
     * are no local fields to watch, which matches onFieldChange returning false for every id.
     */
    private BikeInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MountainBikeBattery) bindings[18]
                , (CircleView) bindings[9]
                , (CircleView) bindings[7]
                , (CircleView) bindings[10]
                , (TextView) bindings[16]
                , (BikeImageView) bindings[1]
                , (ImageView) bindings[13]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[8]
                , (CircleView) bindings[11]
                , (ConstraintLayout) bindings[12]
                , (TextView) bindings[17]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[14]
                , (TextView) bindings[5]
                , (TextView) bindings[15]
        );
        this.mRoot = (RelativeLayout) bindings[0];
        // Clears the tag the layout used to locate the root during mapping. setRootTag then tags
        // the root with this binding so the binding can be looked up from the view.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Runs last so the dirty bit it sets makes the first binding pass happen once every view
        // is in place.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

}
