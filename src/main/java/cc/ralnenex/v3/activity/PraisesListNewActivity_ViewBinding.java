/*
 * Links PraisesListNewActivity's RecyclerView and SwipeRefreshLayout fields to their views by id.
 * The constructor fills them, and unbind clears them before the base binding clears its own.
 */
package cc.ralnenex.v3.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;

public class PraisesListNewActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private PraisesListNewActivity target;

  public PraisesListNewActivity_ViewBinding(PraisesListNewActivity target) {
    // Looks up the views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PraisesListNewActivity_ViewBinding(PraisesListNewActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when a view with the id is missing or has the wrong type, so
    // the layout must contain both views.
    target.praisesLv = Utils.findRequiredViewAsType(source, R.id.praises_lv, "field 'praisesLv'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PraisesListNewActivity target = this.target;
    // A second unbind throws, because target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.praisesLv = null;
    target.swipeLayout = null;

    super.unbind();
  }
}
