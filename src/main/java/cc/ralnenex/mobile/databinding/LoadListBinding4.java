/*
 * Abstract binding for a layout made of a LoadListView and a footer view, plus a protected
 * bindable View variable, footerView, that subclasses can assign. The final field viewFooter is a
 * fixed view of the layout and is separate from that variable.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import cc.ralnenex.v3.view.LoadListView;

public abstract class LoadListBinding4 extends ViewDataBinding {

  protected LoadListBinding4(Object bindingComponent, View root, int localFieldCount
      , LoadListView loadList
      , View viewFooter
  ) {
    super(bindingComponent, root, localFieldCount);
    this.loadList = loadList;
    this.viewFooter = viewFooter;
  }


  @NonNull
  public final LoadListView loadList;
  @NonNull
  public final View viewFooter;
  @Bindable
  protected View footerView;

}
