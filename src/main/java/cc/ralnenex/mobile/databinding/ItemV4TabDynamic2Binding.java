package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

/**
 * Binding for item_v4_tab_dynamic2.
 */
public abstract class ItemV4TabDynamic2Binding extends ViewDataBinding {
  @NonNull
  public final cc.ralnenex.mobile.databinding.InculeV3ItemLiveBinding inDevider1;

  @NonNull
  public final cc.ralnenex.mobile.databinding.IncludeTitleNavBinding inItemNav;

  @NonNull
  public final cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding inSuject0;

  @NonNull
  public final cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding inSuject1;

  @NonNull
  public final cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding inSuject2;

  @NonNull
  public final cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding inSuject3;

  @NonNull
  public final cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding inSuject4;

  @NonNull
  public final cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding inSuject5;

  @NonNull
  public final cc.ralnenex.mobile.databinding.IncludeV4TabSubjectMoreBinding inSujectMore;

  @NonNull
  public final android.widget.HorizontalScrollView scrollView;

  protected ItemV4TabDynamic2Binding(Object _bindingComponent, View _root, int _localFieldCount, cc.ralnenex.mobile.databinding.InculeV3ItemLiveBinding inDevider1, cc.ralnenex.mobile.databinding.IncludeTitleNavBinding inItemNav, cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding inSuject0, cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding inSuject1, cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding inSuject2, cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding inSuject3, cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding inSuject4, cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding inSuject5, cc.ralnenex.mobile.databinding.IncludeV4TabSubjectMoreBinding inSujectMore, android.widget.HorizontalScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inDevider1 = inDevider1;
    setContainedBinding(this.inDevider1);
    this.inItemNav = inItemNav;
    setContainedBinding(this.inItemNav);
    this.inSuject0 = inSuject0;
    setContainedBinding(this.inSuject0);
    this.inSuject1 = inSuject1;
    setContainedBinding(this.inSuject1);
    this.inSuject2 = inSuject2;
    setContainedBinding(this.inSuject2);
    this.inSuject3 = inSuject3;
    setContainedBinding(this.inSuject3);
    this.inSuject4 = inSuject4;
    setContainedBinding(this.inSuject4);
    this.inSuject5 = inSuject5;
    setContainedBinding(this.inSuject5);
    this.inSujectMore = inSujectMore;
    setContainedBinding(this.inSujectMore);
    this.scrollView = scrollView;
  }

  @NonNull
  public static ItemV4TabDynamic2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemV4TabDynamic2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemV4TabDynamic2Binding>inflateInternal(inflater, R.layout.item_v4_tab_dynamic2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemV4TabDynamic2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemV4TabDynamic2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemV4TabDynamic2Binding>inflateInternal(inflater, R.layout.item_v4_tab_dynamic2, null, false, component);
  }

  @NonNull
  public static ItemV4TabDynamic2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemV4TabDynamic2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemV4TabDynamic2Binding)bind(component, view, R.layout.item_v4_tab_dynamic2);
  }
}
