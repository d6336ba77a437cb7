/*
 * Binds a navigation bar of seven views, with no includes and nothing observed. The root
 * RelativeLayout at slot 0 is passed to the parent together with the six children that have ids,
 * so this class keeps no separate root field. Because no values are bound, mDirtyFlags only
 * records whether a rebind is still pending.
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

public class NavBarBinding3 extends ItemTextImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navBack, 1);
        sViewsWithIds.put(R.id.navClose, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.rightContainer, 4);
        sViewsWithIds.put(R.id.navScore, 5);
        sViewsWithIds.put(R.id.navScoreImg, 6);
    }

    private long mDirtyFlags = -1L;

    public NavBarBinding3(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven slots: the root at 0 plus six ids at slots 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NavBarBinding3(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root from slot 0 goes in as the third argument. The 0 means no local fields are
        // observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[3]
            );
        this.rlTop.setTag(null);
        // Stores this binding on the root view, so it can be fetched again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class ever sets, and executeBindings clears it.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flags is all a pass does, because no view here receives a value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
