/*
 * Binds an AutoLoadMultiLayoutV4Fragment to its view tree by looking up the fastRecyclerView view
 * into mFastRecyclerView. unbind clears that field and drops the fragment reference.
 */
package cc.ralnenex.v3.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;

import com.selrerix.fastadapter.FastRecyclerView;

public class AutoLoadMultiLayoutV4Fragment_ViewBinding implements Unbinder {
  private AutoLoadMultiLayoutV4Fragment target;

  @UiThread
  public AutoLoadMultiLayoutV4Fragment_ViewBinding(AutoLoadMultiLayoutV4Fragment target,
      View source) {
    this.target = target;

    // Throws, naming the quoted field, if the layout lacks that id or the view is not a
    // FastRecyclerView.
    target.mFastRecyclerView = Utils.findRequiredViewAsType(source, R.id.fastRecyclerView, "field 'mFastRecyclerView'", FastRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoLoadMultiLayoutV4Fragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFastRecyclerView = null;
  }
}
