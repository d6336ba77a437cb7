/*
 * Binds a settings screen made of three rows: first page, network location and main tab style.
 * Each row has a header layout, a label and a SwitchButton, and the first two also have an icon. A
 * nav view sits at the top. The one accepted variable, a nav view, goes into the superclass header
 * field. The rest follows the shared cycle: mapBindings fills 17 slots, the private constructor
 * hands the views to the superclass, and dirty flags are set on invalidation and cleared on
 * execution.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import cc.ralnenex.mobile.R;

public class SettingsBinding2 extends SettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen ids take slots 1 to 16 after the root's slot 0, which is why 17 slots are
        // requested.
        sViewsWithIds = new SparseIntArray();
        // The nav view is mapped like any other view, into slot 1, and reaches the superclass as a
        // plain View.
        sViewsWithIds.put(R.id.nav, 1);
        sViewsWithIds.put(R.id.rlFirstPage, 2);
        sViewsWithIds.put(R.id.rlFirstPageHead, 3);
        sViewsWithIds.put(R.id.ivFirstPage, 4);
        sViewsWithIds.put(R.id.tvFirstPage, 5);
        sViewsWithIds.put(R.id.swFirstPage, 6);
        sViewsWithIds.put(R.id.rlNetLoc, 7);
        sViewsWithIds.put(R.id.rlNetLocHead, 8);
        sViewsWithIds.put(R.id.ivNetLoc, 9);
        sViewsWithIds.put(R.id.tvNetLoc, 10);
        sViewsWithIds.put(R.id.swNetLoc, 11);
        sViewsWithIds.put(R.id.rlMainTabStyle, 12);
        sViewsWithIds.put(R.id.rlMainTabStyleHead, 13);
        sViewsWithIds.put(R.id.tvFind, 14);
        sViewsWithIds.put(R.id.tvMainTab, 15);
        sViewsWithIds.put(R.id.swMainTabStyle, 16);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout mRootLayout;

    public SettingsBinding2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SettingsBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow superclass order, not slot order. For example, the three switches
        // come from slots 6, 16 and 11, in that order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (cc.ralnenex.v3.view.switchbutton.SwitchButton) bindings[6]
            , (cc.ralnenex.v3.view.switchbutton.SwitchButton) bindings[16]
            , (cc.ralnenex.v3.view.switchbutton.SwitchButton) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            );
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, and setRootTag then ties the root to
        // this binding.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending; 0x2 is the bit used for a full refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Any other id returns false and leaves header unchanged.
        if (1 == variableId) {
            setNavView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNavView(@Nullable android.view.View NavView) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.header = NavView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields and no change can trigger a
        // rebind through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so executing only resets the flags to zero.
            mDirtyFlags = 0;
        }
    }
}
