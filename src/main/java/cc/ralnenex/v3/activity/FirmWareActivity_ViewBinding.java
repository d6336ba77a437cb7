/*
 * Binds the firmware screen's views to the activity's fields and later clears them. The
 * constructor looks up each view by id under a root view and casts it to its field type. unbind
 * nulls the same fields. The base class binds its own views before these, and it is unbound after
 * them.
 */
package cc.ralnenex.v3.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;

public class FirmWareActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind, where it becomes null so that a second unbind can be
   * detected.
   */
  private FirmWareActivity target;

  public FirmWareActivity_ViewBinding(FirmWareActivity target) {
    // The window's decor view is used as the root, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FirmWareActivity_ViewBinding(FirmWareActivity target, View source) {
    // The base class binds its views first, before this class assigns any of its own fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing under the root or the view has the wrong type.
    target.tvLog = Utils.findRequiredViewAsType(source, R.id.tv_log, "field 'tvLog'", TextView.class);
    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
    target.tvCurrentHeader = Utils.findRequiredViewAsType(source, R.id.tv_current_header, "field 'tvCurrentHeader'", TextView.class);
    target.tvCurrentMc = Utils.findRequiredViewAsType(source, R.id.tv_current_mc, "field 'tvCurrentMc'", TextView.class);
    target.tvCurrentBms = Utils.findRequiredViewAsType(source, R.id.tv_current_bms, "field 'tvCurrentBms'", TextView.class);
    target.tvUpOtaVersion = Utils.findRequiredViewAsType(source, R.id.tv_up_ota_version, "field 'tvUpOtaVersion'", TextView.class);
    target.tvUp = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'tvUp'", TextView.class);
    target.tvMc = Utils.findRequiredViewAsType(source, R.id.tv_mc, "field 'tvMc'", TextView.class);
    target.tvBms = Utils.findRequiredViewAsType(source, R.id.tv_bms, "field 'tvBms'", TextView.class);
    target.firmware_rl = Utils.findRequiredViewAsType(source, R.id.firmware_rl, "field 'firmware_rl'", RelativeLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.firmware_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvCurrentMcLatest = Utils.findRequiredViewAsType(source, R.id.tv_current_mc_latest, "field 'tvCurrentMcLatest'", TextView.class);
    target.tvCurrentBmsLatest = Utils.findRequiredViewAsType(source, R.id.tv_current_bms_latest, "field 'tvCurrentBmsLatest'", TextView.class);
    target.tvCurrentHeaderLatest = Utils.findRequiredViewAsType(source, R.id.tv_current_header_latest, "field 'tvCurrentHeaderLatest'", TextView.class);
    target.tvCurrentHeaderRl = Utils.findRequiredViewAsType(source, R.id.tv_current_header_rl, "field 'tvCurrentHeaderRl'", RelativeLayout.class);
    target.tvCurrentMcRl = Utils.findRequiredViewAsType(source, R.id.tv_current_mc_rl, "field 'tvCurrentMcRl'", RelativeLayout.class);
    target.tvCurrentBmsRl = Utils.findRequiredViewAsType(source, R.id.tv_current_bms_rl, "field 'tvCurrentBmsRl'", RelativeLayout.class);
    target.upgradeTv = Utils.findRequiredViewAsType(source, R.id.upgrade_tv, "field 'upgradeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    FirmWareActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind hits the check
    // above.
    this.target = null;

    target.tvLog = null;
    target.tvCurrentVersion = null;
    target.tvCurrentHeader = null;
    target.tvCurrentMc = null;
    target.tvCurrentBms = null;
    target.tvUpOtaVersion = null;
    target.tvUp = null;
    target.tvMc = null;
    target.tvBms = null;
    target.firmware_rl = null;
    target.tvCount = null;
    target.progressBar = null;
    target.tvCurrentMcLatest = null;
    target.tvCurrentBmsLatest = null;
    target.tvCurrentHeaderLatest = null;
    target.tvCurrentHeaderRl = null;
    target.tvCurrentMcRl = null;
    target.tvCurrentBmsRl = null;
    target.upgradeTv = null;

    // The base class unbinds last, after this class's fields are cleared.
    super.unbind();
  }
}
