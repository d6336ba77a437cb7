/*
 * Gives typed access to the item_article_praise layout: a SuperRecyclerView and two plain views,
 * vPraiseLine and vPraiseTop. It declares no bindable variables. Callers obtain it through the
 * static inflate and bind helpers. The overloads without a component use DataBindingUtil's default
 * component and forward, so creation ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_article_praise.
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
import cc.ralnenex.v3.view.SuperRecyclerView;

public abstract class ItemArticlePraiseBinding extends ViewDataBinding {
  /**
   * Exposed so callers can set up the list directly; this binding writes no data into it.
   */
  @NonNull
  public final SuperRecyclerView superRecyclerView;
  @NonNull
  public final View vPraiseLine;
  @NonNull
  public final View vPraiseTop;

  /**
   * The views come in the order recycler, line, top, which the concrete binding must follow when
   * reading its view array.
   */
  protected ItemArticlePraiseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperRecyclerView superRecyclerView, View vPraiseLine, View vPraiseTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.superRecyclerView = superRecyclerView;
    this.vPraiseLine = vPraiseLine;
    this.vPraiseTop = vPraiseTop;
  }

  @NonNull
  public static ItemArticlePraiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemArticlePraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards with the default component; attachToParent decides whether the new root is added to
    // the parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArticlePraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemArticlePraiseBinding>inflateInternal(inflater, R.layout.item_article_praise, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemArticlePraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false flag give a detached root view.
    return ViewDataBinding.<ItemArticlePraiseBinding>inflateInternal(inflater, R.layout.item_article_praise, null, false, component);
  }

  public static ItemArticlePraiseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticlePraiseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from item_article_praise.
    return (ItemArticlePraiseBinding)bind(component, view, R.layout.item_article_praise);
  }
}
