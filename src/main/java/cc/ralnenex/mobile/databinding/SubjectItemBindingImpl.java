/*
 * Data binding for a subject item whose root RelativeLayout includes a nested layout and holds an
 * ItemImageView and three TextViews. The included layout gets its own child binding, which is
 * passed to the base as a RectImageBinding. invalidateAll, hasPendingBindings and executeBindings
 * each also act on the child trackPanel, so the pair behaves as one binding. Local field 0 is
 * observed, and its change with field id 0 sets dirty bit 0x1. setVariable accepts only id 120,
 * whose value is stored on the base field rowView.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.view.ItemImageView;

public class SubjectItemBindingImpl extends ItemImageBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        // IncludedLayouts is sized to the 6 binding slots. The include sits inside slot 0, the
        // root, and its binding fills slot 1.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"include_v4_tab_subject_imageview"}, new int[] {1}, new int[] {R.layout.include_v4_tab_subject_imageview});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_article, 2);
        sViewsWithIds.put(R.id.tv_joiner_num, 3);
        sViewsWithIds.put(R.id.tv_reader_num, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
    }

    public SubjectItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0, the include at 1 and the id-mapped views at 2 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SubjectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 gives one observed field, which onFieldChange handles as index 0.
        super(bindingComponent, root, 1
            , (ItemImageView) bindings[2]
            , (RectImageBinding) bindings[1]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Clears the binding tag on layoutItem before setRootTag records this binding on the root.
        this.layoutItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 4 marks a full rebind; a field change ORs in 0x1 instead.
                mDirtyFlags = 4;
        }
        // The child is invalidated too, so its views are refreshed in the same pass as this
        // binding.
        trackPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included child still has dirty flags.
        if (trackPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 120 is accepted; any other id returns false.
        if (120 == variableId) {
            setRootView((View) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRootView(@Nullable View RootView) {
        // Stores the view without setting a dirty bit.
        this.rowView = RootView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSubjectViewModel((RectImageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubjectViewModel(RectImageBinding SubjectViewModel, int fieldId) {
        // Field id 0 is the data binding id for a change of all properties; any other field id is
        // ignored.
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
        // Runs the child's bindings after this binding clears its own flags, so one
        // executeBindings call covers both.
        ViewDataBinding.executeBindingsOn(trackPanel);
    }
}
