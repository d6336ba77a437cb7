/*
 * Maps a navigation bar layout into the fields of ProgressViewBinding: a status bar, image
 * buttons, a title, a divider line and a progress view. It also tracks whether a rebind is
 * pending. Only one layout variable, id 120, is accepted, and its setter stores the view without
 * marking anything dirty, so setting it schedules no rebind. Nothing is observed and
 * executeBindings only clears the flags, so the views keep whatever the layout or the caller sets
 * on them.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.MyProgressView;
import cc.ralnenex.v3.view.StatusBarView;

public class NavBarBinding2 extends ProgressViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: index 0 is the root RelativeLayout and 1 to 9 are the views with ids. The
        // casts in the private constructor depend on these indices.
        sViewsWithIds = new SparseIntArray();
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
    private final RelativeLayout rootLayout;

    // long used to indicate dirty state for the binding elements
    private long dirtyFlags = -1L;

    public NavBarBinding2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private NavBarBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, matching onFieldChange, which always returns false. The arguments
        // follow the superclass parameter order, not slot order, so slot 5 is passed first and
        // slot 1 seventh.
        super(bindingComponent, root, 0
            , (MyProgressView) bindings[5]
            , (ImageView) bindings[8]
            , (ImageView) bindings[2]
            , (ImageView) bindings[7]
            , (ImageView) bindings[9]
            , (ImageView) bindings[6]
            , (StatusBarView) bindings[1]
            , (TextView) bindings[4]
            , (View) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh, and hasPendingBindings reports true until
                // executeBindings zeroes it.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 120 is handled; any other id returns false to tell the caller it was
        // not set.
        if (120 == variableId) {
            setNavView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNavView(@Nullable View navView) {
        // The view is stored in the superclass field itemView without touching dirtyFlags, so no
        // rebind follows.
        this.itemView = navView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so executing only clears the flags that hasPendingBindings checks.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
