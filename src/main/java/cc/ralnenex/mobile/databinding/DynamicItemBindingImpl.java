/*
 * Binds one Dynamic record to an inflated list-item layout through Android data binding. The
 * public constructor has ViewDataBinding.mapBindings collect the layout's seven views into an
 * array and passes them to the DynamicBinding base. It then marks everything dirty so that a first
 * rebind is scheduled. setDynamic, or setVariable with id 34, stores the record and sets dirty bit
 * 0x1, while invalidateAll sets bit 0x2. executeBindings later snapshots and clears the flags
 * under the object lock. When either bit is set, it writes the record's content, user name and
 * title text into three TextViews.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.model.dto.dynamic.Dynamic;

public class DynamicItemBindingImpl extends DynamicBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bitmask guarded by this: 0x1 means the dynamic variable changed and 0x2 means a full
     * rebind was requested. Bits 0x4 to 0x20 are only ever set on the local copy inside
     * executeBindings. The initial -1 has every bit set until the constructor's invalidateAll
     * replaces it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mContainer;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to their slots in the bindings array. Slots 1 to 3 are not listed here, so
        // mapBindings finds them through the binding tags in the layout.
        sViewsWithIds.put(R.id.vg_top, 4);
        sViewsWithIds.put(R.id.iv_avatar, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }

    public DynamicItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: the root at 0, the tagged text views at 1 to 3 and the id-mapped
        // views at 4 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DynamicItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (RecyclerView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[4]
        );
        this.mContainer = (RelativeLayout) bindings[0];
        // Clears the tags that data binding used to locate these views during mapBindings.
        this.mContainer.setTag(null);
        this.tvTitle.setTag(null);
        this.tvContent.setTag(null);
        this.tvTime.setTag(null);
        // Records this binding on the root view so that it can be looked up from that view later.
        setRootTag(root);
        // Sets the flags so that the first executeBindings fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs; the value 2 alone is enough because executeBindings
            // tests the mask 0x3.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from any setter call or invalidateAll until the next executeBindings
            // resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 34 is the generated id of the dynamic variable; any other id returns false without
        // storing anything.
        if (34 == variableId) {
            setDynamic((Dynamic) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    public void setDynamic(@Nullable Dynamic dynamic) {
        // Stores the record, ORs in bit 0x1, notifies listeners of property 34 and schedules a
        // rebind. If several calls arrive before the rebind runs, only the last record gets bound.
        this.dynamic = dynamic;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a snapshot of the flags and resets them inside the same lock. A setter that
            // runs after this point sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Dynamic dynamic = this.dynamic;

        boolean dynamicContentUserTitleIsNull = false;
        String titleText = null;
        String dynamicContentUserName;
        String dynamicContentUserTitle;
        String dynamicContentContent;
        int contentVisibility;

        if ((dirtyFlags & 0x3L) != 0) {
            Dynamic.ContentBean dynamicContent;
            // A null record, or a record with null content, leaves all three strings null.
            if (dynamic != null) {
                dynamicContent = dynamic.getContent();
            } else {
                dynamicContent = null;
            }

            if (dynamicContent != null) {
                dynamicContentUserName = dynamicContent.getUser_name();
                dynamicContentUserTitle = dynamicContent.getUser_title();
                dynamicContentContent = dynamicContent.getContent();
            } else {
                dynamicContentContent = null;
                dynamicContentUserName = null;
                dynamicContentUserTitle = null;
            }

            dynamicContentUserTitleIsNull = dynamicContentUserTitle == null;
            boolean dynamicContentContentIsNull = dynamicContentContent == null;

            if ((dirtyFlags & 0x3L) != 0) {
                if (dynamicContentUserTitleIsNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (dynamicContentContentIsNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // hide the content text when there is no content
            if (dynamicContentContentIsNull) {
                // 8 is View.GONE and 0 is View.VISIBLE. For example, content "hi" gives 0, and
                // null content gives 8.
                contentVisibility = 8;
            } else {
                contentVisibility = 0;
            }
        } else {
            // These defaults are never written to views, because the final block is gated on the
            // same 0x3 mask.
            dynamicContentContent = null;
            dynamicContentUserName = null;
            dynamicContentUserTitle = null;
            contentVisibility = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // fallback text when the user has no title
            titleText = dynamicContentUserTitleIsNull ? "\u65e0\u5934\u8854" : dynamicContentUserTitle;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // As written, the content text goes to tvTitle, the user name to tvContent and the
            // title text to tvTime. tvTitle also takes the GONE or VISIBLE value.
            TextViewBindingAdapter.setText(this.tvTitle, dynamicContentContent);
            this.tvTitle.setVisibility(contentVisibility);
            TextViewBindingAdapter.setText(this.tvContent, dynamicContentUserName);
            TextViewBindingAdapter.setText(this.tvTime, titleText);
        }
    }
}
