/*
 * Binds the phone-binding screen: a static table maps one included navigation layout and twelve
 * views found by id to slots of an array that mapBindings fills from the inflated tree. The
 * private constructor then casts those slots for the superclass. The navigation binding is
 * observed as local field 0, so invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings all forward to it. Dirty flags are read and written under the instance lock so
 * every thread sees one consistent value.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.BR;
import cc.ralnenex.mobile.R;

public class ActivityPersonalBindedphoneBindingImpl extends ActivityPersonalBindedphoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots, indexes 0 to 13; this must match the 14 passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The root in slot 0 holds one include tagged include_nav_v4_itt, and its binding lands in
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_nav_v4_itt"},
            new int[] {1},
            new int[] {R.layout.include_nav_v4_itt});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 13 are views found by id, because slot 0 is the root and slot 1 is the
        // include.
        sViewsWithIds.put(R.id.layout_personalHead, 2);
        sViewsWithIds.put(R.id.tv_bindedphone, 3);
        sViewsWithIds.put(R.id.rl_phoneold, 4);
        sViewsWithIds.put(R.id.tv_phone, 5);
        sViewsWithIds.put(R.id.et_phoneold, 6);
        sViewsWithIds.put(R.id.iv_cancle_phoneold, 7);
        sViewsWithIds.put(R.id.line_phoneold, 8);
        sViewsWithIds.put(R.id.tv_error, 9);
        sViewsWithIds.put(R.id.rl_binded, 10);
        sViewsWithIds.put(R.id.layout_binded_center, 11);
        sViewsWithIds.put(R.id.tv_bindedphoneold, 12);
        sViewsWithIds.put(R.id.tv_changebind, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // bindings
    // 121 androidx.databinding.library.baseAdapters.BR.view
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): nav
    flag mapping end*/

    public ActivityPersonalBindedphoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityPersonalBindedphoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, here only nav; each cast picks its slot,
        // e.g. the EditText comes from slot 6 because R.id.et_phoneold maps to 6.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[8]
            , (cc.ralnenex.mobile.databinding.IncludeNavV4IttBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to root so a later lookup on that view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true; the field starts at -1L,
                // which also counts as pending.
                mDirtyFlags = 0x4L;
        }
        // The include keeps its own flags, so it must be invalidated as well or its bindings stay
        // stale.
        nav.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (nav.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 121 is the id of the view variable; other ids return false, and a value that is not a
        // View fails the cast.
        if (121 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mView = View;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the include the same owner so both observe the same lifecycle.
        nav.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNav((cc.ralnenex.mobile.databinding.IncludeNavV4IttBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNav(cc.ralnenex.mobile.databinding.IncludeNavV4IttBinding Nav, int fieldId) {
        // Only a whole-object change of nav sets bit 0x1 and returns true to ask for a rebind;
        // single-property changes are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the pass, so a change arriving during it marks the binding
            // dirty again instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings within this pass.
        executeBindingsOn(nav);
    }
}
