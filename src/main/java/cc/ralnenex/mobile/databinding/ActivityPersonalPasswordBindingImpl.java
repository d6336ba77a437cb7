/*
 * Concrete change-password binding: mapBindings gathers the root, one include and sixteen views
 * found by id into an 18-slot array. The private constructor casts those slots in the superclass
 * parameter order. The navigation include is observed as local field 0, and invalidation, pending
 * checks, lifecycle owner and binding passes are forwarded to it. No variables exist, so
 * setVariable ignores its arguments.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.BR;
import cc.ralnenex.mobile.R;

public class ActivityPersonalPasswordBindingImpl extends ActivityPersonalPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eighteen slots, indexes 0 to 17; this must equal the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The root in slot 0 contains the include tagged include_nav_v4_itt, which is bound into
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_nav_v4_itt"},
            new int[] {1},
            new int[] {R.layout.include_nav_v4_itt});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id fill slots 2 to 17 in layout order.
        sViewsWithIds.put(R.id.layout_personalHead, 2);
        sViewsWithIds.put(R.id.tv_pswold, 3);
        sViewsWithIds.put(R.id.et_pswold, 4);
        sViewsWithIds.put(R.id.iv_cancle_pswold, 5);
        sViewsWithIds.put(R.id.line_pswold, 6);
        sViewsWithIds.put(R.id.tv_pswnew, 7);
        sViewsWithIds.put(R.id.et_pswnew, 8);
        sViewsWithIds.put(R.id.iv_cancle_pswnew, 9);
        sViewsWithIds.put(R.id.line_pswnew, 10);
        sViewsWithIds.put(R.id.tv_pswnew2, 11);
        sViewsWithIds.put(R.id.et_pswnew2, 12);
        sViewsWithIds.put(R.id.iv_cancle_pswnew2, 13);
        sViewsWithIds.put(R.id.line_pswnew2, 14);
        sViewsWithIds.put(R.id.tv_check, 15);
        sViewsWithIds.put(R.id.tv_getpsw, 16);
        sViewsWithIds.put(R.id.btn_ok, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Starts at -1L, with every bit set, so the binding counts as pending even before
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): nav
    flag mapping end*/

    public ActivityPersonalPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityPersonalPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed field count, here nav; slots follow the superclass order, e.g.
        // btnOk comes first but reads slot 17 because R.id.btn_ok maps to 17.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[17]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[6]
            , (cc.ralnenex.mobile.databinding.IncludeNavV4IttBinding) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to root so a later lookup on that view can find it.
        setRootTag(root);
        // Schedules the first pass so the include is bound too.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks this binding pending.
                mDirtyFlags = 0x2L;
        }
        // The include keeps separate flags, so it must be invalidated as well.
        nav.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first; the include is consulted only when this binding is
            // clean.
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
        // Both arguments are ignored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the include the same owner so both observe the same lifecycle.
        nav.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNav((cc.ralnenex.mobile.databinding.IncludeNavV4IttBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNav(cc.ralnenex.mobile.databinding.IncludeNavV4IttBinding Nav, int fieldId) {
        // Only a whole-object change of nav sets bit 0x1 and asks for a rebind.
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
            // Flags are cleared before the pass, so a change arriving during it marks the binding
            // dirty again.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings within this pass.
        executeBindingsOn(nav);
    }
}
