/*
 * Binds MaintenanceServiceActivity's RecyclerView field to its view in the given root, by default
 * the window's decor view, and clears it on unbind after the base binding has handled its own
 * fields.
 */
package cc.ralnenex.v3.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;

public class MaintenanceServiceActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private MaintenanceServiceActivity target;

  public MaintenanceServiceActivity_ViewBinding(MaintenanceServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaintenanceServiceActivity_ViewBinding(MaintenanceServiceActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the layout lacks component_lv or if it is not a
    // RecyclerView.
    target.componentLv = Utils.findRequiredViewAsType(source, R.id.component_lv, "field 'componentLv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MaintenanceServiceActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.componentLv = null;

    super.unbind();
  }
}
