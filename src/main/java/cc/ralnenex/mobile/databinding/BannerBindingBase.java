/*
 * Abstract data-binding base that passes its construction arguments up to ViewDataBinding and
 * exposes the layout's BannerLayout through one public final field, set once in the constructor.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import cc.ralnenex.v3.view.bannerview.BannerLayout;

public abstract class BannerBindingBase extends ViewDataBinding {
  @NonNull
  public final BannerLayout bannerLayout;

  protected BannerBindingBase(Object bindingComponent, View root, int localFieldCount,
      BannerLayout bannerLayout) {
    super(bindingComponent, root, localFieldCount);
    this.bannerLayout = bannerLayout;
  }
}
