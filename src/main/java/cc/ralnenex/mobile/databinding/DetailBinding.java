/*
 * Binds a detail screen layout without writing any values to its views. The layout has a recycler
 * list, a navigation bar with back, share and delete buttons, and a bottom bar with praise and
 * collect buttons and a message field. mapBindings fills fifteen slots with the ConstraintLayout
 * root in slot 0, and the private constructor passes slots 1 to 14 to the superclass in its
 * parameter order. invalidateAll sets bit 0x1 and requests a rebind, and executeBindings clears
 * the flags, so hasPendingBindings is true only between those two calls.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.SelectBtnView;
import cc.ralnenex.v3.view.SuperRecyclerView;

public class DetailBinding extends ListSettingBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The ids get slots 1 to 14 in layout order. The array size of 15 in the constructor below
        // is this count plus the root.
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.nav, 2);
        sViewsWithIds.put(R.id.background, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.ivShare, 5);
        sViewsWithIds.put(R.id.ivDelete, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.rlBottomBar, 8);
        sViewsWithIds.put(R.id.vTopLine, 9);
        sViewsWithIds.put(R.id.rlPraisebtn, 10);
        sViewsWithIds.put(R.id.ivPraise, 11);
        sViewsWithIds.put(R.id.rlCollectbtn, 12);
        sViewsWithIds.put(R.id.ivCollect, 13);
        sViewsWithIds.put(R.id.et_sendmessage, 14);
    }

    /**
     * Starts at -1 with all bits set, but invalidateAll in the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRoot;

    public DetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value here makes hasPendingBindings report true until executeBindings
            // sets the flags back to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private DetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The background view in slot 3 and the message field in slot 14 come first because the
        // order follows the superclass constructor, not the slot numbers.
        super(bindingComponent, root, 0
                , (View) bindings[3]
                , (TextView) bindings[14]
                , (ImageView) bindings[4]
                , (SelectBtnView) bindings[13]
                , (ImageView) bindings[6]
                , (SelectBtnView) bindings[11]
                , (ImageView) bindings[5]
                , (ConstraintLayout) bindings[2]
                , (SuperRecyclerView) bindings[1]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[10]
                , (TextView) bindings[7]
                , (View) bindings[9]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Sets the first dirty bit so the initial binding pass is pending once the root is tagged.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every id as set. No variable is stored, so the value passed is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

}
