/*
 * Binds a sorted list row without writing any values to its views. The row has a section letter,
 * avatar, name, title, role icon, follow button and separator line. mapBindings fills ten slots,
 * the root in 0 and the ids in 1 to 9, and the private constructor casts slots 1 to 9 into the
 * superclass. invalidateAll sets bit 0x2 and requests a rebind, executeBindings clears the flags,
 * and setVariable keeps a View passed under id 120 in mHeaderView.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;

public class SortItemBinding extends AvatarProfileBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvSortChar, 1);
        sViewsWithIds.put(R.id.rlContainer, 2);
        // The constructor casts slot 3 to AsynImageView, so that cast fails if the layout declares
        // a different view type for this id.
        sViewsWithIds.put(R.id.aivAvator, 3);
        sViewsWithIds.put(R.id.liNametitle, 4);
        sViewsWithIds.put(R.id.tvNickName, 5);
        sViewsWithIds.put(R.id.tvTitlee, 6);
        sViewsWithIds.put(R.id.ivRole, 7);
        sViewsWithIds.put(R.id.ivFollowBtn, 8);
        sViewsWithIds.put(R.id.line, 9);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mRoot;

    public SortItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false so the caller knows the variable is not part of this layout.
        if (120 == variableId) {

            setView((View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No dirty bit is set, so nothing is rebound when the view changes.
     */
    public void setView(@Nullable View view) {
        this.mHeaderView = view;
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private SortItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass order: the avatar in slot 3 first, then the follow
        // button in slot 8 and the role icon in slot 7.
        super(bindingComponent, root, 0
                , (AsynImageView) bindings[3]
                , (ImageView) bindings[8]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[4]
                , (View) bindings[9]
                , (RelativeLayout) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
        );
        this.mRoot = (RelativeLayout) bindings[0];
        // Clears the root's mapping tag. setRootTag then tags the root with this binding.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x2 so the first pass is pending.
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
