/*
 * Connects the run-detail activity's view fields to views in its layout and clears them again. The
 * one-argument constructor looks views up in the window's decor view, while the two-argument form
 * searches a given root. The base binding runs first, then each field is filled by id with a type
 * check. unbind reverses this: it nulls every field this class set and then lets the base class
 * clear its own.
 */
package cc.ralnenex.v3.synrecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;

public class SynRunDetailNewActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private SynRunDetailNewActivity target;

  public SynRunDetailNewActivity_ViewBinding(SynRunDetailNewActivity target) {
    // The decor view holds the whole window, so every id below must already be in the content set
    // on the activity before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SynRunDetailNewActivity_ViewBinding(SynRunDetailNewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here during binding,
    // and the message carries the quoted field name.
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
    target.tv_tapin_rpm = Utils.findRequiredViewAsType(source, R.id.tv_tapin_rpm, "field 'tv_tapin_rpm'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, cc.ralnenex.mobile.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_sporttime = Utils.findRequiredViewAsType(source, R.id.tv_sporttime, "field 'tv_sporttime'", TextView.class);
    target.newCarInfoLayout = Utils.findRequiredViewAsType(source, R.id.new_car_info_layout, "field 'newCarInfoLayout'", LinearLayout.class);
    target.timeZoneTv = Utils.findRequiredViewAsType(source, R.id.time_zone_tv, "field 'timeZoneTv'", TextView.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", RelativeLayout.class);
    target.ivAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'ivAvator'", ImageView.class);
    target.shareNameTv = Utils.findRequiredViewAsType(source, R.id.share_name_tv, "field 'shareNameTv'", TextView.class);
    target.shareDateTv = Utils.findRequiredViewAsType(source, R.id.share_date_tv, "field 'shareDateTv'", TextView.class);
    target.shareMinuteTv = Utils.findRequiredViewAsType(source, R.id.share_minute_tv, "field 'shareMinuteTv'", TextView.class);
    target.mileageTv = Utils.findRequiredViewAsType(source, R.id.mileage_tv, "field 'mileageTv'", TextView.class);
    target.carImgIv = Utils.findRequiredViewAsType(source, R.id.car_img_iv, "field 'carImgIv'", ImageView.class);
    target.carNameTv = Utils.findRequiredViewAsType(source, R.id.car_name_tv, "field 'carNameTv'", TextView.class);
    target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'qrCodeIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    SynRunDetailNewActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_distance = null;
    target.tv_time = null;
    target.tv_speed = null;
    target.tv_tapin_rpm = null;
    target.tv_title = null;
    target.tv_sporttime = null;
    target.newCarInfoLayout = null;
    target.timeZoneTv = null;
    target.shareLayout = null;
    target.ivAvator = null;
    target.shareNameTv = null;
    target.shareDateTv = null;
    target.shareMinuteTv = null;
    target.mileageTv = null;
    target.carImgIv = null;
    target.carNameTv = null;
    target.qrCodeIv = null;

    // Runs last, so the base binding's fields are released after this class's own fields.
    super.unbind();
  }
}
