/*
 * Holds typed references to the views of the item_article_reply_user layout and supplies the
 * static entry points that create or attach them. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id. Both bind overloads end in the library's
 * bind lookup, so the object returned is the concrete subclass the library registers for the
 * layout. Each view field is final and is set once by the protected constructor, which a subclass
 * calls after it has located the views.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;

public abstract class ItemArticleReplyUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final AsynImageView ivPhoto;

  @NonNull
  public final ImageView ivRole;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final RelativeLayout loUserinf;

  @NonNull
  public final RelativeLayout rlPhoto;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUsertitle;

  /**
   * Views arrive in a fixed parameter order that the subclass must match. With three ImageViews
   * and three RelativeLayouts next to each other, a swapped argument still compiles and silently
   * binds the wrong view.
   */
  protected ItemArticleReplyUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete, AsynImageView ivPhoto, ImageView ivRole, ImageView ivSex,
      RelativeLayout loUserinf, RelativeLayout rlPhoto, RelativeLayout rlTop, TextView tvName,
      TextView tvTime, TextView tvUsertitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivPhoto = ivPhoto;
    this.ivRole = ivRole;
    this.ivSex = ivSex;
    this.loUserinf = loUserinf;
    this.rlPhoto = rlPhoto;
    this.rlTop = rlTop;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvUsertitle = tvUsertitle;
  }

  @NonNull
  public static ItemArticleReplyUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component so callers need not pass one. With
    // attachToRoot true, the inflated view is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleReplyUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemArticleReplyUserBinding>inflateInternal(inflater, R.layout.item_article_reply_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemArticleReplyUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleReplyUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view gets no container layout
    // parameters until it is added somewhere.
    return ViewDataBinding.<ItemArticleReplyUserBinding>inflateInternal(inflater, R.layout.item_article_reply_user, null, false, component);
  }

  public static ItemArticleReplyUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticleReplyUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_article_reply_user, since the
    // library's bind picks the binding class by that layout id.
    return (ItemArticleReplyUserBinding)bind(component, view, R.layout.item_article_reply_user);
  }
}
