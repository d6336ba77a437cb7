/*
 * Concrete binding for activity_v4_register. Static tables assign the root, the navigation include
 * and sixteen views with ids to an 18-slot array that mapBindings fills, and the private
 * constructor passes those slots to the parent in its argument order. Change tracking runs through
 * the bitmask mDirtyFlags: bit 0x1 is the register model, 0x2 is navMain and 0x4 is a full rebind.
 * setVariable routes one variable id to setRegister, onFieldChange turns observed changes into
 * bits, and executeBindings clears the mask and runs only the include's bindings.
 */
package cc.ralnenex.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cc.ralnenex.mobile.R;

public class ActivityV4RegisterBindingImpl extends ActivityV4RegisterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 18 slots: 0 is the root RelativeLayout, 1 is the include binding, and 2 to 17 are the
        // views put below.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The include sits under slot 0, the root, and its binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_nav_v4_itt"},
            new int[] {1},
            new int[] {R.layout.include_nav_v4_itt});
        // Each slot number must agree with the index cast in the constructor; for example,
        // cb_refiter gets 11, and bindings[11] becomes the first argument, cbRefiter.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_bg, 2);
        sViewsWithIds.put(R.id.ll_content_bg, 3);
        sViewsWithIds.put(R.id.iv_bg, 4);
        sViewsWithIds.put(R.id.iv_logo, 5);
        sViewsWithIds.put(R.id.scroll, 6);
        sViewsWithIds.put(R.id.llcontentbg, 7);
        sViewsWithIds.put(R.id.et_register, 8);
        sViewsWithIds.put(R.id.et_line, 9);
        sViewsWithIds.put(R.id.tv_register, 10);
        sViewsWithIds.put(R.id.cb_refiter, 11);
        sViewsWithIds.put(R.id.tv_agreement1, 12);
        sViewsWithIds.put(R.id.tv_agreement2, 13);
        sViewsWithIds.put(R.id.ll_bottom, 14);
        sViewsWithIds.put(R.id.tv_have, 15);
        sViewsWithIds.put(R.id.tv_login, 16);
        sViewsWithIds.put(R.id.pbPost, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityV4RegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs inside this(...) so the filled array exists before the private
        // constructor passes its slots to super.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityV4RegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves two observable slots, 0 for the register model and 1 for navMain, in the
        // order onFieldChange dispatches them.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[11]
            , (android.view.View) bindings[9]
            , (cc.ralnenex.v3.module.register.EditTextWithDelete) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[3]
            , (cc.ralnenex.utils.KeyboardListenRelativeLayout) bindings[7]
            , (cc.ralnenex.mobile.databinding.IncludeNavV4IttBinding) bindings[1]
            , (android.widget.ProgressBar) bindings[17]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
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
                // Assigns rather than ORs: 0x4 is the bit the mapping lists as null, a full
                // rebind, and assigning it drops any earlier model or navMain bits.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the include too, so it is refreshed on the next pass.
        navMain.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any bit here is set, or, below, if the include still has work of its own.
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
        boolean variableSet = true;
        // Only variable id 91 is accepted and passed to setRegister; any other id stores nothing
        // and returns false, so the caller can tell it was not used.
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
        // Only stores the model. It sets no dirty bit and requests no rebind, so this call alone
        // does not refresh any view.
        this.mRegister = Register;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navMain.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the register model and slot 1 is navMain; each cast depends on that order.
        switch (localFieldId) {
            case 0 :
                return onChangeRegister((cc.ralnenex.v3.module.register.RegisterModel) object, fieldId);
            case 1 :
                return onChangeNavMain((cc.ralnenex.mobile.databinding.IncludeNavV4IttBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRegister(cc.ralnenex.v3.module.register.RegisterModel Register, int fieldId) {
        // Field id 0 sets bit 0x1 and reports a change; any other field id of the model returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavMain(cc.ralnenex.mobile.databinding.IncludeNavV4IttBinding NavMain, int fieldId) {
        // Field id 0 of the include sets bit 0x2; any other id returns false.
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
            // The mask is cleared under the lock first, so a change that lands during the run
            // leaves its bits for the next pass.
            mDirtyFlags = 0;
        }
        // Only the include's bindings run, and no view of this layout receives a value here, so
        // the model bit leads to no update in this method.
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
