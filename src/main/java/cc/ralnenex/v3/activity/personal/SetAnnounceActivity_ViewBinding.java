/*
 * Connects SetAnnounceActivity's annotated fields and handlers to its layout. The constructor
 * looks up each required view by id, assigns it to the activity field, and attaches listeners that
 * forward debounced clicks and checked changes to the activity's methods. Each view given a
 * listener is also kept in a field here so that unbind can detach it. unbind clears the activity's
 * view fields and listeners, and a second call throws.
 */
package cc.ralnenex.v3.activity.personal;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.Toolbar;

public class SetAnnounceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind uses a null value to detect that bindings
   * are already cleared.
   */
  private SetAnnounceActivity target;

  /**
   * These six fields hold the views that got listeners, from construction until unbind removes
   * those listeners.
   */
  private View view7f0902c0;

  private View view7f090a03;

  private View view7f0902b9;

  private View view7f090a04;

  private View view7f090a05;

  private View view7f09012d;

  public SetAnnounceActivity_ViewBinding(SetAnnounceActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SetAnnounceActivity_ViewBinding(final SetAnnounceActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type fails with the quoted field description instead
    // of leaving the field null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvVoiceName = Utils.findRequiredViewAsType(source, R.id.tv_voice_name, "field 'mTvVoiceName'", TextView.class);
    // The same view object fills the field, is kept for unbind, and receives the listener.
    view = Utils.findRequiredView(source, R.id.fl_voice_name, "field 'mFLVoiceName' and method 'pickVoiceName'");
    target.mFLVoiceName = Utils.castView(view, R.id.fl_voice_name, "field 'mFLVoiceName'", FrameLayout.class);
    view7f0902c0 = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps opens the voice
    // picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickVoiceName();
      }
    });
    // Each checked change is forwarded with the switch's new state as the handler's argument.
    view = Utils.findRequiredView(source, R.id.s_announce, "field 'mSAnnounce' and method 'onAnnounceEnableChanged'");
    target.mSAnnounce = Utils.castView(view, R.id.s_announce, "field 'mSAnnounce'", Switch.class);
    view7f090a03 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onAnnounceEnableChanged(p1);
      }
    });
    target.mTvFrequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'mTvFrequency'", TextView.class);
    // Clicking the frequency row opens the frequency picker through the same debounced path.
    view = Utils.findRequiredView(source, R.id.fl_frequency, "field 'mFlFrequency' and method 'pickFrequency'");
    target.mFlFrequency = Utils.castView(view, R.id.fl_frequency, "field 'mFlFrequency'", FrameLayout.class);
    view7f0902b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickFrequency();
      }
    });
    view = Utils.findRequiredView(source, R.id.s_distance, "field 'mSDistance' and method 'onDistanceEnableChanged'");
    target.mSDistance = Utils.castView(view, R.id.s_distance, "field 'mSDistance'", Switch.class);
    view7f090a04 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onDistanceEnableChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.s_duration, "field 'mSDuration' and method 'onDurationEnableChanged'");
    target.mSDuration = Utils.castView(view, R.id.s_duration, "field 'mSDuration'", Switch.class);
    view7f090a05 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onDurationEnableChanged(p1);
      }
    });
    // The try-voice button gets the same debounced forwarding to tryVoice.
    view = Utils.findRequiredView(source, R.id.btn_try_voice, "field 'btnTryVoice' and method 'tryVoice'");
    target.btnTryVoice = Utils.castView(view, R.id.btn_try_voice, "field 'btnTryVoice'", Button.class);
    view7f09012d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tryVoice();
      }
    });
  }

  @Override
  public void unbind() {
    SetAnnounceActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views.
    target.mToolbar = null;
    target.mTvVoiceName = null;
    target.mFLVoiceName = null;
    target.mSAnnounce = null;
    target.mTvFrequency = null;
    target.mFlFrequency = null;
    target.mSDistance = null;
    target.mSDuration = null;
    target.btnTryVoice = null;

    // Each stored listener is removed before its reference is dropped, so the views no longer call
    // back into the activity.
    view7f0902c0.setOnClickListener(null);
    view7f0902c0 = null;
    ((CompoundButton) view7f090a03).setOnCheckedChangeListener(null);
    view7f090a03 = null;
    view7f0902b9.setOnClickListener(null);
    view7f0902b9 = null;
    ((CompoundButton) view7f090a04).setOnCheckedChangeListener(null);
    view7f090a04 = null;
    ((CompoundButton) view7f090a05).setOnCheckedChangeListener(null);
    view7f090a05 = null;
    view7f09012d.setOnClickListener(null);
    view7f09012d = null;
  }
}
