/*
 * Binds a layout holding one image and two text views to a SportMainViewModel variable under id
 * 27. No model data reaches the views: setModel has an empty body and executeBindings only clears
 * the dirty flags. mapBindings fills four slots, with the root in slot 0 and ids in slots 1 to 3.
 * Observed field slot 0 is wired to onChangeModel, which sets dirty bit 0x1; bit 0x2 comes from
 * invalidateAll.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.module.sportmain.SportMainViewModel;

public class SportMainItemBinding extends ItemBinding {

    /**
     * There is no included layout, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivLogo, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvDesc, 3);
    }

    @NonNull
    private final RelativeLayout mRootView;
    private long mDirtyFlags = -1L;

    public SportMainItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns four entries: the root in slot 0 and the three id-mapped views in
        // slots 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SportMainItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
        // localFieldCount 1 reserves observed field slot 0, which onFieldChange sends to
        // onChangeModel.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) objects[1]
                , (android.widget.TextView) objects[3]
                , (android.widget.TextView) objects[2]
        );
        this.mRootView = (RelativeLayout) objects[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit, kept separate from the model-change bit 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 27 returns true once the cast succeeds; any other id returns false.
        if (27 == variableId) {
            setModel((SportMainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The body is empty, so the model is neither kept nor observed and no dirty bit is set.
     */
    public void setModel(@Nullable SportMainViewModel Model) {
    }

    @Override
    protected void executeBindings() {
        // Only the flags are reset; no view is written.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the model slot; the object is cast to SportMainViewModel before
                // the field id is checked.
                return onChangeModel((SportMainViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(SportMainViewModel model, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1 and reports a change; other field ids return false.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
}
