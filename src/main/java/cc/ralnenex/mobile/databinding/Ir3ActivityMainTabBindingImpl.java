/*
 * Implements the main tab binding: it maps the inflated tree into typed fields and drives a
 * dirty-flag cycle that only passes execution to the included bottom binding. The public
 * constructor calls mapBindings with the 20-slot tables from the static block. The private
 * constructor then casts each slot into the parent's fields and keeps the two views that have no
 * id in private fields. invalidateAll dirties this binding and the bottom binding together, and
 * executeBindings clears the flags and executes the child. A change reported by the child in slot
 * 0 sets bit 0x1.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Ir3ActivityMainTabBindingImpl extends Ir3ActivityMainTabBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 20 slots: index 0 is the root, 1 is the LinearLayout without an id, 2 is the include,
        // and 3 to 19 come from the id table. This count must match the one passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        // Registers the include for the view at index 0 and places its binding at index 2, the
        // slot the private constructor casts to Ir3ActivityMainTabBottomBinding.
        sIncludes.setIncludes(0, 
            new String[] {"ir3_activity_main_tab_bottom"},
            new int[] {2},
            new int[] {cc.ralnenex.mobile.R.layout.ir3_activity_main_tab_bottom});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_plus, 3);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_pub, 4);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ivQijiLogo, 5);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ll_live, 6);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ll_scan, 7);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ll_topic, 8);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_bottom_over, 9);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rlAddBike, 10);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.view, 11);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_bot, 12);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ivAddBike, 13);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvAddBike, 14);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.view_pager, 15);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.gvSportmain, 16);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.gvFind, 17);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.statusTop, 18);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.status, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 1 has no id entry, so it is kept only privately. It is filled and its tag is cleared in
     * the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public Ir3ActivityMainTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private Ir3ActivityMainTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (cc.ralnenex.v3.view.GuideView) bindings[17]
            , (cc.ralnenex.v3.view.GuideView) bindings[16]
            , (cc.ralnenex.mobile.databinding.Ir3ActivityMainTabBottomBinding) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[4]
            , (cc.ralnenex.v3.view.StatusBarView) bindings[19]
            , (cc.ralnenex.v3.view.StatusBarView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[11]
            , (cc.ralnenex.v3.activity.MainTabViewPage) bindings[15]
            );
        // Slot 0 is the root RelativeLayout. Clearing its layout tag frees the tag before
        // setRootTag stores this binding on the root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The layout tag is cleared here as well, because mapBindings has already used it.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the first rebind sees a fully wired binding.
        invalidateAll();
    }

    /**
     * Sets the flags to 0x2 rather than ORing them, and invalidates the child too, so that one
     * requestRebind covers both.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        inBottomBtn.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding's flags are nonzero or while the bottom binding still has pending
     * work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inBottomBtn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores nothing and returns true for every id, because this class holds no bindable variables
     * to match against.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Passes the owner to the bottom binding so that both observe with the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        inBottomBtn.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the only slot, matching the count of 1 passed to the parent constructor.
     * Every other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInBottomBtn((cc.ralnenex.mobile.databinding.Ir3ActivityMainTabBottomBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks this binding dirty. Other field ids return false and leave the flags
     * unchanged.
     */
    private boolean onChangeInBottomBtn(cc.ralnenex.mobile.databinding.Ir3ActivityMainTabBottomBinding InBottomBtn, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the flags under the lock before running the child's pending bindings, so a change
     * raised during that run sets a flag for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(inBottomBtn);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
