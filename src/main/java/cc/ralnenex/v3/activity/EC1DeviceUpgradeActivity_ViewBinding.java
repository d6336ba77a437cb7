/*
 * Assigns the device-upgrade screen's toolbar, circular progress view, log text view and update
 * list onto the activity's fields, and clears them again in unbind. Unlike the bindings built on
 * the base activity binding, this one implements Unbinder directly, so there is no super
 * constructor or super unbind to call.
 */
package cc.ralnenex.v3.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.ProgressBarView;
import cc.ralnenex.v3.view.Toolbar;

public class EC1DeviceUpgradeActivity_ViewBinding implements Unbinder {
  private EC1DeviceUpgradeActivity target;

  /**
   * Searching starts from the decor view, so setContentView must already have run.
   */
  public EC1DeviceUpgradeActivity_ViewBinding(EC1DeviceUpgradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EC1DeviceUpgradeActivity_ViewBinding(EC1DeviceUpgradeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view has a different type, so a
    // layout change breaks the screen at bind time and not later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.circlePercentView = Utils.findRequiredViewAsType(source, R.id.circlePercentView, "field 'circlePercentView'", ProgressBarView.class);
    target.tvLog = Utils.findRequiredViewAsType(source, R.id.tv_log, "field 'tvLog'", TextView.class);
    target.listUpdate = Utils.findRequiredViewAsType(source, R.id.list_update, "field 'listUpdate'", ListView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local and then nulled, so a second call fails the null check and
    // throws.
    EC1DeviceUpgradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.circlePercentView = null;
    target.tvLog = null;
    target.listUpdate = null;
  }
}
