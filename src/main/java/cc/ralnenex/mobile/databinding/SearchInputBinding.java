/*
 * Concrete SearchBinding for a search bar: a RelativeLayout root with a left button, an
 * AutoCompleteTextView, a right button and a bottom line view. Views are mapped once into 5 slots
 * and handed to the superclass. No field is observed, so mDirtyFlags is the only runtime state,
 * set by invalidateAll, read by hasPendingBindings and cleared by executeBindings.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;

public class SearchInputBinding extends SearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_btn, 1);
        sViewsWithIds.put(R.id.et_content, 2);
        sViewsWithIds.put(R.id.right_btn, 3);
        sViewsWithIds.put(R.id.nav_bottom_line, 4);
    }

    // runtime
    private long mDirtyFlags = -1L;

    public SearchInputBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SearchInputBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange always returning false. searchLayout is a
        // superclass view whose tag is cleared before setRootTag ties root to this binding.
        super(bindingComponent, root, 0
                , (AutoCompleteTextView) bindings[2]
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[0]
                , (View) bindings[4]
                , (TextView) bindings[3]
        );
        this.searchLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only variable id 120 is taken, and its value is cast to View, so a non-null value of
        // another type throws ClassCastException; other ids return false.
        if (120 == variableId) {
            setBottomLine((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBottomLine(@Nullable View BottomLine) {
        // The view goes into the inherited rootView field; no flag is set and no rebind is
        // requested.
        this.rootView = BottomLine;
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
