/*
 * Concrete ChangePasswordBinding that maps the inflated view tree into an 18-slot array, casts
 * each slot into an inherited field, and tracks rebinding with a dirty-flag bitmask. The public
 * constructor builds the array, and the private one stores the fields and ends with invalidateAll,
 * which marks the binding dirty and also invalidates the included title bar. executeBindings
 * clears the flags and runs the title bar's bindings. A change to the title bar's field 0 comes in
 * through onFieldChange and sets bit 0x1.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cc.ralnenex.mobile.R;

public class ChangePasswordBindingImpl extends ChangePasswordBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root RelativeLayout, slot 1 the included title bar, and slots 2 to 17 the
        // views listed in sViewsWithIds.
        sIncludes = new IncludedLayouts(18);
        // The include sits directly under the root (index 0); its binding goes to slot 1, which
        // the private constructor casts to TitleBarBinding for includeNav.
        sIncludes.setIncludes(0, 
            new String[] {"include_nav_v4_itt"},
            new int[] {1},
            new int[] {cc.ralnenex.mobile.R.layout.include_nav_v4_itt});
        // Maps view ids to slots; for example R.id.btn_ok goes to slot 17, which the private
        // constructor casts to TextView and passes as btnOk.
        sViewsWithIds = new SparseIntArray();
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
     * Bitmask of pending work: 0x1 marks a reported title-bar change and 0x2 is what invalidateAll
     * sets. It starts at -1, with all bits set, until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public ChangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
            , (cc.ralnenex.mobile.databinding.TitleBarBinding) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            );
        // view binding
        rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is reset once it is held in rootLayout; setRootTag then tags the root
        // with this binding, so the binding can be found from the view.
        rootLayout.setTag(null);
        // set root
        setRootTag(root);
        // Called last, so the first rebind runs with every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Each flag access after construction locks on this binding, so a write here never
        // interleaves with the ones in onIncludeNavChanged or executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        includeNav.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when its own flags are clear, this binding still reports pending work if the title
        // bar has bindings it has not yet executed.
        if (includeNav.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, matching the count of 1 given to the super
        // constructor; any other id returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onIncludeNavChanged((cc.ralnenex.mobile.databinding.TitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onIncludeNavChanged(cc.ralnenex.mobile.databinding.TitleBarBinding Include, int fieldId) {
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
            // The flags are cleared before the include runs, so a title-bar change reported during
            // executeBindingsOn sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeNav);
    }
}
