/*
 * Assigns the equipment screen's recycler list, add button and title text view onto the activity's
 * fields, and nulls them in unbind. It implements Unbinder directly, with no base binding to call.
 */
package cc.ralnenex.v3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;

import com.selrerix.fastadapter.FastRecyclerView;

public class EquipMentActivity_ViewBinding implements Unbinder {
  private EquipMentActivity target;

  /**
   * The decor view is used as the search root, so the layout must already be set.
   */
  public EquipMentActivity_ViewBinding(EquipMentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EquipMentActivity_ViewBinding(EquipMentActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong type, which stops binding before
    // any later field is set.
    target.listEquipment = Utils.findRequiredViewAsType(source, R.id.list_equipment, "field 'listEquipment'", FastRecyclerView.class);
    target.img_add = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'img_add'", ImageView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, cc.ralnenex.mobile.R.id.title, "field 'tv_back'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws. Only the three fields are cleared, and no listeners are removed
    // here.
    EquipMentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listEquipment = null;
    target.img_add = null;
    target.tv_back = null;
  }
}
