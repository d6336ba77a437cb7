/*
 * Data binding for a header layout with a distance row, a BleStateContainer, two TextViews and a
 * bottom view, whose root RelativeLayout serves as layoutRoot. It declares one observed local
 * field: a SportMainViewModel change reported for local field 0 with field id 0 sets dirty bit
 * 0x1. setVariable routes id 120 to setRootView, 20 to handleClickEvent and 27 to setViewModel,
 * and returns false for other ids. executeBindings only clears the flags, so a dirty bit just
 * keeps hasPendingBindings true until the next rebind.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.module.sportmain.BleStateContainer;
import cc.ralnenex.v3.module.sportmain.SportMainViewModel;
import cc.ralnenex.v3.module.sportmain.SportmainFragment;

public class SportMainBindingImpl2 extends BleHeaderBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The mapped ids fill slots 1 to 5; slot 0 is the root, which comes from its binding tag.
        sViewsWithIds.put(R.id.llDistance, 1);
        sViewsWithIds.put(R.id.tvRunLab, 2);
        sViewsWithIds.put(R.id.tvRunDistance, 3);
        sViewsWithIds.put(R.id.rlRunBle, 4);
        sViewsWithIds.put(R.id.vBottom, 5);
    }

    public SportMainBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SportMainBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the single observed-field slot that onFieldChange handles as
        // index 0.
        super(bindingComponent, root,  1
                , (LinearLayout) bindings[1]
                , (BleStateContainer) bindings[4]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (View) bindings[5]
        );
        // Clears the binding tag on the root before setRootTag records this binding on it.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // invalidateAll sets 8, while a view-model change ORs in 0x1; either value makes
            // hasPendingBindings return true.
            mDirtyFlags = 8;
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
        // The checks run in order and exactly one branch runs for each id. For example, id 27 goes
        // to setViewModel, and id 5 falls through and returns false.
        if (120 == variableId) {
            setRootView((View) variable);
        }
        else if (20 == variableId) {
            handleClickEvent((SportmainFragment.ClickEvent) variable);
        }
        else if (27 == variableId) {
            setViewModel((SportMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRootView(@Nullable View RootView) {
        // Stores the view on headerView without marking anything dirty.
        this.headerView = RootView;
    }

    public void handleClickEvent(@Nullable SportmainFragment.ClickEvent clickEvent) {
    }

    public void setViewModel(@Nullable SportMainViewModel ViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled. A true result tells ViewDataBinding to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SportMainViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(SportMainViewModel ViewModel, int fieldId) {
        // Field id 0 is the data binding id for a change of all properties. A change of any single
        // property returns false and triggers nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so resetting the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
