/*
 * Concrete binding for view_go, built over an array of top-level views rather than a single root.
 * All six views are found through their binding tags and handed to the superclass in a fixed slot
 * order. The first executeBindings pass, and any pass after invalidateAll, applies a font file
 * name to each of the two text views. It takes the dirty flags under the lock and clears them
 * before applying anything.
 */
package cc.ralnenex.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewGoBindingImpl extends ViewGoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;

    /**
     * The layout has several top-level views, so mapBindings walks each root in the array and
     * fills six slots.
     */
    public ViewGoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }
    private ViewGoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] serves as the binding's root; the slots are not in field order: 1 goBgView, 3
        // icon, 2 ivConnecting, 0 ivSportMainShadowYellow, 5 tvAction, 4 tvGo.
        super(bindingComponent, roots[0], 0
            , (cc.ralnenex.v3.activity.main.sportmain.view.GoBgView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.goBgView.setTag(null);
        this.icon.setTag(null);
        this.ivConnecting.setTag(null);
        this.ivSportMainShadowYellow.setTag(null);
        this.tvAction.setTag(null);
        this.tvGo.setTag(null);
        // Records this binding on every root in the array, not only the first.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and resets them in one locked step, so an invalidateAll arriving during
        // the font calls sets a fresh bit and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is the only bit invalidateAll sets, and the initial -1 also includes it, so the
        // fonts are applied on the first pass and after every invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            // Each call pairs a TextView with a font file name; tvAction and tvGo get different
            // files.
            cc.ralnenex.v3.adapter.DataBindingAdatpers.setFontName(this.tvAction, "Qicycle-Regular.ttf");
            cc.ralnenex.v3.adapter.DataBindingAdatpers.setFontName(this.tvGo, "DINGO-Regular.ttf");
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
