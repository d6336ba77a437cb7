/*
 * Binds the find-bike layout to its views. The static tables tell mapBindings where the included
 * navigation layout and the six ID-tagged views sit, and the private constructor casts the
 * resulting array into the parent's typed fields. No variables are bound, so executeBindings only
 * clears the dirty flags and runs the included nav binding. invalidateAll, hasPendingBindings and
 * setLifecycleOwner are each passed down to that nested binding, which keeps its own state in step
 * with this one.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityFindBikeBindingImpl extends ActivityFindBikeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root ConstraintLayout, 1 is llNav, 2 is the included nav binding
        // and 3 to 8 are the tagged views below. The size must match the 9 given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include sits inside the view at slot 1, and its binding lands in slot 2, which the
        // constructor casts to IncludeNavV4IttBinding.
        sIncludes.setIncludes(1, 
            new String[] {"include_nav_v4_itt"},
            new int[] {2},
            new int[] {cc.ralnenex.mobile.R.layout.include_nav_v4_itt});
        // Maps layout IDs to slots in the bindings array. The constructor's casts rely on these
        // slot numbers, so the two must be changed together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ll_mapcontent, 3);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.mapView, 4);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_findbike_route, 5);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_findbike_map, 6);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_findbike_route_state, 7);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_findbike_loc, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityFindBikeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 9-entry array using both tables,
        // then the private constructor consumes it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityFindBikeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the included nav binding, watched as
        // local field 0.
        super(bindingComponent, root, 1
            , (cc.ralnenex.mobile.databinding.IncludeNavV4IttBinding) bindings[2]
            , (com.selrerix.helper.view.ButtonImageView) bindings[8]
            , (com.selrerix.helper.view.ButtonImageView) bindings[6]
            , (com.selrerix.helper.view.ButtonImageView) bindings[5]
            , (com.selrerix.helper.view.ButtonImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (cc.ralnenex.v3.base.BaseMapView) bindings[4]
            );
        this.llNav.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate flag and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. 0x1 is set separately by onChangeInNav when the
                // nav binding reports a change.
                mDirtyFlags = 0x2L;
        }
        // The nested binding keeps its own dirty flags, so it must be invalidated explicitly as
        // well.
        inNav.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included nav layout counts as pending here too.
        if (inNav.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        inNav.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field. Any other id returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeInNav((cc.ralnenex.mobile.databinding.IncludeNavV4IttBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInNav(cc.ralnenex.mobile.databinding.IncludeNavV4IttBinding InNav, int fieldId) {
        // Only fieldId 0, the all-properties change id, marks this binding dirty. Changes to
        // single properties of the nav binding return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the value is dropped and true is returned for every
        // id.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the work is done, so a change that arrives
            // during the pass sets them again for a later pass.
            mDirtyFlags = 0;
        }
        // There are no expressions of its own to evaluate, so only the nested nav binding is
        // executed.
        executeBindingsOn(inNav);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
