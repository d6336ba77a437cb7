/*
 * Abstract binding for a screen whose content sits in a KeyboardListenRelativeLayout. It has a
 * scrollable content area, an empty-state area, a footer with a submit text, and an included
 * TitleBarBinding used as the search panel. It only stores view references and declares no
 * bindable variables, so nothing here is set from data.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cc.ralnenex.utils.KeyboardListenRelativeLayout;

public abstract class KeyboardLayoutBinding extends ViewDataBinding {

  protected KeyboardLayoutBinding(Object bindingComponent, View root, int localFieldCount
      , RelativeLayout rootLayout
      , View viewTop
      , View viewBottom
      , View viewDivider
      , KeyboardListenRelativeLayout keyboardLayout
      , TitleBarBinding searchPanel
      , RelativeLayout layoutContent
      , RelativeLayout layoutEmpty
      , RelativeLayout layoutFooter
      , ScrollView scrollView
      , TextView tvTitle
      , TextView tvContent
      , TextView tvHint
      , TextView tvSubmit
  ) {
    // Each argument becomes one public final field. Those fields are annotated @NonNull, so a
    // subclass must pass a view for every one of them.
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.viewTop = viewTop;
    this.viewBottom = viewBottom;
    this.viewDivider = viewDivider;
    this.keyboardLayout = keyboardLayout;
    this.searchPanel = searchPanel;
    // Links the included TitleBarBinding to this binding as its container, so the nested binding
    // is driven through this one.
    setContainedBinding(this.searchPanel);
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.layoutFooter = layoutFooter;
    this.scrollView = scrollView;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.tvHint = tvHint;
    this.tvSubmit = tvSubmit;
  }


  @NonNull
  public final RelativeLayout rootLayout;
  @NonNull
  public final View viewTop;
  @NonNull
  public final View viewBottom;
  @NonNull
  public final View viewDivider;
  @NonNull
  public final KeyboardListenRelativeLayout keyboardLayout;
  @NonNull
  public final TitleBarBinding searchPanel;
  @NonNull
  public final RelativeLayout layoutContent;
  @NonNull
  public final RelativeLayout layoutEmpty;
  @NonNull
  public final RelativeLayout layoutFooter;
  @NonNull
  public final ScrollView scrollView;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvContent;
  @NonNull
  public final TextView tvHint;
  @NonNull
  public final TextView tvSubmit;
}
