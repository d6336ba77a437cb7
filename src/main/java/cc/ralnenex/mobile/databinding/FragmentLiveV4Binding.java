/*
 * Holds typed references to the views of the fragment_live_v4 layout and creates them through the
 * data binding library. Every static inflate and bind factory passes the layout id to
 * ViewDataBinding, which creates the concrete subclass. That subclass finds each view and hands it
 * to the protected constructor, which stores it in a final public field. Code holding the binding
 * reaches the pager, indicator, toolbar and the rest through these fields.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.Toolbar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentLiveV4Binding extends ViewDataBinding {
  /**
   * Not a plain view but the binding of the included search-city layout, so that layout's own
   * views are reached through this object.
   */
  @NonNull
  public final ItemV4SearchcityBinding inSearchcity;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RelativeLayout rlNav;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNavtitle;

  @NonNull
  public final TextView tvPostlive;

  @NonNull
  public final ViewPager viewpager;

  protected FragmentLiveV4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemV4SearchcityBinding inSearchcity, ImageView ivArrowDown, MagicIndicator magicIndicator,
      RelativeLayout rlNav, Toolbar toolbar, TextView tvNavtitle, TextView tvPostlive,
      ViewPager viewpager) {
    // The local field count comes from the subclass and tells the base class how many observed
    // fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.inSearchcity = inSearchcity;
    // Registers this binding as the container of the included one. This reads the field, so it
    // must come after the assignment above.
    setContainedBinding(this.inSearchcity);
    this.ivArrowDown = ivArrowDown;
    this.magicIndicator = magicIndicator;
    this.rlNav = rlNav;
    this.toolbar = toolbar;
    this.tvNavtitle = tvNavtitle;
    this.tvPostlive = tvPostlive;
    this.viewpager = viewpager;
  }

  @NonNull
  public static FragmentLiveV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. attachToRoot decides whether the new tree is added to
    // root or only takes its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveV4Binding>inflateInternal(inflater, R.layout.fragment_live_v4, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveV4Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout params from the XML are not applied and the caller must
    // attach the returned view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveV4Binding>inflateInternal(inflater, R.layout.fragment_live_v4, null, false, component);
  }

  public static FragmentLiveV4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveV4Binding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The cast holds only if the view came from
    // fragment_live_v4.
    return (FragmentLiveV4Binding)bind(component, view, R.layout.fragment_live_v4);
  }
}
