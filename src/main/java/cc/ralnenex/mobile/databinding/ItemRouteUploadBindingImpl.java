/*
 * Binds a `Route` to the route-upload row. Two flag bits track work: `setRoute` sets 0x1 and
 * `invalidateAll` sets 0x2. `executeBindings` copies and clears them under the lock, then sets
 * `tvName` to the route's name when either bit is set. Views with ids go to the base class. The
 * root and the name field stay private here.
 */
package cc.ralnenex.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cc.ralnenex.entity.Route;
import cc.ralnenex.mobile.R;

public class ItemRouteUploadBindingImpl extends ItemRouteUploadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 hold the root and the tagged `tvName`, so the ids start at slot 2.
        sViewsWithIds.put(R.id.tv_create_time, 2);
        sViewsWithIds.put(R.id.tv_re_upload, 3);
    }

    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout llContainer;
    @NonNull
    private final TextView tvName;

    public ItemRouteUploadBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root, `tvName` and the two id'd TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemRouteUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.llContainer = (LinearLayout) bindings[0];
        this.llContainer.setTag(null);
        // `tvName` has no id; it is found by its binding tag and kept here as the only view with
        // an expression.
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit; the mask 0x3 in `executeBindings` also catches
                // it.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 93 is the route variable. Any other id returns false, and a value that is not a Route
        // throws ClassCastException.
        if (93 == variableId) {
            setRoute((Route) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRoute(@Nullable Route Route) {
        this.mRoute = Route;
        synchronized(this) {
            // Bit 0x1 marks the route as changed, separate from the full-invalidation bit.
            dirtyFlags |= 0x1L;
        }
        // Observers of this binding get property id 93, the same id `setVariable` accepts.
        notifyPropertyChanged(93);
        // Schedules `executeBindings`. Several `setRoute` calls before it runs collapse into one
        // bind with the latest route.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing together keeps a `setRoute` that arrives mid-bind from being lost;
        // it sets 0x1 again and reschedules.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String routeName = null;
        Route route = mRoute;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null route leaves `routeName` null, so `tvName` is cleared rather than left
                // showing the previous route.
                if (route != null) {
                    // read route.name
                    routeName = route.getName();
                }
        }
        // Example: after `setRoute(r)` the flags are 0x1, and 0x1 & 0x3 = 1, so `tvName` gets
        // `r.getName()`. With flags at 0 nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, routeName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
