/*
 * Abstract data-binding base holding the layout's root RelativeLayout in a public final field,
 * with all other binding work left to ViewDataBinding and to subclasses.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class ContainerBindingBase extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutRoot;

  protected ContainerBindingBase(Object bindingComponent, View root, int localFieldCount,
      RelativeLayout layoutRoot) {
    super(bindingComponent, root, localFieldCount);
    this.layoutRoot = layoutRoot;
  }
}
