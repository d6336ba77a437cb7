/*
 * Binds the live post layout, whose root is a RelativeLayout, to the typed view fields of
 * SiLivepostBinding. The constructor fills a 15-slot array from the view tree: slot 0 is the root,
 * slot 2 is the include_nav_v3_postlive binding, and slots 1 and 3 to 14 are views looked up by
 * id. A long bit mask records pending work and is read and written only under the instance lock.
 * invalidateAll sets 0x4 and a change reported by nav sets 0x1. executeBindings clears the mask
 * and then runs the nav binding's pending work, so each refresh passes through to the include.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SiLivepostBindingImpl extends SiLivepostBinding  {

    /**
     * Sized to 15 slots. At root slot 0, the include_nav_v3_postlive layout is placed in slot 2,
     * which is why bindings[2] is later cast to IncludeNavV3PostliveBinding.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"include_nav_v3_postlive"},
            new int[] {2},
            new int[] {cc.ralnenex.mobile.R.layout.include_nav_v3_postlive});
        // Maps each view id to its slot in the bindings array. For example, post_content goes to
        // slot 3, and bindings[3] becomes the EditText argument of the superclass constructor.
        // Slots 0 and 2 are absent because they hold the root and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.lineSujectSlt, 1);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.post_content, 3);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_content_count, 4);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.noScrollgridview, 5);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_photo_ab, 6);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.livepublish_photo, 7);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.livepublish_delpic_btn, 8);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rlLocation, 9);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ivLocation, 10);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvShowLocationBtn, 11);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvAddressName, 12);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rlSujectSlt, 13);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ivSubjectSltBtn, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the root's view tree and returns the filled 15-slot array, which the
     * private constructor unpacks. The 15 must stay above the highest index used, 14.
     */
    public SiLivepostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SiLivepostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because one field is observed: the nav include, as local field 0 in
        // onFieldChange. Each cast must match the slot that sViewsWithIds gives that view, or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[1]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (cc.ralnenex.mobile.databinding.IncludeNavV3PostliveBinding) bindings[2]
            , (cc.ralnenex.v3.activity.live.NiceRectangleView) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root view has no id entry, so it is taken from slot 0, and its tag is cleared once
        // mapBindings has read it.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so that later lookups from that view return this
        // instance.
        setRootTag(root);
        // Marks the binding dirty from the start, so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the whole mask, so a pending 0x1 from nav is
                // overwritten by the full-refresh bit 0x4.
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated too, so a full refresh also covers the views in the nav
        // layout.
        nav.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The mask is checked under the lock. The nav check runs outside it, and the method
            // returns true if either source has work pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (nav.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 121 is accepted, and its value is cast to View. A value of another type throws
        // ClassCastException, and null passes. Any other id returns false.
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
        // Only stores the value. No dirty bit is set and no rebind is requested, so nothing is
        // redrawn as a result.
        this.mView = View;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the include the same lifecycle owner as this binding.
        nav.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the nav include. Any other id returns false, which means no rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeNav((cc.ralnenex.mobile.databinding.IncludeNavV3PostliveBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNav(cc.ralnenex.mobile.databinding.IncludeNavV3PostliveBinding Nav, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and returns true to ask for a rebind. Other field ids of
        // nav are ignored here.
        if (fieldId == 0) {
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
            // The mask is cleared before the work runs, so a change that arrives during
            // executeBindingsOn(nav) sets a fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(nav);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
