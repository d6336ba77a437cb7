/*
 * Wires the five views of VoiceBroadcastActivity by id into its fields and connects
 * broadcast_interval_rl to the activity's onClick through a DebouncingOnClickListener, which is
 * how the @OnClick annotation takes effect. That one view is looked up once, cast to
 * RelativeLayout for the field, and also kept here. unbind nulls the fields, detaches the click
 * listener and clears target, so a second unbind throws IllegalStateException.
 */
package cc.ralnenex.v3.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;
import cc.ralnenex.v3.widgets.MySwitchButton;

public class VoiceBroadcastActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private VoiceBroadcastActivity target;

  /**
   * Kept so unbind can remove the click listener even after the activity's own field has been
   * nulled.
   */
  private View broadcastIntervalRlView;

  public VoiceBroadcastActivity_ViewBinding(VoiceBroadcastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoiceBroadcastActivity_ViewBinding(final VoiceBroadcastActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.voiceSw = Utils.findRequiredViewAsType(source, R.id.voice_sw, "field 'voiceSw'", MySwitchButton.class);
    target.broadcastIntervalTv = Utils.findRequiredViewAsType(source, R.id.broadcast_interval_tv, "field 'broadcastIntervalTv'", TextView.class);
    // The description names both the field and the method, so a missing view is reported for both
    // uses.
    view = Utils.findRequiredView(source, R.id.broadcast_interval_rl, "field 'broadcastIntervalRl' and method 'onClick'");
    target.broadcastIntervalRl = Utils.castView(view, R.id.broadcast_interval_rl, "field 'broadcastIntervalRl'", RelativeLayout.class);
    broadcastIntervalRlView = view;
    // The debouncing wrapper calls doClick, which forwards the clicked view so the activity can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.gpsBeepSw = Utils.findRequiredViewAsType(source, R.id.gps_beep_sw, "field 'gpsBeepSw'", MySwitchButton.class);
    target.gpsBeepRl = Utils.findRequiredViewAsType(source, R.id.gps_beep_rl, "field 'gpsBeepRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VoiceBroadcastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voiceSw = null;
    target.broadcastIntervalTv = null;
    target.broadcastIntervalRl = null;
    target.gpsBeepSw = null;
    target.gpsBeepRl = null;

    // Removing the listener drops the view's reference to the target activity.
    broadcastIntervalRlView.setOnClickListener(null);
    broadcastIntervalRlView = null;

    super.unbind();
  }
}
