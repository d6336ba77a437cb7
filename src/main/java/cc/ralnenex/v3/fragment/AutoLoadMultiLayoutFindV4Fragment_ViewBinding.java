/*
 * Connects an AutoLoadMultiLayoutFindV4Fragment to its view tree. The constructor looks up the
 * fastRecyclerView view and stores it in the fragment's mFastRecyclerView field, and unbind clears
 * that field again.
 */
package cc.ralnenex.v3.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;

import com.selrerix.fastadapter.FastRecyclerView;

public class AutoLoadMultiLayoutFindV4Fragment_ViewBinding implements Unbinder {
  private AutoLoadMultiLayoutFindV4Fragment target;

  @UiThread
  public AutoLoadMultiLayoutFindV4Fragment_ViewBinding(
      AutoLoadMultiLayoutFindV4Fragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view is
    // not a FastRecyclerView, so a layout without it fails at bind time.
    target.mFastRecyclerView = Utils.findRequiredViewAsType(source, R.id.fastRecyclerView, "field 'mFastRecyclerView'", FastRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoLoadMultiLayoutFindV4Fragment target = this.target;
    // A second unbind call throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFastRecyclerView = null;
  }
}
