/*
 * Connects the seven views of VehicleOverviewActivity by id into its fields.
 * findRequiredViewAsType fails if an id is missing or the view has the wrong type. unbind nulls
 * the fields and clears target, so a second unbind throws IllegalStateException.
 */
package cc.ralnenex.v3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;

public class VehicleOverviewActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private VehicleOverviewActivity target;

  public VehicleOverviewActivity_ViewBinding(VehicleOverviewActivity target) {
    // With no explicit root, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VehicleOverviewActivity_ViewBinding(VehicleOverviewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.setEquipmentTv = Utils.findRequiredViewAsType(source, R.id.set_equipment_tv, "field 'setEquipmentTv'", TextView.class);
    target.ivProductLogo = Utils.findRequiredViewAsType(source, R.id.ivProductLogo, "field 'ivProductLogo'", ImageView.class);
    target.tvCon = Utils.findRequiredViewAsType(source, R.id.tv_con, "field 'tvCon'", TextView.class);
    target.ivBike = Utils.findRequiredViewAsType(source, R.id.iv_bike, "field 'ivBike'", ImageView.class);
    target.totalMileageTv = Utils.findRequiredViewAsType(source, R.id.total_mileage_tv, "field 'totalMileageTv'", TextView.class);
    target.monthMileageTv = Utils.findRequiredViewAsType(source, R.id.month_mileage_tv, "field 'monthMileageTv'", TextView.class);
    target.newestMileageTv = Utils.findRequiredViewAsType(source, R.id.newest_mileage_tv, "field 'newestMileageTv'", TextView.class);
  }

  @Override
  public void unbind() {
    VehicleOverviewActivity target = this.target;
    // The nulled target acts as the marker that bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setEquipmentTv = null;
    target.ivProductLogo = null;
    target.tvCon = null;
    target.ivBike = null;
    target.totalMileageTv = null;
    target.monthMileageTv = null;
    target.newestMileageTv = null;

    super.unbind();
  }
}
