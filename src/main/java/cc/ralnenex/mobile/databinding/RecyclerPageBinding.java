/*
 * Binds a page rooted in a constraint layout that holds one included list layout plus sixteen
 * views found by id, all resolved once into an 18-slot array and passed to the superclass as typed
 * fields. Its only own state is a dirty-flag word; the included binding is registered as
 * contained, and every invalidate, pending check and rebind is forwarded to it. No variables or
 * observed fields are handled here, so setVariable and onFieldChange do no work.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import cc.ralnenex.mobile.R;

public class RecyclerPageBinding extends ActivityToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(18);
        // Index 0 places the included layout directly in the root view, and its binding lands in
        // slot 1, which the constructor casts to BaseRefreshListBinding.
        INCLUDES.setIncludes(0, 
            new String[] {"view_recyclerview"},
            new int[] {1},
            new int[] {R.layout.view_recyclerview});
        // Ids fill slots 2 through 17, so the 18 slots cover the root, the include and these
        // sixteen views.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.toolbar, 2);
        VIEWS_WITH_IDS.put(R.id.iv_addfriend, 3);
        VIEWS_WITH_IDS.put(R.id.titleList, 4);
        VIEWS_WITH_IDS.put(R.id.llpraise, 5);
        VIEWS_WITH_IDS.put(R.id.ll_praise2, 6);
        VIEWS_WITH_IDS.put(R.id.tv_praised_count, 7);
        VIEWS_WITH_IDS.put(R.id.llmessage, 8);
        VIEWS_WITH_IDS.put(R.id.ll_message2, 9);
        VIEWS_WITH_IDS.put(R.id.tv_message_count, 10);
        VIEWS_WITH_IDS.put(R.id.llupload, 11);
        VIEWS_WITH_IDS.put(R.id.ll_upload2, 12);
        VIEWS_WITH_IDS.put(R.id.tv_guiji_count, 13);
        VIEWS_WITH_IDS.put(R.id.tv_message, 14);
        VIEWS_WITH_IDS.put(R.id.tv_title, 15);
        VIEWS_WITH_IDS.put(R.id.tvPostlive, 16);
        VIEWS_WITH_IDS.put(R.id.line, 17);
    }
    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @Nullable
    private final BaseRefreshListBinding mIncludedBinding;
    @NonNull
    private final ConstraintLayout rootLayout;

    public RecyclerPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, INCLUDES, VIEWS_WITH_IDS));
    }
    private RecyclerPageBinding(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which observes nothing; the casts must
        // follow the superclass constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[17]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (cc.ralnenex.v3.view.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            );
        this.mIncludedBinding = (BaseRefreshListBinding) bindings[1];
        // Registered as contained so the included binding's rebind requests pass up to this
        // binding.
        setContainedBinding(this.mIncludedBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The included list binding is invalidated as well, because executeBindings only forwards
        // to it.
        mIncludedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts even when this class's own flags are clear.
        if (mIncludedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything, so callers cannot tell an unknown
        // variable from an accepted one.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The included binding runs its own pending bindings in the same pass, after this class's
        // flags are cleared.
        executeBindingsOn(mIncludedBinding);
    }
}
