/*
 * Exposes the views of an information row, including a nested list item binding, a divider, and
 * label, value and unit texts. The constructor registers the nested binding as a child, so its
 * rebinds go through this binding. A bindable view property is declared for a subclass setter.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

public abstract class ItemInfoBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final ListItemBinding includeTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView unitText;

  @Bindable
  protected View boundView;

  protected ItemInfoBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintRoot, ListItemBinding includeTitle, View divider, TextView labelText,
      TextView valueText, TextView unitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintRoot = constraintRoot;
    this.includeTitle = includeTitle;
    // This makes the row the parent of the included binding, so that binding's rebind requests are
    // handled together with this row's.
    setContainedBinding(this.includeTitle);
    this.divider = divider;
    this.labelText = labelText;
    this.valueText = valueText;
    this.unitText = unitText;
  }
}
