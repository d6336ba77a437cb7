/*
 * Implements the bug-report binding, keeping the title text, the description field and the
 * BugModel in step in both directions and passing an IncludeNavModel on to the included navigation
 * binding. Dirty bits mark what changed: 0x2 a bug change, 0x4 a new nav model, 0x8 a full
 * refresh. executeBindings applies only the matching views, then runs the included binding's
 * pending work. Edits in the description field flow back through an InverseBindingListener that
 * writes the text into the model's describe property. The included binding shares invalidation,
 * pending checks and the lifecycle owner with this one.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cc.ralnenex.mobile.R;

public class ActivityBugsendBindingImpl extends ActivityBugsendBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all: the include_nav_data layout fills slot 3 inside the root at slot 0,
        // and the id-only views take slots 4 to 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"include_nav_data"},
            new int[] {3},
            new int[] {R.layout.include_nav_data});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitleLab, 4);
        sViewsWithIds.put(R.id.tvImageLab, 5);
        sViewsWithIds.put(R.id.noScrollGridView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener edDescribeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverses of the InverseBindingAdapter expressions
            //         callbackArg_0 = TextViewBindingAdapter.getTextString(edDescribe)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edDescribe);
            // localize variables for thread safety
            // bug
            cc.ralnenex.v3.module.sendbug.BugModel bug = mBug;
            // bug != null
            boolean bugJavaLangObjectNull = false;



            bugJavaLangObjectNull = (bug) != (null);
            if (bugJavaLangObjectNull) {




                bug.setDescribe(((java.lang.String) callbackArg_0));
            }
        }
    };

    public ActivityBugsendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityBugsendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: slot 0 for the included navMain binding and slot 1 for the BugModel
        // registered in setBug.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[2]
            , (cc.ralnenex.mobile.databinding.IncludeNavDataBinding) bindings[3]
            , (cc.ralnenex.v3.view.NiceRectangleView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.edDescribe.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // A full refresh also invalidates the included binding, so both layouts redraw.
        navMain.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work waiting in the included binding counts as pending here too.
        if (navMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (81 == variableId) {
            setNav((cc.ralnenex.v3.module.sendbug.IncludeNavModel) variable);
        }
        else if (12 == variableId) {
            setBug((cc.ralnenex.v3.module.sendbug.BugModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNav(@Nullable cc.ralnenex.v3.module.sendbug.IncludeNavModel Nav) {
        // The nav model is only stored and flagged with 0x4; it is not registered for changes, so
        // only a new reference reaches navMain.
        this.mNav = Nav;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Override
    public void setBug(@Nullable cc.ralnenex.v3.module.sendbug.BugModel Bug) {
        // Registering as local field 1 routes the model's change events to onChangeBug.
        updateRegistration(1, Bug);
        this.mBug = Bug;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included layout observes with the same lifecycle.
        this.navMain.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNavMain((cc.ralnenex.mobile.databinding.IncludeNavDataBinding) object, fieldId);
            case 1 :
                return onChangeBug((cc.ralnenex.v3.module.sendbug.BugModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavMain(cc.ralnenex.mobile.databinding.IncludeNavDataBinding NavMain, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBug(cc.ralnenex.v3.module.sendbug.BugModel Bug, int fieldId) {
        // Field id 0 sets the same bit as a new model, so both texts are reread.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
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
        cc.ralnenex.v3.module.sendbug.IncludeNavModel nav = mNav;
        cc.ralnenex.v3.module.sendbug.BugModel bug = mBug;
        java.lang.String bugTitle = null;
        java.lang.String bugDescribe = null;

        // 0xa is 0x2 or 0x8, so a bug change or a full refresh reads title and describe together;
        // both stay null if bug is null.
        if ((dirtyFlags & 0xaL) != 0) {


                if (bug != null) {
                    // read bug.title
                    bugTitle = bug.getTitle();
                    // read bug.describe
                    bugDescribe = bug.getDescribe();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edDescribe, bugDescribe);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, bugTitle);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The text watcher is attached only on the full-refresh pass; the listener object
            // never changes, so one attachment lasts for the binding's life.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edDescribe, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edDescribeandroidTextAttrChanged);
        }
        // 0xc covers a new nav model or a full refresh; the model is handed to the included
        // binding's own setter.
        if ((dirtyFlags & 0xcL) != 0) {

            this.navMain.setNav(nav);
        }
        // Runs the included binding's pending work after this layout's views, on every pass.
        executeBindingsOn(navMain);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
