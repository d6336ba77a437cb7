/*
 * Hooks the views of the fragment_shareanime layout into typed fields and binds no data.
 * mapBindings fills an 11-slot array with the root RelativeLayout in slot 0 and ten id-mapped
 * views in slots 1 to 10. The private constructor casts those slots in superclass parameter order.
 * A single dirty flag, guarded by the binding's monitor, marks whether a queued rebind is
 * outstanding.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public class FragmentShareanimeBindingImpl extends FragmentShareanimeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_content, 1);
        sViewsWithIds.put(R.id.mapView, 2);
        sViewsWithIds.put(R.id.iv_map_screenshot, 3);
        sViewsWithIds.put(R.id.share_name, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.ll_speed_indicator, 6);
        sViewsWithIds.put(R.id.v_speed_indicator, 7);
        sViewsWithIds.put(R.id.share_avatar, 8);
        sViewsWithIds.put(R.id.bottom_share_ll, 9);
        sViewsWithIds.put(R.id.btn_share_link2, 10);
    }
    /**
     * The root from slot 0 is a plain RelativeLayout, while the clContent view in slot 1 is a
     * MyRelativeLayout.
     */
    @NonNull
    private final android.widget.RelativeLayout relativeLayout;

    public FragmentShareanimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 covers the ten mapped ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentShareanimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not the slot order: slots 9 and 10 are
        // passed first and slot 7 is passed last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (cc.ralnenex.v3.widgets.MyRelativeLayout) bindings[1]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (cc.ralnenex.v3.base.BaseMapView) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            );
        this.relativeLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout marker tag on the root once the views have been collected.
        this.relativeLayout.setTag(null);
        setRootTag(root);
        // Queues the first rebind, and hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use, and setting it marks the binding stale before a
                // rebind is requested.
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
        // No variables are declared, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no change ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A rebind has no expressions to apply, so it only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
