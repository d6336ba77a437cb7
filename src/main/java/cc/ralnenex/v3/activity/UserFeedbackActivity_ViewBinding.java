/*
 * Binds the feedback screen's five views to the activity's fields and clears them again on unbind.
 * The constructor looks up each view by id under a root view and fails if one is missing or has
 * the wrong type. unbind nulls the fields, then lets the parent class release its own bindings.
 */
package cc.ralnenex.v3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;

public class UserFeedbackActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private UserFeedbackActivity target;

  public UserFeedbackActivity_ViewBinding(UserFeedbackActivity target) {
    // Without an explicit root, the activity window's decor view is searched, and it holds the
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  public UserFeedbackActivity_ViewBinding(UserFeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted field name is used only in the error thrown when the view is missing or has
    // another type.
    target.feedbackContentEt = Utils.findRequiredViewAsType(source, R.id.feedback_content_et, "field 'feedbackContentEt'", EditText.class);
    target.contactDetailsEt = Utils.findRequiredViewAsType(source, R.id.contact_details_et, "field 'contactDetailsEt'", EditText.class);
    target.characterCountTv = Utils.findRequiredViewAsType(source, R.id.character_count_tv, "field 'characterCountTv'", TextView.class);
    target.uploadImgLv = Utils.findRequiredViewAsType(source, R.id.upload_img_lv, "field 'uploadImgLv'", RecyclerView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    UserFeedbackActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackContentEt = null;
    target.contactDetailsEt = null;
    target.characterCountTv = null;
    target.uploadImgLv = null;
    target.submitBtn = null;

    super.unbind();
  }
}
