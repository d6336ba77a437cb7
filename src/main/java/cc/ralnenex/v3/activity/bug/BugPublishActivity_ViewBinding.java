/*
 * Binds the five views of the bug feedback form into the matching fields of a BugPublishActivity
 * and releases them again. The one-argument constructor searches the activity window's decor view.
 * The two-argument constructor looks each view up by id in the given source and requires it to
 * exist with the stated type. unbind() empties those fields before the base class releases its own
 * bindings.
 */
package cc.ralnenex.v3.activity.bug;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;

public class BugPublishActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private BugPublishActivity target;

  public BugPublishActivity_ViewBinding(BugPublishActivity target) {
    // Delegates with the whole window as the search root, so every id must be found somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public BugPublishActivity_ViewBinding(BugPublishActivity target, View source) {
    super(target, source);

    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view is not of the
    // given class, so a layout change fails here rather than later.
    target.feedbackContentEt = Utils.findRequiredViewAsType(source, R.id.feedback_content_et, "field 'feedbackContentEt'", EditText.class);
    target.contactDetailsEt = Utils.findRequiredViewAsType(source, R.id.contact_details_et, "field 'contactDetailsEt'", EditText.class);
    target.characterCountTv = Utils.findRequiredViewAsType(source, R.id.character_count_tv, "field 'characterCountTv'", TextView.class);
    target.uploadImgLv = Utils.findRequiredViewAsType(source, R.id.upload_img_lv, "field 'uploadImgLv'", RecyclerView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    BugPublishActivity target = this.target;
    // target is nulled below, so a second unbind() on the same binding always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackContentEt = null;
    target.contactDetailsEt = null;
    target.characterCountTv = null;
    target.uploadImgLv = null;
    target.submitBtn = null;

    // The subclass clears its own fields before the base binding releases those it holds.
    super.unbind();
  }
}
