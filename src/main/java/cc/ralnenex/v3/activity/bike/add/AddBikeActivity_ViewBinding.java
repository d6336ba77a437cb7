/*
 * Looks up the wheel label and wheel value text views of the add-bike activity and assigns them to
 * its fields, after the base screen's own bindings. The single-argument constructor searches the
 * window's decor view, and unbind clears both fields before releasing the base bindings.
 */
package cc.ralnenex.v3.activity.bike.add;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;

public class AddBikeActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private AddBikeActivity target;

  public AddBikeActivity_ViewBinding(AddBikeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddBikeActivity_ViewBinding(AddBikeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.wheelLabelTv = Utils.findRequiredViewAsType(source, R.id.wheel_label_tv, "field 'wheelLabelTv'", TextView.class);
    target.tvWheel     = Utils.findRequiredViewAsType(source, R.id.tvWheel, "field 'tvWheel'", TextView.class);
  }

  @Override
  public void unbind() {
    AddBikeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.wheelLabelTv = null;
    target.tvWheel     = null;

    super.unbind();
  }
}
