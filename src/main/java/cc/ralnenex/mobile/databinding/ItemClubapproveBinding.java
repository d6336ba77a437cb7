/*
 * Exposes the eleven views of the item_clubapprove layout as final fields and carries one bindable
 * variable, a View held in mView. The static inflate and bind factories resolve to
 * ViewDataBinding's inflateInternal or bind with R.layout.item_clubapprove. They fill in
 * DataBindingUtil's default component when the caller gives none. A subclass sets the fields
 * through the protected constructor and implements setView, while getView returns whatever mView
 * holds.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public abstract class ItemClubapproveBinding extends ViewDataBinding {

  @NonNull
  public final Button btnArrow;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final Button btnPass;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final ImageView imgGender;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final RelativeLayout loContent;

  @NonNull
  public final LinearLayout moreView;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtName;

  /**
   * Protected so that the subclass's setView can write it. It starts as null, so getView returns
   * null until a value is stored.
   */
  @Bindable
  protected View mView;

  /**
   * Arguments are positional, from btnArrow first to txtName last. The subclass's casts must
   * follow this order, or a widget lands in the wrong field or the cast throws ClassCastException.
   */
  protected ItemClubapproveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnArrow, TextView btnFollow, Button btnPass, TextView btnReject, ImageView imgGender,
      ImageView imgHead, LinearLayout linearLayout1, RelativeLayout loContent,
      LinearLayout moreView, TextView txtDesc, TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnArrow = btnArrow;
    this.btnFollow = btnFollow;
    this.btnPass = btnPass;
    this.btnReject = btnReject;
    this.imgGender = imgGender;
    this.imgHead = imgHead;
    this.linearLayout1 = linearLayout1;
    this.loContent = loContent;
    this.moreView = moreView;
    this.txtDesc = txtDesc;
    this.txtName = txtName;
  }

  /**
   * Abstract so that the subclass decides how storing the variable interacts with its dirty flag.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static ItemClubapproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent() so that callers without a custom component
    // share the default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClubapproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the view is returned
    // unattached.
    return ViewDataBinding.<ItemClubapproveBinding>inflateInternal(inflater, R.layout.item_clubapprove, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClubapproveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClubapproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view is not attached and gets no
    // parent layout parameters.
    return ViewDataBinding.<ItemClubapproveBinding>inflateInternal(inflater, R.layout.item_clubapprove, null, false, component);
  }

  public static ItemClubapproveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClubapproveBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from item_clubapprove. The base result is cast to this
    // type.
    return (ItemClubapproveBinding)bind(component, view, R.layout.item_clubapprove);
  }
}
