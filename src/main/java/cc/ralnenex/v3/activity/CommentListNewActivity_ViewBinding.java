/*
 * Connects CommentListNewActivity's six annotated view fields to their layout ids and clears them
 * again on unbind. The base binding runs first when binding and last when unbinding.
 */
package cc.ralnenex.v3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;

public class CommentListNewActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private CommentListNewActivity target;

  public CommentListNewActivity_ViewBinding(CommentListNewActivity target) {
    // With no source view given, the window's decor view is searched, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public CommentListNewActivity_ViewBinding(CommentListNewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup names its field in the error it raises when the view is missing or has the wrong
    // type.
    target.commentLv = Utils.findRequiredViewAsType(source, R.id.comment_lv, "field 'commentLv'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.inputLl = Utils.findRequiredViewAsType(source, R.id.input_ll, "field 'inputLl'", LinearLayout.class);
    target.etSendmessage = Utils.findRequiredViewAsType(source, R.id.et_sendmessage, "field 'etSendmessage'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", TextView.class);
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
  }

  @Override
  public void unbind() {
    CommentListNewActivity target = this.target;
    // A second unbind throws, because the target reference was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentLv = null;
    target.swipeLayout = null;
    target.inputLl = null;
    target.etSendmessage = null;
    target.btnSend = null;
    target.maskView = null;

    super.unbind();
  }
}
