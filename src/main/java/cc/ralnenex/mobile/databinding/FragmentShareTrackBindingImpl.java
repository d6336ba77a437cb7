/*
 * Wires the views of the fragment_share_track layout into typed fields, with no data variables and
 * no observed fields. mapBindings walks the tree once into a 13-slot array, and the private
 * constructor casts each slot into the superclass constructor's parameter order. The mDirtyFlags
 * field, locked on the binding, is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public class FragmentShareTrackBindingImpl extends FragmentShareTrackBinding  {

    /**
     * Null because the layout includes no sub-layouts, so no nested bindings are created.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cv_map, 1);
        sViewsWithIds.put(R.id.mapView, 2);
        sViewsWithIds.put(R.id.iv_map_screenshot, 3);
        sViewsWithIds.put(R.id.cl_info, 4);
        sViewsWithIds.put(R.id.tv_distance_label, 5);
        sViewsWithIds.put(R.id.tv_distance, 6);
        sViewsWithIds.put(R.id.tv_time_label, 7);
        sViewsWithIds.put(R.id.tv_time, 8);
        sViewsWithIds.put(R.id.tv_calorie_label, 9);
        sViewsWithIds.put(R.id.tv_calorie, 10);
        sViewsWithIds.put(R.id.cb_map_visibility, 11);
        sViewsWithIds.put(R.id.btn_share_track, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    public FragmentShareTrackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 is the twelve mapped ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentShareTrackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters: btn_share_track from slot 12 comes first,
        // then cb_map_visibility from slot 11. The value slots 10, 6 and 8 alternate with their
        // label slots 9, 5 and 7.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.CheckedTextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (cc.ralnenex.v3.base.BaseMapView) bindings[2]
            , (cc.ralnenex.v3.view.FontTextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (cc.ralnenex.v3.view.FontTextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (cc.ralnenex.v3.view.FontTextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout marker tag on the root once the views have been collected.
        this.constraintLayout.setTag(null);
        // Stores this binding on the root so that it can be found from that view.
        setRootTag(root);
        // Queues the first rebind, so a pending state is reported until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use, and setting it marks the whole binding stale
                // before a rebind is requested.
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
        // No variables exist for this layout, so true is returned for any id and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so a rebind only resets the flags to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
