/*
 * Concrete binding for activity_v4_replenish. A static table assigns fourteen views with ids to
 * slots 2 to 15, mapBindings fills a sixteen-slot array from the inflated tree, and the private
 * constructor passes the slots to the parent in its argument order. The bitmask mDirtyFlags tracks
 * pending work: invalidateAll and the navMain change callback set bits, hasPendingBindings reads
 * them, and executeBindings clears them before running the include's bindings. No view of this
 * layout receives a bound value, and setVariable stores nothing, so each pass only forwards work
 * to navMain.
 */
package cc.ralnenex.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cc.ralnenex.mobile.R;

public class ActivityV4ReplenishBindingImpl extends ActivityV4ReplenishBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 16 slots: 0 is the root RelativeLayout, 1 is the include binding, and 2 to 15 are the
        // views put below.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The include sits under slot 0, the root, and its binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_nav_v4_itt"},
            new int[] {1},
            new int[] {R.layout.include_nav_v4_itt});
        // Slot numbers must agree with the casts in the constructor; for example, iv_avator gets
        // 4, and bindings[4] becomes the ivAvator argument, the sixth one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_bg, 2);
        sViewsWithIds.put(R.id.llcontentbg, 3);
        sViewsWithIds.put(R.id.iv_avator, 4);
        sViewsWithIds.put(R.id.sex, 5);
        sViewsWithIds.put(R.id.male, 6);
        sViewsWithIds.put(R.id.female, 7);
        sViewsWithIds.put(R.id.et_nick, 8);
        sViewsWithIds.put(R.id.et_line, 9);
        sViewsWithIds.put(R.id.tv_register, 10);
        sViewsWithIds.put(R.id.et_password, 11);
        sViewsWithIds.put(R.id.iv_password_eye, 12);
        sViewsWithIds.put(R.id.et_line2, 13);
        sViewsWithIds.put(R.id.view0, 14);
        sViewsWithIds.put(R.id.tv_next, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityV4ReplenishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs inside this(...) so the filled array exists before the private
        // constructor passes its slots to super.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityV4ReplenishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves one observable slot, slot 0, used by navMain in onFieldChange.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[13]
            , (cc.ralnenex.v3.module.register.EditTextWithDelete) bindings[8]
            , (cc.ralnenex.v3.module.register.EditTextWithDelete) bindings[11]
            , (android.widget.RadioButton) bindings[7]
            , (cc.ralnenex.utils.AsynImageView) bindings[4]
            , (android.widget.CheckBox) bindings[12]
            , (cc.ralnenex.utils.KeyboardListenRelativeLayout) bindings[3]
            , (android.widget.RadioButton) bindings[6]
            , (cc.ralnenex.mobile.databinding.IncludeNavV4IttBinding) bindings[1]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[14]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag removes the layout marker left by inflation. setRootTag then
        // stores this binding on the root so later lookups on that view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last because it calls into navMain, which the super call has just assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 is the bit the mapping lists as null, a full
                // rebind, and assigning it drops any pending navMain bit.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the include too, so it is refreshed on the next pass.
        navMain.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any bit here is set, or, below, if the include has unrun work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (navMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variable id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navMain.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is navMain; any other slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeNavMain((cc.ralnenex.mobile.databinding.IncludeNavV4IttBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavMain(cc.ralnenex.mobile.databinding.IncludeNavV4IttBinding NavMain, int fieldId) {
        // Only field id 0 sets bit 0x1 and reports a change; any other field id returns false.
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
            // The mask is cleared under the lock before bindings run, so a change that arrives
            // meanwhile keeps its bits for the next pass.
            mDirtyFlags = 0;
        }
        // Only the include's bindings run; this layout's own views get no values here.
        executeBindingsOn(navMain);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navMain
        flag 1 (0x2L): null
    flag mapping end*/
}
