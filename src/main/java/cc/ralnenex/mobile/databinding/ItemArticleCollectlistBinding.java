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
 * Binding for item_article_collectlist.
 */
public abstract class ItemArticleCollectlistBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView aivUseravator;

  @NonNull
  public final android.widget.ImageView ivPhoto;

  @NonNull
  public final android.widget.ImageView ivRole;

  @NonNull
  public final android.widget.ImageView ivSex;

  @NonNull
  public final android.widget.RelativeLayout rlUnCollect;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvUsername;

  protected ItemArticleCollectlistBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView aivUseravator, android.widget.ImageView ivPhoto, android.widget.ImageView ivRole, android.widget.ImageView ivSex, android.widget.RelativeLayout rlUnCollect, android.widget.TextView tvContent, android.widget.TextView tvTitle, android.widget.TextView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aivUseravator = aivUseravator;
    this.ivPhoto = ivPhoto;
    this.ivRole = ivRole;
    this.ivSex = ivSex;
    this.rlUnCollect = rlUnCollect;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
  }

  @NonNull
  public static ItemArticleCollectlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleCollectlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemArticleCollectlistBinding>inflateInternal(inflater, R.layout.item_article_collectlist, root, attachToRoot, component);
  }

  @NonNull
  public static ItemArticleCollectlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleCollectlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemArticleCollectlistBinding>inflateInternal(inflater, R.layout.item_article_collectlist, null, false, component);
  }

  @NonNull
  public static ItemArticleCollectlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleCollectlistBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemArticleCollectlistBinding)bind(component, view, R.layout.item_article_collectlist);
  }
}
