package cc.ralnenex.v3.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;

/**
 * Fills the dialog's itemLv and cancelTv fields from the given root view and clears them on
 * unbind. It attaches no click listeners, because the dialog sets up its own handling. The
 * one-argument constructor uses the dialog's decor view as the root.
 */
public class BottomItemDialog_ViewBinding implements Unbinder {
  private BottomItemDialog target;

  public BottomItemDialog_ViewBinding(BottomItemDialog dialog) {
    this(dialog, dialog.getWindow().getDecorView());
  }

  public BottomItemDialog_ViewBinding(BottomItemDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.itemLv = Utils.findRequiredViewAsType(source, R.id.item_lv, "field 'itemLv'", RecyclerView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Keeps a local copy so both fields can be cleared after the field is nulled; a second unbind
    // throws.
    BottomItemDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLv = null;
    target.cancelTv = null;
  }
}
