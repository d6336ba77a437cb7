/*
 * Binds CollectActivity's list and swipe layout fields to views found in a given root, by default
 * the window's decor view, and clears them again on unbind. The parent binding binds the base
 * class's views first and clears them after this class's fields.
 */
package cc.ralnenex.v3.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;

public class CollectActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private CollectActivity target;

  public CollectActivity_ViewBinding(CollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectActivity_ViewBinding(CollectActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view is missing or has another type, naming the field in the message.
    target.collectLv = Utils.findRequiredViewAsType(source, R.id.collect_lv, "field 'collectLv'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CollectActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectLv = null;
    target.swipeLayout = null;

    super.unbind();
  }
}
