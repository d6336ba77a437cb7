/*
 * Gives typed access to the item_article_load_more layout, whose only bound view is the tvLoadMore
 * TextView; it declares no bindable variables. Callers get an instance through the static inflate
 * or bind helpers. The overloads without a component use DataBindingUtil's default component and
 * forward to the overloads that take one. As a result, inflation always ends in
 * ViewDataBinding.inflateInternal with R.layout.item_article_load_more and the given parent and
 * attach flag.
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

public abstract class ItemArticleLoadMoreBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the first slot of the concrete binding's view array.
   */
  @NonNull
  public final TextView tvLoadMore;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged; it counts the observable fields the
   * concrete binding watches.
   */
  protected ItemArticleLoadMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLoadMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLoadMore = tvLoadMore;
  }

  @NonNull
  public static ItemArticleLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view keeps no parent layout parameters until a
    // container adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemArticleLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArticleLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemArticleLoadMoreBinding>inflateInternal(inflater, R.layout.item_article_load_more, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemArticleLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemArticleLoadMoreBinding>inflateInternal(inflater, R.layout.item_article_load_more, null, false, component);
  }

  public static ItemArticleLoadMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticleLoadMoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind maps by layout id, so the view must come from item_article_load_more for this cast to
    // hold.
    return (ItemArticleLoadMoreBinding)bind(component, view, R.layout.item_article_load_more);
  }
}
