package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Gives typed access to the root relative layout only; it declares no bound variables.
 */
public abstract class RootBinding extends ViewDataBinding {

  protected RootBinding(Object bindingComponent, View root, int localFieldCount
      , RelativeLayout layoutRoot
  ) {
    super(bindingComponent, root, localFieldCount);
    this.layoutRoot = layoutRoot;
  }


  @NonNull
  public final RelativeLayout layoutRoot;
}
