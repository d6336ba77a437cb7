/*
 * Concrete RegisterBinding3 for a registration screen: a RelativeLayout root holding an included
 * title bar, background and logo images, scroll views, an EditTextWithDelete, agreement and login
 * text views and a progress bar. The constructor maps 17 slots once and passes them to the
 * superclass. Two local fields are observed, the RegisterModel and the title bar binding; their
 * change callbacks and invalidateAll set bits in mDirtyFlags. hasPendingBindings checks those bits
 * and the title bar, and executeBindings clears the bits and forwards to the title bar binding.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.KeyboardListenRelativeLayout;
import cc.ralnenex.v3.module.register.EditTextWithDelete;
import cc.ralnenex.v3.module.register.RegisterModel;

public class RegisterBinding4 extends RegisterBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, which contains the include_nav_v4_itt layout in slot 1; slots 2 to
        // 16 come from the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[] {"include_nav_v4_itt"}, new int[] {1}, new int[] {R.layout.include_nav_v4_itt});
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
        sViewsWithIds.put(R.id.tv_agreement1, 11);
        sViewsWithIds.put(R.id.tv_agreement2, 12);
        sViewsWithIds.put(R.id.ll_bottom, 13);
        sViewsWithIds.put(R.id.tv_have, 14);
        sViewsWithIds.put(R.id.tv_login, 15);
        sViewsWithIds.put(R.id.pbPost, 16);
    }

    // views
    @NonNull
    private final RelativeLayout mRoot;

    // runtime
    private long mDirtyFlags = -1L;

    public RegisterBinding4(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private RegisterBinding4(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: field 0 is the model and field 1 is the included title bar,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (View) bindings[9]
                , (EditTextWithDelete) bindings[8]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[13]
                , (RelativeLayout) bindings[3]
                , (KeyboardListenRelativeLayout) bindings[7]
                , (TitleBarBinding) bindings[1]
                , (ProgressBar) bindings[16]
                , (ScrollView) bindings[6]
                , (ScrollView) bindings[2]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[10]
        );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 lies outside the bits the change callbacks set (1 and 2), so after invalidateAll
            // the flags read 4, and a later title bar change makes them 6; any nonzero value keeps
            // hasPendingBindings true.
            mDirtyFlags = 4;
        }
        titleNav.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags may be 0 while the included title bar still has work, so the
        // title bar is asked separately.
        if (titleNav.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 90 is routed to setModel, whose body here is empty, so this class does not
        // store the value; other ids return false.
        if (90 == variableId) {
            setModel((RegisterModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are reset under the lock before the title bar is bound, so a change arriving
            // during that call sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.titleNav);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onRegisterModelChanged((RegisterModel) object, fieldId);
            case 1 :
                return onIncludeNavChanged((TitleBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Model field id 0 sets bit 1 and reports the change; other ids return false.
     */
    private boolean onRegisterModelChanged(RegisterModel RegisterModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onIncludeNavChanged(TitleBarBinding TitleBarBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(@Nullable RegisterModel Model) {

    }
}
