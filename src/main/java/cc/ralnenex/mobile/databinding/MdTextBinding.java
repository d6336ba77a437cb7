/*
 * Exposes one MDTextView and declares a bindable String property, mText, which the constructor
 * leaves null.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import cc.ralnenex.v3.view.MDTextView;

public abstract class MdTextBinding extends ViewDataBinding {
  @NonNull
  public final MDTextView mdText;

  @Bindable
  protected String mText;

  protected MdTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MDTextView mdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mdText = mdText;
  }
}
