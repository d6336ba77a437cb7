/*
 * Binds an event list row and its included header layout. The public constructor maps the inflated
 * tree into 18 slots using the static include and id tables, and the private constructor hands the
 * typed slots to the parent class. It then keeps the root and the header binding and marks
 * everything dirty. A long guarded by the instance monitor holds the dirty state. invalidateAll,
 * hasPendingBindings and executeBindings each also act on the header binding, so the row and its
 * header are flushed together.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import cc.ralnenex.mobile.R;

public class EventItemBinding extends EventItemBindingBase  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 18 is the length of the mapped array: slot 0 is the root, slot 1 the included header,
        // and slots 2 to 17 the ids below. It must match the count passed to mapBindings.
        sIncludes = new IncludedLayouts(18);
        // Puts the included layout at slot 1, so bindings[1] holds a binding object rather than a
        // plain view.
        sIncludes.setIncludes(0, new String[] {"include_devider"}, new int[] {1}, new int[] {R.layout.include_devider});
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to the slot the constructor reads, so renumbering an entry
        // needs the same change in the casts below.
        sViewsWithIds.put(R.id.relativeLayout1, 2);
        sViewsWithIds.put(R.id.lo_title, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.event_isbetter, 5);
        sViewsWithIds.put(R.id.event_SponsorLogo, 6);
        sViewsWithIds.put(R.id.lo_startTime, 7);
        sViewsWithIds.put(R.id.tv_title_time, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.lo_publisher, 10);
        sViewsWithIds.put(R.id.tv_username, 11);
        sViewsWithIds.put(R.id.tv_location, 12);
        sViewsWithIds.put(R.id.img_map, 13);
        sViewsWithIds.put(R.id.v_hLine, 14);
        sViewsWithIds.put(R.id.ll_btn, 15);
        sViewsWithIds.put(R.id.tv_eventlist_joinsum, 16);
        sViewsWithIds.put(R.id.tv_eventlist_sum, 17);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private final HeaderBindingBase includedLayout;

    public EventItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private EventItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the number of observed local fields, which fits onFieldChange always returning
        // false. The arguments follow the parent's parameter order, not slot order, so bindings[5]
        // comes first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (cc.ralnenex.utils.AsynImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[14]
            );
        this.includedLayout = (cc.ralnenex.mobile.databinding.HeaderBindingBase) bindings[1];
        // Registers the header binding as contained by this one.
        setContainedBinding(this.includedLayout);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapping used to find the root, leaving the root's tag free.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked under the monitor and the header is asked outside it; either
            // one having work gives true.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites the flags with bit 0x2 rather than OR-ing it in. The header is then
                // invalidated too, so the scheduled pass reaches both.
                dirtyFlags = 0x2L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 120 is accepted, and its value is cast to View, so a non-View throws
        // ClassCastException. Any other id returns false.
        if (120 == variableId) {
            setSubView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSubView(@Nullable View SubView) {
        // Only assigns the inherited field; no dirty bit is set and no rebind is requested.
        this.subView = SubView;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing here reads the cleared flags, so the header's views are the only ones this
            // pass updates.
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(includedLayout);
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
