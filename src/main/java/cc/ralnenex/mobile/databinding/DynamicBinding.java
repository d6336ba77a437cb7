/*
 * Abstract binding for a layout that shows one Dynamic item through a cover image, title, content
 * and time text, a RecyclerView and a ConstraintLayout root. A concrete subclass supplies the
 * views and implements setDynamic to take the item.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.v3.model.dto.dynamic.Dynamic;

public abstract class DynamicBinding extends ViewDataBinding {

  protected DynamicBinding(Object bindingComponent, View root, int localFieldCount
      , ImageView ivCover
      , RecyclerView recyclerView
      , TextView tvTitle
      , TextView tvContent
      , TextView tvTime
      , ConstraintLayout layoutRoot
  ) {
    super(bindingComponent, root, localFieldCount);
    this.ivCover = ivCover;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.layoutRoot = layoutRoot;
  }


  @NonNull
  public final ImageView ivCover;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvContent;
  @NonNull
  public final TextView tvTime;
  @NonNull
  public final ConstraintLayout layoutRoot;
  /**
   * Starts as null, since nothing in this class assigns it. setDynamic is the declared way to set
   * it, and being protected it is readable only by subclasses.
   */
  @Bindable
  protected Dynamic dynamic;

  public abstract void setDynamic(@Nullable Dynamic dynamic);
}
