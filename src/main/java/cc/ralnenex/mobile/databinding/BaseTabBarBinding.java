/*
 * Holds final references to five MyTabBtnView tabs and their LinearLayout container, plus a
 * protected @Bindable view variable. A subclass passes the views in, tabs first and container
 * last, and the constructor stores them in fields of the same names.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import cc.ralnenex.v3.view.MyTabBtnView;

public abstract class BaseTabBarBinding extends ViewDataBinding {
    @NonNull
    public final MyTabBtnView tabOne;
    @NonNull
    public final MyTabBtnView tabTwo;
    @NonNull
    public final MyTabBtnView tabThree;
    @NonNull
    public final MyTabBtnView tabFour;
    @NonNull
    public final MyTabBtnView tabFive;
    @NonNull
    public final LinearLayout tabContainer;

    @Bindable
    protected View boundView;

    /**
     * All five tab parameters share one type. Passing them out of order still compiles, and tabOne
     * through tabFive then point at different tabs.
     */
    protected BaseTabBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MyTabBtnView tabOne,
        MyTabBtnView tabTwo,
        MyTabBtnView tabThree,
        MyTabBtnView tabFour,
        MyTabBtnView tabFive,
        LinearLayout tabContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
        this.tabFour = tabFour;
        this.tabFive = tabFive;
        this.tabContainer = tabContainer;
    }
}
