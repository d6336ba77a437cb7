/*
 * Concrete binding for fragment_live_v4. At construction it walks the inflated tree once,
 * collecting the root, the included search-city binding and seven id-tagged views into an array,
 * then passes them to the parent constructor. Its state is a two-bit dirty mask guarded by
 * synchronized(this): invalidateAll sets it, a full change reported by the included binding sets
 * bit 0, and executeBindings clears it and runs the included binding's pending work. No variables
 * are bound here, so a binding pass only forwards to the included binding.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.BR;
import cc.ralnenex.mobile.R;

public class FragmentLiveV4BindingImpl extends FragmentLiveV4Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all: 0 is the root, 1 is the include, and 2 to 8 are the views put in the
        // id table below. The include lives inside slot 0's view, is tagged item_v4_searchcity and
        // fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"item_v4_searchcity"},
            new int[] {1},
            new int[] {R.layout.item_v4_searchcity});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.magic_indicator, 3);
        sViewsWithIds.put(R.id.rl_nav, 4);
        sViewsWithIds.put(R.id.iv_arrow_down, 5);
        sViewsWithIds.put(R.id.tv_navtitle, 6);
        sViewsWithIds.put(R.id.viewpager, 7);
        sViewsWithIds.put(R.id.tv_postlive, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentLiveV4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the nine-slot array that the private constructor unpacks. The count
        // must match the highest index used there plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLiveV4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. The included binding is field 0, as
        // onFieldChange expects.
        super(bindingComponent, root, 1
            , (cc.ralnenex.mobile.databinding.ItemV4SearchcityBinding) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (cc.ralnenex.v3.view.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to find the root. setRootTag then marks the view as
        // owned by this binding, so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first binding pass. It also replaces the all-ones starting value of
        // mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: bit 1 alone stands for a whole-layout refresh, and
                // any earlier bits are dropped.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so one call refreshes the whole tree before the
        // rebind request.
        inSearchcity.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts here as well, since executeBindings is what
        // runs it.
        if (inSearchcity.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding is tied to the same lifecycle owner as this one.
        inSearchcity.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed. Any other id returns false,
        // meaning no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeInSearchcity((cc.ralnenex.mobile.databinding.ItemV4SearchcityBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInSearchcity(cc.ralnenex.mobile.databinding.ItemV4SearchcityBinding InSearchcity, int fieldId) {
        // Only a change of every property (BR._all) marks bit 0 and asks for a rebind. A
        // single-property change returns false and leaves the flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before any work runs, so a change arriving during
            // the pass sets new bits instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(inSearchcity);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inSearchcity
        flag 1 (0x2L): null
    flag mapping end*/
}
