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
 * Binding for activity_endsportnew.
 */
public abstract class ActivityEndsportnewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView avaspeed;

  @NonNull
  public final android.widget.ImageView cursor;

  @NonNull
  public final android.widget.TextView distance;

  @NonNull
  public final android.widget.EditText etContent;

  @NonNull
  public final android.widget.EditText etTitle;

  @NonNull
  public final android.widget.ImageView ivArrow;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivBg;

  @NonNull
  public final android.widget.ImageView ivDrop;

  @NonNull
  public final cc.ralnenex.utils.AsynImageView ivEquipment;

  @NonNull
  public final com.selrerix.helper.view.ButtonTextView ivFinish;

  @NonNull
  public final android.widget.ImageView ivFriend;

  @NonNull
  public final android.widget.ImageView ivMy;

  @NonNull
  public final android.widget.ImageView ivOpen;

  @NonNull
  public final android.view.View lineData;

  @NonNull
  public final android.view.View lineEquipment;

  @NonNull
  public final android.view.View lineShare;

  @NonNull
  public final android.view.View lineTitle;

  @NonNull
  public final android.widget.LinearLayout llData;

  @NonNull
  public final android.widget.LinearLayout llMapcontent;

  @NonNull
  public final android.widget.RelativeLayout llRoutevisible;

  @NonNull
  public final android.widget.LinearLayout llShare;

  @NonNull
  public final android.widget.RelativeLayout rlBottom;

  @NonNull
  public final android.widget.RelativeLayout rlContent;

  @NonNull
  public final android.widget.RelativeLayout rlEquipment;

  @NonNull
  public final android.widget.LinearLayout rlTitle;

  @NonNull
  public final android.widget.TextView sporttime;

  @NonNull
  public final android.widget.TextView tvEquipment;

  @NonNull
  public final android.widget.TextView tvEquipmentLab;

  @NonNull
  public final android.widget.TextView tvShare;

  @NonNull
  public final android.widget.TextView tvTitleAvaspeed;

  @NonNull
  public final android.widget.TextView tvTitleDistance;

  @NonNull
  public final android.widget.TextView tvTitleSharetofriends;

  @NonNull
  public final android.widget.TextView tvTitleSporttime;

  @NonNull
  public final android.view.View vBottomBlank;

  @NonNull
  public final android.view.View vDistanceLine;

  @NonNull
  public final android.view.View vSporttimeLine;

  protected ActivityEndsportnewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView avaspeed, android.widget.ImageView cursor, android.widget.TextView distance, android.widget.EditText etContent, android.widget.EditText etTitle, android.widget.ImageView ivArrow, android.widget.ImageView ivBack, android.widget.ImageView ivBg, android.widget.ImageView ivDrop, cc.ralnenex.utils.AsynImageView ivEquipment, com.selrerix.helper.view.ButtonTextView ivFinish, android.widget.ImageView ivFriend, android.widget.ImageView ivMy, android.widget.ImageView ivOpen, android.view.View lineData, android.view.View lineEquipment, android.view.View lineShare, android.view.View lineTitle, android.widget.LinearLayout llData, android.widget.LinearLayout llMapcontent, android.widget.RelativeLayout llRoutevisible, android.widget.LinearLayout llShare, android.widget.RelativeLayout rlBottom, android.widget.RelativeLayout rlContent, android.widget.RelativeLayout rlEquipment, android.widget.LinearLayout rlTitle, android.widget.TextView sporttime, android.widget.TextView tvEquipment, android.widget.TextView tvEquipmentLab, android.widget.TextView tvShare, android.widget.TextView tvTitleAvaspeed, android.widget.TextView tvTitleDistance, android.widget.TextView tvTitleSharetofriends, android.widget.TextView tvTitleSporttime, android.view.View vBottomBlank, android.view.View vDistanceLine, android.view.View vSporttimeLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avaspeed = avaspeed;
    this.cursor = cursor;
    this.distance = distance;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivDrop = ivDrop;
    this.ivEquipment = ivEquipment;
    this.ivFinish = ivFinish;
    this.ivFriend = ivFriend;
    this.ivMy = ivMy;
    this.ivOpen = ivOpen;
    this.lineData = lineData;
    this.lineEquipment = lineEquipment;
    this.lineShare = lineShare;
    this.lineTitle = lineTitle;
    this.llData = llData;
    this.llMapcontent = llMapcontent;
    this.llRoutevisible = llRoutevisible;
    this.llShare = llShare;
    this.rlBottom = rlBottom;
    this.rlContent = rlContent;
    this.rlEquipment = rlEquipment;
    this.rlTitle = rlTitle;
    this.sporttime = sporttime;
    this.tvEquipment = tvEquipment;
    this.tvEquipmentLab = tvEquipmentLab;
    this.tvShare = tvShare;
    this.tvTitleAvaspeed = tvTitleAvaspeed;
    this.tvTitleDistance = tvTitleDistance;
    this.tvTitleSharetofriends = tvTitleSharetofriends;
    this.tvTitleSporttime = tvTitleSporttime;
    this.vBottomBlank = vBottomBlank;
    this.vDistanceLine = vDistanceLine;
    this.vSporttimeLine = vSporttimeLine;
  }

  @NonNull
  public static ActivityEndsportnewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEndsportnewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEndsportnewBinding>inflateInternal(inflater, R.layout.activity_endsportnew, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEndsportnewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEndsportnewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityEndsportnewBinding>inflateInternal(inflater, R.layout.activity_endsportnew, null, false, component);
  }

  @NonNull
  public static ActivityEndsportnewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEndsportnewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEndsportnewBinding)bind(component, view, R.layout.activity_endsportnew);
  }
}
