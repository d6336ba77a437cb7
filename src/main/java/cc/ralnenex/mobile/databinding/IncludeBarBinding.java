/*
 * Wraps a layout whose only named child is an included layout, exposed as its own ItemInfoBinding,
 * plus one bindable View property.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class IncludeBarBinding extends ViewDataBinding {
  @NonNull
  public final ItemInfoBinding includeBar;

  @Bindable
  protected View mAnchorView;

  protected IncludeBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemInfoBinding includeBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeBar = includeBar;
    // Registers this binding as the parent of includeBar, so that rebinds requested on the nested
    // binding are routed through this one.
    setContainedBinding(this.includeBar);;
  }
}
