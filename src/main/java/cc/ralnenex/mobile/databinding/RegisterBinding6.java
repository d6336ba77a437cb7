/*
 * Holds the views of a bound layout, among them an EditTextWithDelete, a CheckBox, a ScrollView
 * and a KeyboardListenRelativeLayout. It also holds the binding of an included title bar, which
 * the constructor registers as a child binding.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import cc.ralnenex.utils.KeyboardListenRelativeLayout;
import cc.ralnenex.v3.module.register.EditTextWithDelete;

public abstract class RegisterBinding6 extends ViewDataBinding {

  @NonNull
  public final View headerView;

  @NonNull
  public final EditTextWithDelete inputEdit;

  @NonNull
  public final CheckBox agreeCheck;

  @NonNull
  public final KeyboardListenRelativeLayout keyboardLayout;

  /**
   * Typed as a binding rather than a view, so callers reach the included layout's own fields
   * through it.
   */
  @NonNull
  public final TitleBarBinding toolbarInclude;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View footerView;

  protected RegisterBinding6(Object bindingComponent, View root, int localFieldCount,
      View headerView, EditTextWithDelete inputEdit, CheckBox agreeCheck,
      KeyboardListenRelativeLayout keyboardLayout, TitleBarBinding toolbarInclude,
      ScrollView scrollView, TextView titleText, View footerView) {
    super(bindingComponent, root, localFieldCount);
    this.headerView = headerView;
    this.inputEdit = inputEdit;
    this.agreeCheck = agreeCheck;
    this.keyboardLayout = keyboardLayout;
    this.toolbarInclude = toolbarInclude;
    // Registers toolbarInclude as contained in this binding, so ViewDataBinding routes its rebinds
    // through this parent. It must come after the field assignment because it is passed the
    // field's value.
    setContainedBinding(this.toolbarInclude);
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.footerView = footerView;
  }
}
