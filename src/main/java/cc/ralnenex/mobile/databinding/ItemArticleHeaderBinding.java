/*
 * Gives typed access to the item_article_header layout: a divider view, three TextViews for time,
 * title and user, and a bindable Article.Header. Callers use the static inflate and bind helpers.
 * The overloads without a component take DataBindingUtil's default component and forward, so
 * inflation always ends in inflateInternal with R.layout.item_article_header. setHeader is
 * abstract; the concrete binding stores the header and pushes its fields into the TextViews on the
 * next rebind. getHeader returns whatever setHeader last stored, or null before any call.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.model.vo.article.Article;

public abstract class ItemArticleHeaderBinding extends ViewDataBinding {
  /** Bindable data **/
  @Bindable
  protected Article.Header mHeader;

  /**
   * The divider has an id but no binding expression, so the concrete binding locates it by id
   * rather than by tag.
   */
  @NonNull
  public final View line;
  @NonNull
  public final TextView tvTime;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvUser;

  /**
   * The four views arrive already cast, in the order line, tvTime, tvTitle, tvUser, from the
   * concrete binding's view array.
   */
  protected ItemArticleHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line, TextView tvTime, TextView tvTitle, TextView tvUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUser = tvUser;
  }

  /**
   * Accepts null; a null header makes the next rebind clear all three texts.
   */
  public abstract void setHeader(@Nullable Article.Header header);

  @Nullable
  public Article.Header getHeader() {
    return mHeader;
  }

  @NonNull
  public static ItemArticleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemArticleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching to the parent depends on attachToParent; with false, the parent only provides
    // layout parameters during inflation.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArticleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemArticleHeaderBinding>inflateInternal(inflater, R.layout.item_article_header, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemArticleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemArticleHeaderBinding>inflateInternal(inflater, R.layout.item_article_header, null, false, component);
  }

  public static ItemArticleHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticleHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast fails if the view was inflated from another layout.
    return (ItemArticleHeaderBinding)bind(component, view, R.layout.item_article_header);
  }
}
