/*
 * Holds typed references to the seven views of the item_mybikeroutelist layout and one bindable
 * View, mView, read back through getView and set by a subclass's setView. The inflate overloads
 * inflate R.layout.item_mybikeroutelist through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a tree that has already been inflated. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public abstract class ItemMybikeroutelistBinding extends ViewDataBinding {

  /**
   * Each view field is final and is assigned once in the constructor.
   */
  public final ImageView ivShotImage;

  public final ImageView ivUpload;

  public final RelativeLayout rlUpload;

  public final TextView tvDate;

  public final TextView tvDistance;

  public final TextView tvTitle;

  public final TextView tvUpload;

  @Bindable
  protected View mView;

  /**
   * A subclass must pass the views in this alphabetical order.
   */
  protected ItemMybikeroutelistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivShotImage, ImageView ivUpload, RelativeLayout rlUpload, TextView tvDate,
      TextView tvDistance, TextView tvTitle, TextView tvUpload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivShotImage = ivShotImage;
    this.ivUpload = ivUpload;
    this.rlUpload = rlUpload;
    this.tvDate = tvDate;
    this.tvDistance = tvDistance;
    this.tvTitle = tvTitle;
    this.tvUpload = tvUpload;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    // Null until setView has run.
    return mView;
  }

  @NonNull
  public static ItemMybikeroutelistBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMybikeroutelistBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_mybikeroutelist under root, attaching only if attachToRoot is true.
    return ViewDataBinding.<ItemMybikeroutelistBinding>inflateInternal(inflater, R.layout.item_mybikeroutelist, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMybikeroutelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMybikeroutelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the tree is returned detached and without parent layout params.
    return ViewDataBinding.<ItemMybikeroutelistBinding>inflateInternal(inflater, R.layout.item_mybikeroutelist, null, false, component);
  }

  public static ItemMybikeroutelistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMybikeroutelistBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's ViewDataBinding result; view must be the root of this layout.
    return (ItemMybikeroutelistBinding)bind(component, view, R.layout.item_mybikeroutelist);
  }
}
