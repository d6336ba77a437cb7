/*
 * ButterKnife-style binding for CenterAskDialog. It attaches a debouncing click listener to
 * stop_sport_tv and go_on_sport_tv that calls the dialog's onViewClicked, and keeps both views so
 * that unbind can detach them. The one-argument constructor searches from the dialog's decor view,
 * so the dialog's content must already be set.
 */
package cc.ralnenex.v3.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;

public class CenterAskDialog_ViewBinding implements Unbinder {
  private CenterAskDialog target;

  private View view2131298972;

  private View view2131296988;

  public CenterAskDialog_ViewBinding(CenterAskDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CenterAskDialog_ViewBinding(final CenterAskDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the same holds for go_on_sport_tv below.
    view = Utils.findRequiredView(source, R.id.stop_sport_tv, "method 'onViewClicked'");
    view2131298972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_on_sport_tv, "method 'onViewClicked'");
    view2131296988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CenterAskDialog target = this.target;
    // Guards against a second unbind; after the first one, neither button reaches the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131298972.setOnClickListener(null);
    view2131298972 = null;
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
  }
}
