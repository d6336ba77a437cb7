/*
 * Wraps a page whose root LinearLayout holds a RelativeLayout container and two included layouts,
 * a title bar and a community item. The page has no expressions of its own: invalidateAll,
 * hasPendingBindings and executeBindings each pass through to includedFooter and includedHeader.
 * The two onChange handlers only set dirty bits, which executeBindings clears without reading.
 * setContainerView stores a view in mPanelView without marking anything dirty or requesting a
 * rebind.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cc.ralnenex.mobile.R;

public class CommunityPageBinding extends IncludedPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 4 is the number of binding slots. Each setIncludes call names the view slot (0 or 1)
        // holding the include and the slot (2 or 3) where the included binding lands.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"include_title_nav"},
                new int[]{2},
                new int[]{R.layout.include_title_nav});
        sIncludes.setIncludes(1,
                new String[]{"ir3_item_community"},
                new int[]{3},
                new int[]{R.layout.ir3_item_community});
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout rootContainer;

    public CommunityPageBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CommunityPageBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the two cases in onFieldChange.
        // Slot 3 feeds the HeaderBinding parameter and slot 2 the ItemInfoBinding one.
        super(bindingComponent, root, 2
            , (cc.ralnenex.mobile.databinding.HeaderBinding) bindings[3]
            , (cc.ralnenex.mobile.databinding.ItemInfoBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.rootContainer = (android.widget.LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.rlContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Both children are invalidated too, so a full rebind of the page also refreshes them.
        includedFooter.invalidateAll();
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending for the page, even when this binding's
        // own flags are clear.
        if (includedFooter.hasPendingBindings()) {
            return true;
        }
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (120 == variableId) {
            setContainerView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContainerView(@Nullable View ContainerView) {
        // Reached from setVariable with id 120. No dirty bit or rebind follows, so this call alone
        // changes nothing on screen.
        this.mPanelView = ContainerView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the ItemInfoBinding and 1 the HeaderBinding. fieldId 0, the
        // all-properties id, marks the matching bit and returns true.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleNav((cc.ralnenex.mobile.databinding.ItemInfoBinding) object, fieldId);
            case 1 :
                return onChangeCommunityItem((cc.ralnenex.mobile.databinding.HeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleNav(ItemInfoBinding TitleNav, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCommunityItem(HeaderBinding CommunityItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The copied flags select nothing here; the pass just runs pending bindings on both
        // children, footer first.
        executeBindingsOn(includedFooter);
        executeBindingsOn(includedHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleNav
        flag 1 (0x2L): communityItem
        flag 2 (0x4L): containerView
        flag 3 (0x8L): null
    flag mapping end*/
}
