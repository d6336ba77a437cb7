/*
 * Gives typed access to a LoadListView, a Toolbar and a TextView from one layout;
 * ListToolbarBindingImpl extends this class and fills these fields.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.v3.view.LoadListView;
import cc.ralnenex.v3.view.Toolbar;

public abstract class ListToolbarBinding extends ViewDataBinding {
  @NonNull
  public final LoadListView loadListView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPost;

  /**
   * The fields are final, so these three views stay fixed for the whole life of the binding.
   */
  protected ListToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadListView loadListView, Toolbar toolbar, TextView tvPost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadListView = loadListView;
    this.toolbar = toolbar;
    this.tvPost = tvPost;
  }
}
