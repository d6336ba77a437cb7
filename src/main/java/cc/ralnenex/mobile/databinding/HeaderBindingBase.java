/*
 * Abstract data-binding base that exposes the layout's root LinearLayout and declares a protected
 * bindable View variable; this class gives that variable no setter, so any setter comes from a
 * subclass.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

public abstract class HeaderBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutRoot;

  @Bindable
  protected View bindingView;

  protected HeaderBindingBase(Object bindingComponent, View root, int localFieldCount,
      LinearLayout layoutRoot) {
    super(bindingComponent, root, localFieldCount);
    this.layoutRoot = layoutRoot;
  }
}
