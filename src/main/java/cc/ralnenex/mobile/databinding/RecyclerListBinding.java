/*
 * Gives typed access to a list screen made of two recycler views inside a linear layout and an
 * empty state with two texts in a relative layout. A subclass fills the final fields once through
 * the protected constructor. The bindable view property is left for a subclass setter.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class RecyclerListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootList;

  @NonNull
  public final RecyclerView firstRecycler;

  @NonNull
  public final RecyclerView secondRecycler;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyHint;

  @Bindable
  protected View boundView;

  /**
   * Both RecyclerView arguments share a type, so callers must keep firstRecycler before
   * secondRecycler or the two lists are swapped.
   */
  protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootList, RecyclerView firstRecycler, RecyclerView secondRecycler,
      RelativeLayout emptyLayout, TextView emptyText, TextView emptyHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootList = rootList;
    this.firstRecycler = firstRecycler;
    this.secondRecycler = secondRecycler;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.emptyHint = emptyHint;
  }
}
