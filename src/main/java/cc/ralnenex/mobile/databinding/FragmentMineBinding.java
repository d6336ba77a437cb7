/*
 * Declares the typed binding for layout R.layout.fragment_mine. It holds one final reference per
 * view and four bindable variables: the host view, a MineViewModel, a MineFragment.Click handler
 * and a WeekViewModel. Callers get an instance from the static inflate or bind methods. Both go
 * through ViewDataBinding, which builds the concrete subclass for the layout, and that subclass's
 * constructor passes every view into this class's constructor. Variables are set through the
 * abstract setters, which the concrete subclass implements. The getters here only read the
 * protected fields those setters work with.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.my.MyViewPager;
import cc.ralnenex.v3.module.mine.MineFragment;
import cc.ralnenex.v3.module.mine.MineViewModel;
import cc.ralnenex.v3.module.mine.MyDragView;
import cc.ralnenex.v3.module.mine.QrView;
import cc.ralnenex.v3.module.mine.WeekViewModel;
import cc.ralnenex.v3.view.StatusBarView;

import com.selrerix.helper.view.ButtonImageView;

/**
 * Abstract, so it is never built directly: only ViewDataBinding's inflateInternal and bind paths
 * below produce an instance, and those return the subclass that implements the four setters.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView aivAvator;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final StatusBarView guestStartBarView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarArrow;

  @NonNull
  public final ImageView ivCenterBg;

  @NonNull
  public final ImageView ivCenterMedalNew;

  @NonNull
  public final ImageView ivChallengeLogo;

  @NonNull
  public final ImageView ivChartLogo;

  @NonNull
  public final ImageView ivCloseQr;

  @NonNull
  public final ImageView ivClubCheckLogo;

  @NonNull
  public final ImageView ivCollectLogo;

  /**
   * Three fields use ButtonImageView instead of ImageView (this one, ivQrBtn and ivSettingBtn).
   * Code that needs that library type's own methods must keep the declared type, not widen it to
   * ImageView.
   */
  @NonNull
  public final ButtonImageView ivEditBtn;

  @NonNull
  public final ImageView ivEnterChallenge;

  @NonNull
  public final ImageView ivEnterChart;

  @NonNull
  public final ImageView ivEnterClubCheck;

  @NonNull
  public final ImageView ivEnterCollect;

  @NonNull
  public final ImageView ivEnterEvent;

  @NonNull
  public final ImageView ivEnterGoodAddress;

  @NonNull
  public final ImageView ivEnterLive;

  @NonNull
  public final ImageView ivEnterRouteBook;

  @NonNull
  public final ImageView ivEnterShop;

  @NonNull
  public final ImageView ivEnterShopOrder;

  @NonNull
  public final ImageView ivEnterTopic;

  @NonNull
  public final ImageView ivEventLogo;

  @NonNull
  public final ImageView ivGoodAddressLogo;

  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final ImageView ivHeadBgFilter;

  @NonNull
  public final ImageView ivHeadBgQrbg;

  @NonNull
  public final ImageView ivHeadBgWhiteBottom;

  @NonNull
  public final ImageView ivHistoryArrow;

  @NonNull
  public final ImageView ivLeftBg;

  @NonNull
  public final ImageView ivLeftMedalNew;

  @NonNull
  public final ImageView ivLiveLogo;

  @NonNull
  public final ImageView ivNews;

  @NonNull
  public final ButtonImageView ivQrBtn;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivQrCodeImg;

  @NonNull
  public final ImageView ivQrLogo;

  @NonNull
  public final ImageView ivRightBg;

  @NonNull
  public final ImageView ivRightMedalNew;

  @NonNull
  public final ImageView ivRoutBookLogo;

  @NonNull
  public final ImageView ivRouteUpload;

  @NonNull
  public final ButtonImageView ivSettingBtn;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivShopLogo;

  @NonNull
  public final ImageView ivShopOrderLogo;

  @NonNull
  public final ImageView ivTopicLogo;

  @NonNull
  public final ImageView ivUploadReddian;

  @NonNull
  public final TextView lastWeekDay;

  /**
   * Named with an ll prefix but typed RelativeLayout. Likewise rlComm is typed LinearLayout. Go by
   * the declared type when casting or reading layout params.
   */
  @NonNull
  public final RelativeLayout llChallengeImgContainer;

  @NonNull
  public final LinearLayout llClub;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llGradee;

  @NonNull
  public final LinearLayout llScrollList;

  @NonNull
  public final LinearLayout llWeekContainer;

  @NonNull
  public final TextView meSaies;

  @NonNull
  public final TextView meuserAddress;

  @NonNull
  public final TextView meuserBadge;

  @NonNull
  public final TextView meuserGrade;

  @NonNull
  public final ImageView minevip;

  @NonNull
  public final TextView nextWeekDay;

  @NonNull
  public final ProgressBar pbLoginLoading;

  /**
   * QrView, MyDragView, MyViewPager and StatusBarView are project view classes. Each field's
   * declared type must match the class the subclass passes in for the matching constructor
   * parameter, or the constructor call fails to compile.
   */
  @NonNull
  public final QrView qrContainer;

  @NonNull
  public final RelativeLayout reSetting;

  @NonNull
  public final RelativeLayout reUpload;

  /**
   * A RecyclerView reference only; nothing in this class sets its adapter or layout manager, so
   * that must be done by whoever holds the binding.
   */
  @NonNull
  public final RecyclerView recyy;

  @NonNull
  public final TextView recyybg;

  @NonNull
  public final RelativeLayout rlCaldata;

  @NonNull
  public final RelativeLayout rlChallenge;

  @NonNull
  public final RelativeLayout rlChart;

  @NonNull
  public final RelativeLayout rlClubCheck;

  @NonNull
  public final RelativeLayout rlCollect;

  @NonNull
  public final LinearLayout rlComm;

  @NonNull
  public final RelativeLayout rlEquipment;

  @NonNull
  public final RelativeLayout rlEvent;

  @NonNull
  public final RelativeLayout rlGoodAddress;

  @NonNull
  public final RelativeLayout rlGuest;

  @NonNull
  public final MyDragView rlHead;

  @NonNull
  public final RelativeLayout rlLive;

  @NonNull
  public final RelativeLayout rlQrBg;

  @NonNull
  public final RelativeLayout rlQrCodeBg;

  @NonNull
  public final RelativeLayout rlQrInnerBg;

  @NonNull
  public final RelativeLayout rlRoutBook;

  @NonNull
  public final RelativeLayout rlShop;

  @NonNull
  public final RelativeLayout rlShopOrder;

  @NonNull
  public final RelativeLayout rlSportData;

  @NonNull
  public final RelativeLayout rlSportDataTop;

  @NonNull
  public final RelativeLayout rlTopic;

  @NonNull
  public final RelativeLayout rlWeekChart;

  @NonNull
  public final ImageView routeUploadListIv;

  @NonNull
  public final ImageView scan;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final ImageView setup;

  @NonNull
  public final StatusBarView startBarView;

  /**
   * Declared as plain View, so only View methods are available without a cast; the same holds for
   * vChartData, vEndBlank, vHeadTopBottomLine, vQrCodeBg, vSportData and vVisibleHead.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final RelativeLayout topNav;

  @NonNull
  public final TextView topNickname;

  @NonNull
  public final TextView topUserTitle;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tvChartCount;

  @NonNull
  public final TextView tvClubCheckNote;

  @NonNull
  public final TextView tvClubCount;

  @NonNull
  public final TextView tvClubLab;

  @NonNull
  public final TextView tvCollectCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEventCount;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvFansLab;

  @NonNull
  public final TextView tvFollowCount;

  @NonNull
  public final TextView tvFollowLab;

  @NonNull
  public final TextView tvGoodAddressCount;

  @NonNull
  public final TextView tvGotoToday;

  @NonNull
  public final TextView tvLiveCount;

  @NonNull
  public final TextView tvLoginInfo;

  @NonNull
  public final TextView tvLoginInfo1;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNicknameBg;

  @NonNull
  public final TextView tvQrCodeTxt;

  @NonNull
  public final TextView tvRidingData;

  @NonNull
  public final TextView tvRidingLab;

  @NonNull
  public final TextView tvRouteBookCount;

  @NonNull
  public final TextView tvRunningData;

  @NonNull
  public final TextView tvRunningLab;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreLab;

  @NonNull
  public final TextView tvShopCount;

  @NonNull
  public final TextView tvShopOrderCount;

  @NonNull
  public final TextView tvTopicCount;

  @NonNull
  public final TextView tvUserTitle;

  @NonNull
  public final TextView tvWeekTotalDistance;

  @NonNull
  public final TextView tvWeekTotalDistanceLab;

  @NonNull
  public final TextView tvWeekTotalDistanceUnit;

  @NonNull
  public final TextView tvgradeeCount;

  @NonNull
  public final TextView tvgradeeLab;

  @NonNull
  public final View vChartData;

  @NonNull
  public final View vEndBlank;

  @NonNull
  public final View vHeadTopBottomLine;

  @NonNull
  public final View vQrCodeBg;

  @NonNull
  public final RelativeLayout vScrollTopBlank;

  @NonNull
  public final View vSportData;

  @NonNull
  public final View vVisibleHead;

  @NonNull
  public final MyViewPager vpWeekdata;

  @Bindable
  protected View mView;

  @Bindable
  protected MineViewModel mData;

  @Bindable
  protected MineFragment.Click mClick;

  @Bindable
  protected WeekViewModel mWeekData;

  /**
   * The concrete subclass calls this with the views it resolved from the inflated or bound
   * hierarchy, in this exact parameter order. Swapping two parameters of the same type would
   * compile but wire the wrong view to a field. Adding or removing a view field means changing
   * this signature and every call to it together.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView aivAvator, TextView btnLogin, TextView btnRegister,
      StatusBarView guestStartBarView, ImageView ivAvatar, ImageView ivAvatarArrow,
      ImageView ivCenterBg, ImageView ivCenterMedalNew, ImageView ivChallengeLogo,
      ImageView ivChartLogo, ImageView ivCloseQr, ImageView ivClubCheckLogo,
      ImageView ivCollectLogo, ButtonImageView ivEditBtn, ImageView ivEnterChallenge,
      ImageView ivEnterChart, ImageView ivEnterClubCheck, ImageView ivEnterCollect,
      ImageView ivEnterEvent, ImageView ivEnterGoodAddress, ImageView ivEnterLive,
      ImageView ivEnterRouteBook, ImageView ivEnterShop, ImageView ivEnterShopOrder,
      ImageView ivEnterTopic, ImageView ivEventLogo, ImageView ivGoodAddressLogo, ImageView ivHeadBg,
      ImageView ivHeadBgFilter, ImageView ivHeadBgQrbg, ImageView ivHeadBgWhiteBottom,
      ImageView ivHistoryArrow, ImageView ivLeftBg, ImageView ivLeftMedalNew, ImageView ivLiveLogo,
      ImageView ivNews, ButtonImageView ivQrBtn, ImageView ivQrCode, ImageView ivQrCodeImg,
      ImageView ivQrLogo, ImageView ivRightBg, ImageView ivRightMedalNew, ImageView ivRoutBookLogo,
      ImageView ivRouteUpload, ButtonImageView ivSettingBtn, ImageView ivSex, ImageView ivShopLogo,
      ImageView ivShopOrderLogo, ImageView ivTopicLogo, ImageView ivUploadReddian,
      TextView lastWeekDay, RelativeLayout llChallengeImgContainer, LinearLayout llClub,
      LinearLayout llFans, LinearLayout llFollow, LinearLayout llGradee, LinearLayout llScrollList,
      LinearLayout llWeekContainer, TextView meSaies, TextView meuserAddress, TextView meuserBadge,
      TextView meuserGrade, ImageView minevip, TextView nextWeekDay, ProgressBar pbLoginLoading,
      QrView qrContainer, RelativeLayout reSetting, RelativeLayout reUpload, RecyclerView recyy,
      TextView recyybg, RelativeLayout rlCaldata, RelativeLayout rlChallenge, RelativeLayout rlChart,
      RelativeLayout rlClubCheck, RelativeLayout rlCollect, LinearLayout rlComm,
      RelativeLayout rlEquipment, RelativeLayout rlEvent, RelativeLayout rlGoodAddress,
      RelativeLayout rlGuest, MyDragView rlHead, RelativeLayout rlLive, RelativeLayout rlQrBg,
      RelativeLayout rlQrCodeBg, RelativeLayout rlQrInnerBg, RelativeLayout rlRoutBook,
      RelativeLayout rlShop, RelativeLayout rlShopOrder, RelativeLayout rlSportData,
      RelativeLayout rlSportDataTop, RelativeLayout rlTopic, RelativeLayout rlWeekChart,
      ImageView routeUploadListIv, ImageView scan, ImageView settingIv, ImageView setup,
      StatusBarView startBarView, View statusView, RelativeLayout topNav, TextView topNickname,
      TextView topUserTitle, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5,
      TextView tv6, TextView tv7, TextView tvChartCount, TextView tvClubCheckNote,
      TextView tvClubCount, TextView tvClubLab, TextView tvCollectCount, TextView tvDate,
      TextView tvEventCount, TextView tvFansCount, TextView tvFansLab, TextView tvFollowCount,
      TextView tvFollowLab, TextView tvGoodAddressCount, TextView tvGotoToday,
      TextView tvLiveCount, TextView tvLoginInfo, TextView tvLoginInfo1, TextView tvNickname,
      TextView tvNicknameBg, TextView tvQrCodeTxt, TextView tvRidingData, TextView tvRidingLab,
      TextView tvRouteBookCount, TextView tvRunningData, TextView tvRunningLab, TextView tvScan,
      TextView tvScore, TextView tvScoreLab, TextView tvShopCount, TextView tvShopOrderCount,
      TextView tvTopicCount, TextView tvUserTitle, TextView tvWeekTotalDistance,
      TextView tvWeekTotalDistanceLab, TextView tvWeekTotalDistanceUnit, TextView tvgradeeCount,
      TextView tvgradeeLab, View vChartData, View vEndBlank, View vHeadTopBottomLine,
      View vQrCodeBg, RelativeLayout vScrollTopBlank, View vSportData, View vVisibleHead,
      MyViewPager vpWeekdata) {
    // Has to come first, as Java requires; ViewDataBinding stores the binding component, the root
    // view and the count of locally tracked observable fields. The count is passed through
    // unchanged, so it must match what the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain one-to-one copies from parameters to the final fields; order among them does not
    // matter, since no assignment reads another field.
    this.aivAvator = aivAvator;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.guestStartBarView = guestStartBarView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarArrow = ivAvatarArrow;
    this.ivCenterBg = ivCenterBg;
    this.ivCenterMedalNew = ivCenterMedalNew;
    this.ivChallengeLogo = ivChallengeLogo;
    this.ivChartLogo = ivChartLogo;
    this.ivCloseQr = ivCloseQr;
    this.ivClubCheckLogo = ivClubCheckLogo;
    this.ivCollectLogo = ivCollectLogo;
    this.ivEditBtn = ivEditBtn;
    this.ivEnterChallenge = ivEnterChallenge;
    this.ivEnterChart = ivEnterChart;
    this.ivEnterClubCheck = ivEnterClubCheck;
    this.ivEnterCollect = ivEnterCollect;
    this.ivEnterEvent = ivEnterEvent;
    this.ivEnterGoodAddress = ivEnterGoodAddress;
    this.ivEnterLive = ivEnterLive;
    this.ivEnterRouteBook = ivEnterRouteBook;
    this.ivEnterShop = ivEnterShop;
    this.ivEnterShopOrder = ivEnterShopOrder;
    this.ivEnterTopic = ivEnterTopic;
    this.ivEventLogo = ivEventLogo;
    this.ivGoodAddressLogo = ivGoodAddressLogo;
    this.ivHeadBg = ivHeadBg;
    this.ivHeadBgFilter = ivHeadBgFilter;
    this.ivHeadBgQrbg = ivHeadBgQrbg;
    this.ivHeadBgWhiteBottom = ivHeadBgWhiteBottom;
    this.ivHistoryArrow = ivHistoryArrow;
    this.ivLeftBg = ivLeftBg;
    this.ivLeftMedalNew = ivLeftMedalNew;
    this.ivLiveLogo = ivLiveLogo;
    this.ivNews = ivNews;
    this.ivQrBtn = ivQrBtn;
    this.ivQrCode = ivQrCode;
    this.ivQrCodeImg = ivQrCodeImg;
    this.ivQrLogo = ivQrLogo;
    this.ivRightBg = ivRightBg;
    this.ivRightMedalNew = ivRightMedalNew;
    this.ivRoutBookLogo = ivRoutBookLogo;
    this.ivRouteUpload = ivRouteUpload;
    this.ivSettingBtn = ivSettingBtn;
    this.ivSex = ivSex;
    this.ivShopLogo = ivShopLogo;
    this.ivShopOrderLogo = ivShopOrderLogo;
    this.ivTopicLogo = ivTopicLogo;
    this.ivUploadReddian = ivUploadReddian;
    this.lastWeekDay = lastWeekDay;
    this.llChallengeImgContainer = llChallengeImgContainer;
    this.llClub = llClub;
    this.llFans = llFans;
    this.llFollow = llFollow;
    this.llGradee = llGradee;
    this.llScrollList = llScrollList;
    this.llWeekContainer = llWeekContainer;
    this.meSaies = meSaies;
    this.meuserAddress = meuserAddress;
    this.meuserBadge = meuserBadge;
    this.meuserGrade = meuserGrade;
    this.minevip = minevip;
    this.nextWeekDay = nextWeekDay;
    this.pbLoginLoading = pbLoginLoading;
    this.qrContainer = qrContainer;
    this.reSetting = reSetting;
    this.reUpload = reUpload;
    this.recyy = recyy;
    this.recyybg = recyybg;
    this.rlCaldata = rlCaldata;
    this.rlChallenge = rlChallenge;
    this.rlChart = rlChart;
    this.rlClubCheck = rlClubCheck;
    this.rlCollect = rlCollect;
    this.rlComm = rlComm;
    this.rlEquipment = rlEquipment;
    this.rlEvent = rlEvent;
    this.rlGoodAddress = rlGoodAddress;
    this.rlGuest = rlGuest;
    this.rlHead = rlHead;
    this.rlLive = rlLive;
    this.rlQrBg = rlQrBg;
    this.rlQrCodeBg = rlQrCodeBg;
    this.rlQrInnerBg = rlQrInnerBg;
    this.rlRoutBook = rlRoutBook;
    this.rlShop = rlShop;
    this.rlShopOrder = rlShopOrder;
    this.rlSportData = rlSportData;
    this.rlSportDataTop = rlSportDataTop;
    this.rlTopic = rlTopic;
    this.rlWeekChart = rlWeekChart;
    this.routeUploadListIv = routeUploadListIv;
    this.scan = scan;
    this.settingIv = settingIv;
    this.setup = setup;
    this.startBarView = startBarView;
    this.statusView = statusView;
    this.topNav = topNav;
    this.topNickname = topNickname;
    this.topUserTitle = topUserTitle;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tvChartCount = tvChartCount;
    this.tvClubCheckNote = tvClubCheckNote;
    this.tvClubCount = tvClubCount;
    this.tvClubLab = tvClubLab;
    this.tvCollectCount = tvCollectCount;
    this.tvDate = tvDate;
    this.tvEventCount = tvEventCount;
    this.tvFansCount = tvFansCount;
    this.tvFansLab = tvFansLab;
    this.tvFollowCount = tvFollowCount;
    this.tvFollowLab = tvFollowLab;
    this.tvGoodAddressCount = tvGoodAddressCount;
    this.tvGotoToday = tvGotoToday;
    this.tvLiveCount = tvLiveCount;
    this.tvLoginInfo = tvLoginInfo;
    this.tvLoginInfo1 = tvLoginInfo1;
    this.tvNickname = tvNickname;
    this.tvNicknameBg = tvNicknameBg;
    this.tvQrCodeTxt = tvQrCodeTxt;
    this.tvRidingData = tvRidingData;
    this.tvRidingLab = tvRidingLab;
    this.tvRouteBookCount = tvRouteBookCount;
    this.tvRunningData = tvRunningData;
    this.tvRunningLab = tvRunningLab;
    this.tvScan = tvScan;
    this.tvScore = tvScore;
    this.tvScoreLab = tvScoreLab;
    this.tvShopCount = tvShopCount;
    this.tvShopOrderCount = tvShopOrderCount;
    this.tvTopicCount = tvTopicCount;
    this.tvUserTitle = tvUserTitle;
    this.tvWeekTotalDistance = tvWeekTotalDistance;
    this.tvWeekTotalDistanceLab = tvWeekTotalDistanceLab;
    this.tvWeekTotalDistanceUnit = tvWeekTotalDistanceUnit;
    this.tvgradeeCount = tvgradeeCount;
    this.tvgradeeLab = tvgradeeLab;
    this.vChartData = vChartData;
    this.vEndBlank = vEndBlank;
    this.vHeadTopBottomLine = vHeadTopBottomLine;
    this.vQrCodeBg = vQrCodeBg;
    this.vScrollTopBlank = vScrollTopBlank;
    this.vSportData = vSportData;
    this.vVisibleHead = vVisibleHead;
    this.vpWeekdata = vpWeekdata;
  }

  /**
   * Implemented by the subclass, which decides how a new value is stored and when the layout is
   * refreshed. Passing null is allowed by the annotation.
   */
  public abstract void setView(@Nullable View view);

  /**
   * Returns the field directly, so it reflects whatever the subclass setter last stored, or null
   * before the first set.
   */
  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * Same contract as setView: the subclass implements it, and the argument may be null.
   */
  public abstract void setData(@Nullable MineViewModel data);

  /**
   * Reads mData only; it neither computes nor reloads anything from the view model.
   */
  @Nullable
  public MineViewModel getData() {
    return mData;
  }

  /**
   * Takes the fragment's nested Click type, so the handler must be an instance of
   * MineFragment.Click or a subtype of it.
   */
  public abstract void setClick(@Nullable MineFragment.Click click);

  /**
   * Returns mClick as stored; null if no handler has been set.
   */
  @Nullable
  public MineFragment.Click getClick() {
    return mClick;
  }

  /**
   * Same pattern as the other setters, for the WeekViewModel variable.
   */
  public abstract void setWeekData(@Nullable WeekViewModel weekData);

  /**
   * Returns mWeekData, or null if nothing has been stored.
   */
  @Nullable
  public WeekViewModel getWeekData() {
    return mWeekData;
  }

  /**
   * Shortcut for the four-argument overload, filling in DataBindingUtil's current default
   * component.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If no default component has been configured, that call can yield null, which the
    // four-argument overload accepts as @Nullable.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_mine under root, attaching it only when
    // attachToRoot is true, and returns the binding cast to this type. Passing a non-null root
    // with attachToRoot false still lets the root's layout parameters be resolved against that
    // parent without attaching.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the view is inflated detached and the caller must add binding.getRoot()
   * to a parent itself.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed null root and false attach: the layout's root attributes are not resolved against any
    // parent, unlike the root-taking overload above.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  /**
   * Binds an existing view instead of inflating; the view is expected to be the root of an already
   * inflated R.layout.fragment_mine hierarchy.
   */
  public static FragmentMineBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate shortcuts.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout id and casts the result to
    // FragmentMineBinding.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
