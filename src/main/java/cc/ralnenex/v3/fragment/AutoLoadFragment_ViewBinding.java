/*
 * Binds and clears the seven view fields of AutoLoadFragment: the constructor looks each one up by
 * id in the given root, and unbind sets each one to null.
 */
package cc.ralnenex.v3.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;

import com.selrerix.fastadapter.FastRecyclerView;

public class AutoLoadFragment_ViewBinding implements Unbinder {
  private AutoLoadFragment target;

  /**
   * Must run on the UI thread, with source as the inflated root the fields are found in.
   */
  @UiThread
  public AutoLoadFragment_ViewBinding(AutoLoadFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and names the field in the message.
    target.mFastRecyclerView = Utils.findRequiredViewAsType(source, R.id.fastRecyclerView, "field 'mFastRecyclerView'", FastRecyclerView.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SwipeRefreshLayout.class);
    target.nav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'nav'", RelativeLayout.class);
    target.left_btn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'left_btn'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, cc.ralnenex.mobile.R.id.title, "field 'title'", TextView.class);
    target.right_btn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'right_btn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoLoadFragment target = this.target;
    // A second unbind fails here; target is cleared before the fields, so the bindings are
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFastRecyclerView = null;
    target.tvNone = null;
    target.swipe_layout = null;
    target.nav = null;
    target.left_btn = null;
    target.title = null;
    target.right_btn = null;
  }
}
