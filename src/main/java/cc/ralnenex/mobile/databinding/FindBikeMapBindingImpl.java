/*
 * Concrete FindBikeMapBinding that maps the inflated tree into a 9-slot array, casts each slot
 * into an inherited field, and tracks pending work in a dirty bitmask. The constructor ends with
 * invalidateAll, which sets 0x2 and invalidates the title bar. executeBindings clears the flags
 * and then runs the title bar's bindings. A change to the title bar's field 0, reported through
 * onFieldChange, sets 0x1.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cc.ralnenex.mobile.R;

public class FindBikeMapBindingImpl extends FindBikeMapBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root ConstraintLayout, slot 1 the LinearLayout that holds the include,
        // slot 2 the included title bar, and slots 3 to 8 the views from the id map.
        sIncludes = new IncludedLayouts(9);
        // The include lives inside the view at index 1 rather than the root, so llExtra is bound
        // from slot 1 and includeNav from slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"include_nav_v4_itt"},
            new int[] {2},
            new int[] {cc.ralnenex.mobile.R.layout.include_nav_v4_itt});
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.mapView maps to slot 4, which the private constructor casts to
        // BaseMapView.
        sViewsWithIds.put(R.id.ll_mapcontent, 3);
        sViewsWithIds.put(R.id.mapView, 4);
        sViewsWithIds.put(R.id.iv_findbike_route, 5);
        sViewsWithIds.put(R.id.iv_findbike_map, 6);
        sViewsWithIds.put(R.id.iv_findbike_route_state, 7);
        sViewsWithIds.put(R.id.iv_findbike_loc, 8);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public FindBikeMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FindBikeMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (cc.ralnenex.mobile.databinding.TitleBarBinding) bindings[2]
            , (com.selrerix.helper.view.ButtonImageView) bindings[8]
            , (com.selrerix.helper.view.ButtonImageView) bindings[6]
            , (com.selrerix.helper.view.ButtonImageView) bindings[5]
            , (com.selrerix.helper.view.ButtonImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (cc.ralnenex.v3.base.BaseMapView) bindings[4]
            );
        // view binding
        llExtra.setTag(null);
        // Like llExtra just above, the root has no entry in the id map and is found by tag; once
        // it is stored, its tag is reset to null before setRootTag tags the root with this
        // binding.
        rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // set root
        setRootTag(root);
        // Runs after every field is set, so the first rebind sees includeNav assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        includeNav.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the title bar has bindings it has not
        // executed.
        if (includeNav.hasPendingBindings()) {
            return true;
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
        // Only local field 0, the title bar, is observed, matching the count of 1 passed to super;
        // other ids return false.
        switch (localFieldId) {
            case 0 :
                return onIncludeNavChanged((cc.ralnenex.mobile.databinding.TitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onIncludeNavChanged(cc.ralnenex.mobile.databinding.TitleBarBinding Include, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the title bar marks this binding dirty; other field ids leave
            // the flags unchanged and return false.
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
            // The flags are cleared before executeBindingsOn, so a title-bar change reported
            // during that call sets a bit that lasts until the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeNav);
    }
}
