/*
 * Data binding for a scrolling form with views named for height, weight and birthday, their
 * divider lines, another TextView and an included navigation layout. mapBindings fills 14 slots,
 * and the include at slot 1 becomes a TitleBarBinding child. invalidateAll, hasPendingBindings and
 * executeBindings also act on the child includeNavIt. Local field 0 is observed, and a change with
 * field id 0 sets dirty bit 0x1. This class writes no view values.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.KeyboardListenRelativeLayout;

public class UserInfoBindingImpl extends UserInfoBindingBase {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        // IncludedLayouts is sized to the 14 binding slots. The include sits inside slot 0, the
        // root, and its binding fills slot 1.
        sIncludes = new IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[]{"include_nav_v4_itt"},
                new int[]{1},
                new int[]{R.layout.include_nav_v4_itt});
        // The mapped ids fill slots 2 to 13, leaving 0 for the root and 1 for the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_bg, 2);
        sViewsWithIds.put(R.id.llcontentbg, 3);
        sViewsWithIds.put(R.id.rl_height, 4);
        sViewsWithIds.put(R.id.tv_height, 5);
        sViewsWithIds.put(R.id.et_line1, 6);
        sViewsWithIds.put(R.id.rl_weight, 7);
        sViewsWithIds.put(R.id.tv_weight, 8);
        sViewsWithIds.put(R.id.et_line2, 9);
        sViewsWithIds.put(R.id.rl_birthday, 10);
        sViewsWithIds.put(R.id.tv_birthday, 11);
        sViewsWithIds.put(R.id.et_line3, 12);
        sViewsWithIds.put(R.id.tv_next, 13);
    }

    public UserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private UserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1. The slots are reordered to the base constructor's parameter order;
        // for example, slot 3, the KeyboardListenRelativeLayout, is passed fifth.
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[0]
                , (View) bindings[6]
                , (View) bindings[9]
                , (View) bindings[12]
                , (KeyboardListenRelativeLayout) bindings[3]
                , (TitleBarBinding) bindings[1]
                , (RelativeLayout) bindings[10]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[7]
                , (ScrollView) bindings[2]
                , (TextView) bindings[11]
                , (TextView) bindings[5]
                , (TextView) bindings[13]
                , (TextView) bindings[8]
        );
        // Clears the binding tag on etLine before setRootTag records this binding on the root.
        this.etLine.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 marks a full rebind; a field change ORs in 0x1 instead.
            mDirtyFlags = 2;
        }
        // The included child is invalidated too, so both bindings refresh together.
        includeNavIt.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included child still has dirty flags.
        if (includeNavIt.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled. A true result tells ViewDataBinding to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeUserInfoViewModel((TitleBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUserInfoViewModel(TitleBarBinding UserInfoViewModel, int fieldId) {
        // Field id 0 is the data binding id for a change of all properties; any other field id is
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the child's bindings after this binding clears its own flags, so one pass covers
        // both.
        ViewDataBinding.executeBindingsOn(includeNavIt);
    }
}
