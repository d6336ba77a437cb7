/*
 * Binds the four views of a UserFeedbackImgAdapter.ViewHolder from a source view and releases them
 * again. The constructor requires each id to be present with the stated type. unbind nulls the
 * fields and may be called only once.
 */
package cc.ralnenex.v3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;

public class UserFeedbackImgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserFeedbackImgAdapter.ViewHolder target;

  public UserFeedbackImgAdapter$ViewHolder_ViewBinding(UserFeedbackImgAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field description string is used in the error thrown when a required view is missing.
    target.imgIv = Utils.findRequiredViewAsType(source, R.id.img_iv, "field 'imgIv'", ImageView.class);
    target.deleteIconIv = Utils.findRequiredViewAsType(source, R.id.delete_icon_iv, "field 'deleteIconIv'", ImageView.class);
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photo_layout, "field 'photoLayout'", RelativeLayout.class);
    target.addPhotoTv = Utils.findRequiredViewAsType(source, R.id.add_photo_iv, "field 'addPhotoTv'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserFeedbackImgAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIv = null;
    target.deleteIconIv = null;
    target.photoLayout = null;
    target.addPhotoTv = null;
  }
}
