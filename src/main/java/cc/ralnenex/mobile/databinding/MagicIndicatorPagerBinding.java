/*
 * Gives typed access to a MagicIndicator, a ViewPager and an included title bar exposed as a
 * TitleBarBinding.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class MagicIndicatorPagerBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TitleBarBinding includeNav;

  @NonNull
  public final ViewPager viewpager;

  protected MagicIndicatorPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator, TitleBarBinding includeNav, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.includeNav = includeNav;
    // Registering includeNav as a contained binding makes this binding its parent, so the nested
    // title bar rebinds together with it.
    setContainedBinding(this.includeNav);;
    this.viewpager = viewpager;
  }
}
