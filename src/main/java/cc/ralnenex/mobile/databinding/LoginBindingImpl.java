/*
 * Wires the login screen's views into LoginBinding. A static table maps each view id to a slot in
 * a 17-entry array, ViewDataBinding.mapBindings fills that array from the inflated tree, and the
 * private constructor casts each slot to its view type. The screen includes one title-bar layout,
 * whose binding is held by the base class. mDirtyFlags records pending work, and invalidateAll,
 * hasPendingBindings and executeBindings each forward to the nested binding, so both rebind
 * together. No data variables are bound; the only watched field is the nested binding.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.KeyboardListenRelativeLayout;
import cc.ralnenex.v3.module.register.EditTextWithDelete;

public class LoginBindingImpl extends LoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        // Slot 0 is the root layout and slot 1 the included title bar; slots 2 to 16 come from
        // sViewsWithIds, giving 17 slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[] {"include_nav_v4_itt"}, new int[] {1}, new int[] {R.layout.include_nav_v4_itt});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_bg, 2);
        sViewsWithIds.put(R.id.llcontentbg, 3);
        sViewsWithIds.put(R.id.iv_avator, 4);
        sViewsWithIds.put(R.id.et_username, 5);
        sViewsWithIds.put(R.id.et_line, 6);
        sViewsWithIds.put(R.id.et_password, 7);
        sViewsWithIds.put(R.id.iv_password_eye, 8);
        sViewsWithIds.put(R.id.et_line2, 9);
        sViewsWithIds.put(R.id.tv_login, 10);
        sViewsWithIds.put(R.id.tv_forget_password, 11);
        sViewsWithIds.put(R.id.ll_bottom, 12);
        sViewsWithIds.put(R.id.iv_v4_login_sina, 13);
        sViewsWithIds.put(R.id.iv_v4_login_weixin, 14);
        sViewsWithIds.put(R.id.iv_v4_login_qq, 15);
        sViewsWithIds.put(R.id.iv_v4_login_mi, 16);
    }

    public LoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 17 must match the IncludedLayouts size, so every index cast below lies inside the
        // array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the one field is the nested title-bar
        // binding from slot 1, watched as local field id 0.
        super(bindingComponent, root, 1
            , (View) bindings[6]
            , (View) bindings[9]
            , (EditTextWithDelete) bindings[7]
            , (EditTextWithDelete) bindings[5]
            , (ImageView) bindings[4]
            , (CheckBox) bindings[8]
            , (ImageView) bindings[16]
            , (ImageView) bindings[15]
            , (ImageView) bindings[13]
            , (ImageView) bindings[14]
            , (LinearLayout) bindings[12]
            , (KeyboardListenRelativeLayout) bindings[3]
            , (TitleBarBinding) bindings[1]
            , (ScrollView) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            );
        // Root is slot 0. Clearing its tag removes the layout marker that mapBindings used, and
        // setRootTag then ties this binding to the root view.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind; bit 0x1 is set separately when the nested title bar
                // reports a change.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the included title bar also counts as pending here.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoginFieldChanged((TitleBarBinding) object, fieldId);
        }
        return false;
    }
    // Field id 0 means the whole included binding changed.
    private boolean onLoginFieldChanged(TitleBarBinding titleBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
            // The flags are cleared before the nested binding runs, so a change reported during
            // that run leaves a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
