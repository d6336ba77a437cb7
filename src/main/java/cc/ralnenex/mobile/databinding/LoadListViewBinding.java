/*
 * Exposes the single LoadListView of a list layout as a final field. A concrete subclass, such as
 * the Impl class below, maps the inflated views and passes that view to the protected constructor.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import cc.ralnenex.v3.view.LoadListView;

abstract public class LoadListViewBinding extends ViewDataBinding {
    @NonNull
    public final LoadListView loadListView;
    protected LoadListViewBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadListView loadListView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadListView = loadListView;
    }
}
