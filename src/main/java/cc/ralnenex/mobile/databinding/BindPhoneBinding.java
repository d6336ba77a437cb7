/*
 * Binds the phone-binding screen, which has fourteen mapped slots, one of them an included title
 * bar layout. The constructor maps the views, passes them by index to the parent, then invalidates
 * both itself and the included bar. A binding is pending if either its own mDirtyFlags or the
 * bar's state is pending. executeBindings clears the local flags before running the bar's
 * bindings. The only observed local field, id 0, is the included bar; a field id 0 change from it
 * ORs in bit 0x1.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;

public class BindPhoneBinding extends InputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are fourteen slots. The include declared under the view at slot 0 fills slot 1
        // with the include_nav_v4_itt binding, which the parent receives as a TitleBarBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[] {"include_nav_v4_itt"},
            new int[] {1},
            new int[] {R.layout.include_nav_v4_itt});
        // These ids map the plain views to slots 2 through 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_personalHead, 2);
        sViewsWithIds.put(R.id.tv_bindedphone, 3);
        sViewsWithIds.put(R.id.rl_phoneold, 4);
        sViewsWithIds.put(R.id.tv_phone, 5);
        sViewsWithIds.put(R.id.et_phoneold, 6);
        sViewsWithIds.put(R.id.iv_cancle_phoneold, 7);
        sViewsWithIds.put(R.id.line_phoneold, 8);
        sViewsWithIds.put(R.id.tv_error, 9);
        sViewsWithIds.put(R.id.rl_binded, 10);
        sViewsWithIds.put(R.id.layout_binded_center, 11);
        sViewsWithIds.put(R.id.tv_bindedphoneold, 12);
        sViewsWithIds.put(R.id.tv_changebind, 13);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final RelativeLayout mboundView0;

    public BindPhoneBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 here must equal the slot count given to IncludedLayouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private BindPhoneBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, which onFieldChange receives as id 0 for the
        // included bar. The argument order follows the parent's parameters; for example, the
        // EditText at slot 6 comes first.
        super(bindingComponent, root, 1
            , (EditText) bindings[6]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[2]
            , (View) bindings[8]
            , (TitleBarBinding) bindings[1]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all bits with 0x4. The included bar is invalidated next, so both this
                // binding and the bar rebind on the next pass.
                mDirtyFlags = 0x4L;
        }
        includeBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change pending inside the included bar also counts as pending here, even when this
        // binding's own flags are 0.
        if (includeBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 120 is accepted, cast to View. Any other id returns false.
        if (120 == variableId) {
            setRootView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRootView(@Nullable View RootView) {
        this.mView = RootView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included title bar. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeItemLayout((TitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeItemLayout(TitleBarBinding IncludeItemLayout, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the bar ORs in 0x1 and returns true. Other field ids return
            // false and leave the flags unchanged.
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
        // The flags are cleared under the lock before the bar runs. A change that arrives while
        // the bar is binding therefore sets new bits and stays pending.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included bar's pending bindings now, in the same pass as this binding.
        ViewDataBinding.executeBindingsOn(includeBar);
    }
}
