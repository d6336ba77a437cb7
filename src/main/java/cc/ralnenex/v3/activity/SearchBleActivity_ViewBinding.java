/*
 * Connects SearchBleActivity to its layout. The constructor finds each required view in the source
 * view by id, stores it in the activity's fields, and sets debounced click listeners on the CSC,
 * heart-rate and power rows that call the activity's onClick. unbind() undoes this by clearing the
 * fields and listeners. It can run once only: the target reference is dropped at the start, and a
 * second call throws.
 */
package cc.ralnenex.v3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;
import cc.ralnenex.v3.view.WaveView;

public class SearchBleActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private SearchBleActivity target;

  /**
   * These keep the clickable rows so unbind() can remove their listeners after the activity fields
   * have been cleared.
   */
  private View cscView;

  private View hrView;

  private View powerView;

  public SearchBleActivity_ViewBinding(SearchBleActivity target) {
    // With the one-argument form, views are looked up in the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchBleActivity_ViewBinding(final SearchBleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvSearchBle = Utils.findRequiredViewAsType(source, R.id.tv_search_ble, "field 'tvSearchBle'", LinearLayout.class);
    target.mFindView = Utils.findRequiredViewAsType(source, R.id.mFindView, "field 'mFindView'", RecyclerView.class);
    View view;
    // The row view is fetched once and used both for the field and for the click listener. The
    // description names both, which helps when the view is missing.
    view = Utils.findRequiredView(source, R.id.rl_csc, "field 'rlCsc' and method 'onClick'");
    target.rlCsc = Utils.castView(view, R.id.rl_csc, "field 'rlCsc'", RelativeLayout.class);
    cscView = view;
    // Debouncing drops rapid repeat clicks, so a double tap does not unbind a device twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineHr = Utils.findRequiredView(source, R.id.line_hr, "field 'lineHr'");
    view = Utils.findRequiredView(source, R.id.rl_hr, "field 'rlHr' and method 'onClick'");
    target.rlHr = Utils.castView(view, R.id.rl_hr, "field 'rlHr'", RelativeLayout.class);
    hrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCscName = Utils.findRequiredViewAsType(source, R.id.tv_csc_name, "field 'tvCscName'", TextView.class);
    target.tvHrName = Utils.findRequiredViewAsType(source, R.id.tv_hr_name, "field 'tvHrName'", TextView.class);
    target.ivPowerType = Utils.findRequiredViewAsType(source, R.id.iv_power_type, "field 'ivPowerType'", ImageView.class);
    target.tvPowerName = Utils.findRequiredViewAsType(source, R.id.tv_power_name, "field 'tvPowerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_power, "field 'rlPower' and method 'onClick'");
    target.rlPower = Utils.castView(view, R.id.rl_power, "field 'rlPower'", RelativeLayout.class);
    powerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineCsc = Utils.findRequiredView(source, R.id.line_csc, "field 'lineCsc'");
    target.waveView = Utils.findRequiredViewAsType(source, R.id.waveview, "field 'waveView'", WaveView.class);
  }

  @Override
  public void unbind() {
    SearchBleActivity target = this.target;
    // Dropping target before clearing anything means a second unbind fails fast instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearchBle = null;
    target.mFindView = null;
    target.rlCsc = null;
    target.lineHr = null;
    target.rlHr = null;
    target.tvCscName = null;
    target.tvHrName = null;
    target.ivPowerType = null;
    target.tvPowerName = null;
    target.rlPower = null;
    target.lineCsc = null;
    target.waveView = null;

    cscView.setOnClickListener(null);
    cscView = null;
    hrView.setOnClickListener(null);
    hrView = null;
    powerView.setOnClickListener(null);
    powerView = null;

    // The superclass unbinds last, after this class's own fields and listeners are released.
    super.unbind();
  }
}
