/*
 * Binds UnbindingNoticeActivity's two TextView fields by id from a given root view, or from the
 * window's decor view by default; a missing or wrongly typed view fails at bind time. unbind
 * clears both fields and the superclass bindings.
 */
package cc.ralnenex.v3.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;

public class UnbindingNoticeActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private UnbindingNoticeActivity target;

  public UnbindingNoticeActivity_ViewBinding(UnbindingNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnbindingNoticeActivity_ViewBinding(UnbindingNoticeActivity target, View source) {
    super(target, source);
    this.target = target;

    target.deleteEquipmentBtn = Utils.findRequiredViewAsType(source, R.id.delete_equipment_btn, "field 'deleteEquipmentBtn'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UnbindingNoticeActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteEquipmentBtn = null;
    target.contentTv = null;

    super.unbind();
  }
}
