/*
 * Concrete binding for the topic card that carries an included child binding and forwards work to
 * it. mapBindings fills six slots, using sIncludes for the child and sViewsWithIds for the plain
 * views, and the private constructor casts them. invalidateAll, hasPendingBindings,
 * executeBindings and setLifecycleOwner each act on this binding and then on ivArticleBg1. A
 * change report from the child sets bit 0x1 of mDirtyFlags.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import cc.ralnenex.mobile.R;

public class IncludeV4TabSubjectBindingImpl extends IncludeV4TabSubjectBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The child layout include_v4_tab_subject_imageview, included directly under the root
        // (index 0), is placed in slot 1; the size 6 matches the slot count.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_v4_tab_subject_imageview"},
            new int[] {1},
            new int[] {cc.ralnenex.mobile.R.layout.include_v4_tab_subject_imageview});
        sViewsWithIds = new android.util.SparseIntArray();
        // Plain views take slots 2 to 5, after slot 0 for the root and slot 1 for the included
        // binding.
        sViewsWithIds.put(R.id.iv_article, 2);
        sViewsWithIds.put(R.id.tv_joiner_num, 3);
        sViewsWithIds.put(R.id.tv_reader_num, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
    }

    public IncludeV4TabSubjectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private IncludeV4TabSubjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one watched field; onFieldChange treats field 0 as the
        // included binding.
        super(bindingComponent, root, 1
            , (cc.ralnenex.view.ItemImageView) bindings[2]
            , (cc.ralnenex.mobile.databinding.IncludeV4TabSubjectImageviewBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rlTopic.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all flags with 0x4; bit 0x1 is the one onChangeIvArticleBg1 sets.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full refresh reaches the included layout.
        ivArticleBg1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here even when this binding's own flags are
        // zero.
        if (ivArticleBg1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (121 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable View View) {
        this.mView = View;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as its container.
        ivArticleBg1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIvArticleBg1((cc.ralnenex.mobile.databinding.IncludeV4TabSubjectImageviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIvArticleBg1(cc.ralnenex.mobile.databinding.IncludeV4TabSubjectImageviewBinding IvArticleBg1, int fieldId) {
        // Only field id 0 from the child marks this binding dirty. For example, a report with id 0
        // turns flags 0 into 0x1 and returns true; any other id returns false.
        if (fieldId == 0) {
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
            mDirtyFlags = 0;
        }
        // Clears this binding's flags first, then runs the child's pending bindings.
        executeBindingsOn(ivArticleBg1);
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
