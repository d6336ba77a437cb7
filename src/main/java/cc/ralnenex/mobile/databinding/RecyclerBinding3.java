/*
 * Exposes the RecyclerView of a list layout as a final field, plus a protected @Bindable emptyView
 * variable. The constructor forwards the base arguments and stores the list view.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;

public abstract class RecyclerBinding3 extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @Bindable
    protected android.view.View emptyView;

    protected RecyclerBinding3(Object bindingComponent, android.view.View root_, int localFieldCount, android.support.v7.widget.RecyclerView recyclerView) {
        super(bindingComponent, root_, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
