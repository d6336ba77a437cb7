/*
 * Exposes the indicator and ViewPager of the fragment_collectlist layout plus one bindable View
 * variable. It offers the same inflate and bind entry points as the other layout bindings, all
 * resolving through R.layout.fragment_collectlist. The variable is written only through the
 * abstract setView, so the subclass decides what a write does, while getView reads the shared
 * mView field directly.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cc.ralnenex.mobile.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentCollectlistBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewpager;

  @Bindable
  protected View mView;

  protected FragmentCollectlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.viewpager = viewpager;
  }

  /**
   * The subclass implements this and also routes its matching setVariable id here.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static FragmentCollectlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component. attachToParent decides whether the root is added to
    // parent or parent only supplies layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCollectlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentCollectlistBinding>inflateInternal(inflater, R.layout.fragment_collectlist, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentCollectlistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCollectlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCollectlistBinding>inflateInternal(inflater, R.layout.fragment_collectlist, null, false, component);
  }

  public static FragmentCollectlistBinding bind(@NonNull View view) {
    // The view must be a root inflated from fragment_collectlist, or the cast in the two-argument
    // form throws ClassCastException.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCollectlistBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCollectlistBinding)bind(component, view, R.layout.fragment_collectlist);
  }
}
