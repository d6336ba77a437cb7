/*
 * Attaches debouncing click listeners to the scan and cancel views that forward to the dialog's
 * onViewClicked, and detaches them on unbind. Views are searched under the given root view. The
 * one-argument constructor passes the dialog window's decor view as that root.
 */
package cc.ralnenex.v3.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;

public class BottomCodeScanDialog_ViewBinding implements Unbinder {
  private BottomCodeScanDialog target;

  private View scanTvView;
  private View cancelTvView;

  public BottomCodeScanDialog_ViewBinding(BottomCodeScanDialog dialog) {
    this(dialog, dialog.getWindow().getDecorView());
  }

  public BottomCodeScanDialog_ViewBinding(final BottomCodeScanDialog target, View source) {
    this.target = target;

    View view;
    // Throws when scan_tv is absent from the layout; the quoted text names the handler in that
    // message.
    view = Utils.findRequiredView(source, R.id.scan_tv, "method 'onViewClicked'");
    scanTvView = view;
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
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners is what releases the dialog, since the anonymous classes captured it.
    scanTvView.setOnClickListener(null);
    scanTvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}
