/*
 * Builds the item_clubevent binding, which nests a child binding for an included layout. The
 * static tables tell mapBindings where to put each element of an eighteen-slot array: slot 0 gets
 * the root, slot 1 the IncludeDeviderBinding for include_devider, and slots 2 to 17 the views that
 * have ids. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward
 * to that child as well, so the two bind and report pending work together. The view variable is
 * stored by setView, but executeBindings does not use it.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public class ItemClubeventBindingImpl extends ItemClubeventBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 18 matches the array size passed to mapBindings. setIncludes(0, ...) declares
        // that the view at index 0, the root, contains include_devider, whose binding goes in slot
        // 1 and is inflated from R.layout.include_devider.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"include_devider"},
            new int[] {1},
            new int[] {R.layout.include_devider});
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbering starts at 2 because slot 1 is taken by the included binding.
        sViewsWithIds.put(R.id.relativeLayout1, 2);
        sViewsWithIds.put(R.id.lo_title, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.event_isbetter, 5);
        sViewsWithIds.put(R.id.event_SponsorLogo, 6);
        sViewsWithIds.put(R.id.lo_startTime, 7);
        sViewsWithIds.put(R.id.tv_title_time, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.lo_publisher, 10);
        sViewsWithIds.put(R.id.tv_username, 11);
        sViewsWithIds.put(R.id.tv_location, 12);
        sViewsWithIds.put(R.id.img_map, 13);
        sViewsWithIds.put(R.id.v_hLine, 14);
        sViewsWithIds.put(R.id.ll_btn, 15);
        sViewsWithIds.put(R.id.tv_eventlist_joinsum, 16);
        sViewsWithIds.put(R.id.tv_eventlist_sum, 17);
    }
    // views
    @NonNull
    private final cc.ralnenex.mobile.databinding.IncludeDeviderBinding mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView01;

    public ItemClubeventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: the root, the include, and sixteen views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemClubeventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (cc.ralnenex.utils.AsynImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[14]
            );
        // Slot 1 holds a binding object rather than a View, because mapBindings creates a child
        // binding for each include.
        this.mboundView0 = (cc.ralnenex.mobile.databinding.IncludeDeviderBinding) bindings[1];
        // Registers the child as contained in this binding, so the child's rebind requests are
        // routed through this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, and setRootTag then records this binding on the root view.
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well means the included layout is rebound on the next pass
        // even when nothing in this binding changed.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so a caller that checks before forcing
        // a pass sees both.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // variable id of "view"
            if (121 == variableId) {
                // A non-View object passed with this id throws ClassCastException, while null is
                // stored unchanged.
                setView((android.view.View) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setView(@Nullable View View) {
        // Only stores the value. The dirty flag and requestRebind are untouched, so no pass is
        // scheduled.
        this.mView = View;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so the included layout follows the same lifecycle as this
        // binding.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // After this binding's own flag is cleared, executeBindingsOn runs the child's pending
        // bindings.
        executeBindingsOn(mboundView0);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never marks this binding dirty.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
