/*
 * Creates a StartBarGpsBinding from an inflated GPS start layout. sViewsWithIds gives each of
 * seven views a slot from 1 to 7, ViewDataBinding.mapBindings fills an 8-slot array with the root
 * at slot 0, and the private constructor casts the slots to their view types for the base class.
 * There are no variables and no observed fields, so executeBindings only clears the dirty bit that
 * invalidateAll sets.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.GpsSkyView;
import cc.ralnenex.v3.view.StatusBarView;

import com.selrerix.helper.view.ButtonTextView;

public class StartBarGpsBindingImpl extends StartBarGpsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_bar_view, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_goon, 3);
        sViewsWithIds.put(R.id.gps_sky_view, 4);
        sViewsWithIds.put(R.id.tv_gps_hint, 5);
        sViewsWithIds.put(R.id.tv_gps_info, 6);
        sViewsWithIds.put(R.id.btn_speed_up, 7);
    }

    public StartBarGpsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 covers slot 0 plus the seven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StartBarGpsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base-class order, so slots are taken as 7, 4, 2, 1, 3, 5, 6; the
        // three TextView slots must stay matched to tvGoon, tvGpsHint and tvGpsInfo.
        super(bindingComponent, root, 0
            , (ButtonTextView) bindings[7]
            , (GpsSkyView) bindings[4]
            , (ImageView) bindings[2]
            , (StatusBarView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        // Clearing the root tag and calling setRootTag links this binding to the root view;
        // invalidateAll then schedules the first pass.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction until executeBindings runs.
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
        // The local field count is 0, so no change callbacks apply.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
