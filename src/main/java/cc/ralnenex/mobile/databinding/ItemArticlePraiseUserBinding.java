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
 * Binding for item_article_praise_user.
 */
public abstract class ItemArticlePraiseUserBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivPhoto;

  protected ItemArticlePraiseUserBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
  }

  @NonNull
  public static ItemArticlePraiseUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticlePraiseUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemArticlePraiseUserBinding>inflateInternal(inflater, R.layout.item_article_praise_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemArticlePraiseUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticlePraiseUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemArticlePraiseUserBinding>inflateInternal(inflater, R.layout.item_article_praise_user, null, false, component);
  }

  @NonNull
  public static ItemArticlePraiseUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticlePraiseUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemArticlePraiseUserBinding)bind(component, view, R.layout.item_article_praise_user);
  }
}
