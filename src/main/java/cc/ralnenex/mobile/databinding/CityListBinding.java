/*
 * Holds direct references to the views of a city list screen so callers can reach them without
 * view lookups, and registers the nested search bar binding as a child. A concrete subclass maps
 * the inflated layout into these fields and passes them to the constructor. The fields are final,
 * so the references stay fixed for the life of the binding.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.v3.view.LoadListView;

public abstract class CityListBinding extends ViewDataBinding {
  @NonNull
  public final LoadListView loadListView;

  @NonNull
  public final RelativeLayout rlCity;

  @NonNull
  public final SearchBinding includeNavSearch;

  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final TextView toolbarAction;

  @NonNull
  public final ImageView toolbarClose;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvPost;

  protected CityListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadListView loadListView, RelativeLayout rlCity, SearchBinding includeNavSearch,
      RelativeLayout toolBar, TextView toolbarAction, ImageView toolbarClose, TextView tvCity,
      TextView tvPost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadListView = loadListView;
    this.rlCity = rlCity;
    this.includeNavSearch = includeNavSearch;
    // Registering the included search binding makes this binding its parent, so a rebind the child
    // requests is routed through this one.
    setContainedBinding(this.includeNavSearch);
    this.toolBar = toolBar;
    this.toolbarAction = toolbarAction;
    this.toolbarClose = toolbarClose;
    this.tvCity = tvCity;
    this.tvPost = tvPost;
  }
}
