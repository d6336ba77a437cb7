/*
 * Binds SurroundingActivity's pager, riders and shop tabs and go-to-shop label from a root view,
 * and routes clicks on the two tabs to target.onClick through debouncing listeners; unbind clears
 * all of it and may run only once.
 */
package cc.ralnenex.v3.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;
import cc.ralnenex.v3.view.QuickViewPager;

public class SurroundingActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private SurroundingActivity target;

  private View tvRidersView;
  private View tvShopView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public SurroundingActivity_ViewBinding(SurroundingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SurroundingActivity_ViewBinding(final SurroundingActivity target, View source) {
    super(target, source);

    this.target = target;

    // Lookups throw if a required view is missing or of another type, naming the field in the
    // message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", QuickViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvRiders, "field 'tvRiders' and method 'onClick'");
    target.tvRiders = Utils.castView(view, R.id.tvRiders, "field 'tvRiders'", TextView.class);
    tvRidersView = view;
    // Debouncing drops a click that arrives right after another, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShop, "field 'tvShop' and method 'onClick'");
    target.tvShop = Utils.castView(view, R.id.tvShop, "field 'tvShop'", TextView.class);
    tvShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGotoshop = Utils.findRequiredViewAsType(source, R.id.tv_gotoshop, "field 'tvGotoshop'", TextView.class);
  }

  @Override
  public void unbind() {
    SurroundingActivity target = this.target;
    // A second unbind is rejected because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvRiders = null;
    target.tvShop = null;
    target.tvGotoshop = null;

    // The click views are kept only so their listeners can be removed here.
    tvRidersView.setOnClickListener(null);
    tvRidersView = null;
    tvShopView.setOnClickListener(null);
    tvShopView = null;

    // Parent bindings are cleared after this class's own.
    super.unbind();
  }
}
