/*
 * Binds a list-item layout whose root holds a title nav include, a bikestore nav include and a
 * divider include, plus five RelativeLayouts that each wrap one friend-item include, and keeps
 * every nested binding in step with this one. The constructor lets mapBindings fill a 17-slot
 * array from the inflated tree. It hands the includes and id'd views to the base class, keeps the
 * root, the five containers and the divider privately, then calls invalidateAll. Invalidation, the
 * pending check, the lifecycle owner and executeBindings each fan out to all eight nested
 * bindings. Seven of them have handlers in onFieldChange, and each handler sets its own dirty bit
 * for executeBindings to clear.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cc.ralnenex.mobile.R;

public class ItemV4SamecityAroundBindingImpl extends ItemV4SamecityAroundBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots: index 0 is the root, 1 to 5 the RelativeLayouts, 6 to 13 the included
        // bindings and 14 to 16 the views found by id. The count must match the 17 passed to
        // mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        // The root at index 0 directly holds three includes, stored at slots 6, 12 and 13. The
        // string, slot and layout id in each array line up by position.
        sIncludes.setIncludes(0, 
            new String[] {"include_title_nav", "include_bikestore_nav", "include_devider"},
            new int[] {6, 12, 13},
            new int[] {R.layout.include_title_nav, R.layout.include_bikestore_nav, R.layout.include_devider});
        // Each RelativeLayout at index 1 to 5 holds exactly one friend item, so container 1 yields
        // slot 7 and container 5 yields slot 11, the five friend bindings passed to the super
        // call.
        sIncludes.setIncludes(1, 
            new String[] {"item_samecity_friend"},
            new int[] {7},
            new int[] {R.layout.item_samecity_friend});
        sIncludes.setIncludes(2, 
            new String[] {"item_samecity_friend"},
            new int[] {8},
            new int[] {R.layout.item_samecity_friend});
        sIncludes.setIncludes(3, 
            new String[] {"item_samecity_friend"},
            new int[] {9},
            new int[] {R.layout.item_samecity_friend});
        sIncludes.setIncludes(4, 
            new String[] {"item_samecity_friend"},
            new int[] {10},
            new int[] {R.layout.item_samecity_friend});
        sIncludes.setIncludes(5, 
            new String[] {"item_samecity_friend"},
            new int[] {11},
            new int[] {R.layout.item_samecity_friend});
        // Views that have an id but take no part in expressions get the remaining slots 14 to 16
        // and are located by their id during mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView3, 14);
        sViewsWithIds.put(R.id.ll_samecity_friends, 15);
        sViewsWithIds.put(R.id.rc_samecity, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Divider include at slot 13. Unlike the other includes, it is not handed to the base
     * constructor and stays private to this class.
     */
    @Nullable
    private final cc.ralnenex.mobile.databinding.IncludeDeviderBinding mboundView01;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;

    /**
     * Starts with all bits set. The constructor's invalidateAll then replaces it with 0x100, so a
     * new binding reports pending work until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public ItemV4SamecityAroundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills the 17-slot array, which the private
        // constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemV4SamecityAroundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local fields the base class tracks, one per case in
        // onFieldChange. The divider at slot 13 is not among them.
        super(bindingComponent, root, 7
            , (cc.ralnenex.mobile.databinding.IncludeBikestoreNavBinding) bindings[12]
            , (cc.ralnenex.mobile.databinding.ItemSamecityFriendBinding) bindings[7]
            , (cc.ralnenex.mobile.databinding.ItemSamecityFriendBinding) bindings[8]
            , (cc.ralnenex.mobile.databinding.ItemSamecityFriendBinding) bindings[9]
            , (cc.ralnenex.mobile.databinding.ItemSamecityFriendBinding) bindings[10]
            , (cc.ralnenex.mobile.databinding.ItemSamecityFriendBinding) bindings[11]
            , (cc.ralnenex.mobile.databinding.IncludeTitleNavBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapping used to locate this view. Each of the five containers below
        // gets the same treatment.
        this.mboundView0.setTag(null);
        this.mboundView01 = (cc.ralnenex.mobile.databinding.IncludeDeviderBinding) bindings[13];
        // Makes this binding the divider's container, so a rebind request raised by the divider is
        // routed through this binding.
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Runs last, once every field is assigned, because it reaches into all eight nested
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, dropping any per-include bits. Any nonzero value
                // makes hasPendingBindings return true.
                mDirtyFlags = 0x100L;
        }
        // Each nested binding is invalidated as well, so the next pass refreshes all of them, not
        // only this layout.
        inTitleNav.invalidateAll();
        inF1.invalidateAll();
        inF2.invalidateAll();
        inF3.invalidateAll();
        inF4.invalidateAll();
        inF5.invalidateAll();
        inBikestore.invalidateAll();
        mboundView01.invalidateAll();
        // The flags above are set before the request, so the scheduled executeBindings sees them.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags first under the lock. Only if they are clear does it ask each
        // nested binding in turn, stopping at the first that has pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inTitleNav.hasPendingBindings()) {
            return true;
        }
        if (inF1.hasPendingBindings()) {
            return true;
        }
        if (inF2.hasPendingBindings()) {
            return true;
        }
        if (inF3.hasPendingBindings()) {
            return true;
        }
        if (inF4.hasPendingBindings()) {
            return true;
        }
        if (inF5.hasPendingBindings()) {
            return true;
        }
        if (inBikestore.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the view variable is accepted. Any other id returns false, telling the caller this
        // layout does not declare it.
        boolean variableSet = true;
            // binding id of the "view" variable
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
        // Only stores the value: no dirty bit is set and no rebind is requested. getView in the
        // base class reads it back.
        this.mView = View;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding gives every nested binding the same owner as this one for anything it
        // observes.
        super.setLifecycleOwner(lifecycleOwner);
        inTitleNav.setLifecycleOwner(lifecycleOwner);
        inF1.setLifecycleOwner(lifecycleOwner);
        inF2.setLifecycleOwner(lifecycleOwner);
        inF3.setLifecycleOwner(lifecycleOwner);
        inF4.setLifecycleOwner(lifecycleOwner);
        inF5.setLifecycleOwner(lifecycleOwner);
        inBikestore.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the include, in the order F4, F3, F2, F1, bikestore, title nav, F5,
        // which matches the bit order and not the order of the fields. Ids outside 0 to 6 fall
        // through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeInF4((cc.ralnenex.mobile.databinding.ItemSamecityFriendBinding) object, fieldId);
            case 1 :
                return onChangeInF3((cc.ralnenex.mobile.databinding.ItemSamecityFriendBinding) object, fieldId);
            case 2 :
                return onChangeInF2((cc.ralnenex.mobile.databinding.ItemSamecityFriendBinding) object, fieldId);
            case 3 :
                return onChangeInF1((cc.ralnenex.mobile.databinding.ItemSamecityFriendBinding) object, fieldId);
            case 4 :
                return onChangeInBikestore((cc.ralnenex.mobile.databinding.IncludeBikestoreNavBinding) object, fieldId);
            case 5 :
                return onChangeInTitleNav((cc.ralnenex.mobile.databinding.IncludeTitleNavBinding) object, fieldId);
            case 6 :
                return onChangeInF5((cc.ralnenex.mobile.databinding.ItemSamecityFriendBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole binding changed
    private boolean onChangeInF4(cc.ralnenex.mobile.databinding.ItemSamecityFriendBinding InF4, int fieldId) {
        // Returning true reports that a rebind is needed. Any other fieldId is ignored and returns
        // false. For example, a whole-binding change from the F4 include sets bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInF3(cc.ralnenex.mobile.databinding.ItemSamecityFriendBinding InF3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInF2(cc.ralnenex.mobile.databinding.ItemSamecityFriendBinding InF2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInF1(cc.ralnenex.mobile.databinding.ItemSamecityFriendBinding InF1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInBikestore(cc.ralnenex.mobile.databinding.IncludeBikestoreNavBinding InBikestore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInTitleNav(cc.ralnenex.mobile.databinding.IncludeTitleNavBinding inTitleNav, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInF5(cc.ralnenex.mobile.databinding.ItemSamecityFriendBinding InF5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the children run, so a change that arrives during the pass sets
        // its bit again and is not lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs each nested binding's pending work in place, in the same order invalidateAll used.
        // This layout has no expressions of its own to apply.
        executeBindingsOn(inTitleNav);
        executeBindingsOn(inF1);
        executeBindingsOn(inF2);
        executeBindingsOn(inF3);
        executeBindingsOn(inF4);
        executeBindingsOn(inF5);
        executeBindingsOn(inBikestore);
        executeBindingsOn(mboundView01);
    }
    /* flag mapping
        flag 0 (0x1L): INF4
        flag 1 (0x2L): INF3
        flag 2 (0x4L): INF2
        flag 3 (0x8L): INF1
        flag 4 (0x10L): inBikestore
        flag 5 (0x20L): inTitleNav
        flag 6 (0x40L): INF5
    flag mapping end*/
}
