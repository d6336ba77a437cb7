/*
 * Gives typed access to the sixteen views of the item_clubevent layout and holds one bindable View
 * variable. Instances come from static factories that either inflate R.layout.item_clubevent or
 * attach to an existing view. Each factory falls back to DataBindingUtil's default component, and
 * the deprecated overloads make the actual call into ViewDataBinding. The concrete subclass passes
 * the looked-up views to the protected constructor and implements setView, while getView returns
 * the stored value.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import cc.ralnenex.utils.AsynImageView;

public abstract class ItemClubeventBinding extends ViewDataBinding {

  @NonNull
  public final ImageView eventIsbetter;

  @NonNull
  public final ImageView eventSponsorLogo;

  /**
   * Typed as the project's AsynImageView rather than a platform widget, so the subclass must cast
   * its slot to that class.
   */
  @NonNull
  public final AsynImageView imgMap;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout loPublisher;

  @NonNull
  public final RelativeLayout loStartTime;

  @NonNull
  public final LinearLayout loTitle;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final TextView tvEventlistJoinsum;

  @NonNull
  public final TextView tvEventlistSum;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleTime;

  @NonNull
  public final TextView tvUsername;

  /**
   * Typed as plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View vHLine;

  /**
   * Protected for the subclass's setView and starts as null, so getView returns null until a value
   * is set.
   */
  @Bindable
  protected View mView;

  /**
   * Sixteen positional view parameters, ordered by field name from eventIsbetter to vHLine. The
   * subclass's casts must match this order slot for slot, or fields receive the wrong widgets or a
   * cast fails.
   */
  protected ItemClubeventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView eventIsbetter, ImageView eventSponsorLogo, AsynImageView imgMap,
      LinearLayout llBtn, LinearLayout loPublisher, RelativeLayout loStartTime,
      LinearLayout loTitle, RelativeLayout relativeLayout1, TextView tvEventlistJoinsum,
      TextView tvEventlistSum, TextView tvLocation, TextView tvTime, TextView tvTitle,
      TextView tvTitleTime, TextView tvUsername, View vHLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventIsbetter = eventIsbetter;
    this.eventSponsorLogo = eventSponsorLogo;
    this.imgMap = imgMap;
    this.llBtn = llBtn;
    this.loPublisher = loPublisher;
    this.loStartTime = loStartTime;
    this.loTitle = loTitle;
    this.relativeLayout1 = relativeLayout1;
    this.tvEventlistJoinsum = tvEventlistJoinsum;
    this.tvEventlistSum = tvEventlistSum;
    this.tvLocation = tvLocation;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTitleTime = tvTitleTime;
    this.tvUsername = tvUsername;
    this.vHLine = vHLine;
  }

  /**
   * Abstract so the subclass controls how the stored value relates to its dirty flag.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static ItemClubeventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so plain callers need not know about DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClubeventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemClubeventBinding>inflateInternal(inflater, R.layout.item_clubevent, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClubeventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClubeventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns an unattached view without parent layout
    // parameters.
    return ViewDataBinding.<ItemClubeventBinding>inflateInternal(inflater, R.layout.item_clubevent, null, false, component);
  }

  public static ItemClubeventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClubeventBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from item_clubevent. The base result is cast to this
    // type, which holds only for that layout.
    return (ItemClubeventBinding)bind(component, view, R.layout.item_clubevent);
  }
}
