/*
 * Holds public final references to the 23 views of the v3_listview_topic layout. The constructor
 * lets a subclass hand in those views. The static inflate and bind methods route through
 * ViewDataBinding with that layout id, and when no component is given they use DataBindingUtil's
 * default component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;

public abstract class V3ListviewTopicBinding extends ViewDataBinding {
  @NonNull
  public final AsynImageView aivAvator;

  @NonNull
  public final TextView browseCount;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView ivBrowsebtn;

  @NonNull
  public final AsynImageView ivFirst;

  @NonNull
  public final ImageView ivPraisebtn;

  @NonNull
  public final AsynImageView ivSecond;

  @NonNull
  public final AsynImageView ivThird;

  @NonNull
  public final LinearLayout llImg;

  @NonNull
  public final TextView praiseCount;

  @NonNull
  public final LinearLayout rlBody;

  @NonNull
  public final RelativeLayout rlBottomInf;

  @NonNull
  public final RelativeLayout rlCtt;

  /**
   * The layout's root: V3ListviewTopicBindingImpl fills this field from slot 0.
   */
  @NonNull
  public final LinearLayout rlTop;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvPhotocount;

  @NonNull
  public final ImageView userGender;

  @NonNull
  public final TextView userName;

  @NonNull
  public final View vBottomline;

  @NonNull
  public final View vLeftline;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vRightline;

  @NonNull
  public final View vTopline;

  /**
   * Each view is assigned once into a final field, in parameter order, so a subclass must pass the
   * views in exactly this order. _localFieldCount is handed to ViewDataBinding as the number of
   * fields this binding observes.
   */
  protected V3ListviewTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AsynImageView aivAvator, TextView browseCount, TextView content, ImageView ivBrowsebtn,
      AsynImageView ivFirst, ImageView ivPraisebtn, AsynImageView ivSecond,
      AsynImageView ivThird, LinearLayout llImg, TextView praiseCount, LinearLayout rlBody,
      RelativeLayout rlBottomInf, RelativeLayout rlCtt, LinearLayout rlTop, TextView title,
      TextView tvPhotocount, ImageView userGender, TextView userName, View vBottomline,
      View vLeftline, View vLine1, View vRightline, View vTopline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aivAvator = aivAvator;
    this.browseCount = browseCount;
    this.content = content;
    this.ivBrowsebtn = ivBrowsebtn;
    this.ivFirst = ivFirst;
    this.ivPraisebtn = ivPraisebtn;
    this.ivSecond = ivSecond;
    this.ivThird = ivThird;
    this.llImg = llImg;
    this.praiseCount = praiseCount;
    this.rlBody = rlBody;
    this.rlBottomInf = rlBottomInf;
    this.rlCtt = rlCtt;
    this.rlTop = rlTop;
    this.title = title;
    this.tvPhotocount = tvPhotocount;
    this.userGender = userGender;
    this.userName = userName;
    this.vBottomline = vBottomline;
    this.vLeftline = vLeftline;
    this.vLine1 = vLine1;
    this.vRightline = vRightline;
    this.vTopline = vTopline;
  }

  /**
   * Inflates with a parent so that the root gets layout params from it. If attachToParent is true,
   * the root is also added to that parent.
   */
  @NonNull
  public static V3ListviewTopicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @Deprecated
  @NonNull
  public static V3ListviewTopicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.v3_listview_topic and returns the binding built for it,
    // typed here as V3ListviewTopicBinding.
    return ViewDataBinding.<V3ListviewTopicBinding>inflateInternal(inflater, R.layout.v3_listview_topic, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and takes no layout params from
   * a parent.
   */
  @NonNull
  public static V3ListviewTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @Deprecated
  @NonNull
  public static V3ListviewTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent together with false for attach is the parentless path that the overload above
    // relies on.
    return ViewDataBinding.<V3ListviewTopicBinding>inflateInternal(inflater, R.layout.v3_listview_topic, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from v3_listview_topic, instead of inflating a new one.
   */
  public static V3ListviewTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @Deprecated
  public static V3ListviewTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from R.layout.v3_listview_topic.
    return (V3ListviewTopicBinding)bind(component, view, R.layout.v3_listview_topic);
  }
}
