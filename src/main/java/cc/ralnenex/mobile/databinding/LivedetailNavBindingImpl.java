/*
 * Concrete binding for livedetail_nav: it maps the inflated views into a 10-slot array, passes
 * nine of them to the parent and keeps the root RelativeLayout in mboundView0. setView stores the
 * View variable. executeBindings touches no views and only clears the dirty flags that
 * invalidateAll sets and hasPendingBindings reads.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cc.ralnenex.mobile.R;

public class LivedetailNavBindingImpl extends LivedetailNavBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so the nine ids take slots 1 to 9, matching the size of 10
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status, 1);
        sViewsWithIds.put(R.id.nav_leftbtn, 2);
        sViewsWithIds.put(R.id.v_line_title, 3);
        sViewsWithIds.put(R.id.tv_navtitle, 4);
        sViewsWithIds.put(R.id.iv_progress, 5);
        sViewsWithIds.put(R.id.nav_sharebtn, 6);
        sViewsWithIds.put(R.id.nav_morebtn, 7);
        sViewsWithIds.put(R.id.nav_forwardbtn, 8);
        sViewsWithIds.put(R.id.nav_rightbtn, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LivedetailNavBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LivedetailNavBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow parameter order: ivProgress is slot 5 from R.id.iv_progress, and status is
        // slot 1 from R.id.status.
        super(bindingComponent, root, 0
            , (cc.ralnenex.v3.view.MyProgressView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (cc.ralnenex.v3.view.StatusBarView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            );
        // The root is held here rather than in a public field; its mapping tag is cleared before
        // setRootTag ties this binding to root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 replaces the all-ones initial value, so hasPendingBindings stays true
                // until executeBindings runs.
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
        // Variable id 121 goes to setView; any other id is ignored and the method returns false.
        if (121 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
