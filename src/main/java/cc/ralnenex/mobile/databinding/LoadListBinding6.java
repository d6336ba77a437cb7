/*
 * Holds a LoadListView and a nested ListItemBinding named includeEmpty, and links the nested
 * binding to this one during construction; mView is bindable but has no setter in this class.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import cc.ralnenex.v3.view.LoadListView;

public abstract class LoadListBinding6 extends ViewDataBinding {

    @Bindable
    protected View mView;
    @NonNull
    public final LoadListView lvList;
    @NonNull
    public final ListItemBinding includeEmpty;

    protected LoadListBinding6(Object bindingComponent
            , View view, int localFieldCount, LoadListView lvList, ListItemBinding includeEmpty
    ) {
        super(bindingComponent, view, localFieldCount);
        this.lvList = lvList;
        this.includeEmpty = includeEmpty;
        // Has to come after the assignment because it reads the field.
        setContainedBinding(this.includeEmpty);
    }
}
