/*
 * Typed holder for the fragment_loadlist layout, whose only exposed view is a LoadListView. The
 * static inflate and bind factories hand the layout id to ViewDataBinding, which creates the
 * concrete subclass. That subclass finds the view and passes it to the protected constructor,
 * which stores it in the final field.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.LoadListView;

public abstract class FragmentLoadlistBinding extends ViewDataBinding {
  @NonNull
  public final LoadListView loadListView;

  protected FragmentLoadlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadListView loadListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadListView = loadListView;
  }

  @NonNull
  public static FragmentLoadlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, root only supplies layout
    // params and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoadlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoadlistBinding>inflateInternal(inflater, R.layout.fragment_loadlist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoadlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoadlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout params from the XML are not applied.
    return ViewDataBinding.<FragmentLoadlistBinding>inflateInternal(inflater, R.layout.fragment_loadlist, null, false, component);
  }

  public static FragmentLoadlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoadlistBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_loadlist.
    return (FragmentLoadlistBinding)bind(component, view, R.layout.fragment_loadlist);
  }
}
