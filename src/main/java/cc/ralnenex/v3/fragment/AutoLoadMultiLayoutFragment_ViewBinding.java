/*
 * Binds an AutoLoadMultiLayoutFragment to its view tree. The constructor fills mFastRecyclerView
 * and tvNone from the fastRecyclerView and tv_none ids, and unbind sets both fields back to null.
 */
package cc.ralnenex.v3.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;

import com.selrerix.fastadapter.FastRecyclerView;

public class AutoLoadMultiLayoutFragment_ViewBinding implements Unbinder {
  private AutoLoadMultiLayoutFragment target;

  @UiThread
  public AutoLoadMultiLayoutFragment_ViewBinding(AutoLoadMultiLayoutFragment target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so both views are required in the layout.
    target.mFastRecyclerView = Utils.findRequiredViewAsType(source, R.id.fastRecyclerView, "field 'mFastRecyclerView'", FastRecyclerView.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoLoadMultiLayoutFragment target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFastRecyclerView = null;
    target.tvNone = null;
  }
}
