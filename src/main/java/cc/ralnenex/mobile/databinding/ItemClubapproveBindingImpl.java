/*
 * Builds the item_clubapprove binding from an inflated view. The static table assigns array slots
 * 1 to 11 to the views that have ids, and mapBindings fills a twelve-slot array from the root. The
 * private constructor then casts those slots into the base fields, in the base constructor's
 * parameter order. The view variable is the only state besides the widgets: setVariable routes its
 * id to setView, which only stores the value. The dirty flag is read and written under the
 * instance lock, and executeBindings just clears it.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public class ItemClubapproveBindingImpl extends ItemClubapproveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is an index into the bindings array. For example, lo_content at 1 is cast to
        // RelativeLayout and becomes loContent, while slot 0 stays reserved for the root.
        sViewsWithIds.put(R.id.lo_content, 1);
        sViewsWithIds.put(R.id.imgHead, 2);
        sViewsWithIds.put(R.id.linearLayout1, 3);
        sViewsWithIds.put(R.id.txtName, 4);
        sViewsWithIds.put(R.id.imgGender, 5);
        sViewsWithIds.put(R.id.txtDesc, 6);
        sViewsWithIds.put(R.id.btnPass, 7);
        sViewsWithIds.put(R.id.btnArrow, 8);
        sViewsWithIds.put(R.id.moreView, 9);
        sViewsWithIds.put(R.id.btnReject, 10);
        sViewsWithIds.put(R.id.btnFollow, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemClubapproveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus the eleven mapped views. This count must exceed every index
        // in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemClubapproveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are ordered to match the base constructor: bindings[8] becomes btnArrow,
        // bindings[11] becomes btnFollow, and so on down to bindings[4] for txtName.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so later lookups on that view return this
        // instance.
        setRootTag(root);
        // Leaves the flag non-zero so the first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only whether the flag is zero is read in this class, so any non-zero value here
                // means work is pending.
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
        // Starts as true and is turned false for any id other than the one checked below. That
        // tells the caller the variable does not belong to this layout.
        boolean variableSet = true;
            // variable id of "view"
            if (121 == variableId) {
                // A non-View object passed with this id throws ClassCastException, while null is
                // stored as is.
                setView((android.view.View) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setView(@Nullable View View) {
        // Stores the value without touching mDirtyFlags or calling requestRebind, so setting it
        // schedules no rebind.
        this.mView = View;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing reads the view variable here, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field ever marks this binding dirty.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
