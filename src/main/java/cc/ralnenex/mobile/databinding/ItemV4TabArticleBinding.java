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
 * Binding for item_v4_tab_article.
 */
public abstract class ItemV4TabArticleBinding extends ViewDataBinding {
  @NonNull
  public final cc.ralnenex.mobile.databinding.Ir3ItemCommunityBinding inItemCommunity;

  @NonNull
  public final cc.ralnenex.mobile.databinding.IncludeTitleNavBinding inItemNav;

  @NonNull
  public final android.view.View real;

  @NonNull
  public final android.widget.TextView tvDynamicPraiseNum;

  protected ItemV4TabArticleBinding(Object _bindingComponent, View _root, int _localFieldCount, cc.ralnenex.mobile.databinding.Ir3ItemCommunityBinding inItemCommunity, cc.ralnenex.mobile.databinding.IncludeTitleNavBinding inItemNav, android.view.View real, android.widget.TextView tvDynamicPraiseNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inItemCommunity = inItemCommunity;
    setContainedBinding(this.inItemCommunity);
    this.inItemNav = inItemNav;
    setContainedBinding(this.inItemNav);
    this.real = real;
    this.tvDynamicPraiseNum = tvDynamicPraiseNum;
  }

  @NonNull
  public static ItemV4TabArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemV4TabArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemV4TabArticleBinding>inflateInternal(inflater, R.layout.item_v4_tab_article, root, attachToRoot, component);
  }

  @NonNull
  public static ItemV4TabArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemV4TabArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemV4TabArticleBinding>inflateInternal(inflater, R.layout.item_v4_tab_article, null, false, component);
  }

  @NonNull
  public static ItemV4TabArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemV4TabArticleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemV4TabArticleBinding)bind(component, view, R.layout.item_v4_tab_article);
  }
}
