/*
 * Holds a LoadListView and an included title bar binding for one layout; a subclass supplies both
 * along with the field count.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class LoadListBinding extends ViewDataBinding {
    @NonNull
    public final cc.ralnenex.v3.view.LoadListView loadList;
    @NonNull
    public final cc.ralnenex.mobile.databinding.TitleBarBinding titleNav;
    @Bindable
    protected android.view.View rootView;

    protected LoadListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cc.ralnenex.v3.view.LoadListView loadList
        , cc.ralnenex.mobile.databinding.TitleBarBinding titleNav
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadList = loadList;
        this.titleNav = titleNav;
        // Must follow the assignment above; it marks titleNav as contained by this binding so its
        // rebind requests go through this one.
        setContainedBinding(this.titleNav);
    }

}
