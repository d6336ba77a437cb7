/*
 * Gives typed access to the views of the item_article_content layout: one MDTextView and a
 * bindable content string. Callers create it through the static inflate or bind helpers rather
 * than a constructor. The overloads without a component fetch DataBindingUtil's default component
 * and forward to the overloads that take one. As a result, every path ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_article_content. getContent only
 * returns mContent; storing a value is left to the abstract setContent.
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

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.MDTextView;

public abstract class ItemArticleContentBinding extends ViewDataBinding {
  /** Bindable data **/
  @Bindable
  protected String mContent;

  /**
   * Filled once by the constructor from the view array the concrete binding builds, so it is set
   * before any caller can reach the binding.
   */
  @NonNull
  public final MDTextView tvContent;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; it is the number of observable fields
   * the concrete binding watches.
   */
  protected ItemArticleContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MDTextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return mContent;
  }

  @NonNull
  public static ItemArticleContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemArticleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArticleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The parent and attach flag reach the inflater as given; the result is the concrete binding
    // registered for this layout id.
    return ViewDataBinding.<ItemArticleContentBinding>inflateInternal(inflater, R.layout.item_article_content, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemArticleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemArticleContentBinding>inflateInternal(inflater, R.layout.item_article_content, null, false, component);
  }

  public static ItemArticleContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticleContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's root was inflated from item_article_content; a root from another
    // layout gives a binding of another type.
    return (ItemArticleContentBinding)bind(component, view, R.layout.item_article_content);
  }
}
