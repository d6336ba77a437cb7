/*
 * Concrete AddBikeBinding2 for a map navigation layout with start, midway and end buttons,
 * location and plan-type icons, a distance label and a bottom bar. Views are resolved once in the
 * constructor and handed to the superclass; unlike its siblings it keeps no root field of its own.
 * Runtime state is just mDirtyFlags, set by invalidateAll, read by hasPendingBindings and cleared
 * by executeBindings, since nothing is observed.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;

public class NavMapBinding extends AddBikeBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Fifteen ids take slots 1 to 15; slot 0 is the root, hence the 16 given to mapBindings.
        sViewsWithIds.put(R.id.nav, 1);
        sViewsWithIds.put(R.id.rl_mapcontent, 2);
        sViewsWithIds.put(R.id.rl_icon, 3);
        sViewsWithIds.put(R.id.iv_center, 4);
        sViewsWithIds.put(R.id.linearLayout1, 5);
        sViewsWithIds.put(R.id.btn_start, 6);
        sViewsWithIds.put(R.id.btn_midway, 7);
        sViewsWithIds.put(R.id.btn_end, 8);
        sViewsWithIds.put(R.id.iv_plantype, 9);
        sViewsWithIds.put(R.id.tv_distance, 10);
        sViewsWithIds.put(R.id.iv_mylocation, 11);
        sViewsWithIds.put(R.id.rl_bottombar, 12);
        sViewsWithIds.put(R.id.tv_saveroute, 13);
        sViewsWithIds.put(R.id.rl_market_detail, 14);
        sViewsWithIds.put(R.id.iv_tx_bg, 15);
    }

    // runtime
    private long mDirtyFlags = -1L;

    public NavMapBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private NavMapBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not slot order: the three
        // buttons come from slots 8, 7 and 6, and the root in slot 0 is passed as one of the
        // RelativeLayouts.
        super(bindingComponent, root, 0
                , (Button) bindings[8]
                , (Button) bindings[7]
                , (Button) bindings[6]
                , (ImageView) bindings[4]
                , (ImageView) bindings[11]
                , (ImageView) bindings[9]
                , (ImageView) bindings[15]
                , (LinearLayout) bindings[5]
                , (View) bindings[1]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[14]
                , (TextView) bindings[10]
                , (TextView) bindings[13]
        );
        // thirdRow is a view held by the superclass; its tag is cleared before setRootTag links
        // root to this binding.
        this.thirdRow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is nonzero, so hasPendingBindings returns true until executeBindings writes
            // 0.
            mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 120 is accepted, and its value is cast to View, so a non-null value of
        // another type throws ClassCastException; other ids return false.
        if (120 == variableId) {
            setNavView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNavView(@Nullable View NavView) {
        // Stores the view in the inherited rootView field without setting flags or requesting a
        // rebind.
        this.rootView = NavView;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
