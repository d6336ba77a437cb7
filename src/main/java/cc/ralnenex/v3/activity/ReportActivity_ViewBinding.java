/*
 * Links the activity's reportLv and submitTv fields to their views in the layout and sets them
 * back to null on unbind. The one-argument constructor searches the window's decor view. Calling
 * unbind a second time throws IllegalStateException, because target has already been cleared.
 */
package cc.ralnenex.v3.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;

public class ReportActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private ReportActivity target;

  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    super(target, source);

    this.target = target;

    target.reportLv = Utils.findRequiredViewAsType(source, R.id.report_lv, "field 'reportLv'", RecyclerView.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submitTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportLv = null;
    target.submitTv = null;

    super.unbind();
  }
}
