/*
 * Binds the laboratory settings layout, which has no expressions. The static table tells
 * mapBindings where the 16 ID-tagged views go in a 17-slot array, and the private constructor
 * casts each slot into the parent's typed fields. The View variable is accepted through
 * setVariable id 1 and stored by setView without a rebind. invalidateAll and executeBindings only
 * set and clear the dirty flags, and no observable fields are watched.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityLaboratoryBindingImpl extends ActivityLaboratoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so only view IDs are resolved.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 16 follow the order registered here, and slot 0 is the root RelativeLayout.
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.nav, 1);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rlFirstPage, 2);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rlFirstPageHead, 3);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ivFirstPage, 4);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvFirstPage, 5);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.swFirstPage, 6);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rlNetLoc, 7);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rlNetLocHead, 8);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ivNetLoc, 9);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvNetLoc, 10);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.swNetLoc, 11);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rlMainTabStyle, 12);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rlMainTabStyleHead, 13);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvFind, 14);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvMainTab, 15);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.swMainTabStyle, 16);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityLaboratoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots cover the root plus the 16 tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityLaboratoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No watched fields. The casts reorder slots into the parent's alphabetical parameter
        // order, so slot 14 (tvFind) is passed before slot 5 (tvFirstPage).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (cc.ralnenex.v3.view.switchbutton.SwitchButton) bindings[6]
            , (cc.ralnenex.v3.view.switchbutton.SwitchButton) bindings[16]
            , (cc.ralnenex.v3.view.switchbutton.SwitchButton) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root so this binding can later be found from it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the binding pending even though there is nothing to evaluate, so
                // hasPendingBindings stays true until executeBindings runs.
                mDirtyFlags = 0x2L;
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
        // Id 1 is the View variable. Any other id returns false.
        if (1 == variableId) {
            setView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable View View) {
        // Only stores the value and requests no rebind, because executeBindings never reads it.
        this.mView = View;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change report is ignored.
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
