/*
 * Binds InputMainSNActivity's input field and OK button by id from the given view tree, and clears
 * both fields again on unbind.
 */
package cc.ralnenex.v3.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;
import cc.ralnenex.v3.widgets.ClearWriteEditText;

public class InputMainSNActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private InputMainSNActivity target;

  /**
   * Uses the window's decor view as the root for the view lookups.
   */
  public InputMainSNActivity_ViewBinding(InputMainSNActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputMainSNActivity_ViewBinding(InputMainSNActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted field description appears in the error raised when the id is not found in the
    // view tree.
    target.mainSnEt = Utils.findRequiredViewAsType(source, R.id.main_sn_et, "field 'mainSnEt'", ClearWriteEditText.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    InputMainSNActivity target = this.target;
    // A second call to unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainSnEt = null;
    target.okBtn = null;

    super.unbind();
  }
}
