/*
 * Gives typed access to a form layout with eight parts: a ScrollView, a
 * KeyboardListenRelativeLayout, an EditTextWithDelete, a plain EditText, a plain View, a TextView,
 * a ProgressBar and an included title bar exposed as a TitleBarBinding. A subclass passes all
 * eight through the constructor.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import cc.ralnenex.utils.KeyboardListenRelativeLayout;
import cc.ralnenex.v3.module.register.EditTextWithDelete;

public abstract class RegisterFormBinding extends ViewDataBinding {
  @NonNull
  public final View etLine;

  @NonNull
  public final EditTextWithDelete etRefindid;

  @NonNull
  public final EditText etRefindid2;

  @NonNull
  public final KeyboardListenRelativeLayout llContentBg;

  @NonNull
  public final TitleBarBinding includeNav;

  @NonNull
  public final ProgressBar pbPost;

  @NonNull
  public final ScrollView scrollBg;

  @NonNull
  public final TextView tvNext;

  /**
   * Each argument is stored unchanged, so every view passed here must be non-null to match the
   * NonNull fields.
   */
  protected RegisterFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View etLine, EditTextWithDelete etRefindid, EditText etRefindid2,
      KeyboardListenRelativeLayout llContentBg, TitleBarBinding includeNav, ProgressBar pbPost,
      ScrollView scrollBg, TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etLine = etLine;
    this.etRefindid = etRefindid;
    this.etRefindid2 = etRefindid2;
    this.llContentBg = llContentBg;
    this.includeNav = includeNav;
    // Makes this binding the parent of includeNav, so the title bar's pending bindings run as part
    // of this binding's rebinds.
    setContainedBinding(this.includeNav);;
    this.pbPost = pbPost;
    this.scrollBg = scrollBg;
    this.tvNext = tvNext;
  }
}
