/*
 * Fills MyBaseActivity's six toolbar fields by looking up their view ids, each as optional so an
 * absent id leaves the field null, and clears them again on unbind. The target reference is
 * dropped on the first unbind, after which further unbinds fail.
 */
package cc.ralnenex.v3.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;

public class MyBaseActivity_ViewBinding implements Unbinder {
  private MyBaseActivity target;

  public MyBaseActivity_ViewBinding(MyBaseActivity target) {
    // Searches the whole window through the decor view, so the ids may sit anywhere in the content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyBaseActivity_ViewBinding(MyBaseActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarBackIv = Utils.findOptionalViewAsType(source, R.id.toolbar_back_iv, "field 'toolbarBackIv'", ImageView.class);
    target.toolbarTitleLeftTv = Utils.findOptionalViewAsType(source, R.id.toolbar_title_left_tv, "field 'toolbarTitleLeftTv'", TextView.class);
    target.toolbarTitleTv = Utils.findOptionalViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.toolbarTitleSubTv = Utils.findOptionalViewAsType(source, R.id.toolbar_title_sub_tv, "field 'toolbarTitleSubTv'", TextView.class);
    target.toolbarTitleSubIv = Utils.findOptionalViewAsType(source, R.id.toolbar_title_sub_iv, "field 'toolbarTitleSubIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyBaseActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.toolbar = null;
    target.toolbarBackIv = null;
    target.toolbarTitleLeftTv = null;
    target.toolbarTitleTv = null;
    target.toolbarTitleSubTv = null;
    target.toolbarTitleSubIv = null;
  }
}
