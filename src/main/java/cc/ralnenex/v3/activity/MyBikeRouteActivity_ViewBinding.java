/*
 * Binds the record list of MyBikeRouteActivity to its view on top of the base class bindings, and
 * clears it again on unbind.
 */
package cc.ralnenex.v3.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;

public class MyBikeRouteActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private MyBikeRouteActivity target;

  public MyBikeRouteActivity_ViewBinding(MyBikeRouteActivity target) {
    // Without an explicit root view, the window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public MyBikeRouteActivity_ViewBinding(MyBikeRouteActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws an exception naming recordLv if the layout has no view with this id or that view is
    // not a RecyclerView.
    target.recordLv = Utils.findRequiredViewAsType(source, R.id.record_lv, "field 'recordLv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyBikeRouteActivity target = this.target;
    // Calling unbind a second time throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordLv = null;

    // The base bindings are cleared only after this class's own field.
    super.unbind();
  }
}
