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
 * Binding for item_article_reply_footer.
 */
public abstract class ItemArticleReplyFooterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvReplyFirst;

  @NonNull
  public final android.widget.TextView tvReplyMore;

  @NonNull
  public final android.widget.TextView tvReplySecond;

  @NonNull
  public final android.view.View vReplyCommentDividerLine;

  protected ItemArticleReplyFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvReplyFirst, android.widget.TextView tvReplyMore, android.widget.TextView tvReplySecond, android.view.View vReplyCommentDividerLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvReplyFirst = tvReplyFirst;
    this.tvReplyMore = tvReplyMore;
    this.tvReplySecond = tvReplySecond;
    this.vReplyCommentDividerLine = vReplyCommentDividerLine;
  }

  @NonNull
  public static ItemArticleReplyFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleReplyFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemArticleReplyFooterBinding>inflateInternal(inflater, R.layout.item_article_reply_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemArticleReplyFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleReplyFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemArticleReplyFooterBinding>inflateInternal(inflater, R.layout.item_article_reply_footer, null, false, component);
  }

  @NonNull
  public static ItemArticleReplyFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleReplyFooterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemArticleReplyFooterBinding)bind(component, view, R.layout.item_article_reply_footer);
  }
}
