/*
 * Binds a chart layout with a line chart and four corner labels. mapBindings puts the root in slot
 * 0 and the five id-tagged views in slots 1 to 5, and the private constructor hands them to the
 * superclass. Dirty state is one long guarded by the instance lock: invalidateAll sets bit 0x2 and
 * requests a rebind, and executeBindings only clears it. setVariable stores a View given under id
 * 120 in the superclass field bindableView.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;

import com.zenvovia.smartchart.view.LineChartView;

public class ChartBinding extends ChartBindingBase {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_topleftlab, 1);
        sViewsWithIds.put(R.id.tv_toprightlab, 2);
        sViewsWithIds.put(R.id.line_chart_view, 3);
        sViewsWithIds.put(R.id.tv_bottomleftlab, 4);
        sViewsWithIds.put(R.id.tv_bottomrightlab, 5);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mRoot;

    public ChartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 120 returns false. A null is accepted and stored.
        if (120 == variableId) {

            setView((View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets no dirty bit, so storing a view triggers no rebind.
     */
    public void setView(@Nullable View view) {
        this.bindableView = view;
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

    private ChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the superclass's parameter order: the chart in slot 3 first, then the
        // bottom labels in slots 4 and 5, then the top labels in slots 1 and 2.
        super(bindingComponent, root, 0
                , (LineChartView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x2, so hasPendingBindings returns true until the first
        // executeBindings.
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
