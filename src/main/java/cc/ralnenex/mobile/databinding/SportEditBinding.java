/*
 * Binds an edit form of 18 slots and hands them to SubjectBindingBase: the root LinearLayout at 0,
 * an included include_nav_v4_itt layout at 1 bound as TitleBarBinding, and 16 id-keyed views at 2
 * to 17. The included binding is the sole observed field, so its change sets bit 0x1.
 * invalidateAll, hasPendingBindings and executeBindings each also act on it, so the top bar stays
 * in step. Variable id 27 stores a View through setView.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

public class SportEditBinding extends SubjectBindingBase {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Size 18 matches the slot count passed to mapBindings; the include is under the root at
        // slot 0 and fills slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0
                , new String[]{"include_nav_v4_itt"}
                , new int[]{1}
                , new int[]{cc.ralnenex.mobile.R.layout.include_nav_v4_itt});
        // Each id maps to one slot, and the constructor casts by slot, so a view whose type
        // changes in the layout needs its cast changed too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_title_lab, 2);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.et_title, 3);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_textedit, 4);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_tongqin, 5);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_tongqin, 6);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rlDesc, 7);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_desc_lab, 8);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.et_desc, 9);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_sporttype, 10);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_sporttype, 11);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_sporttype, 12);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_sportbike, 13);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_bikename, 14);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rlVisible, 15);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_private_lab, 16);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_private_name, 17);
    }

    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public SportEditBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private SportEditBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, the included top bar, handled as localFieldId 0
        // below. Arguments follow the base constructor's parameter order rather than slot order.
        super(bindingComponent, root, 1
                , (android.widget.EditText) bindings[9]
                , (android.widget.EditText) bindings[3]
                , (cc.ralnenex.mobile.databinding.TitleBarBinding) bindings[1]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Example: flags start at -1L, become 0x4 here, and a top bar change makes them 0x5;
            // executeBindings resets them to 0.
            mDirtyFlags = 0x4L;
        }
        // Invalidates the included top bar as well, because its dirty state is kept apart from
        // this binding's flags.
        includeTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding reports pending work if either its own flags are non-zero or the top bar
        // still has bindings to run.
        return includeTopBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 27 is accepted. The value is cast to View, so passing another type throws
        // ClassCastException and passing null stores null.
        if (27 == variableId) {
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
                return onChangeIncludeNav((cc.ralnenex.mobile.databinding.TitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeNav(cc.ralnenex.mobile.databinding.TitleBarBinding includeNav, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 ORs in 0x1 and returns true, which makes the framework request a
            // rebind; other field ids return false.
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
        // Runs the top bar's pending bindings in the same pass, after this binding's flags are
        // cleared.
        ViewDataBinding.executeBindingsOn(this.includeTopBar);
    }
}
