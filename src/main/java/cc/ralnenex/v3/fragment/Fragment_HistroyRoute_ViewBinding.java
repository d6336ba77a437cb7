/*
 * ButterKnife binding that fills the three view fields of Fragment_HistroyRoute from its inflated
 * layout and clears them again on unbind.
 */
package cc.ralnenex.v3.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;

public class Fragment_HistroyRoute_ViewBinding implements Unbinder {
  private Fragment_HistroyRoute target;

  public Fragment_HistroyRoute_ViewBinding(Fragment_HistroyRoute target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view id is missing or has another type, and names the
    // field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fastRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rlView, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Fragment_HistroyRoute target = this.target;
    // Unbinding twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNone = null;
    target.relativeLayout = null;
  }
}
