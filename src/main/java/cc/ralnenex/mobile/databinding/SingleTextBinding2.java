/*
 * Wraps a layout with one text view, kept in a final field, and declares a bindable view property
 * that stays null until a subclass setter assigns it.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class SingleTextBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @Bindable
  protected View boundView;

  protected SingleTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
