/*
 * Connects the route-line detail item's ten views and one String variable, and applies a font to
 * tvValue when a full rebind runs. The constructor maps the tree, clears the tags of the root and
 * tvValue, and calls invalidateAll, which sets bit 0x2 and requests a rebind. executeBindings
 * copies and clears the mask under the lock before testing the copy. As a result, a flag set while
 * the font is being applied stays in mDirtyFlags for the next pass.
 */
package cc.ralnenex.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.adapter.DataBindingAdatpers;

public class ItemChartRoutelinedetailBindingImpl extends ItemChartRoutelinedetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 1 is missing from this table: tvValue has no id entry here and is located through
        // its tag instead, while index 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlRank, 2);
        sViewsWithIds.put(R.id.ivRank, 3);
        sViewsWithIds.put(R.id.tvRank, 4);
        sViewsWithIds.put(R.id.ivAtatar, 5);
        sViewsWithIds.put(R.id.tvName, 6);
        sViewsWithIds.put(R.id.vBlankMargin, 7);
        sViewsWithIds.put(R.id.ivPb, 8);
        sViewsWithIds.put(R.id.ivQr, 9);
    }

    public ItemChartRoutelinedetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the root rlMain, 1 is tvValue, and 2 to 9 are the id views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemChartRoutelinedetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (View) bindings[7]
            );
        this.rlMain.setTag(null);
        // tvValue was located by tag, so its tag is cleared just like the root's before the
        // binding stores itself on the root.
        this.tvValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit that executeBindings tests, so calling this is what
                // makes the font get applied.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 27 goes to setData. A non-String value makes the cast throw ClassCastException, and
        // any other id returns false.
        if (27 == variableId) {
            setData((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the string only. No dirty bit is set, so this call does not change tvValue's text.
     */
    public void setData(@Nullable String Data) {
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The copy is taken inside the lock so the test below works on a stable value. For
        // example, right after construction the copy is 0x2 and mDirtyFlags becomes 0.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the font is applied only on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            // Passes a fixed font file name to the project's adapter, so each full rebind sets the
            // same font again.
            DataBindingAdatpers.setFontName(this.tvValue, "DINCondensedBold.ttf");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
