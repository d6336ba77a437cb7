/*
 * Abstract data-binding base for a title bar laid out in a ConstraintLayout, holding three text
 * views, a divider and two included layout bindings, each registered as contained right after it
 * is stored.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

public abstract class TitleBarBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ListItemBinding includeTitle;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final RecyclerStateBinding includeBottom;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textCenter;

  @NonNull
  public final TextView textRight;

  @Bindable
  protected View bindingView;

  protected TitleBarBindingBase(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout layoutRoot, ListItemBinding includeTitle, View viewDivider,
      RecyclerStateBinding includeBottom, TextView textLeft, TextView textCenter,
      TextView textRight) {
    super(bindingComponent, root, localFieldCount);
    this.layoutRoot = layoutRoot;
    this.includeTitle = includeTitle;
    // Both included bindings are registered so that rebind requests from either one are forwarded
    // to this binding; each call reads its field, so it must follow that field's assignment.
    setContainedBinding(this.includeTitle);;
    this.viewDivider = viewDivider;
    this.includeBottom = includeBottom;
    setContainedBinding(this.includeBottom);;
    this.textLeft = textLeft;
    this.textCenter = textCenter;
    this.textRight = textRight;
  }
}
