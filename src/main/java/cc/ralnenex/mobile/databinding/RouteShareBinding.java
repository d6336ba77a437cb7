/*
 * Holds references to the 38 slots of a route share form and passes them to LiveEditBindingBase:
 * the root RelativeLayout at slot 0 and 37 id-keyed views at slots 1 to 37. There are no includes,
 * variables or observed fields, so the binding only keeps view references. invalidateAll sets one
 * dirty bit and requests a rebind, executeBindings clears it, and setVariable accepts any id
 * without storing it.
 */
package cc.ralnenex.mobile.databinding;

import android.support.annotation.Nullable;
import android.view.View;

import com.selrerix.helper.view.ButtonTextView;

public class RouteShareBinding extends LiveEditBindingBase {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Every slot from 1 to 37 comes from this table; the root is the only view found without
        // an id. A view absent from the inflated layout leaves its slot null, so the matching
        // base-class reference would be null.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_title, 1);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_back, 2);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_share, 3);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.et_title, 4);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ll_data, 5);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_title_distance, 6);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.distance, 7);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.v_distance_line, 8);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_title_sporttime, 9);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.sporttime, 10);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.v_sporttime_line, 11);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_title_avaspeed, 12);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.avaspeed, 13);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.line_data, 14);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ll_share, 15);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_title_sharetofriends, 16);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ll_routevisible, 17);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_bg, 18);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.cursor, 19);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_open, 20);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_friend, 21);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_my, 22);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.line_share, 23);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_equipment, 24);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_equipment_lab, 25);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_equipment, 26);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_equipment, 27);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_arrow, 28);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.line_equipment, 29);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_content, 30);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.et_content, 31);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.line_title, 32);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.v_bottom_blank, 33);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_bottom, 34);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_drop, 35);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_finish, 36);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ll_mapcontent, 37);
    }

    // views
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public RouteShareBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // 38 is one more than the highest slot index, 37. Adding a view means raising this count,
        // adding a map entry and adding a cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    private RouteShareBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are ordered by the base constructor's parameters, not by slot: slot 13 comes
        // first and slot 11 last. Each cast must match the view class in the layout. Slot 36 is
        // cast to ButtonTextView and slot 26 to AsynImageView, so replacing those views with other
        // widget types would throw ClassCastException here.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[13]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.TextView) bindings[7]
                , (android.widget.EditText) bindings[31]
                , (android.widget.EditText) bindings[4]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[35]
                , (cc.ralnenex.utils.AsynImageView) bindings[26]
                , (ButtonTextView) bindings[36]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[20]
                , (android.view.View) bindings[14]
                , (android.view.View) bindings[29]
                , (android.view.View) bindings[23]
                , (android.view.View) bindings[32]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[37]
                , (android.widget.RelativeLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.RelativeLayout) bindings[34]
                , (android.widget.RelativeLayout) bindings[30]
                , (android.widget.RelativeLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[9]
                , (android.view.View) bindings[33]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[11]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag that mapBindings relied on; setRootTag then ties the root
        // view to this binding for later lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1L with the single bit 0x1; hasPendingBindings stays true
            // until executeBindings resets the flags to 0.
            mDirtyFlags = 0x1L;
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
        // With no declared variables, every id is reported as set and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the super call passed 0), so no change notification ever marks
        // this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
