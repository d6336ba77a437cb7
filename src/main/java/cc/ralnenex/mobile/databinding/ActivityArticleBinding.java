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
 * Binding for activity_article.
 */
public abstract class ActivityArticleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView etSendmessage;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivCollect;

  @NonNull
  public final android.widget.ImageView ivDelete;

  @NonNull
  public final android.widget.ImageView ivPraise;

  @NonNull
  public final android.widget.ImageView ivShare;

  @NonNull
  public final cc.ralnenex.v3.view.SuperRecyclerView recyclerView;

  @NonNull
  public final android.widget.RelativeLayout rlCollectbtn;

  @NonNull
  public final android.widget.TextView title;

  protected ActivityArticleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView etSendmessage, android.widget.ImageView ivBack, android.widget.ImageView ivCollect, android.widget.ImageView ivDelete, android.widget.ImageView ivPraise, android.widget.ImageView ivShare, cc.ralnenex.v3.view.SuperRecyclerView recyclerView, android.widget.RelativeLayout rlCollectbtn, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSendmessage = etSendmessage;
    this.ivBack = ivBack;
    this.ivCollect = ivCollect;
    this.ivDelete = ivDelete;
    this.ivPraise = ivPraise;
    this.ivShare = ivShare;
    this.recyclerView = recyclerView;
    this.rlCollectbtn = rlCollectbtn;
    this.title = title;
  }

  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityArticleBinding>inflateInternal(inflater, R.layout.activity_article, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityArticleBinding>inflateInternal(inflater, R.layout.activity_article, null, false, component);
  }

  @NonNull
  public static ActivityArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArticleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityArticleBinding)bind(component, view, R.layout.activity_article);
  }
}
