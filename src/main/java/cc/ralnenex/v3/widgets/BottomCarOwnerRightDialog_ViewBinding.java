/*
 * Connects the dialog's two option views to its onViewClicked handler and removes those
 * connections on unbind. Both views are looked up under the given root view. The one-argument
 * constructor uses the dialog's decor view as that root. Each view gets a listener that suppresses
 * rapid repeat taps before forwarding the tapped view.
 */
package cc.ralnenex.v3.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;

public class BottomCarOwnerRightDialog_ViewBinding implements Unbinder {
  private BottomCarOwnerRightDialog target;

  private View callTvView;
  private View cancelTvView;

  public BottomCarOwnerRightDialog_ViewBinding(BottomCarOwnerRightDialog dialog) {
    this(dialog, dialog.getWindow().getDecorView());
  }

  public BottomCarOwnerRightDialog_ViewBinding(final BottomCarOwnerRightDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no call_tv; the quoted text names the handler in that error.
    view = Utils.findRequiredView(source, R.id.call_tv, "method 'onViewClicked'");
    callTvView = view;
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
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners drops the anonymous classes that still hold the dialog through the
    // captured constructor parameter.
    callTvView.setOnClickListener(null);
    callTvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}
