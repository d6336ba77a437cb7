/*
 * Gives typed access to the item_article_praise_info layout, exposing two TextViews,
 * livedetailNoPraise and tvInfo, and declaring no bindable variables. Callers get an instance
 * through the static inflate and bind helpers. The overloads without a component fetch
 * DataBindingUtil's default component and forward to the overloads that take one. As a result,
 * every path ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_article_praise_info.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public abstract class ItemArticlePraiseInfoBinding extends ViewDataBinding {
  /**
   * Set once in the constructor, like tvInfo, from the view array supplied by the concrete
   * binding.
   */
  @NonNull
  public final TextView livedetailNoPraise;
  @NonNull
  public final TextView tvInfo;

  /**
   * The TextViews arrive in the order livedetailNoPraise, tvInfo; _localFieldCount is passed to
   * ViewDataBinding unchanged.
   */
  protected ItemArticlePraiseInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView livedetailNoPraise, TextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.livedetailNoPraise = livedetailNoPraise;
    this.tvInfo = tvInfo;
  }

  @NonNull
  public static ItemArticlePraiseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is detached and has no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemArticlePraiseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArticlePraiseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The parent and attach flag are handed to the inflater as given.
    return ViewDataBinding.<ItemArticlePraiseInfoBinding>inflateInternal(inflater, R.layout.item_article_praise_info, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemArticlePraiseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemArticlePraiseInfoBinding>inflateInternal(inflater, R.layout.item_article_praise_info, null, false, component);
  }

  public static ItemArticlePraiseInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticlePraiseInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's root was inflated from item_article_praise_info; a root from
    // another layout yields a binding of another type.
    return (ItemArticlePraiseInfoBinding)bind(component, view, R.layout.item_article_praise_info);
  }
}
