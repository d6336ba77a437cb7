/*
 * Wraps a LinearLayout root that includes the include_title_nav layout and exposes that child as
 * includeBar. It has no expressions of its own: invalidateAll, hasPendingBindings and
 * executeBindings each also act on the included binding, so refreshing the parent refreshes the
 * child. The child is observed in slot 0, and the single view variable is only stored.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cc.ralnenex.mobile.R;

public class TitleNavBindingImpl extends IncludeBarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Include data for a 2-slot bindings array: the root in slot 0 holds one include, which
        // lands in slot 1 and comes from R.layout.include_title_nav.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"include_title_nav"},
            new int[] {1},
            new int[] {R.layout.include_title_nav});
        sViewsWithIds = null;
    }

    private final android.widget.LinearLayout mboundView0;

    public TitleNavBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TitleNavBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the included binding.
        super(bindingComponent, root, 1
            , (cc.ralnenex.mobile.databinding.ItemInfoBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // A full refresh of this binding also invalidates every view of the included layout.
        this.includeBar.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // 0.
        if (includeBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (120 == variableId) {
                setTitleNavView((android.view.View) variable);
            }
            else {
                variableSet = false;
            } 
        return variableSet;
    }

    public void setTitleNavView(@Nullable android.view.View TitleNavView) {
        // Stores the view without marking anything dirty or requesting a rebind.
        this.mAnchorView = TitleNavView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleNav((cc.ralnenex.mobile.databinding.ItemInfoBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleNav(cc.ralnenex.mobile.databinding.ItemInfoBinding TitleNav, int fieldId) {
        // Only id 0, a whole-object change of the included binding, sets bit 0x1; any other id
        // returns false.
        if (fieldId == 0) {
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
    // Runs the child's pending bindings in the same pass, after this binding's own flags are
    // cleared.
    ViewDataBinding.executeBindingsOn(includeBar);
    }
    private  long mDirtyFlags = 0xffffffff_ffffffffL;
}
