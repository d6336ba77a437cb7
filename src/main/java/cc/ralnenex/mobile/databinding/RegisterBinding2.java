/*
 * Binds a registration screen with an included nav title bar, a scroll view, a content layout, an
 * edit text with delete support, an underline, a register text and a progress bar. It watches two
 * local fields: field 0 is the registration model and field 1 is the included title bar binding.
 * Each field sets its own dirty bit when it reports a change. Invalidation, pending checks and
 * execution cover this binding and then titleBar, in that order. The one accepted variable is the
 * model, with id 90.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public class RegisterBinding2 extends RegisterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares 8 slots. The root includes include_nav_v4_itt in slot 1, and plain view ids
        // fill slots 2 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"include_nav_v4_itt"},
            new int[] {1},
            new int[] {cc.ralnenex.mobile.R.layout.include_nav_v4_itt});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.scroll, 2);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.llcontentbg, 3);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.et_register, 4);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.et_line, 5);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_register, 6);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.pbPost, 7);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout mRootLayout;

    public RegisterBinding2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RegisterBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives local fields 0 and 1, which onFieldChange maps to the
        // model and the title bar respectively.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[5]
            , (cc.ralnenex.v3.module.register.EditTextWithDelete) bindings[4]
            , (cc.ralnenex.utils.KeyboardListenRelativeLayout) bindings[3]
            , (cc.ralnenex.mobile.databinding.TitleBarBinding) bindings[1]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Dirty bits in use: 0x1 for a model change, 0x2 for a title bar change, and 0x4
                // for a full refresh. Any one of them makes hasPendingBindings return true.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the included binding too, so a full refresh also reaches the title bar.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar keeps this binding pending even when its own
        // flags are zero.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 90 is accepted; its value is handed to setModel. Any other id returns
        // false.
        if (90 == variableId) {
            setModel((cc.ralnenex.v3.module.register.RegisterModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable cc.ralnenex.v3.module.register.RegisterModel Model) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id picks the handler. An id other than 0 or 1 returns false and no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((cc.ralnenex.v3.module.register.RegisterModel) object, fieldId);
            case 1 :
                return onChangeNav((cc.ralnenex.mobile.databinding.TitleBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Example: if the model reports fieldId 0, bit 0x1 is set and true asks for a rebind. Other
     * field ids are ignored.
     */
    private boolean onChangeModel(cc.ralnenex.v3.module.register.RegisterModel Model, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * Example: if the title bar reports fieldId 0, bit 0x2 is set and true is returned. Other
     * field ids return false.
     */
    private boolean onChangeNav(cc.ralnenex.mobile.databinding.TitleBarBinding Nav, int fieldId) {
        switch (fieldId) {
            case 0 :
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
            mDirtyFlags = 0;
        }
        // Executes the included title bar's pending bindings after clearing this binding's flags.
        executeBindingsOn(titleBar);
    }
}
