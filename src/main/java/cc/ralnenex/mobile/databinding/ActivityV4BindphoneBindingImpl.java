/*
 * Concrete phone-binding binding: static tables tell mapBindings that the root (slot 0) includes
 * the navigation layout as slot 1 and that ten view ids map to slots 2 to 11. The private
 * constructor then casts each slot into the parent's fields. Dirty flags use one bit each for the
 * model, navMain and full invalidation. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to navMain as well, so the nested binding is refreshed along with
 * this one. executeBindings clears the flags and runs navMain's pending bindings, with no
 * expression of its own.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cc.ralnenex.mobile.R;

public class ActivityV4BindphoneBindingImpl extends ActivityV4BindphoneBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 12 matches the slot count passed to mapBindings. setIncludes on index 0 says the root
        // view holds one include, tagged include_nav_v4_itt, that fills slot 1 with that layout's
        // binding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"include_nav_v4_itt"},
            new int[] {1},
            new int[] {R.layout.include_nav_v4_itt});
        // Slots 2 to 11 follow the include; each number must match the cast position in the
        // private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(R.id.llcontentbg, 3);
        sViewsWithIds.put(R.id.iv_logo, 4);
        sViewsWithIds.put(R.id.et_register, 5);
        sViewsWithIds.put(R.id.et_line, 6);
        sViewsWithIds.put(R.id.tv_register, 7);
        sViewsWithIds.put(R.id.cb_refiter, 8);
        sViewsWithIds.put(R.id.tv_agreement1, 9);
        sViewsWithIds.put(R.id.tv_agreement2, 10);
        sViewsWithIds.put(R.id.pbPost, 11);
    }
    /**
     * The root RelativeLayout from slot 0, kept only so its tag can be cleared in the constructor.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityV4BindphoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root, the nested navigation binding and ten mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityV4BindphoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: slot 0 for the RegisterModel and slot 1 for navMain, matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[8]
            , (android.view.View) bindings[6]
            , (cc.ralnenex.v3.module.register.EditTextWithDelete) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (cc.ralnenex.utils.KeyboardListenRelativeLayout) bindings[3]
            , (cc.ralnenex.mobile.databinding.IncludeNavV4IttBinding) bindings[1]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tag is cleared before setRootTag attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit from the flag mapping; setting it alone makes
                // the binding pending.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the nested binding too, so the next pass refreshes both.
        navMain.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding also counts as pending when navMain has pending work, even if its own flags
        // are clear.
        if (navMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 91 is handled; any other id returns false.
        if (91 == variableId) {
            setRegister((cc.ralnenex.v3.module.register.RegisterModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRegister(@Nullable cc.ralnenex.v3.module.register.RegisterModel Register) {
        // Stores the model without setting a dirty flag or registering it for observation, so
        // onChangeRegister is not driven by this call.
        this.mRegister = Register;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is also handed to navMain, so both bindings share one lifecycle.
        navMain.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the count given to the parent constructor: 0 is the model and 1 is
        // navMain; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRegister((cc.ralnenex.v3.module.register.RegisterModel) object, fieldId);
            case 1 :
                return onChangeNavMain((cc.ralnenex.mobile.databinding.IncludeNavV4IttBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRegister(cc.ralnenex.v3.module.register.RegisterModel Register, int fieldId) {
        // Only fieldId 0 sets a flag and returns true; any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavMain(cc.ralnenex.mobile.databinding.IncludeNavV4IttBinding NavMain, int fieldId) {
        // Same rule for navMain: fieldId 0 sets bit 0x2 and returns true, other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before navMain runs, so a change raised during that run sets a
            // fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work as part of this pass.
        executeBindingsOn(navMain);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): register
        flag 1 (0x2L): navMain
        flag 2 (0x4L): null
    flag mapping end*/
}
