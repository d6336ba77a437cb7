/*
 * Binds view0 and viewTopdata of SportUiEditActivity through Butterknife's findRequiredViewAsType,
 * which throws when the id is missing or the view has another type, and clears them again in
 * unbind.
 */
package cc.ralnenex.v3.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;

public class SportUiEditActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private SportUiEditActivity target;

  public SportUiEditActivity_ViewBinding(SportUiEditActivity target) {
    // Uses the window's decor view as the root to search for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public SportUiEditActivity_ViewBinding(SportUiEditActivity target, View source) {
    super(target, source);

    this.target = target;

    target.view0 = Utils.findRequiredViewAsType(source, R.id.view0, "field 'view0'", RelativeLayout.class);
    target.viewTopdata = Utils.findRequiredViewAsType(source, R.id.view_topdata, "field 'viewTopdata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SportUiEditActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view0 = null;
    target.viewTopdata = null;

    super.unbind();
  }
}
