/*
 * Binds a password change form: two edit texts with clear icons, underline views and labels, a
 * check text, a second text link and an OK button, all under an included nav title bar. The
 * included layout gets its own TitleBarBinding, which this binding watches as local field 0 and
 * drives alongside itself. invalidateAll, hasPendingBindings and executeBindings each handle this
 * binding's flags first and then pass the same work to titleBar. A change reported by the title
 * bar sets a dirty bit here so the pair rebind together. The one accepted variable, a nav view, is
 * stored in the superclass headerView field.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public class PswChangeBinding extends EditInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares 14 slots. The root in slot 0 includes layout include_nav_v4_itt, whose binding
        // is placed in slot 1, so plain view ids start at slot 2 and run to 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[] {"include_nav_v4_itt"},
            new int[] {1},
            new int[] {cc.ralnenex.mobile.R.layout.include_nav_v4_itt});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.layout_personalHead, 2);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_pswnew, 3);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.et_pswnew, 4);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_cancle_pswnew, 5);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.line_pswnew, 6);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_pswnew2, 7);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.et_pswnew2, 8);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_cancle_pswnew2, 9);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.line_pswnew2, 10);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_check, 11);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_getpsw, 12);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.btn_ok, 13);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout mRootLayout;

    public PswChangeBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PswChangeBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0 for the included title bar binding,
        // which is why onFieldChange only handles id 0. The arguments follow superclass order; for
        // example, bindings[13], the OK button, comes first.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[10]
            , (cc.ralnenex.mobile.databinding.TitleBarBinding) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh sets 0x4, a different bit from the 0x1 that onChangeNav sets.
                // Since hasPendingBindings only tests for nonzero, either bit counts as pending.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the included binding too, so a full refresh also rebinds the title bar
        // views.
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
        // Even when this binding's own flags are clear, pending work in the included title bar
        // still makes the whole binding pending.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 120 is taken; any other id leaves state untouched and returns false.
        if (120 == variableId) {
            setNavView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNavView(@Nullable android.view.View NavView) {
        // Stores the view without marking anything dirty or requesting a rebind.
        this.headerView = NavView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNav((cc.ralnenex.mobile.databinding.TitleBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Example: if the title bar reports fieldId 0, bit 0x1 is set and true is returned, which
     * tells the base class to schedule a rebind. Any other fieldId returns false and marks
     * nothing.
     */
    private boolean onChangeNav(cc.ralnenex.mobile.databinding.TitleBarBinding Nav, int fieldId) {
        switch (fieldId) {
            case 0 :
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
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings after clearing this binding's flags, so the
        // included views update in the same pass.
        executeBindingsOn(titleBar);
    }
}
