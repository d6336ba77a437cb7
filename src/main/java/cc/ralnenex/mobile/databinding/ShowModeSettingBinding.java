/*
 * Binds a show-mode settings screen whose views are looked up but never updated by expressions.
 * The 23 ids in the static table fill slots 1 to 23 of a 24-slot array, and slot 0 is the root
 * LinearLayout kept here. The other slots are cast and passed, in parameter order, to the
 * StatsBinding constructor. invalidateAll sets the dirty flag to 0x1, hasPendingBindings reads it
 * and executeBindings clears it, all under the instance lock.
 */
package cc.ralnenex.mobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cc.ralnenex.mobile.R;

public class ShowModeSettingBinding extends StatsBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers here are the array indexes read back in the constructor, so each id needs
     * its own slot below 24.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rlNav, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.llMain, 3);
        sViewsWithIds.put(R.id.llShow, 4);
        sViewsWithIds.put(R.id.ivShowModeLogo, 5);
        sViewsWithIds.put(R.id.tvShowModeTitle, 6);
        sViewsWithIds.put(R.id.tvShowModeDesc, 7);
        sViewsWithIds.put(R.id.llUI, 8);
        sViewsWithIds.put(R.id.ivSportUILogo, 9);
        sViewsWithIds.put(R.id.tvSportUITitle, 10);
        sViewsWithIds.put(R.id.tvSportUIDesc, 11);
        sViewsWithIds.put(R.id.llRouteBook, 12);
        sViewsWithIds.put(R.id.ivRouteBookLogo, 13);
        sViewsWithIds.put(R.id.tvRouteBookTitle, 14);
        sViewsWithIds.put(R.id.tvRouteBookDesc, 15);
        sViewsWithIds.put(R.id.llMap, 16);
        sViewsWithIds.put(R.id.ivMapLogo, 17);
        sViewsWithIds.put(R.id.tvMapTitle, 18);
        sViewsWithIds.put(R.id.tvMapDesc, 19);
        sViewsWithIds.put(R.id.llMore, 20);
        sViewsWithIds.put(R.id.ivMoreLogo, 21);
        sViewsWithIds.put(R.id.tvMoreTitle, 22);
        sViewsWithIds.put(R.id.tvMoreDesc, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRoot;

    /**
     * The 24 passed to mapBindings is one more than the highest slot, which leaves room for the
     * root at index 0.
     */
    public ShowModeSettingBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ShowModeSettingBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first view argument is bindings[2] (R.id.ivClose). The order follows the superclass
        // parameters, not the slot numbers, and each cast must match the view class in the layout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, so construction ends with the flag at 0x1 and a
        // rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * There are no included bindings to consult, so the flag alone decides.
     */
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
            return variableSet;
    }

    /**
     * No fields are observed, so every field change is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so clearing the flag is the whole rebind; hasPendingBindings
        // then returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
