/*
 * Concrete data binding for the live post layout, built on SearchBinding2. The public constructor
 * runs mapBindings over the root to fill twelve slots, one of which holds an included layout's
 * binding, and the private constructor casts those slots for the superclass. A long bit set,
 * mDirtyFlags, is read and written under this object's lock to track pending work; invalidateAll,
 * hasPendingBindings and executeBindings also reach the inherited includeSearch binding.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cc.ralnenex.mobile.R;

public class PostLiveBinding extends SearchBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root (slot 0) includes the layout include_nav_v3_postlive, whose binding mapBindings
        // stores in slot 2; the private constructor casts that slot to BaseTitleBarBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[] {"include_nav_v3_postlive"}, new int[] {2}, new int[] {R.layout.include_nav_v3_postlive});
        // Each id maps to a slot in the bindings array: R.id.noScrollgridview, for example, goes
        // to slot 5, which is later cast to NiceRectangleView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lineSujectSlt, 1);
        sViewsWithIds.put(R.id.post_content, 3);
        sViewsWithIds.put(R.id.tv_content_count, 4);
        sViewsWithIds.put(R.id.noScrollgridview, 5);
        sViewsWithIds.put(R.id.rlLocation, 6);
        sViewsWithIds.put(R.id.ivLocation, 7);
        sViewsWithIds.put(R.id.tvShowLocationBtn, 8);
        sViewsWithIds.put(R.id.tvAddressName, 9);
        sViewsWithIds.put(R.id.rlSujectSlt, 10);
        sViewsWithIds.put(R.id.ivSubjectSltBtn, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public PostLiveBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PostLiveBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order (7, 11, 1, 2, 5,
        // ...); localFieldCount is 1 because the included binding is the one observed field, local
        // id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[1]
            , (cc.ralnenex.mobile.databinding.BaseTitleBarBinding) bindings[2]
            , (cc.ralnenex.v3.activity.live.NiceRectangleView) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Once the root's mapping tag is cleared, setRootTag records this binding on the root
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so earlier bits are replaced by 0x4 before the
                // included binding is invalidated and a rebind is requested.
                mDirtyFlags = 0x4L;
        }
        includeSearch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLayout((cc.ralnenex.mobile.databinding.BaseTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLayout(cc.ralnenex.mobile.databinding.BaseTitleBarBinding IncludeLayout, int fieldId) {
        // A fieldId of 0 from the included binding sets bit 0x1 and reports a change; any other
        // fieldId is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 120 is the only one accepted and is stored in the inherited boundView field;
        // any other id returns false.
        if (120 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable android.view.View View) {
        this.boundView = View;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first, then the included binding's pending bindings run; nothing else
        // is updated here.
        executeBindingsOn(includeSearch);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll call, which runs after this
     * initializer, narrows it to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
