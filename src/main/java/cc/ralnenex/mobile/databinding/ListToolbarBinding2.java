/*
 * Holds a list view, a toolbar and a title text view in public final fields for layouts that
 * subclass it.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.v3.view.LoadListView;
import cc.ralnenex.v3.view.Toolbar;

public abstract class ListToolbarBinding2 extends ViewDataBinding {
  @NonNull
  public final LoadListView listView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleView;

  protected ListToolbarBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LoadListView listView, Toolbar toolbar, TextView titleView) {
    // The library base is set up first, and then the three views, already located by the subclass,
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }
}
