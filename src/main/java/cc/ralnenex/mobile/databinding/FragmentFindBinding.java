/*
 * Holds the guideline, magicIndicator, statusbarView, suspensionphotograph and viewpager
 * references of the fragment_find layout, and supplies inflate and bind entry points that all
 * resolve to R.layout.fragment_find. The two-argument and one-argument inflate forms fill in the
 * default DataBindingComponent and defer to the deprecated overloads that take an explicit
 * component. Those in turn call ViewDataBinding.inflateInternal, which produces the concrete
 * binding whose constructor fills these final fields.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cc.ralnenex.mobile.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentFindBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final View statusbarView;

  @NonNull
  public final ImageButton suspensionphotograph;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Receives the five views already located and cast by the subclass, and forwards the local field
   * count to the base class.
   */
  protected FragmentFindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, MagicIndicator magicIndicator, View statusbarView,
      ImageButton suspensionphotograph, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.magicIndicator = magicIndicator;
    this.statusbarView = statusbarView;
    this.suspensionphotograph = suspensionphotograph;
    this.viewpager = viewpager;
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added to parent; otherwise parent only supplies
    // layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentFindBinding>inflateInternal(inflater, R.layout.fragment_find, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and no container layout parameters
    // apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFindBinding>inflateInternal(inflater, R.layout.fragment_find, null, false, component);
  }

  public static FragmentFindBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_find inflation; otherwise the cast in the
    // two-argument form throws ClassCastException.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFindBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFindBinding)bind(component, view, R.layout.fragment_find);
  }
}
