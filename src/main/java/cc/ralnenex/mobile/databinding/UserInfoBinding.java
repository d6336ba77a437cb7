/*
 * Binds a user info header that contains one included divider layout with its own binding. The
 * static tables put the root LinearLayout in slot 0, the divider in slot 1 and eleven id-tagged
 * views in slots 2 to 12. This binding's dirty state is a single bit set by invalidateAll and
 * cleared by executeBindings. Those two calls and hasPendingBindings are each forwarded to the
 * divider binding so the two stay in step.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;

public class UserInfoBinding extends SportModeBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Thirteen slots, matching the count given to mapBindings.
        sIncludes = new IncludedLayouts(13);
        // The divider include hangs off the root at index 0 and takes slot 1.
        sIncludes.setIncludes(0,
                new String[]{"include_devider"},
                new int[]{1},
                new int[]{R.layout.include_devider});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_head, 2);
        sViewsWithIds.put(R.id.rl_useravator, 3);
        sViewsWithIds.put(R.id.aiv_useravator, 4);
        sViewsWithIds.put(R.id.iv_sex, 5);
        sViewsWithIds.put(R.id.tv_username, 6);
        sViewsWithIds.put(R.id.iv_role, 7);
        sViewsWithIds.put(R.id.ivPosition, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.rlUnCollect, 10);
        sViewsWithIds.put(R.id.ivPhoto, 11);
        sViewsWithIds.put(R.id.tv_content, 12);
    }

    /**
     * Set once in the constructor from slot 1. Every lifecycle method below dereferences it.
     */
    @Nullable
    private final HeaderBindingBase mIncludeDivider;
    private long mDirtyFlags = -1L;

    public UserInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts any id and stores nothing.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the divider's pending work right after clearing this binding's own flags.
        ViewDataBinding.executeBindingsOn(mIncludeDivider);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the divider counts as pending work for this binding too.
        if (mIncludeDivider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the divider as well makes it rebind on the next pass.
        mIncludeDivider.invalidateAll();
        requestRebind();
    }

    private UserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[11]
                , (ImageView) bindings[8]
                , (ImageView) bindings[7]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[0]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[10]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[12]
                , (TextView) bindings[9]
                , (TextView) bindings[6]
        );
        this.llTabBar.setTag(null);
        // Must be set before invalidateAll at the end of the constructor, which calls
        // mIncludeDivider.invalidateAll().
        this.mIncludeDivider = (HeaderBindingBase) bindings[1];
        // Registers the divider as a child of this binding, so a rebind the divider requests goes
        // through this binding.
        setContainedBinding(this.mIncludeDivider);
        setRootTag(root);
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
