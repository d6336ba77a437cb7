/*
 * Connects SendMsgActivity's two view fields to views found by id, either under the activity
 * window's decor view or under a given root, and clears them again on unbind before the base
 * binding's own unbind runs.
 */
package cc.ralnenex.v3.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;

public class SendMsgActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private SendMsgActivity target;

  public SendMsgActivity_ViewBinding(SendMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendMsgActivity_ViewBinding(SendMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails when the view is missing or has another type; the string names the
    // field in that error.
    target.keywordEt = Utils.findRequiredViewAsType(source, R.id.keyword_et, "field 'keywordEt'", EditText.class);
    target.friendLv = Utils.findRequiredViewAsType(source, R.id.friend_lv, "field 'friendLv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SendMsgActivity target = this.target;
    // Unbinding works only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keywordEt = null;
    target.friendLv = null;

    super.unbind();
  }
}
