/*
 * Concrete binding for layout_main_run. The static map gives binding slots 1 to 5 to views with
 * ids, and the public constructor lets mapBindings fill a six-element array in which slot 0 is the
 * root RelativeLayout. The private constructor hands those views to the abstract base. All state
 * is one dirty-flag long guarded by synchronized(this): construction marks it through
 * invalidateAll, a change in the observed view model sets bit 0x1, and executeBindings clears it
 * without writing to any view.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cc.ralnenex.mobile.R;

public class LayoutMainRunBindingImpl extends LayoutMainRunBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its index in the bindings array. For example, R.id.rlRunBle
        // maps to 4, and the private constructor casts bindings[4] to BleStateContainer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llDistance, 1);
        sViewsWithIds.put(R.id.tvRunLab, 2);
        sViewsWithIds.put(R.id.tvRunDistance, 3);
        sViewsWithIds.put(R.id.rlRunBle, 4);
        sViewsWithIds.put(R.id.vBottom, 5);
    }

    public LayoutMainRunBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutMainRunBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 1 is the local field count, and it matches the single observable slot 0 that
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (cc.ralnenex.v3.module.sportmain.BleStateContainer) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            );
        // Clears the tag the root view carried while mapBindings located it, then setRootTag ties
        // the root to this binding instance.
        this.rlSportRun.setTag(null);
        setRootTag(root);
        // Sets the dirty bits to 0x8 and schedules a rebind, so executeBindings runs once before
        // the first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of ORing them, so a pending 0x1 from onChangeData
                // is replaced by 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true between invalidateAll or a view-model change and the next
            // executeBindings. For example, right after construction mDirtyFlags is 0x8.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 121: view, 20: click, 27: data
        if (121 == variableId) {
            setView((android.view.View) variable);
        }
        else if (20 == variableId) {
            setClick((cc.ralnenex.v3.module.sportmain.SportmainFragment.ClickEvent) variable);
        }
        else if (27 == variableId) {
            setData((cc.ralnenex.v3.module.sportmain.SportMainViewModel) variable);
        }
        else {
            // An unknown id returns false, so callers can tell that the variable is not part of
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mView = View;
    }
    @Override
    public void setClick(@Nullable cc.ralnenex.v3.module.sportmain.SportmainFragment.ClickEvent Click) {
        this.mClick = Click;
    }
    @Override
    public void setData(@Nullable cc.ralnenex.v3.module.sportmain.SportMainViewModel Data) {
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is routed; any other id returns false, which ViewDataBinding reads as
        // no rebind needed.
        switch (localFieldId) {
            case 0 :
                return onChangeData((cc.ralnenex.v3.module.sportmain.SportMainViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(cc.ralnenex.v3.module.sportmain.SportMainViewModel Data, int fieldId) {
        switch (fieldId) {
            // Only property id 0 sets bit 0x1 and returns true; any other property id of the view
            // model leaves the flags unchanged.
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
