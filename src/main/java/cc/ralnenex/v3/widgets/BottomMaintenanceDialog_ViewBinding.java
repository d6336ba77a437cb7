/*
 * Connects the sure and cancel views to the dialog's onViewClicked through listeners that suppress
 * rapid repeat taps, and removes them on unbind. Views are found under the given root view. The
 * one-argument constructor passes the dialog window's decor view as that root.
 */
package cc.ralnenex.v3.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;

public class BottomMaintenanceDialog_ViewBinding implements Unbinder {
  private BottomMaintenanceDialog target;

  private View sureTvView;
  private View cancelTvView;

  public BottomMaintenanceDialog_ViewBinding(BottomMaintenanceDialog dialog) {
    this(dialog, dialog.getWindow().getDecorView());
  }

  public BottomMaintenanceDialog_ViewBinding(final BottomMaintenanceDialog target, View source) {
    this.target = target;

    View view;
    // Throws when sure_tv is not in the layout; the quoted text names the handler in that error.
    view = Utils.findRequiredView(source, R.id.sure_tv, "method 'onViewClicked'");
    sureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners releases the dialog reference their anonymous classes captured.
    sureTvView.setOnClickListener(null);
    sureTvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}
