/*
 * Binds a web page layout of five slots and passes them to WebViewBindingBase: the root
 * RelativeLayout at 0, an included navigation layout at 1 bound as ItemTextImageBinding, a
 * container at 2, an X5WebView at 3 and a ProgressBar at 4. The included binding is the single
 * observed field, and its change sets bit 0x1. invalidateAll, hasPendingBindings and
 * executeBindings also forward to it, so the toolbar layout follows this one. Variable id 120
 * stores a View through setView.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.web.X5WebView;

public class ScoreWebBinding extends WebViewBindingBase {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        // The include_nav_scoreweb layout sits inside the root (slot 0) and its binding fills slot
        // 1; the size 5 matches the slot count passed to mapBindings.
        sIncludes.setIncludes(0
                , new String[]{"include_nav_scoreweb"}
                , new int[]{1}
                , new int[]{R.layout.include_nav_scoreweb});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vbContainer, 2);
        sViewsWithIds.put(R.id.mWebView, 3);
        sViewsWithIds.put(R.id.loadUrlProgressView, 4);
    }

    private long mDirtyFlags = -1L;

    public ScoreWebBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ScoreWebBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed included binding, handled as localFieldId 0 in onFieldChange; the
        // casts follow the base constructor's parameter order.
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[0]
                , (android.widget.ProgressBar) bindings[4]
                , (X5WebView) bindings[3]
                , (cc.ralnenex.mobile.databinding.ItemTextImageBinding) bindings[1]
                , (RelativeLayout) bindings[2]
        );
        this.layoutRoot.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full invalidation; a later toolbar change adds 0x1, giving 0x5 until
            // executeBindings clears it.
            mDirtyFlags = 0x4L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending here, checked after this
        // binding's lock is released.
        return includeToolbar.hasPendingBindings();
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
        switch (localFieldId) {
            case 0:
                return onChangeIncludeWeb((cc.ralnenex.mobile.databinding.ItemTextImageBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the dirty bit and returns true to request a rebind; other ids are
     * ignored.
     */
    private boolean onChangeIncludeWeb(cc.ralnenex.mobile.databinding.ItemTextImageBinding includeWeb, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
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
        // Runs the toolbar's pending bindings in the same pass, after this binding's flags are
        // cleared.
        ViewDataBinding.executeBindingsOn(this.includeToolbar);
    }
}
