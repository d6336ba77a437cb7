/*
 * ButterKnife binding for SportR1UiFragment. The constructor looks up each required view in the
 * source layout, casts it into a fragment field and, for clickable views, installs a debouncing
 * listener that forwards to target.OnClick; unbind undoes all of this. A missing id or a wrong
 * view type makes the lookup throw, so the layout and the fragment fields must stay in step.
 */
package cc.ralnenex.v3.activity.sport.sporting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.function.sportuimode.SportDataView;
import cc.ralnenex.v3.view.CircleProgressBarView;
import cc.ralnenex.v3.view.TouchMoveRelativeLayout;

public class SportR1UiFragment_ViewBinding implements Unbinder {
  private SportR1UiFragment target;

  /**
   * These views are kept only so that unbind can detach their listeners; pause, continue, live
   * publish, around and bell have no fragment field at all.
   */
  private View gpsStatusView;

  private View closeView;

  private View pauseRidingBtnView;

  private View continueView;

  private View livePublishView;

  private View aroundView;

  private View bellView;

  public SportR1UiFragment_ViewBinding(final SportR1UiFragment target, View source) {
    this.target = target;

    // The layout must declare iv_top_door as SportR1TopDoorView, or the typed lookup throws.
    target.ivTopDoor = Utils.findRequiredViewAsType(source, R.id.iv_top_door, "field 'ivTopDoor'", SportR1TopDoorView.class);
    target.iv_circle_bottom = Utils.findRequiredViewAsType(source, R.id.iv_circle_bottom, "field 'iv_circle_bottom'", LinearLayout.class);
    target.ll_bottom_btn = Utils.findRequiredViewAsType(source, R.id.ll_bottombtn, "field 'll_bottom_btn'", LinearLayout.class);
    target.rl_body = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'rl_body'", TouchMoveRelativeLayout.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    View view;
    // findRequiredView followed by castView lets one lookup both fill the field and receive a
    // listener; the description string ends up in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_gps_status, "field 'iv_gps_status' and method 'OnClick'");
    target.iv_gps_status = Utils.castView(view, R.id.iv_gps_status, "field 'iv_gps_status'", ImageView.class);
    gpsStatusView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until its
    // posted re-enable runs, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'OnClick'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.pauseline = Utils.findRequiredView(source, R.id.pauseline, "field 'pauseline'");
    target.rlContinue = Utils.findRequiredViewAsType(source, R.id.rl_continue, "field 'rlContinue'", RelativeLayout.class);
    target.rlRidingrunnigGoridingbtn = Utils.findRequiredViewAsType(source, R.id.rl_ridingrunnig_goridingbtn, "field 'rlRidingrunnigGoridingbtn'", RelativeLayout.class);
    target.rlRidingrunnigPauseridingbtn = Utils.findRequiredViewAsType(source, R.id.rl_ridingrunnig_pauseridingbtn, "field 'rlRidingrunnigPauseridingbtn'", RelativeLayout.class);
    target.pb_endriding = Utils.findRequiredViewAsType(source, R.id.pb_endriding, "field 'pb_endriding'", CircleProgressBarView.class);
    // Id ridingrunnig_goridingbtn fills rl_stop_riding as an ImageView, while
    // rl_ridingrunnig_goridingbtn fills a separate RelativeLayout field; the two ids differ only
    // by the rl_ prefix.
    target.rl_stop_riding = Utils.findRequiredViewAsType(source, R.id.ridingrunnig_goridingbtn, "field 'rl_stop_riding'", ImageView.class);
    target.topview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'topview'", SportDataView.class);
    target.gv_maindata = Utils.findRequiredViewAsType(source, R.id.gv_maindata, "field 'gv_maindata'", LinearLayout.class);
    target.secondLeftView = Utils.findRequiredViewAsType(source, R.id.second_left_view, "field 'secondLeftView'", SportDataView.class);
    target.secondRightView = Utils.findRequiredViewAsType(source, R.id.second_right_view, "field 'secondRightView'", SportDataView.class);
    target.thirdLeftView = Utils.findRequiredViewAsType(source, R.id.third_left_view, "field 'thirdLeftView'", SportDataView.class);
    target.thirdRightView = Utils.findRequiredViewAsType(source, R.id.third_right_view, "field 'thirdRightView'", SportDataView.class);
    // Bound for clicks only; every listener calls the same OnClick and passes the clicked view, so
    // the fragment tells the buttons apart by that view.
    view = Utils.findRequiredView(source, R.id.ridingrunnig_pauseridingbtn, "method 'OnClick'");
    pauseRidingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_continue, "method 'OnClick'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_livepublishbtn, "method 'OnClick'");
    livePublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_aroundbtn, "method 'OnClick'");
    aroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bell, "method 'OnClick'");
    bellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SportR1UiFragment target = this.target;
    // Nulling target on the first call makes a second unbind fail with this exception instead of
    // clearing a fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding on to a destroyed view hierarchy.
    target.ivTopDoor = null;
    target.iv_circle_bottom = null;
    target.ll_bottom_btn = null;
    target.rl_body = null;
    target.iv_arrow = null;
    target.iv_gps_status = null;
    target.tvNote = null;
    target.iv_close = null;
    target.pauseline = null;
    target.rlContinue = null;
    target.rlRidingrunnigGoridingbtn = null;
    target.rlRidingrunnigPauseridingbtn = null;
    target.pb_endriding = null;
    target.rl_stop_riding = null;
    target.topview = null;
    target.gv_maindata = null;
    target.secondLeftView = null;
    target.secondRightView = null;
    target.thirdLeftView = null;
    target.thirdRightView = null;

    // Each anonymous listener captures target, so the listeners are removed before the views are
    // released.
    gpsStatusView.setOnClickListener(null);
    gpsStatusView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    pauseRidingBtnView.setOnClickListener(null);
    pauseRidingBtnView = null;
    continueView.setOnClickListener(null);
    continueView = null;
    livePublishView.setOnClickListener(null);
    livePublishView = null;
    aroundView.setOnClickListener(null);
    aroundView = null;
    bellView.setOnClickListener(null);
    bellView = null;
  }
}
