/*
 * Concrete binding for a registration layout. It maps fourteen views and one included navigation
 * layout into the fields of RegisterBindingBase. It keeps the included TitleBarBinding in step
 * with its own lifecycle: invalidateAll, hasPendingBindings and executeBindings each forward to
 * includeNavIt, so the included layout rebinds whenever this one does. A change reported on local
 * field 0, field id 0, sets dirty bit 0x1, and invalidateAll uses 0x2. executeBindings clears both
 * bits without reading them.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.KeyboardListenRelativeLayout;
import cc.ralnenex.v3.module.register.EditTextWithDelete;

public class RegisterBinding5 extends RegisterBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Size 16 matches mapBindings below. The root at index 0 includes include_nav_v4_itt,
        // whose binding fills slot 1 and is cast to TitleBarBinding in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[]{"include_nav_v4_itt"}, new int[]{1}, new int[]{R.layout.include_nav_v4_itt});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot, 2 to 15, in the bindings array, and the private constructor
        // reads the views at those same indices.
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

    @NonNull
    private final RelativeLayout mRoot;
    // Pending rebind flags; -1 forces the first full bind.
    private long mDirtyFlags = -1L;
    public RegisterBinding5(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private RegisterBinding5(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow RegisterBindingBase's parameter order, not slot order. For example,
        // etLine comes from slot 9 and etLine2 from slot 13. One observed field is declared, and
        // it is handled as local id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (View) bindings[9]
            , (View) bindings[13]
            , (EditTextWithDelete) bindings[8]
            , (EditTextWithDelete) bindings[11]
            , (RadioButton) bindings[7]
            , (AsynImageView) bindings[4]
            , (CheckBox) bindings[12]
            , (KeyboardListenRelativeLayout) bindings[3]
            , (RadioButton) bindings[6]
            , (TitleBarBinding) bindings[1]
            , (ScrollView) bindings[2]
            , (RadioGroup) bindings[5]
            , (TextView) bindings[15]
            , (TextView) bindings[10]
            , (View) bindings[14]
            );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar also counts, so a caller that waits for this
        // binding to settle also waits for the included one.
        if (includeNavIt.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-rebind bit 0x2, replacing rather than adding to any pending 0x1
                // bit.
                mDirtyFlags = 2;
        }
        // Invalidates the included binding too, so a full rebind refreshes both layouts.
        includeNavIt.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is cast to TitleBarBinding; any other local id returns false and
                // causes no rebind.
                return onChangeRegisterModel((TitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRegisterModel(TitleBarBinding RegisterModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // The bit makes hasPendingBindings report true. Returning true tells the base
                    // class that the change needs a rebind.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings after this binding's flags are cleared.
        executeBindingsOn(includeNavIt);
    }

    @Override
    public boolean setVariable(int i, @Nullable Object o) {
        // Reports every variable id as set, although nothing is stored.
        return true;
    }
}
