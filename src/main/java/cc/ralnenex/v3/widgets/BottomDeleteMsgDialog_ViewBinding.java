/*
 * Fills the dialog's title field and connects its sure and cancel views to onViewClicked through
 * debouncing listeners; unbind reverses all three steps. Lookups run under the given root view.
 * The one-argument constructor uses the dialog's decor view as that root.
 */
package cc.ralnenex.v3.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;

public class BottomDeleteMsgDialog_ViewBinding implements Unbinder {
  private BottomDeleteMsgDialog target;

  private View sureTvView;
  private View cancelTvView;

  public BottomDeleteMsgDialog_ViewBinding(BottomDeleteMsgDialog dialog) {
    this(dialog, dialog.getWindow().getDecorView());
  }

  public BottomDeleteMsgDialog_ViewBinding(final BottomDeleteMsgDialog target, View source) {
    this.target = target;

    View view;
    // Writes straight into the dialog's titleTv, which works because that field is package-private
    // and this class shares its package. It throws if title_tv is missing or is not a TextView.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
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
    // Keeps a local copy so titleTv can still be cleared after the field is nulled; a second
    // unbind throws.
    BottomDeleteMsgDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;

    sureTvView.setOnClickListener(null);
    sureTvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}
