/*
 * Declares the typed handle for the event-detail layout: one public final field per view with an
 * ID, a bindable "view" reference, and static factories that either inflate
 * R.layout.activity_eventdetail or attach to a view that is already inflated. Inflation goes
 * through ViewDataBinding.inflateInternal, which creates the generated subclass; that subclass
 * calls this constructor with the views it found and also implements setView. The fields are
 * assigned once in the constructor and never reassigned, so callers can read them directly after
 * inflate or bind returns.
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
import cc.ralnenex.v3.base.BaseMapView;

public abstract class ActivityEventdetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView eventdetailCity;

  @NonNull
  public final TextView eventdetailComment;

  @NonNull
  public final TextView eventdetailJoin;

  @NonNull
  public final TextView eventdetailLimit;

  @NonNull
  public final TextView eventdetailLocation;

  @NonNull
  public final TextView eventdetailTel;

  @NonNull
  public final TextView eventdetailTime;

  @NonNull
  public final TextView eventdetailTitle;

  @NonNull
  public final TextView eventdetailUsername;

  @NonNull
  public final ImageView eventlistBettet;

  @NonNull
  public final ImageView imgDescArrow;

  /**
   * Typed as a plain View, so no child binding is reachable through this field.
   */
  @NonNull
  public final View inUserInfo;

  @NonNull
  public final ImageView ivArrowComment;

  @NonNull
  public final ImageView ivArrowJoin;

  @NonNull
  public final ImageView ivCommentDotgreen;

  @NonNull
  public final ImageView ivDetailDotgreen;

  @NonNull
  public final TextView ivEventdetailCommtentNum;

  @NonNull
  public final TextView ivEventdetailUserNum;

  @NonNull
  public final ImageView ivJoinDotgreen;

  /**
   * Also held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View lineTitle;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final RelativeLayout llEventDesc;

  @NonNull
  public final LinearLayout llEventcomment;

  @NonNull
  public final LinearLayout llMapcontent;

  @NonNull
  public final RelativeLayout loEventcomment;

  @NonNull
  public final RelativeLayout loEventdetail;

  @NonNull
  public final RelativeLayout loEventjoin;

  /**
   * The seven avatar slots are separate fields rather than an array, so code that fills them must
   * address each one by name.
   */
  @NonNull
  public final AsynImageView mainFansavator1;

  @NonNull
  public final AsynImageView mainFansavator2;

  @NonNull
  public final AsynImageView mainFansavator3;

  @NonNull
  public final AsynImageView mainFansavator4;

  @NonNull
  public final AsynImageView mainFansavator5;

  @NonNull
  public final AsynImageView mainFansavator6;

  @NonNull
  public final AsynImageView mainFansavator7;

  @NonNull
  public final BaseMapView mapView;

  @NonNull
  public final View nav;

  @NonNull
  public final RelativeLayout rlCode;

  @NonNull
  public final RelativeLayout rlEventcomment;

  @NonNull
  public final RelativeLayout rlEventjoinuser;

  @NonNull
  public final TextView tvCommentsum;

  @NonNull
  public final TextView tvEventcode;

  @NonNull
  public final TextView tvJoinsum;

  @NonNull
  public final TextView tvTitleCity;

  @NonNull
  public final TextView tvTitleEventcode;

  @NonNull
  public final TextView tvTitleEventdetail;

  @NonNull
  public final TextView tvTitleLimit;

  @NonNull
  public final TextView tvTitleLocation;

  @NonNull
  public final TextView tvTitleTel;

  @NonNull
  public final TextView tvTitleTime;

  @NonNull
  public final TextView tvTitleUsername;

  @NonNull
  public final TextView txtEventDesc;

  @NonNull
  public final View viewBtnLine;

  @NonNull
  public final View viewLineComment;

  /**
   * Backing field for the layout's "view" variable. It stays null until setView or setVariable
   * stores a value, and the subclass writes it directly.
   */
  @Bindable
  protected View mView;

  /**
   * The generated subclass passes views by position in exactly this parameter order, which is
   * alphabetical by field name. Inserting, removing or reordering a parameter shifts every later
   * view into the wrong field. _localFieldCount is the number of observable objects the layout
   * watches; the subclass passes 0.
   */
  protected ActivityEventdetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView eventdetailCity, TextView eventdetailComment, TextView eventdetailJoin,
      TextView eventdetailLimit, TextView eventdetailLocation, TextView eventdetailTel,
      TextView eventdetailTime, TextView eventdetailTitle, TextView eventdetailUsername,
      ImageView eventlistBettet, ImageView imgDescArrow, View inUserInfo, ImageView ivArrowComment,
      ImageView ivArrowJoin, ImageView ivCommentDotgreen, ImageView ivDetailDotgreen,
      TextView ivEventdetailCommtentNum, TextView ivEventdetailUserNum, ImageView ivJoinDotgreen,
      View lineTitle, LinearLayout llBtn, RelativeLayout llEventDesc, LinearLayout llEventcomment,
      LinearLayout llMapcontent, RelativeLayout loEventcomment, RelativeLayout loEventdetail,
      RelativeLayout loEventjoin, AsynImageView mainFansavator1, AsynImageView mainFansavator2,
      AsynImageView mainFansavator3, AsynImageView mainFansavator4, AsynImageView mainFansavator5,
      AsynImageView mainFansavator6, AsynImageView mainFansavator7, BaseMapView mapView, View nav,
      RelativeLayout rlCode, RelativeLayout rlEventcomment, RelativeLayout rlEventjoinuser,
      TextView tvCommentsum, TextView tvEventcode, TextView tvJoinsum, TextView tvTitleCity,
      TextView tvTitleEventcode, TextView tvTitleEventdetail, TextView tvTitleLimit,
      TextView tvTitleLocation, TextView tvTitleTel, TextView tvTitleTime, TextView tvTitleUsername,
      TextView txtEventDesc, View viewBtnLine, View viewLineComment) {
    // The superclass must be built first; it records the root and sizes its observer table by
    // _localFieldCount before any field here is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.eventdetailCity = eventdetailCity;
    this.eventdetailComment = eventdetailComment;
    this.eventdetailJoin = eventdetailJoin;
    this.eventdetailLimit = eventdetailLimit;
    this.eventdetailLocation = eventdetailLocation;
    this.eventdetailTel = eventdetailTel;
    this.eventdetailTime = eventdetailTime;
    this.eventdetailTitle = eventdetailTitle;
    this.eventdetailUsername = eventdetailUsername;
    this.eventlistBettet = eventlistBettet;
    this.imgDescArrow = imgDescArrow;
    this.inUserInfo = inUserInfo;
    this.ivArrowComment = ivArrowComment;
    this.ivArrowJoin = ivArrowJoin;
    this.ivCommentDotgreen = ivCommentDotgreen;
    this.ivDetailDotgreen = ivDetailDotgreen;
    this.ivEventdetailCommtentNum = ivEventdetailCommtentNum;
    this.ivEventdetailUserNum = ivEventdetailUserNum;
    this.ivJoinDotgreen = ivJoinDotgreen;
    this.lineTitle = lineTitle;
    this.llBtn = llBtn;
    this.llEventDesc = llEventDesc;
    this.llEventcomment = llEventcomment;
    this.llMapcontent = llMapcontent;
    this.loEventcomment = loEventcomment;
    this.loEventdetail = loEventdetail;
    this.loEventjoin = loEventjoin;
    this.mainFansavator1 = mainFansavator1;
    this.mainFansavator2 = mainFansavator2;
    this.mainFansavator3 = mainFansavator3;
    this.mainFansavator4 = mainFansavator4;
    this.mainFansavator5 = mainFansavator5;
    this.mainFansavator6 = mainFansavator6;
    this.mainFansavator7 = mainFansavator7;
    this.mapView = mapView;
    this.nav = nav;
    this.rlCode = rlCode;
    this.rlEventcomment = rlEventcomment;
    this.rlEventjoinuser = rlEventjoinuser;
    this.tvCommentsum = tvCommentsum;
    this.tvEventcode = tvEventcode;
    this.tvJoinsum = tvJoinsum;
    this.tvTitleCity = tvTitleCity;
    this.tvTitleEventcode = tvTitleEventcode;
    this.tvTitleEventdetail = tvTitleEventdetail;
    this.tvTitleLimit = tvTitleLimit;
    this.tvTitleLocation = tvTitleLocation;
    this.tvTitleTel = tvTitleTel;
    this.tvTitleTime = tvTitleTime;
    this.tvTitleUsername = tvTitleUsername;
    this.txtEventDesc = txtEventDesc;
    this.viewBtnLine = viewBtnLine;
    this.viewLineComment = viewLineComment;
  }

  /**
   * Implemented by the generated subclass, which only stores the value in mView.
   */
  public abstract void setView(@Nullable View view);

  /**
   * Returns the bound "view" variable, not the inflated layout; the layout's root view comes from
   * getRoot().
   */
  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static ActivityEventdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless the app sets one
    // with DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout parameters, and a null root supplies none.
    return ViewDataBinding.<ActivityEventdetailBinding>inflateInternal(inflater, R.layout.activity_eventdetail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEventdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no layout parameters until it is added to
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEventdetailBinding>inflateInternal(inflater, R.layout.activity_eventdetail, null, false, component);
  }

  /**
   * Use this for a view already inflated from activity_eventdetail; the result is cast to this
   * type, which assumes the view came from this layout.
   */
  public static ActivityEventdetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventdetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEventdetailBinding)bind(component, view, R.layout.activity_eventdetail);
  }
}
