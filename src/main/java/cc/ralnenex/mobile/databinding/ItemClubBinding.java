/*
 * Holds typed references to the five views of the item_club layout and provides static factories
 * that either inflate that layout or attach to a view that is already inflated. The short inflate
 * and bind overloads fill in DataBindingUtil's default component and pass the work to the
 * deprecated overloads. Those overloads call ViewDataBinding's inflateInternal or bind with
 * R.layout.item_club. A concrete subclass supplies the views through the protected constructor, so
 * each field is set once and stays fixed for the life of the binding.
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

public abstract class ItemClubBinding extends ViewDataBinding {

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final AsynImageView imgHead;

  @NonNull
  public final ImageView ivChecking;

  @NonNull
  public final RelativeLayout loHead;

  @NonNull
  public final TextView txtName;

  /**
   * The view arguments are positional and arrive already looked up. _localFieldCount goes to
   * ViewDataBinding unchanged, and the subclass in this package passes 0.
   */
  protected ItemClubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnFollow, AsynImageView imgHead, ImageView ivChecking, RelativeLayout loHead,
      TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFollow = btnFollow;
    this.imgHead = imgHead;
    this.ivChecking = ivChecking;
    this.loHead = loHead;
    this.txtName = txtName;
  }

  @NonNull
  public static ItemClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With no component given, the app-wide default from DataBindingUtil is used, so custom
    // binding adapters registered there still apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemClubBinding>inflateInternal(inflater, R.layout.item_club, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is left unattached, and its layout
    // parameters are not resolved against any parent.
    return ViewDataBinding.<ItemClubBinding>inflateInternal(inflater, R.layout.item_club, null, false, component);
  }

  public static ItemClubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClubBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, so the view must come from
    // item_club.
    return (ItemClubBinding)bind(component, view, R.layout.item_club);
  }
}
