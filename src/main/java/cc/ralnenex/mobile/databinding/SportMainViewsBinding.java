/*
 * Holds a DefenceView and a GoView in public final fields. The protected constructor stores them
 * after handing the binding component, root and observed-field count to ViewDataBinding.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import cc.ralnenex.v3.activity.main.sportmain.view.DefenceView;
import cc.ralnenex.v3.activity.main.sportmain.view.GoView;

public abstract class SportMainViewsBinding extends ViewDataBinding {
    @NonNull
    public final DefenceView defenceView;
    @NonNull
    public final GoView goView;
    protected SportMainViewsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DefenceView defenceView
        , GoView goView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.defenceView = defenceView;
        this.goView = goView;
    }
}
