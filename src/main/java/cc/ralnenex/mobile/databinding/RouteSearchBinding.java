/*
 * Binds a screen layout of nine slots. The root RelativeLayout is at 0, a LinearLayout at 1 holds
 * two included layouts at slots 4 and 5, a ConstraintLayout is at 2, and id-keyed views sit at 3
 * and 6 to 8. The two included bindings, a ListItemBinding and a RecyclerStateBinding, are
 * observed local fields 0 and 1, and their changes set bits 0x1 and 0x2. invalidateAll,
 * hasPendingBindings and executeBindings each reach both included bindings, so the nested layouts
 * follow this binding. Variable id 120 stores a View through setView.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

public class RouteSearchBinding extends TitleBarBindingBase {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The 1 says the includes live inside the view at slot 1. The arrays pair each layout name
        // with its slot and layout resource: include_nav_v4_iti at 4 and view_recyclerview_four at
        // 5.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1
                , new String[]{"include_nav_v4_iti", "view_recyclerview_four"}
                , new int[]{4, 5}
                , new int[]{cc.ralnenex.mobile.R.layout.include_nav_v4_iti, cc.ralnenex.mobile.R.layout.view_recyclerview_four});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 has no id entry here; mapBindings reaches it through its layout tag, which is why
        // that tag is cleared in the constructor.
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.searchbar, 3);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_lineused, 6);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_routename, 7);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_cancleuse, 8);
    }

    // views
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;

    @android.support.annotation.NonNull
    private final android.widget.LinearLayout contentLayout;

    private long mDirtyFlags = -1L;

    public RouteSearchBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private RouteSearchBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts the observed included bindings, matching the two cases in onFieldChange.
        // Casts are positional against the base constructor's parameters, and each cast must match
        // the view class in the layout.
        super(bindingComponent, root, 2
                , (android.support.constraint.ConstraintLayout) bindings[2]
                , (cc.ralnenex.mobile.databinding.ListItemBinding) bindings[4]
                , (android.view.View) bindings[3]
                , (cc.ralnenex.mobile.databinding.RecyclerStateBinding) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
        );
        // Each tag-found view (slots 2, 0 and 1) has its tag cleared after mapping, and only then
        // is the root linked to this binding.
        this.layoutRoot.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-invalidation bit 0x8 sits above the include-change bits. For example, a
            // title change after this gives 0x9, and a recycler change then makes it 0xB.
            mDirtyFlags = 0x8L;
        }
        includeTitle.invalidateAll();
        includeBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked in order, stopping at the first included binding that still has work; this
        // binding's lock is not held here.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        if (includeBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (120 == variableId) {
            setView((View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setView(@Nullable View view) {
        this.bindingView = view;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the ListItemBinding and 1 the RecyclerStateBinding; any other id
        // returns false.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeIti((cc.ralnenex.mobile.databinding.ListItemBinding) object, fieldId);
            case 1:
                return onChangeIncludeRecycler((cc.ralnenex.mobile.databinding.RecyclerStateBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeIti(cc.ralnenex.mobile.databinding.ListItemBinding includeIti, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, which makes the framework request a
        // rebind.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeIncludeRecycler(cc.ralnenex.mobile.databinding.RecyclerStateBinding includeRecycler, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Executes both included bindings in the same pass, title first, so their views refresh
        // together with this layout.
        ViewDataBinding.executeBindingsOn(this.includeTitle);
        ViewDataBinding.executeBindingsOn(this.includeBottom);
    }
}
