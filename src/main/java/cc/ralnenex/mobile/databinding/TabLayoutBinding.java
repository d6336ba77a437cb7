/*
 * Holds a support-library TabLayout and ViewPager from a bound layout; this class does not connect
 * the two.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class TabLayoutBinding extends ViewDataBinding {

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Both arguments are stored as given and cannot be reassigned afterwards.
   */
  protected TabLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      TabLayout tabLayout, ViewPager viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
