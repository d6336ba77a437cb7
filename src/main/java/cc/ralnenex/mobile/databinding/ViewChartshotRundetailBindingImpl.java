/*
 * Concrete binding for view_chartshot_rundetail. It locates its views once through mapBindings
 * with a five-entry id map and a root in slot 0. It marks itself dirty on construction and clears
 * that mark in executeBindings without updating any view. Its single variable id routes to
 * setView, which only stores the value.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public class ViewChartshotRundetailBindingImpl extends ViewChartshotRundetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 are taken by the five ids, and slot 0 is the root RelativeLayout. For
        // example, R.id.line_chart_view is slot 3, which becomes lineChartView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_topleftlab, 1);
        sViewsWithIds.put(R.id.tv_toprightlab, 2);
        sViewsWithIds.put(R.id.line_chart_view, 3);
        sViewsWithIds.put(R.id.tv_bottomleftlab, 4);
        sViewsWithIds.put(R.id.tv_bottomrightlab, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewChartshotRundetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewChartshotRundetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the base constructor, not the slots: bottom-left is slot 4,
        // bottom-right slot 5, top-left slot 1 and top-right slot 2. Renumbering the map requires
        // matching changes here.
        super(bindingComponent, root, 0
            , (com.zenvovia.smartchart.view.LineChartView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root RelativeLayout has no base-class field, so it is held privately.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial mask with 0x2 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 121 goes to setView, and a non-View value fails the cast. Other ids return false so
        // callers know the variable is not handled here.
        boolean variableSet = true;
        if (121 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable View View) {
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the mask, so pending work reads as done until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
