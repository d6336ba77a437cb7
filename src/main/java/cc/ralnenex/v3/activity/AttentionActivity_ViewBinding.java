/*
 * Butter Knife binding for AttentionActivity. The constructor finds attention_lv and swipeLayout
 * in the source view, which is the window's decor view by default, and assigns them to the
 * activity's fields. It fails if either view is missing or has the wrong type. unbind nulls those
 * fields before letting the base binding clear its own.
 */
package cc.ralnenex.v3.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;

public class AttentionActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private AttentionActivity target;

  public AttentionActivity_ViewBinding(AttentionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttentionActivity_ViewBinding(AttentionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.attentionLv = Utils.findRequiredViewAsType(source, R.id.attention_lv, "field 'attentionLv'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AttentionActivity target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attentionLv = null;
    target.swipeLayout = null;

    super.unbind();
  }
}
