/*
 * Binds the connect screen's views onto a BikeR1ConnectActivity's fields and sends clicks on the
 * cancel and band buttons to its onClick(View), on top of the bindings made by
 * MyBaseActivity_ViewBinding. The constructor looks up each view under the given root and keeps
 * the two clickable views so unbind can detach their listeners. unbind clears this class's fields
 * and listeners before handing over to the parent's unbind, and it can run only once.
 */
package cc.ralnenex.v3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;

public class BikeR1ConnectActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private BikeR1ConnectActivity target;

  private View viewCancel;

  private View viewBand;

  public BikeR1ConnectActivity_ViewBinding(BikeR1ConnectActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public BikeR1ConnectActivity_ViewBinding(final BikeR1ConnectActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivBike = Utils.findRequiredViewAsType(source, R.id.iv_bike, "field 'ivBike'", ImageView.class);
    target.tvConEn = Utils.findRequiredViewAsType(source, R.id.tv_con_en, "field 'tvConEn'", TextView.class);
    target.tvCon = Utils.findRequiredViewAsType(source, R.id.tv_con, "field 'tvCon'", TextView.class);
    // One lookup of btn_cancel serves both as the btnCancel field and as a click source, and it is
    // kept in viewCancel so unbind can remove the listener.
    View view = Utils.findRequiredView(source, cc.ralnenex.mobile.R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, cc.ralnenex.mobile.R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_band gets no field, only a listener; both buttons call the same onClick, which receives
    // the clicked view to tell them apart.
    viewBand = Utils.findRequiredView(source, R.id.btn_band, "method 'onClick'");
    viewBand.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BikeR1ConnectActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBike = null;
    target.tvConEn = null;
    target.tvCon = null;
    target.btnCancel = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewBand.setOnClickListener(null);
    viewBand = null;

    super.unbind();
  }
}
