/*
 * Binds a ranking row and applies a font to one label. The root RelativeLayout and nine other
 * views map to ten slots, and the private constructor passes them all to the superclass.
 * invalidateAll sets bit 0x2 and requests a rebind. executeBindings takes and clears the flags
 * under the lock and, when that bit is set, calls DataBindingAdatpers.setFontName on tvLabel.
 * setName stores a string given under variable id 27 but sets no bit, so it causes no rebind.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.adapter.DataBindingAdatpers;

public class RankItemBinding extends BikeStatusBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root and slot 1 has no id entry, so mapBindings fills slot 1 from the
        // view's binding tag. That is why the numbering here starts at 2.
        sViewsWithIds.put(R.id.rlRank, 2);
        sViewsWithIds.put(R.id.ivRank, 3);
        sViewsWithIds.put(R.id.tvRank, 4);
        sViewsWithIds.put(R.id.ivAtatar, 5);
        sViewsWithIds.put(R.id.tvName, 6);
        sViewsWithIds.put(R.id.vBlankMargin, 7);
        sViewsWithIds.put(R.id.ivPb, 8);
        sViewsWithIds.put(R.id.ivQr, 9);
    }

    private long mDirtyFlags = -1L;

    public RankItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            // A value that is not a String fails the cast. A null is stored as is.
            setName((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setName(@Nullable String name) {
        this.mStatusText = name;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock before use, so a bit set while the work
        // below runs is kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the copy is 0x2, 0x2 & 0x2 is nonzero, and the font is
        // applied. A later pass with flags 0 skips this.
        if ((dirtyFlags & 0x2L) != 0) {
            DataBindingAdatpers.setFontName(tvLabel, "DINCondensedBold.ttf");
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private RankItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the layout tags on the two views that carried them during mapping, before the
        // root is tagged with this binding.
        this.rlPanelLeft.setTag(null);
        this.tvLabel.setTag(null);
        setRootTag(root);
        // Leaves bit 0x2 set so the first pass applies the font.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

}
