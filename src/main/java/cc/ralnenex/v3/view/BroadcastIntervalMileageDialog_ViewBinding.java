/*
 * Connects BroadcastIntervalMileageDialog to its layout. ButterKnife.bind(dialog) creates an
 * instance of this class, which finds five text views by id in the dialog's window, stores them in
 * the dialog's fields, and routes their clicks to the dialog's onClick. unbind undoes all of this
 * and may be called only once.
 */
package cc.ralnenex.v3.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;

public class BroadcastIntervalMileageDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a second call.
   */
  private BroadcastIntervalMileageDialog target;

  /**
   * Holds each view with a listener, so unbind can remove the listener later.
   */
  private View oneTvView;
  private View twoTvView;
  private View fiveTvView;
  private View tenTvView;
  private View customizeTvView;

  @UiThread
  public BroadcastIntervalMileageDialog_ViewBinding(BroadcastIntervalMileageDialog target) {
    // The decor view is searched, so setContentView must already have run, or findRequiredView
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BroadcastIntervalMileageDialog_ViewBinding(final BroadcastIntervalMileageDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is not in the layout, and the
    // description string names the field and method in that message. castView throws when the view
    // is not a TextView.
    view = Utils.findRequiredView(source, R.id.one_tv, "field 'oneTv' and method 'onClick'");
    target.oneTv = Utils.castView(view, R.id.one_tv, "field 'oneTv'", TextView.class);
    oneTvView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.two_tv, "field 'twoTv' and method 'onClick'");
    target.twoTv = Utils.castView(view, R.id.two_tv, "field 'twoTv'", TextView.class);
    twoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.five_tv, "field 'fiveTv' and method 'onClick'");
    target.fiveTv = Utils.castView(view, R.id.five_tv, "field 'fiveTv'", TextView.class);
    fiveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ten_tv, "field 'tenTv' and method 'onClick'");
    target.tenTv = Utils.castView(view, R.id.ten_tv, "field 'tenTv'", TextView.class);
    tenTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.customize_tv, "field 'customizeTv' and method 'onClick'");
    target.customizeTv = Utils.castView(view, R.id.customize_tv, "field 'customizeTv'", TextView.class);
    customizeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadcastIntervalMileageDialog target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the rest of the work, so any later call sees null.
    this.target = null;

    target.oneTv = null;
    target.twoTv = null;
    target.fiveTv = null;
    target.tenTv = null;
    target.customizeTv = null;

    // Removing the listeners stops the views from holding references to the dialog after unbind.
    oneTvView.setOnClickListener(null);
    oneTvView = null;
    twoTvView.setOnClickListener(null);
    twoTvView = null;
    fiveTvView.setOnClickListener(null);
    fiveTvView = null;
    tenTvView.setOnClickListener(null);
    tenTvView = null;
    customizeTvView.setOnClickListener(null);
    customizeTvView = null;
  }
}
