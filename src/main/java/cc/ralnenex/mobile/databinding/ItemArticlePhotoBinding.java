/*
 * Gives typed access to the item_article_photo layout and exposes its ImageView as ivPhoto; it
 * declares no bindable variables. The static inflate and bind helpers are the way to get an
 * instance. The overloads without a component use DataBindingUtil's default component and forward
 * to those that take one. As a result, inflation always reaches ViewDataBinding.inflateInternal
 * with R.layout.item_article_photo.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public abstract class ItemArticlePhotoBinding extends ViewDataBinding {
  /**
   * Taken from slot 1 of the concrete binding's view array, which mapBindings fills by the view's
   * id.
   */
  @NonNull
  public final ImageView ivPhoto;

  /**
   * The ImageView arrives already cast; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ItemArticlePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
  }

  @NonNull
  public static ItemArticlePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemArticlePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters; with attachToParent false the view is returned
    // detached.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArticlePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemArticlePhotoBinding>inflateInternal(inflater, R.layout.item_article_photo, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemArticlePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemArticlePhotoBinding>inflateInternal(inflater, R.layout.item_article_photo, null, false, component);
  }

  public static ItemArticlePhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticlePhotoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from item_article_photo.
    return (ItemArticlePhotoBinding)bind(component, view, R.layout.item_article_photo);
  }
}
