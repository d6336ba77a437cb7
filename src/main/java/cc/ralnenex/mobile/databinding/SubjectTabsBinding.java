/*
 * Binds a scrolling tab bar built from included layouts: a title nav, six subject tabs and a more
 * tab, each with its own binding held by the superclass. The static tables tell mapBindings which
 * include goes into which slot. The eight included bindings are watched as local fields 0 to 7, so
 * a change in one sets its own bit in mDirtyFlags. invalidateAll, hasPendingBindings and
 * executeBindings each handle this binding's flags and then forward to the included bindings.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import cc.ralnenex.mobile.R;

public class SubjectTabsBinding extends TrendChartBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eleven slots: 0 is the root, 1 the tab container, 2 the title nav, 3 to 8 the six
        // subject tabs, 9 the more tab and 10 the scroll view.
        sIncludes = new IncludedLayouts(11);
        // These are the includes whose parent is the root in slot 0.
        sIncludes.setIncludes(0,
                new String[]{"include_title_nav"},
                new int[]{2},
                new int[]{R.layout.include_title_nav});
        // These are the includes under the container in slot 1. The six repeated layout names each
        // get their own slot and binding, 3 to 8, and the more tab takes slot 9.
        sIncludes.setIncludes(1,
                new String[]{"include_v4_tab_subject", "include_v4_tab_subject", "include_v4_tab_subject", "include_v4_tab_subject", "include_v4_tab_subject", "include_v4_tab_subject", "include_v4_tab_subject_more"},
                new int[]{3, 4, 5, 6, 7, 8, 9},
                new int[]{R.layout.include_v4_tab_subject, R.layout.include_v4_tab_subject, R.layout.include_v4_tab_subject, R.layout.include_v4_tab_subject, R.layout.include_v4_tab_subject, R.layout.include_v4_tab_subject, R.layout.include_v4_tab_subject_more});
        sViewsWithIds = new SparseIntArray();
        // The scroll view is the only plain view found by id.
        sViewsWithIds.put(R.id.scroll_view, 10);
    }

    /**
     * Bits 0x1 to 0x80 are set by the change handlers for local fields 0 to 7. Bit 0x200 is the
     * one invalidateAll sets.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRoot;

    public SubjectTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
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
        this.mHeaderView = view;
    }

    /**
     * Clears its own flags first, then runs each included binding's pending work at once, so the
     * whole bar is current when this returns.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(titleBar);
        ViewDataBinding.executeBindingsOn(statItem1);
        ViewDataBinding.executeBindingsOn(statItem2);
        ViewDataBinding.executeBindingsOn(statItem3);
        ViewDataBinding.executeBindingsOn(statItem4);
        ViewDataBinding.executeBindingsOn(statItem5);
        ViewDataBinding.executeBindingsOn(statItem6);
        ViewDataBinding.executeBindingsOn(bottomBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true if any included binding still has work, not only when this binding's flags
        // are set. The checks stop at the first one found.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        if (statItem1.hasPendingBindings()) {
            return true;
        }
        if (statItem2.hasPendingBindings()) {
            return true;
        }
        if (statItem3.hasPendingBindings()) {
            return true;
        }
        if (statItem4.hasPendingBindings()) {
            return true;
        }
        if (statItem5.hasPendingBindings()) {
            return true;
        }
        if (statItem6.hasPendingBindings()) {
            return true;
        }
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x200 and none of the per-include bits, then invalidates every include so
            // they all rebind too.
            mDirtyFlags = 0x200L;
        }
        titleBar.invalidateAll();
        statItem1.invalidateAll();
        statItem2.invalidateAll();
        statItem3.invalidateAll();
        statItem4.invalidateAll();
        statItem5.invalidateAll();
        statItem6.invalidateAll();
        bottomBar.invalidateAll();
        requestRebind();
    }

    /**
     * Field id 0 from the included binding sets bit 0x1 and returns true, which asks the base
     * class to rebind. Any other field id is ignored and returns false.
     */
    private boolean onChangeTitleNav(ItemInfoBinding titleNav, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Tab handlers follow the same pattern with bit 1 << their local field id. For example, tab 1
     * is field 1 and bit 0x2, and tab 3 is field 3 and bit 0x8.
     */
    private boolean onChangeSubjectTab1(ItemImageBinding subjectTab1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSubjectTab3(ItemImageBinding subjectTab3, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSubjectTab2(ItemImageBinding subjectTab2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSubjectTab5(ItemImageBinding subjectTab5, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSubjectTab4(ItemImageBinding subjectTab4, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSubjectTab6(ItemImageBinding subjectTab6, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The more tab is local field 7, so it owns bit 0x80.
     */
    private boolean onChangeSubjectTabMore(SingleTextBinding2 subjectTabMore, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * localFieldId is the index of the watched field: 0 is the title nav, 1 to 6 are the tabs in
     * order, and 7 is the more tab. Any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleNav((ItemInfoBinding) object, fieldId);
            case 1:
                return onChangeSubjectTab1((ItemImageBinding) object, fieldId);
            case 2:
                return onChangeSubjectTab2((ItemImageBinding) object, fieldId);
            case 3:
                return onChangeSubjectTab3((ItemImageBinding) object, fieldId);
            case 4:
                return onChangeSubjectTab4((ItemImageBinding) object, fieldId);
            case 5:
                return onChangeSubjectTab5((ItemImageBinding) object, fieldId);
            case 6:
                return onChangeSubjectTab6((ItemImageBinding) object, fieldId);
            case 7:
                return onChangeSubjectTabMore((SingleTextBinding2) object, fieldId);
        }
        return false;
    }

    private SubjectTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 8 reserves eight local field slots, matching the eight cases in onFieldChange.
        super(bindingComponent, root, 8
                , (ItemInfoBinding) bindings[2]
                , (ItemImageBinding) bindings[3]
                , (ItemImageBinding) bindings[4]
                , (ItemImageBinding) bindings[5]
                , (ItemImageBinding) bindings[6]
                , (ItemImageBinding) bindings[7]
                , (ItemImageBinding) bindings[8]
                , (SingleTextBinding2) bindings[9]
                , (LinearLayout) bindings[1]
                , (HorizontalScrollView) bindings[10]
        );
        // Clears the mapping tags on the container and the root before the root is tagged with
        // this binding.
        this.llContainer.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // invalidateAll dereferences every included binding, so the superclass must already hold
        // them when this runs.
        invalidateAll();
    }

}
