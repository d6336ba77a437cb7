/*
 * Concrete ShareMapBinding for a map-sharing layout with a ConstraintLayout root and eleven
 * identified views, among them a BaseMapView, the share avatar, name, time and content text, and a
 * share button. It has no variables or observed fields, so its only runtime state is mDirtyFlags.
 * invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it without
 * touching any view.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.BaseMapView;
import cc.ralnenex.view.ItemImageViewShareAnime;

public class MapShareBinding extends ShareMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array; slot 0 stays the root, giving the count
        // of 12 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_preview_hint_icon, 1);
        sViewsWithIds.put(R.id.tv_preview_hint, 2);
        sViewsWithIds.put(R.id.cl_content, 3);
        sViewsWithIds.put(R.id.mapView, 4);
        sViewsWithIds.put(R.id.mapView_bg, 5);
        sViewsWithIds.put(R.id.ll_sharemessage, 6);
        sViewsWithIds.put(R.id.share_avatar, 7);
        sViewsWithIds.put(R.id.share_name, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.tv_content2, 10);
        sViewsWithIds.put(R.id.btn_share_link2, 11);
    }

    // views
    @NonNull
    private final ConstraintLayout mRoot;

    // runtime
    private long mDirtyFlags = -1L;

    public MapShareBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private MapShareBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (Button) bindings[11]
                , (ConstraintLayout) bindings[3]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[6]
                , (BaseMapView) bindings[4]
                , (ImageView) bindings[5]
                , (ItemImageViewShareAnime) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[2]
                , (TextView) bindings[9]
        );
        // The root is kept only here; its tag is cleared before setRootTag ties root to this
        // binding.
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 makes hasPendingBindings true at once, and requestRebind schedules the
            // pass that ends in executeBindings.
            mDirtyFlags = 1;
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
        // Every variable id reports as accepted, yet no value is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole binding step; hasPendingBindings returns false
        // afterwards until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
