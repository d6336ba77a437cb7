/*
 * Abstract binding for a bar layout made of a plain bar view, a RelativeLayout container and one
 * TextView, plus a protected bindable View variable, bottomView, that only subclasses can assign.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class TextBarBinding extends ViewDataBinding {

  protected TextBarBinding(Object bindingComponent, View root, int localFieldCount
      , View viewBar
      , RelativeLayout layoutContainer
      , TextView tvText
  ) {
    super(bindingComponent, root, localFieldCount);
    this.viewBar = viewBar;
    this.layoutContainer = layoutContainer;
    this.tvText = tvText;
  }


  @NonNull
  public final View viewBar;
  @NonNull
  public final RelativeLayout layoutContainer;
  @NonNull
  public final TextView tvText;
  /**
   * Distinct from viewBar: that field is a fixed view of this layout, while this one is a variable
   * slot.
   */
  @Bindable
  protected View bottomView;

}
