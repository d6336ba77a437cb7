/*
 * Binds a sport background layout that has several top-level views instead of a single root, and
 * sets a font on each of its two texts. Construction maps six views from all roots, clears their
 * tags, stores this binding on the roots and marks bit 0x1 dirty. The rebind that follows applies
 * one font file to each text. No variables or observed fields exist, so the fonts are set again
 * only after invalidateAll.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.v3.activity.main.sportmain.view.GoBgView;
import cc.ralnenex.v3.adapter.DataBindingAdatpers;

public class SportBgBinding extends SportMainBgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no ids mapped, the six views are found only through their binding tags, which the
        // constructor clears afterwards.
        sViewsWithIds = null;
    }

    // long used to indicate dirty state for the binding elements
    private long dirtyFlags = -1L;

    public SportBgBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }
    private SportBgBinding(android.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first root is handed to the superclass as the root; setRootTag below still covers
        // every root in the array.
        super(bindingComponent, roots[0], 0
            , (GoBgView) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        // The tags used during mapping are cleared on all six mapped views.
        this.bgView.setTag(null);
        this.imageLowU.setTag(null);
        this.imageLowV.setTag(null);
        this.imageLowW.setTag(null);
        this.textLowX.setTag(null);
        this.textLowY.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, then tested outside it, so a concurrent
        // invalidateAll sets the bit again and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0x1 is the only bit ever set, so the fonts are applied after construction and after each
        // invalidateAll, and at no other time.
        if ((dirtyFlags & 0x1L) != 0) {
            // Each text gets its own font file, passed by name to the adapter.
            DataBindingAdatpers.setFontName(this.textLowX,  "Qicycle-Regular.ttf");
            DataBindingAdatpers.setFontName(this.textLowY,  "DINGO-Regular.ttf");
        }
    }
}
