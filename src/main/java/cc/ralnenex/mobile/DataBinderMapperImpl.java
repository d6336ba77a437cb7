package cc.ralnenex.mobile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.databinding.ActivityAddfriendBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityArticleBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityBikeAddBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityBugsendBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityChallengeranklistBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityClubapproveBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityCollectionBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityCollectlistBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityEndsportnewBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityEndsportv4BindingImpl;
import cc.ralnenex.mobile.databinding.ActivityEquipmentAddBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityEventdetailBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityFindBikeBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityGpsPowerStatusBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityLaboratoryBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityListBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityLivelocationsltBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityLivesubjectsltBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityLoadlistAddfriendBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityLoadlistBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityLoadlistMyclubBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityLoadlistSearchbarBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityMainTabBannerBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityMessageBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityPersonalBindedphoneBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityPersonalBindedphoneSuccessBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityPersonalPasswordBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityPersonalSetPasswordBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityRanklistBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityRouteErrorMethodBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityRoutebookCreateBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityRoutebookPostBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityRoutelinedetailBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityRoutelineranklistBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityRundetaileditBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityRundetaileditV4BindingImpl;
import cc.ralnenex.mobile.databinding.ActivityRundetailnew1BindingImpl;
import cc.ralnenex.mobile.databinding.ActivitySearchlistBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityShareBindingImpl;
import cc.ralnenex.mobile.databinding.ActivitySplashscreenBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityV4BindphoneBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityV4LoginBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityV4RefindBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityV4RegisterBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityV4ReplenishBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityV4ReplenishhwbBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityV4ResetpasswordsBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityV4TalksettingBindingImpl;
import cc.ralnenex.mobile.databinding.ActivityWebviewBindingImpl;
import cc.ralnenex.mobile.databinding.DialogActionBindingImpl;
import cc.ralnenex.mobile.databinding.FragmentAllRoutelineBindingImpl;
import cc.ralnenex.mobile.databinding.FragmentAllbodyBindingImpl;
import cc.ralnenex.mobile.databinding.FragmentCarCondationBindingImpl;
import cc.ralnenex.mobile.databinding.FragmentCarNonT2BindingImpl;
import cc.ralnenex.mobile.databinding.FragmentCarNormalBindingImpl;
import cc.ralnenex.mobile.databinding.FragmentCarT2BindingImpl;
import cc.ralnenex.mobile.databinding.FragmentChallengeBindingImpl;
import cc.ralnenex.mobile.databinding.FragmentCollectlistBindingImpl;
import cc.ralnenex.mobile.databinding.FragmentFindBindingImpl;
import cc.ralnenex.mobile.databinding.FragmentFirendsBindingImpl;
import cc.ralnenex.mobile.databinding.FragmentGpsSkyBindingImpl;
import cc.ralnenex.mobile.databinding.FragmentListBindingImpl;
import cc.ralnenex.mobile.databinding.FragmentLiveV4BindingImpl;
import cc.ralnenex.mobile.databinding.FragmentLoadlistBindingImpl;
import cc.ralnenex.mobile.databinding.FragmentMainSportBindingImpl;
import cc.ralnenex.mobile.databinding.FragmentMessageBindingImpl;
import cc.ralnenex.mobile.databinding.FragmentMessageHomeBindingImpl;
import cc.ralnenex.mobile.databinding.FragmentMineBindingImpl;
import cc.ralnenex.mobile.databinding.FragmentMyRoutelineBindingImpl;
import cc.ralnenex.mobile.databinding.FragmentMyRoutrlineFourBindingImpl;
import cc.ralnenex.mobile.databinding.FragmentMybikeroutelistBindingImpl;
import cc.ralnenex.mobile.databinding.FragmentNoticeBindingImpl;
import cc.ralnenex.mobile.databinding.FragmentPhotogridRoutelinedetailBindingImpl;
import cc.ralnenex.mobile.databinding.FragmentRankBindingImpl;
import cc.ralnenex.mobile.databinding.FragmentRanking2BindingImpl;
import cc.ralnenex.mobile.databinding.FragmentRankingBindingImpl;
import cc.ralnenex.mobile.databinding.FragmentSameCityBindingImpl;
import cc.ralnenex.mobile.databinding.FragmentShareLinkBindingImpl;
import cc.ralnenex.mobile.databinding.FragmentShareLongImageBindingImpl;
import cc.ralnenex.mobile.databinding.FragmentShareScreenshotBindingImpl;
import cc.ralnenex.mobile.databinding.FragmentShareTrackBindingImpl;
import cc.ralnenex.mobile.databinding.FragmentShareanimeBindingImpl;
import cc.ralnenex.mobile.databinding.FragmentSportuiBindingImpl;
import cc.ralnenex.mobile.databinding.FragmentSportuiBindingLandImpl;
import cc.ralnenex.mobile.databinding.FragmentWebBindingImpl;
import cc.ralnenex.mobile.databinding.HeaderScoredetailBindingImpl;
import cc.ralnenex.mobile.databinding.IncludeBikestoreNavBindingImpl;
import cc.ralnenex.mobile.databinding.IncludeDeviderBindingImpl;
import cc.ralnenex.mobile.databinding.IncludeNavDataBindingImpl;
import cc.ralnenex.mobile.databinding.IncludeNavScorewebBindingImpl;
import cc.ralnenex.mobile.databinding.IncludeNavV3PostliveBindingImpl;
import cc.ralnenex.mobile.databinding.IncludeNavV4ItiBindingImpl;
import cc.ralnenex.mobile.databinding.IncludeNavV4IttBindingImpl;
import cc.ralnenex.mobile.databinding.IncludeNavV4MiddleIttBindingImpl;
import cc.ralnenex.mobile.databinding.IncludeNavV4RoleBindingImpl;
import cc.ralnenex.mobile.databinding.IncludeNavV4SearchBindingImpl;
import cc.ralnenex.mobile.databinding.IncludeTitleNavBindingImpl;
import cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBindingImpl;
import cc.ralnenex.mobile.databinding.IncludeV4TabSubjectImageviewBindingImpl;
import cc.ralnenex.mobile.databinding.IncludeV4TabSubjectMoreBindingImpl;
import cc.ralnenex.mobile.databinding.InculeV3ItemLive2BindingImpl;
import cc.ralnenex.mobile.databinding.InculeV3ItemLiveBindingImpl;
import cc.ralnenex.mobile.databinding.Ir3ActivityMainTabBindingImpl;
import cc.ralnenex.mobile.databinding.Ir3ActivityMainTabBottomBindingImpl;
import cc.ralnenex.mobile.databinding.Ir3ItemCommunityBindingImpl;
import cc.ralnenex.mobile.databinding.Ir3TabBottomBtnBindingImpl;
import cc.ralnenex.mobile.databinding.ItemArticleCollectlistBindingImpl;
import cc.ralnenex.mobile.databinding.ItemArticleContentBindingImpl;
import cc.ralnenex.mobile.databinding.ItemArticleHeaderBindingImpl;
import cc.ralnenex.mobile.databinding.ItemArticleLoadMoreBindingImpl;
import cc.ralnenex.mobile.databinding.ItemArticlePhotoBindingImpl;
import cc.ralnenex.mobile.databinding.ItemArticlePraiseBindingImpl;
import cc.ralnenex.mobile.databinding.ItemArticlePraiseInfoBindingImpl;
import cc.ralnenex.mobile.databinding.ItemArticlePraiseUserBindingImpl;
import cc.ralnenex.mobile.databinding.ItemArticleReplyBindingImpl;
import cc.ralnenex.mobile.databinding.ItemArticleReplyContentBindingImpl;
import cc.ralnenex.mobile.databinding.ItemArticleReplyFooterBindingImpl;
import cc.ralnenex.mobile.databinding.ItemArticleReplyPhotoBindingImpl;
import cc.ralnenex.mobile.databinding.ItemArticleReplyUserBindingImpl;
import cc.ralnenex.mobile.databinding.ItemCarCondationBikeBindingImpl;
import cc.ralnenex.mobile.databinding.ItemCarCondationDetailsBikeBindingImpl;
import cc.ralnenex.mobile.databinding.ItemChartRoutelinedetailBindingImpl;
import cc.ralnenex.mobile.databinding.ItemClubBindingImpl;
import cc.ralnenex.mobile.databinding.ItemClubapproveBindingImpl;
import cc.ralnenex.mobile.databinding.ItemClubeventBindingImpl;
import cc.ralnenex.mobile.databinding.ItemDynamicBindingImpl;
import cc.ralnenex.mobile.databinding.ItemImageRoutelinedetailBindingImpl;
import cc.ralnenex.mobile.databinding.ItemIridingroutelineRundetailBindingImpl;
import cc.ralnenex.mobile.databinding.ItemLiveBindingImpl;
import cc.ralnenex.mobile.databinding.ItemLiveCommentBindingImpl;
import cc.ralnenex.mobile.databinding.ItemLiveDetailHeaderBindingImpl;
import cc.ralnenex.mobile.databinding.ItemLiveaddresslistBindingImpl;
import cc.ralnenex.mobile.databinding.ItemLivesujectlistBindingImpl;
import cc.ralnenex.mobile.databinding.ItemMainBikeBindingImpl;
import cc.ralnenex.mobile.databinding.ItemMainBikeSmallBindingImpl;
import cc.ralnenex.mobile.databinding.ItemMybikeroutelistBindingImpl;
import cc.ralnenex.mobile.databinding.ItemNotificationBindingImpl;
import cc.ralnenex.mobile.databinding.ItemPhotoBindingImpl;
import cc.ralnenex.mobile.databinding.ItemPhotogridRoutelinedetailBindingImpl;
import cc.ralnenex.mobile.databinding.ItemRanklistBindingImpl;
import cc.ralnenex.mobile.databinding.ItemRecordTitleBindingImpl;
import cc.ralnenex.mobile.databinding.ItemRouteUploadBindingImpl;
import cc.ralnenex.mobile.databinding.ItemRoutelineMyBindingImpl;
import cc.ralnenex.mobile.databinding.ItemRoutelineMyofficalBindingImpl;
import cc.ralnenex.mobile.databinding.ItemRoutelineOfficalBindingImpl;
import cc.ralnenex.mobile.databinding.ItemRouteliveBindingImpl;
import cc.ralnenex.mobile.databinding.ItemSamecityFriendBindingImpl;
import cc.ralnenex.mobile.databinding.ItemSportmainBikerecycleviewBindingImpl;
import cc.ralnenex.mobile.databinding.ItemUserBindingImpl;
import cc.ralnenex.mobile.databinding.ItemV4SamecityAroundBindingImpl;
import cc.ralnenex.mobile.databinding.ItemV4SearchBottomviewBindingImpl;
import cc.ralnenex.mobile.databinding.ItemV4SearchContentBindingImpl;
import cc.ralnenex.mobile.databinding.ItemV4SearchHeadviewBindingImpl;
import cc.ralnenex.mobile.databinding.ItemV4SearchHistoryBindingImpl;
import cc.ralnenex.mobile.databinding.ItemV4SearchcityBindingImpl;
import cc.ralnenex.mobile.databinding.ItemV4TabAdBindingImpl;
import cc.ralnenex.mobile.databinding.ItemV4TabArticleBindingImpl;
import cc.ralnenex.mobile.databinding.ItemV4TabDynamic2BindingImpl;
import cc.ralnenex.mobile.databinding.ItemV4TabDynamicBindingImpl;
import cc.ralnenex.mobile.databinding.ItemV4TabDynamicSingleBindingImpl;
import cc.ralnenex.mobile.databinding.ItemV4TabHottopicBindingImpl;
import cc.ralnenex.mobile.databinding.ItemV4TabSubjectBindingImpl;
import cc.ralnenex.mobile.databinding.ItemV4TabTopicBindingImpl;
import cc.ralnenex.mobile.databinding.ItemV4UserBindingImpl;
import cc.ralnenex.mobile.databinding.LayoutDialogSporttypeBindingImpl;
import cc.ralnenex.mobile.databinding.LivedetailNavBindingImpl;
import cc.ralnenex.mobile.databinding.SiLivepostBindingImpl;
import cc.ralnenex.mobile.databinding.V3ListviewTopicBindingImpl;
import cc.ralnenex.mobile.databinding.V4ItemLiveBindingImpl;
import cc.ralnenex.mobile.databinding.V4ItemRouteliveBindingImpl;
import cc.ralnenex.mobile.databinding.ViewBleStateBindingImpl;
import cc.ralnenex.mobile.databinding.ViewBleStateContainerBindingImpl;
import cc.ralnenex.mobile.databinding.ViewChartcontentBindingImpl;
import cc.ralnenex.mobile.databinding.ViewChartshotRundetailBindingImpl;
import cc.ralnenex.mobile.databinding.ViewDefenceBindingImpl;
import cc.ralnenex.mobile.databinding.ViewEmptyBindingImpl;
import cc.ralnenex.mobile.databinding.ViewEmptyMineBindingImpl;
import cc.ralnenex.mobile.databinding.ViewErrorBindingImpl;
import cc.ralnenex.mobile.databinding.ViewGoBindingImpl;
import cc.ralnenex.mobile.databinding.ViewImagedialogBindingImpl;
import cc.ralnenex.mobile.databinding.ViewLoadingBindingImpl;
import cc.ralnenex.mobile.databinding.ViewLoadlistBindingImpl;
import cc.ralnenex.mobile.databinding.ViewMenuSportmainBindingImpl;
import cc.ralnenex.mobile.databinding.ViewRecyclerviewBindingImpl;
import cc.ralnenex.mobile.databinding.ViewRecyclerviewFourBindingImpl;
import cc.ralnenex.mobile.databinding.ViewRundetailRundatadetailBindingImpl;
import cc.ralnenex.mobile.databinding.ViewStartBindingImpl;
import cc.ralnenex.mobile.databinding.ViewStartSportmainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resources to their binding classes. Each layout handled here must
 * appear in five places that stay in step: its BindingImpl import, a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a case in getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. If the lookup entry is missing, the layout counts as unknown and both
 * getDataBinder overloads return null for it. If the lookup entry exists but the case is missing,
 * the single-view getDataBinder also returns null, with no exception. If the tag entry is missing,
 * getLayoutId returns 0 for that tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids used only as switch labels inside this class. They run from 1 to 188 with no gaps
   * and no repeats, and 0 is never used. SparseIntArray.get answers 0 for a key it does not hold,
   * so 0 has to mean "not one of ours". A repeated value would make two switch cases collide and
   * fail to compile. A value of 0 or below would be dropped by the > 0 test in both getDataBinder
   * overloads. The numbers are never exposed, so they can be renumbered freely if constants,
   * lookup entries and cases change together.
   */
  private static final int LAYOUT_ACTIVITYADDFRIEND = 1;

  private static final int LAYOUT_ACTIVITYARTICLE = 2;

  private static final int LAYOUT_ACTIVITYBIKEADD = 3;

  private static final int LAYOUT_ACTIVITYBUGSEND = 4;

  private static final int LAYOUT_ACTIVITYCHALLENGERANKLIST = 5;

  private static final int LAYOUT_ACTIVITYCLUBAPPROVE = 6;

  private static final int LAYOUT_ACTIVITYCOLLECTION = 7;

  private static final int LAYOUT_ACTIVITYCOLLECTLIST = 8;

  private static final int LAYOUT_ACTIVITYENDSPORTNEW = 9;

  private static final int LAYOUT_ACTIVITYENDSPORTV4 = 10;

  private static final int LAYOUT_ACTIVITYEQUIPMENTADD = 11;

  private static final int LAYOUT_ACTIVITYEVENTDETAIL = 12;

  private static final int LAYOUT_ACTIVITYFINDBIKE = 13;

  private static final int LAYOUT_ACTIVITYGPSPOWERSTATUS = 14;

  private static final int LAYOUT_ACTIVITYLABORATORY = 15;

  private static final int LAYOUT_ACTIVITYLIST = 16;

  private static final int LAYOUT_ACTIVITYLIVELOCATIONSLT = 17;

  private static final int LAYOUT_ACTIVITYLIVESUBJECTSLT = 18;

  private static final int LAYOUT_ACTIVITYLOADLIST = 19;

  private static final int LAYOUT_ACTIVITYLOADLISTADDFRIEND = 20;

  private static final int LAYOUT_ACTIVITYLOADLISTMYCLUB = 21;

  private static final int LAYOUT_ACTIVITYLOADLISTSEARCHBAR = 22;

  private static final int LAYOUT_ACTIVITYMAINTABBANNER = 23;

  private static final int LAYOUT_ACTIVITYMESSAGE = 24;

  private static final int LAYOUT_ACTIVITYPERSONALBINDEDPHONE = 25;

  private static final int LAYOUT_ACTIVITYPERSONALBINDEDPHONESUCCESS = 26;

  private static final int LAYOUT_ACTIVITYPERSONALPASSWORD = 27;

  private static final int LAYOUT_ACTIVITYPERSONALSETPASSWORD = 28;

  private static final int LAYOUT_ACTIVITYRANKLIST = 29;

  private static final int LAYOUT_ACTIVITYROUTEERRORMETHOD = 30;

  private static final int LAYOUT_ACTIVITYROUTEBOOKCREATE = 31;

  private static final int LAYOUT_ACTIVITYROUTEBOOKPOST = 32;

  private static final int LAYOUT_ACTIVITYROUTELINEDETAIL = 33;

  private static final int LAYOUT_ACTIVITYROUTELINERANKLIST = 34;

  private static final int LAYOUT_ACTIVITYRUNDETAILEDIT = 35;

  private static final int LAYOUT_ACTIVITYRUNDETAILEDITV4 = 36;

  private static final int LAYOUT_ACTIVITYRUNDETAILNEW1 = 37;

  private static final int LAYOUT_ACTIVITYSEARCHLIST = 38;

  private static final int LAYOUT_ACTIVITYSHARE = 39;

  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 40;

  private static final int LAYOUT_ACTIVITYV4BINDPHONE = 41;

  private static final int LAYOUT_ACTIVITYV4LOGIN = 42;

  private static final int LAYOUT_ACTIVITYV4REFIND = 43;

  private static final int LAYOUT_ACTIVITYV4REGISTER = 44;

  private static final int LAYOUT_ACTIVITYV4REPLENISH = 45;

  private static final int LAYOUT_ACTIVITYV4REPLENISHHWB = 46;

  private static final int LAYOUT_ACTIVITYV4RESETPASSWORDS = 47;

  private static final int LAYOUT_ACTIVITYV4TALKSETTING = 48;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 49;

  private static final int LAYOUT_DIALOGACTION = 50;

  private static final int LAYOUT_FRAGMENTALLROUTELINE = 51;

  private static final int LAYOUT_FRAGMENTALLBODY = 52;

  private static final int LAYOUT_FRAGMENTCARCONDATION = 53;

  private static final int LAYOUT_FRAGMENTCARNONT2 = 54;

  private static final int LAYOUT_FRAGMENTCARNORMAL = 55;

  private static final int LAYOUT_FRAGMENTCART2 = 56;

  private static final int LAYOUT_FRAGMENTCHALLENGE = 57;

  private static final int LAYOUT_FRAGMENTCOLLECTLIST = 58;

  private static final int LAYOUT_FRAGMENTFIND = 59;

  private static final int LAYOUT_FRAGMENTFIRENDS = 60;

  private static final int LAYOUT_FRAGMENTGPSSKY = 61;

  private static final int LAYOUT_FRAGMENTLIST = 62;

  private static final int LAYOUT_FRAGMENTLIVEV4 = 63;

  private static final int LAYOUT_FRAGMENTLOADLIST = 64;

  private static final int LAYOUT_FRAGMENTMAINSPORT = 65;

  private static final int LAYOUT_FRAGMENTMESSAGE = 66;

  private static final int LAYOUT_FRAGMENTMESSAGEHOME = 67;

  private static final int LAYOUT_FRAGMENTMINE = 68;

  private static final int LAYOUT_FRAGMENTMYROUTELINE = 69;

  private static final int LAYOUT_FRAGMENTMYROUTRLINEFOUR = 70;

  private static final int LAYOUT_FRAGMENTMYBIKEROUTELIST = 71;

  private static final int LAYOUT_FRAGMENTNOTICE = 72;

  private static final int LAYOUT_FRAGMENTPHOTOGRIDROUTELINEDETAIL = 73;

  private static final int LAYOUT_FRAGMENTRANK = 74;

  /**
   * The values only need to be distinct, not to follow the names: FRAGMENTRANKING is 75 and
   * FRAGMENTRANKING2 is 76, and nothing depends on that order.
   */
  private static final int LAYOUT_FRAGMENTRANKING = 75;

  private static final int LAYOUT_FRAGMENTRANKING2 = 76;

  private static final int LAYOUT_FRAGMENTSAMECITY = 77;

  private static final int LAYOUT_FRAGMENTSHARELINK = 78;

  private static final int LAYOUT_FRAGMENTSHARELONGIMAGE = 79;

  private static final int LAYOUT_FRAGMENTSHARESCREENSHOT = 80;

  private static final int LAYOUT_FRAGMENTSHARETRACK = 81;

  private static final int LAYOUT_FRAGMENTSHAREANIME = 82;

  private static final int LAYOUT_FRAGMENTSPORTUI = 83;

  private static final int LAYOUT_FRAGMENTWEB = 84;

  private static final int LAYOUT_HEADERSCOREDETAIL = 85;

  private static final int LAYOUT_INCLUDEBIKESTORENAV = 86;

  private static final int LAYOUT_INCLUDEDEVIDER = 87;

  private static final int LAYOUT_INCLUDENAVDATA = 88;

  private static final int LAYOUT_INCLUDENAVSCOREWEB = 89;

  private static final int LAYOUT_INCLUDENAVV3POSTLIVE = 90;

  private static final int LAYOUT_INCLUDENAVV4ITI = 91;

  private static final int LAYOUT_INCLUDENAVV4ITT = 92;

  private static final int LAYOUT_INCLUDENAVV4MIDDLEITT = 93;

  private static final int LAYOUT_INCLUDENAVV4ROLE = 94;

  private static final int LAYOUT_INCLUDENAVV4SEARCH = 95;

  private static final int LAYOUT_INCLUDETITLENAV = 96;

  private static final int LAYOUT_INCLUDEV4TABSUBJECT = 97;

  private static final int LAYOUT_INCLUDEV4TABSUBJECTIMAGEVIEW = 98;

  private static final int LAYOUT_INCLUDEV4TABSUBJECTMORE = 99;

  private static final int LAYOUT_INCULEV3ITEMLIVE = 100;

  private static final int LAYOUT_INCULEV3ITEMLIVE2 = 101;

  private static final int LAYOUT_IR3ACTIVITYMAINTAB = 102;

  private static final int LAYOUT_IR3ACTIVITYMAINTABBOTTOM = 103;

  private static final int LAYOUT_IR3ITEMCOMMUNITY = 104;

  private static final int LAYOUT_IR3TABBOTTOMBTN = 105;

  private static final int LAYOUT_ITEMARTICLECOLLECTLIST = 106;

  private static final int LAYOUT_ITEMARTICLECONTENT = 107;

  private static final int LAYOUT_ITEMARTICLEHEADER = 108;

  private static final int LAYOUT_ITEMARTICLELOADMORE = 109;

  private static final int LAYOUT_ITEMARTICLEPHOTO = 110;

  private static final int LAYOUT_ITEMARTICLEPRAISE = 111;

  private static final int LAYOUT_ITEMARTICLEPRAISEINFO = 112;

  private static final int LAYOUT_ITEMARTICLEPRAISEUSER = 113;

  private static final int LAYOUT_ITEMARTICLEREPLY = 114;

  private static final int LAYOUT_ITEMARTICLEREPLYCONTENT = 115;

  private static final int LAYOUT_ITEMARTICLEREPLYFOOTER = 116;

  private static final int LAYOUT_ITEMARTICLEREPLYPHOTO = 117;

  private static final int LAYOUT_ITEMARTICLEREPLYUSER = 118;

  private static final int LAYOUT_ITEMCARCONDATIONBIKE = 119;

  private static final int LAYOUT_ITEMCARCONDATIONDETAILSBIKE = 120;

  private static final int LAYOUT_ITEMCHARTROUTELINEDETAIL = 121;

  private static final int LAYOUT_ITEMCLUB = 122;

  private static final int LAYOUT_ITEMCLUBAPPROVE = 123;

  private static final int LAYOUT_ITEMCLUBEVENT = 124;

  private static final int LAYOUT_ITEMDYNAMIC = 125;

  private static final int LAYOUT_ITEMIMAGEROUTELINEDETAIL = 126;

  private static final int LAYOUT_ITEMIRIDINGROUTELINERUNDETAIL = 127;

  private static final int LAYOUT_ITEMLIVE = 128;

  private static final int LAYOUT_ITEMLIVECOMMENT = 129;

  private static final int LAYOUT_ITEMLIVEDETAILCONTENT = 130;

  private static final int LAYOUT_ITEMLIVEDETAILHEADER = 131;

  private static final int LAYOUT_ITEMLIVEADDRESSLIST = 132;

  private static final int LAYOUT_ITEMLIVESUJECTLIST = 133;

  private static final int LAYOUT_ITEMMAINBIKE = 134;

  private static final int LAYOUT_ITEMMAINBIKESMALL = 135;

  private static final int LAYOUT_ITEMMYBIKEROUTELIST = 136;

  private static final int LAYOUT_ITEMNOTIFICATION = 137;

  private static final int LAYOUT_ITEMPHOTO = 138;

  private static final int LAYOUT_ITEMPHOTOGRIDROUTELINEDETAIL = 139;

  private static final int LAYOUT_ITEMRANKLIST = 140;

  private static final int LAYOUT_ITEMRECORDTITLE = 141;

  private static final int LAYOUT_ITEMROUTEUPLOAD = 142;

  private static final int LAYOUT_ITEMROUTELINEMY = 143;

  private static final int LAYOUT_ITEMROUTELINEMYOFFICAL = 144;

  private static final int LAYOUT_ITEMROUTELINEOFFICAL = 145;

  private static final int LAYOUT_ITEMROUTELIVE = 146;

  private static final int LAYOUT_ITEMSAMECITYFRIEND = 147;

  private static final int LAYOUT_ITEMSPORTMAINBIKERECYCLEVIEW = 148;

  private static final int LAYOUT_ITEMUSER = 149;

  private static final int LAYOUT_ITEMV4SAMECITYAROUND = 150;

  private static final int LAYOUT_ITEMV4SEARCHBOTTOMVIEW = 151;

  private static final int LAYOUT_ITEMV4SEARCHCONTENT = 152;

  private static final int LAYOUT_ITEMV4SEARCHHEADVIEW = 153;

  private static final int LAYOUT_ITEMV4SEARCHHISTORY = 154;

  private static final int LAYOUT_ITEMV4SEARCHCITY = 155;

  private static final int LAYOUT_ITEMV4TABAD = 156;

  private static final int LAYOUT_ITEMV4TABARTICLE = 157;

  private static final int LAYOUT_ITEMV4TABDYNAMIC = 158;

  private static final int LAYOUT_ITEMV4TABDYNAMIC2 = 159;

  private static final int LAYOUT_ITEMV4TABDYNAMICSINGLE = 160;

  private static final int LAYOUT_ITEMV4TABHOTTOPIC = 161;

  private static final int LAYOUT_ITEMV4TABSUBJECT = 162;

  private static final int LAYOUT_ITEMV4TABTOPIC = 163;

  private static final int LAYOUT_ITEMV4USER = 164;

  private static final int LAYOUT_LAYOUTDIALOGSPORTTYPE = 165;

  private static final int LAYOUT_LIVEDETAILNAV = 166;

  private static final int LAYOUT_SILIVEPOST = 167;

  private static final int LAYOUT_V3LISTVIEWTOPIC = 168;

  private static final int LAYOUT_V4ITEMLIVE = 169;

  private static final int LAYOUT_V4ITEMROUTELIVE = 170;

  private static final int LAYOUT_VIEWBLESTATE = 171;

  private static final int LAYOUT_VIEWBLESTATECONTAINER = 172;

  private static final int LAYOUT_VIEWCHARTCONTENT = 173;

  private static final int LAYOUT_VIEWCHARTSHOTRUNDETAIL = 174;

  private static final int LAYOUT_VIEWDEFENCE = 175;

  private static final int LAYOUT_VIEWEMPTY = 176;

  private static final int LAYOUT_VIEWEMPTYMINE = 177;

  private static final int LAYOUT_VIEWERROR = 178;

  private static final int LAYOUT_VIEWGO = 179;

  private static final int LAYOUT_VIEWIMAGEDIALOG = 180;

  private static final int LAYOUT_VIEWLOADING = 181;

  private static final int LAYOUT_VIEWLOADLIST = 182;

  private static final int LAYOUT_VIEWMENUSPORTMAIN = 183;

  private static final int LAYOUT_VIEWRECYCLERVIEW = 184;

  private static final int LAYOUT_VIEWRECYCLERVIEWFOUR = 185;

  private static final int LAYOUT_VIEWRUNDETAILRUNDATADETAIL = 186;

  private static final int LAYOUT_VIEWSTART = 187;

  private static final int LAYOUT_VIEWSTARTSPORTMAIN = 188;

  /**
   * Translates an R.layout id into the local id above. The capacity of 188 equals the number of
   * puts in the static block, so the backing arrays should not need to grow while it runs. It is
   * filled once during class initialization, and the methods below only read from it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(188);

  static {
    // Keys are resource ids and values are local ids, one put per layout. If the same resource id
    // were put twice, the later value would replace the earlier one, and the first layout's case
    // could no longer be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_addfriend, LAYOUT_ACTIVITYADDFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_article, LAYOUT_ACTIVITYARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bike_add, LAYOUT_ACTIVITYBIKEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bugsend, LAYOUT_ACTIVITYBUGSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_challengeranklist, LAYOUT_ACTIVITYCHALLENGERANKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clubapprove, LAYOUT_ACTIVITYCLUBAPPROVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collection, LAYOUT_ACTIVITYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collectlist, LAYOUT_ACTIVITYCOLLECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_endsportnew, LAYOUT_ACTIVITYENDSPORTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_endsportv4, LAYOUT_ACTIVITYENDSPORTV4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_equipment_add, LAYOUT_ACTIVITYEQUIPMENTADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_eventdetail, LAYOUT_ACTIVITYEVENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_bike, LAYOUT_ACTIVITYFINDBIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gps_power_status, LAYOUT_ACTIVITYGPSPOWERSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_laboratory, LAYOUT_ACTIVITYLABORATORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list, LAYOUT_ACTIVITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_livelocationslt, LAYOUT_ACTIVITYLIVELOCATIONSLT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_livesubjectslt, LAYOUT_ACTIVITYLIVESUBJECTSLT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loadlist, LAYOUT_ACTIVITYLOADLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loadlist_addfriend, LAYOUT_ACTIVITYLOADLISTADDFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loadlist_myclub, LAYOUT_ACTIVITYLOADLISTMYCLUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loadlist_searchbar, LAYOUT_ACTIVITYLOADLISTSEARCHBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_tab_banner, LAYOUT_ACTIVITYMAINTABBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_bindedphone, LAYOUT_ACTIVITYPERSONALBINDEDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_bindedphone_success, LAYOUT_ACTIVITYPERSONALBINDEDPHONESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_password, LAYOUT_ACTIVITYPERSONALPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_set_password, LAYOUT_ACTIVITYPERSONALSETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ranklist, LAYOUT_ACTIVITYRANKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_route_error_method, LAYOUT_ACTIVITYROUTEERRORMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_routebook_create, LAYOUT_ACTIVITYROUTEBOOKCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_routebook_post, LAYOUT_ACTIVITYROUTEBOOKPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_routelinedetail, LAYOUT_ACTIVITYROUTELINEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_routelineranklist, LAYOUT_ACTIVITYROUTELINERANKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rundetailedit, LAYOUT_ACTIVITYRUNDETAILEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rundetailedit_v4, LAYOUT_ACTIVITYRUNDETAILEDITV4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rundetailnew1, LAYOUT_ACTIVITYRUNDETAILNEW1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_searchlist, LAYOUT_ACTIVITYSEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splashscreen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_v4_bindphone, LAYOUT_ACTIVITYV4BINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_v4_login, LAYOUT_ACTIVITYV4LOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_v4_refind, LAYOUT_ACTIVITYV4REFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_v4_register, LAYOUT_ACTIVITYV4REGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_v4_replenish, LAYOUT_ACTIVITYV4REPLENISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_v4_replenishhwb, LAYOUT_ACTIVITYV4REPLENISHHWB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_v4_resetpasswords, LAYOUT_ACTIVITYV4RESETPASSWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_v4_talksetting, LAYOUT_ACTIVITYV4TALKSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_action, LAYOUT_DIALOGACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_routeline, LAYOUT_FRAGMENTALLROUTELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_allbody, LAYOUT_FRAGMENTALLBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_car_condation, LAYOUT_FRAGMENTCARCONDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_car_non_t2, LAYOUT_FRAGMENTCARNONT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_car_normal, LAYOUT_FRAGMENTCARNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_car_t2, LAYOUT_FRAGMENTCART2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_challenge, LAYOUT_FRAGMENTCHALLENGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collectlist, LAYOUT_FRAGMENTCOLLECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find, LAYOUT_FRAGMENTFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_firends, LAYOUT_FRAGMENTFIRENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gps_sky, LAYOUT_FRAGMENTGPSSKY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list, LAYOUT_FRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_v4, LAYOUT_FRAGMENTLIVEV4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loadlist, LAYOUT_FRAGMENTLOADLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_sport, LAYOUT_FRAGMENTMAINSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_home, LAYOUT_FRAGMENTMESSAGEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_routeline, LAYOUT_FRAGMENTMYROUTELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_routrline_four, LAYOUT_FRAGMENTMYROUTRLINEFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mybikeroutelist, LAYOUT_FRAGMENTMYBIKEROUTELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notice, LAYOUT_FRAGMENTNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photogrid_routelinedetail, LAYOUT_FRAGMENTPHOTOGRIDROUTELINEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank, LAYOUT_FRAGMENTRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ranking, LAYOUT_FRAGMENTRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ranking2, LAYOUT_FRAGMENTRANKING2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_same_city, LAYOUT_FRAGMENTSAMECITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_link, LAYOUT_FRAGMENTSHARELINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_long_image, LAYOUT_FRAGMENTSHARELONGIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_screenshot, LAYOUT_FRAGMENTSHARESCREENSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_track, LAYOUT_FRAGMENTSHARETRACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shareanime, LAYOUT_FRAGMENTSHAREANIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sportui, LAYOUT_FRAGMENTSPORTUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web, LAYOUT_FRAGMENTWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_scoredetail, LAYOUT_HEADERSCOREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_bikestore_nav, LAYOUT_INCLUDEBIKESTORENAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_devider, LAYOUT_INCLUDEDEVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_nav_data, LAYOUT_INCLUDENAVDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_nav_scoreweb, LAYOUT_INCLUDENAVSCOREWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_nav_v3_postlive, LAYOUT_INCLUDENAVV3POSTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_nav_v4_iti, LAYOUT_INCLUDENAVV4ITI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_nav_v4_itt, LAYOUT_INCLUDENAVV4ITT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_nav_v4_middle_itt, LAYOUT_INCLUDENAVV4MIDDLEITT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_nav_v4_role, LAYOUT_INCLUDENAVV4ROLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_nav_v4_search, LAYOUT_INCLUDENAVV4SEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title_nav, LAYOUT_INCLUDETITLENAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_v4_tab_subject, LAYOUT_INCLUDEV4TABSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_v4_tab_subject_imageview, LAYOUT_INCLUDEV4TABSUBJECTIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_v4_tab_subject_more, LAYOUT_INCLUDEV4TABSUBJECTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.incule_v3_item_live, LAYOUT_INCULEV3ITEMLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.incule_v3_item_live2, LAYOUT_INCULEV3ITEMLIVE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ir3_activity_main_tab, LAYOUT_IR3ACTIVITYMAINTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ir3_activity_main_tab_bottom, LAYOUT_IR3ACTIVITYMAINTABBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ir3_item_community, LAYOUT_IR3ITEMCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ir3_tab_bottom_btn, LAYOUT_IR3TABBOTTOMBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_collectlist, LAYOUT_ITEMARTICLECOLLECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_content, LAYOUT_ITEMARTICLECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_header, LAYOUT_ITEMARTICLEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_load_more, LAYOUT_ITEMARTICLELOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_photo, LAYOUT_ITEMARTICLEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_praise, LAYOUT_ITEMARTICLEPRAISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_praise_info, LAYOUT_ITEMARTICLEPRAISEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_praise_user, LAYOUT_ITEMARTICLEPRAISEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_reply, LAYOUT_ITEMARTICLEREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_reply_content, LAYOUT_ITEMARTICLEREPLYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_reply_footer, LAYOUT_ITEMARTICLEREPLYFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_reply_photo, LAYOUT_ITEMARTICLEREPLYPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_reply_user, LAYOUT_ITEMARTICLEREPLYUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_car_condation_bike, LAYOUT_ITEMCARCONDATIONBIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_car_condation_details_bike, LAYOUT_ITEMCARCONDATIONDETAILSBIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chart_routelinedetail, LAYOUT_ITEMCHARTROUTELINEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_club, LAYOUT_ITEMCLUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_clubapprove, LAYOUT_ITEMCLUBAPPROVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_clubevent, LAYOUT_ITEMCLUBEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dynamic, LAYOUT_ITEMDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_routelinedetail, LAYOUT_ITEMIMAGEROUTELINEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_iridingrouteline_rundetail, LAYOUT_ITEMIRIDINGROUTELINERUNDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live, LAYOUT_ITEMLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_comment, LAYOUT_ITEMLIVECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_detail_content, LAYOUT_ITEMLIVEDETAILCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_detail_header, LAYOUT_ITEMLIVEDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_liveaddresslist, LAYOUT_ITEMLIVEADDRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_livesujectlist, LAYOUT_ITEMLIVESUJECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_bike, LAYOUT_ITEMMAINBIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_bike_small, LAYOUT_ITEMMAINBIKESMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mybikeroutelist, LAYOUT_ITEMMYBIKEROUTELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_photo, LAYOUT_ITEMPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_photogrid_routelinedetail, LAYOUT_ITEMPHOTOGRIDROUTELINEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ranklist, LAYOUT_ITEMRANKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_record_title, LAYOUT_ITEMRECORDTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_route_upload, LAYOUT_ITEMROUTEUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_routeline_my, LAYOUT_ITEMROUTELINEMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_routeline_myoffical, LAYOUT_ITEMROUTELINEMYOFFICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_routeline_offical, LAYOUT_ITEMROUTELINEOFFICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_routelive, LAYOUT_ITEMROUTELIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_samecity_friend, LAYOUT_ITEMSAMECITYFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sportmain_bikerecycleview, LAYOUT_ITEMSPORTMAINBIKERECYCLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user, LAYOUT_ITEMUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_v4_samecity_around, LAYOUT_ITEMV4SAMECITYAROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_v4_search_bottomview, LAYOUT_ITEMV4SEARCHBOTTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_v4_search_content, LAYOUT_ITEMV4SEARCHCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_v4_search_headview, LAYOUT_ITEMV4SEARCHHEADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_v4_search_history, LAYOUT_ITEMV4SEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_v4_searchcity, LAYOUT_ITEMV4SEARCHCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_v4_tab_ad, LAYOUT_ITEMV4TABAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_v4_tab_article, LAYOUT_ITEMV4TABARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_v4_tab_dynamic, LAYOUT_ITEMV4TABDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_v4_tab_dynamic2, LAYOUT_ITEMV4TABDYNAMIC2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_v4_tab_dynamic_single, LAYOUT_ITEMV4TABDYNAMICSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_v4_tab_hottopic, LAYOUT_ITEMV4TABHOTTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_v4_tab_subject, LAYOUT_ITEMV4TABSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_v4_tab_topic, LAYOUT_ITEMV4TABTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_v4_user, LAYOUT_ITEMV4USER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_sporttype, LAYOUT_LAYOUTDIALOGSPORTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livedetail_nav, LAYOUT_LIVEDETAILNAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.si_livepost, LAYOUT_SILIVEPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v3_listview_topic, LAYOUT_V3LISTVIEWTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v4_item_live, LAYOUT_V4ITEMLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v4_item_routelive, LAYOUT_V4ITEMROUTELIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ble_state, LAYOUT_VIEWBLESTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ble_state_container, LAYOUT_VIEWBLESTATECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_chartcontent, LAYOUT_VIEWCHARTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_chartshot_rundetail, LAYOUT_VIEWCHARTSHOTRUNDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_defence, LAYOUT_VIEWDEFENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_empty, LAYOUT_VIEWEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_empty_mine, LAYOUT_VIEWEMPTYMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_error, LAYOUT_VIEWERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_go, LAYOUT_VIEWGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_imagedialog, LAYOUT_VIEWIMAGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_loading, LAYOUT_VIEWLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_loadlist, LAYOUT_VIEWLOADLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_menu_sportmain, LAYOUT_VIEWMENUSPORTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_recyclerview, LAYOUT_VIEWRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_recyclerview_four, LAYOUT_VIEWRECYCLERVIEWFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_rundetail_rundatadetail, LAYOUT_VIEWRUNDETAILRUNDATADETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_start, LAYOUT_VIEWSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_start_sportmain, LAYOUT_VIEWSTARTSPORTMAIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0 here rather than an exception. For example, a layout from
    // another module yields 0 and ends at the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts of this module go on. Anything else falls through to return null, so a caller
    // holding other mappers, such as the one from collectDependencies, can ask them instead.
    if(localizedLayoutId > 0) {
      // Once the layout is known, view must be non-null, because calling getTag on null throws
      // NullPointerException. The tag is read once, before the switch, so every case checks the
      // same value.
      final Object tag = view.getTag();
      // For a known layout, a root without a tag is a hard error. It throws instead of returning
      // null, unlike an unknown layout id.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The case is picked by layoutId, and the tag only confirms it. Each case accepts exactly
      // one tag string, except fragment_sportui, which accepts two. Matching uses
      // literal.equals(tag), so a tag that is not a String never matches and reaches the throw.
      // The tag of a different layout also throws here rather than building the wrong binding.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDFRIEND: {
          // Worked example of the rule every case follows: for activity_addfriend the root tag
          // must be exactly "layout/activity_addfriend_0". A tag of "layout/activity_article_0"
          // with this layoutId throws IllegalArgumentException below. The directory prefix and the
          // "_0" suffix are part of the comparison.
          if ("layout/activity_addfriend_0".equals(tag)) {
            return new ActivityAddfriendBindingImpl(component, view);
          }
          // The message names the expected layout and appends the received tag through its
          // toString. A non-String tag therefore still shows up readably.
          throw new IllegalArgumentException("The tag for activity_addfriend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARTICLE: {
          if ("layout/activity_article_0".equals(tag)) {
            return new ActivityArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_article is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBIKEADD: {
          if ("layout/activity_bike_add_0".equals(tag)) {
            return new ActivityBikeAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bike_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUGSEND: {
          if ("layout/activity_bugsend_0".equals(tag)) {
            return new ActivityBugsendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bugsend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHALLENGERANKLIST: {
          if ("layout/activity_challengeranklist_0".equals(tag)) {
            return new ActivityChallengeranklistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_challengeranklist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLUBAPPROVE: {
          if ("layout/activity_clubapprove_0".equals(tag)) {
            return new ActivityClubapproveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clubapprove is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECTION: {
          if ("layout/activity_collection_0".equals(tag)) {
            return new ActivityCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECTLIST: {
          if ("layout/activity_collectlist_0".equals(tag)) {
            return new ActivityCollectlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collectlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENDSPORTNEW: {
          if ("layout/activity_endsportnew_0".equals(tag)) {
            return new ActivityEndsportnewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_endsportnew is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENDSPORTV4: {
          if ("layout/activity_endsportv4_0".equals(tag)) {
            return new ActivityEndsportv4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_endsportv4 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEQUIPMENTADD: {
          if ("layout/activity_equipment_add_0".equals(tag)) {
            return new ActivityEquipmentAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_equipment_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENTDETAIL: {
          if ("layout/activity_eventdetail_0".equals(tag)) {
            return new ActivityEventdetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_eventdetail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINDBIKE: {
          if ("layout/activity_find_bike_0".equals(tag)) {
            return new ActivityFindBikeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_bike is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGPSPOWERSTATUS: {
          if ("layout/activity_gps_power_status_0".equals(tag)) {
            return new ActivityGpsPowerStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gps_power_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLABORATORY: {
          if ("layout/activity_laboratory_0".equals(tag)) {
            return new ActivityLaboratoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_laboratory is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIST: {
          if ("layout/activity_list_0".equals(tag)) {
            return new ActivityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVELOCATIONSLT: {
          if ("layout/activity_livelocationslt_0".equals(tag)) {
            return new ActivityLivelocationsltBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_livelocationslt is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVESUBJECTSLT: {
          if ("layout/activity_livesubjectslt_0".equals(tag)) {
            return new ActivityLivesubjectsltBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_livesubjectslt is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOADLIST: {
          if ("layout/activity_loadlist_0".equals(tag)) {
            return new ActivityLoadlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loadlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOADLISTADDFRIEND: {
          if ("layout/activity_loadlist_addfriend_0".equals(tag)) {
            return new ActivityLoadlistAddfriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loadlist_addfriend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOADLISTMYCLUB: {
          if ("layout/activity_loadlist_myclub_0".equals(tag)) {
            return new ActivityLoadlistMyclubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loadlist_myclub is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOADLISTSEARCHBAR: {
          if ("layout/activity_loadlist_searchbar_0".equals(tag)) {
            return new ActivityLoadlistSearchbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loadlist_searchbar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINTABBANNER: {
          if ("layout/activity_main_tab_banner_0".equals(tag)) {
            return new ActivityMainTabBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_tab_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGE: {
          if ("layout/activity_message_0".equals(tag)) {
            return new ActivityMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALBINDEDPHONE: {
          if ("layout/activity_personal_bindedphone_0".equals(tag)) {
            return new ActivityPersonalBindedphoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_bindedphone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALBINDEDPHONESUCCESS: {
          if ("layout/activity_personal_bindedphone_success_0".equals(tag)) {
            return new ActivityPersonalBindedphoneSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_bindedphone_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALPASSWORD: {
          if ("layout/activity_personal_password_0".equals(tag)) {
            return new ActivityPersonalPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALSETPASSWORD: {
          if ("layout/activity_personal_set_password_0".equals(tag)) {
            return new ActivityPersonalSetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_set_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRANKLIST: {
          if ("layout/activity_ranklist_0".equals(tag)) {
            return new ActivityRanklistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ranklist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROUTEERRORMETHOD: {
          if ("layout/activity_route_error_method_0".equals(tag)) {
            return new ActivityRouteErrorMethodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_route_error_method is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROUTEBOOKCREATE: {
          if ("layout/activity_routebook_create_0".equals(tag)) {
            return new ActivityRoutebookCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_routebook_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROUTEBOOKPOST: {
          if ("layout/activity_routebook_post_0".equals(tag)) {
            return new ActivityRoutebookPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_routebook_post is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROUTELINEDETAIL: {
          if ("layout/activity_routelinedetail_0".equals(tag)) {
            return new ActivityRoutelinedetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_routelinedetail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROUTELINERANKLIST: {
          if ("layout/activity_routelineranklist_0".equals(tag)) {
            return new ActivityRoutelineranklistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_routelineranklist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRUNDETAILEDIT: {
          if ("layout/activity_rundetailedit_0".equals(tag)) {
            return new ActivityRundetaileditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rundetailedit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRUNDETAILEDITV4: {
          if ("layout/activity_rundetailedit_v4_0".equals(tag)) {
            return new ActivityRundetaileditV4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rundetailedit_v4 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRUNDETAILNEW1: {
          if ("layout/activity_rundetailnew1_0".equals(tag)) {
            return new ActivityRundetailnew1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rundetailnew1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHLIST: {
          if ("layout/activity_searchlist_0".equals(tag)) {
            return new ActivitySearchlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_searchlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARE: {
          if ("layout/activity_share_0".equals(tag)) {
            return new ActivityShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHSCREEN: {
          if ("layout/activity_splashscreen_0".equals(tag)) {
            return new ActivitySplashscreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splashscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYV4BINDPHONE: {
          if ("layout/activity_v4_bindphone_0".equals(tag)) {
            return new ActivityV4BindphoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_v4_bindphone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYV4LOGIN: {
          if ("layout/activity_v4_login_0".equals(tag)) {
            return new ActivityV4LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_v4_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYV4REFIND: {
          if ("layout/activity_v4_refind_0".equals(tag)) {
            return new ActivityV4RefindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_v4_refind is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYV4REGISTER: {
          if ("layout/activity_v4_register_0".equals(tag)) {
            return new ActivityV4RegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_v4_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYV4REPLENISH: {
          if ("layout/activity_v4_replenish_0".equals(tag)) {
            return new ActivityV4ReplenishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_v4_replenish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYV4REPLENISHHWB: {
          if ("layout/activity_v4_replenishhwb_0".equals(tag)) {
            return new ActivityV4ReplenishhwbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_v4_replenishhwb is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYV4RESETPASSWORDS: {
          if ("layout/activity_v4_resetpasswords_0".equals(tag)) {
            return new ActivityV4ResetpasswordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_v4_resetpasswords is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYV4TALKSETTING: {
          if ("layout/activity_v4_talksetting_0".equals(tag)) {
            return new ActivityV4TalksettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_v4_talksetting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGACTION: {
          if ("layout/dialog_action_0".equals(tag)) {
            return new DialogActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_action is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLROUTELINE: {
          if ("layout/fragment_all_routeline_0".equals(tag)) {
            return new FragmentAllRoutelineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_routeline is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLBODY: {
          if ("layout/fragment_allbody_0".equals(tag)) {
            return new FragmentAllbodyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_allbody is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCARCONDATION: {
          if ("layout/fragment_car_condation_0".equals(tag)) {
            return new FragmentCarCondationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_car_condation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCARNONT2: {
          if ("layout/fragment_car_non_t2_0".equals(tag)) {
            return new FragmentCarNonT2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_car_non_t2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCARNORMAL: {
          if ("layout/fragment_car_normal_0".equals(tag)) {
            return new FragmentCarNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_car_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCART2: {
          if ("layout/fragment_car_t2_0".equals(tag)) {
            return new FragmentCarT2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_car_t2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHALLENGE: {
          if ("layout/fragment_challenge_0".equals(tag)) {
            return new FragmentChallengeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_challenge is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLLECTLIST: {
          if ("layout/fragment_collectlist_0".equals(tag)) {
            return new FragmentCollectlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collectlist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIND: {
          if ("layout/fragment_find_0".equals(tag)) {
            return new FragmentFindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIRENDS: {
          if ("layout/fragment_firends_0".equals(tag)) {
            return new FragmentFirendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_firends is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGPSSKY: {
          if ("layout/fragment_gps_sky_0".equals(tag)) {
            return new FragmentGpsSkyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gps_sky is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIST: {
          if ("layout/fragment_list_0".equals(tag)) {
            return new FragmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEV4: {
          if ("layout/fragment_live_v4_0".equals(tag)) {
            return new FragmentLiveV4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_v4 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOADLIST: {
          if ("layout/fragment_loadlist_0".equals(tag)) {
            return new FragmentLoadlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loadlist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINSPORT: {
          if ("layout/fragment_main_sport_0".equals(tag)) {
            return new cc.ralnenex.mobile.databinding.SportMainBindingImpl((android.databinding.DataBindingComponent) component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_sport is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGE: {
          if ("layout/fragment_message_0".equals(tag)) {
            return new FragmentMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGEHOME: {
          if ("layout/fragment_message_home_0".equals(tag)) {
            return new FragmentMessageHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYROUTELINE: {
          if ("layout/fragment_my_routeline_0".equals(tag)) {
            return new FragmentMyRoutelineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_routeline is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYROUTRLINEFOUR: {
          if ("layout/fragment_my_routrline_four_0".equals(tag)) {
            return new FragmentMyRoutrlineFourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_routrline_four is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYBIKEROUTELIST: {
          if ("layout/fragment_mybikeroutelist_0".equals(tag)) {
            return new FragmentMybikeroutelistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mybikeroutelist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTICE: {
          if ("layout/fragment_notice_0".equals(tag)) {
            return new FragmentNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTOGRIDROUTELINEDETAIL: {
          if ("layout/fragment_photogrid_routelinedetail_0".equals(tag)) {
            return new FragmentPhotogridRoutelinedetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photogrid_routelinedetail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANK: {
          if ("layout/fragment_rank_0".equals(tag)) {
            return new FragmentRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANKING: {
          if ("layout/fragment_ranking_0".equals(tag)) {
            return new FragmentRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANKING2: {
          if ("layout/fragment_ranking2_0".equals(tag)) {
            return new FragmentRanking2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ranking2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAMECITY: {
          if ("layout/fragment_same_city_0".equals(tag)) {
            return new FragmentSameCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_same_city is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARELINK: {
          if ("layout/fragment_share_link_0".equals(tag)) {
            return new FragmentShareLinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_link is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARELONGIMAGE: {
          if ("layout/fragment_share_long_image_0".equals(tag)) {
            return new FragmentShareLongImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_long_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARESCREENSHOT: {
          if ("layout/fragment_share_screenshot_0".equals(tag)) {
            return new FragmentShareScreenshotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_screenshot is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARETRACK: {
          if ("layout/fragment_share_track_0".equals(tag)) {
            return new FragmentShareTrackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_track is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREANIME: {
          if ("layout/fragment_shareanime_0".equals(tag)) {
            return new FragmentShareanimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shareanime is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPORTUI: {
          // The portrait tag is tried first. The landscape tag below returns a different class for
          // the same layout id. Both tags map back to R.layout.fragment_sportui in
          // InnerLayoutIdLookup, so getLayoutId cannot tell the two apart, and only this check
          // does.
          if ("layout/fragment_sportui_0".equals(tag)) {
            return new FragmentSportuiBindingImpl(component, view);
          }
          // landscape variant of the same layout
          if ("layout-land/fragment_sportui_0".equals(tag)) {
            return new FragmentSportuiBindingLandImpl(component, view);
          }
          // Any tag other than the two above throws. That includes a tag under a resource
          // directory not listed here, such as a "layout-port" prefix.
          throw new IllegalArgumentException("The tag for fragment_sportui is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEB: {
          if ("layout/fragment_web_0".equals(tag)) {
            return new FragmentWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERSCOREDETAIL: {
          if ("layout/header_scoredetail_0".equals(tag)) {
            return new HeaderScoredetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_scoredetail is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEBIKESTORENAV: {
          if ("layout/include_bikestore_nav_0".equals(tag)) {
            return new IncludeBikestoreNavBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_bikestore_nav is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDEVIDER: {
          if ("layout/include_devider_0".equals(tag)) {
            return new IncludeDeviderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_devider is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENAVDATA: {
          if ("layout/include_nav_data_0".equals(tag)) {
            return new IncludeNavDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_nav_data is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENAVSCOREWEB: {
          if ("layout/include_nav_scoreweb_0".equals(tag)) {
            return new IncludeNavScorewebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_nav_scoreweb is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENAVV3POSTLIVE: {
          if ("layout/include_nav_v3_postlive_0".equals(tag)) {
            return new IncludeNavV3PostliveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_nav_v3_postlive is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENAVV4ITI: {
          if ("layout/include_nav_v4_iti_0".equals(tag)) {
            return new IncludeNavV4ItiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_nav_v4_iti is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENAVV4ITT: {
          if ("layout/include_nav_v4_itt_0".equals(tag)) {
            return new IncludeNavV4IttBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_nav_v4_itt is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENAVV4MIDDLEITT: {
          if ("layout/include_nav_v4_middle_itt_0".equals(tag)) {
            return new IncludeNavV4MiddleIttBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_nav_v4_middle_itt is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENAVV4ROLE: {
          if ("layout/include_nav_v4_role_0".equals(tag)) {
            return new IncludeNavV4RoleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_nav_v4_role is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENAVV4SEARCH: {
          if ("layout/include_nav_v4_search_0".equals(tag)) {
            return new IncludeNavV4SearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_nav_v4_search is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLENAV: {
          if ("layout/include_title_nav_0".equals(tag)) {
            return new IncludeTitleNavBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_nav is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEV4TABSUBJECT: {
          if ("layout/include_v4_tab_subject_0".equals(tag)) {
            return new IncludeV4TabSubjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_v4_tab_subject is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEV4TABSUBJECTIMAGEVIEW: {
          if ("layout/include_v4_tab_subject_imageview_0".equals(tag)) {
            return new IncludeV4TabSubjectImageviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_v4_tab_subject_imageview is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEV4TABSUBJECTMORE: {
          if ("layout/include_v4_tab_subject_more_0".equals(tag)) {
            return new IncludeV4TabSubjectMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_v4_tab_subject_more is invalid. Received: " + tag);
        }
        case  LAYOUT_INCULEV3ITEMLIVE: {
          if ("layout/incule_v3_item_live_0".equals(tag)) {
            return new InculeV3ItemLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for incule_v3_item_live is invalid. Received: " + tag);
        }
        case  LAYOUT_INCULEV3ITEMLIVE2: {
          if ("layout/incule_v3_item_live2_0".equals(tag)) {
            return new InculeV3ItemLive2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for incule_v3_item_live2 is invalid. Received: " + tag);
        }
        case  LAYOUT_IR3ACTIVITYMAINTAB: {
          if ("layout/ir3_activity_main_tab_0".equals(tag)) {
            return new Ir3ActivityMainTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ir3_activity_main_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_IR3ACTIVITYMAINTABBOTTOM: {
          if ("layout/ir3_activity_main_tab_bottom_0".equals(tag)) {
            return new Ir3ActivityMainTabBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ir3_activity_main_tab_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_IR3ITEMCOMMUNITY: {
          if ("layout/ir3_item_community_0".equals(tag)) {
            return new Ir3ItemCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ir3_item_community is invalid. Received: " + tag);
        }
        case  LAYOUT_IR3TABBOTTOMBTN: {
          if ("layout/ir3_tab_bottom_btn_0".equals(tag)) {
            return new Ir3TabBottomBtnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ir3_tab_bottom_btn is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTICLECOLLECTLIST: {
          if ("layout/item_article_collectlist_0".equals(tag)) {
            return new ItemArticleCollectlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_article_collectlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTICLECONTENT: {
          if ("layout/item_article_content_0".equals(tag)) {
            return new ItemArticleContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_article_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTICLEHEADER: {
          if ("layout/item_article_header_0".equals(tag)) {
            return new ItemArticleHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_article_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTICLELOADMORE: {
          if ("layout/item_article_load_more_0".equals(tag)) {
            return new ItemArticleLoadMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_article_load_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTICLEPHOTO: {
          if ("layout/item_article_photo_0".equals(tag)) {
            return new ItemArticlePhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_article_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTICLEPRAISE: {
          if ("layout/item_article_praise_0".equals(tag)) {
            return new ItemArticlePraiseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_article_praise is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTICLEPRAISEINFO: {
          if ("layout/item_article_praise_info_0".equals(tag)) {
            return new ItemArticlePraiseInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_article_praise_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTICLEPRAISEUSER: {
          if ("layout/item_article_praise_user_0".equals(tag)) {
            return new ItemArticlePraiseUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_article_praise_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTICLEREPLY: {
          if ("layout/item_article_reply_0".equals(tag)) {
            return new ItemArticleReplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_article_reply is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTICLEREPLYCONTENT: {
          if ("layout/item_article_reply_content_0".equals(tag)) {
            return new ItemArticleReplyContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_article_reply_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTICLEREPLYFOOTER: {
          if ("layout/item_article_reply_footer_0".equals(tag)) {
            return new ItemArticleReplyFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_article_reply_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTICLEREPLYPHOTO: {
          if ("layout/item_article_reply_photo_0".equals(tag)) {
            return new ItemArticleReplyPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_article_reply_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTICLEREPLYUSER: {
          if ("layout/item_article_reply_user_0".equals(tag)) {
            return new ItemArticleReplyUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_article_reply_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARCONDATIONBIKE: {
          if ("layout/item_car_condation_bike_0".equals(tag)) {
            return new ItemCarCondationBikeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_car_condation_bike is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARCONDATIONDETAILSBIKE: {
          if ("layout/item_car_condation_details_bike_0".equals(tag)) {
            return new ItemCarCondationDetailsBikeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_car_condation_details_bike is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHARTROUTELINEDETAIL: {
          if ("layout/item_chart_routelinedetail_0".equals(tag)) {
            return new ItemChartRoutelinedetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chart_routelinedetail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLUB: {
          if ("layout/item_club_0".equals(tag)) {
            return new ItemClubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_club is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLUBAPPROVE: {
          if ("layout/item_clubapprove_0".equals(tag)) {
            return new ItemClubapproveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_clubapprove is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLUBEVENT: {
          if ("layout/item_clubevent_0".equals(tag)) {
            return new ItemClubeventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_clubevent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDYNAMIC: {
          if ("layout/item_dynamic_0".equals(tag)) {
            return new ItemDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGEROUTELINEDETAIL: {
          if ("layout/item_image_routelinedetail_0".equals(tag)) {
            return new ItemImageRoutelinedetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_routelinedetail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIRIDINGROUTELINERUNDETAIL: {
          if ("layout/item_iridingrouteline_rundetail_0".equals(tag)) {
            return new ItemIridingroutelineRundetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_iridingrouteline_rundetail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVE: {
          if ("layout/item_live_0".equals(tag)) {
            return new ItemLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVECOMMENT: {
          if ("layout/item_live_comment_0".equals(tag)) {
            return new ItemLiveCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVEDETAILCONTENT: {
          if ("layout/item_live_detail_content_0".equals(tag)) {
            return new cc.ralnenex.mobile.databinding.LiveDetailItemBinding((android.databinding.DataBindingComponent) component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_detail_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVEDETAILHEADER: {
          if ("layout/item_live_detail_header_0".equals(tag)) {
            return new ItemLiveDetailHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_detail_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVEADDRESSLIST: {
          if ("layout/item_liveaddresslist_0".equals(tag)) {
            return new ItemLiveaddresslistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_liveaddresslist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVESUJECTLIST: {
          if ("layout/item_livesujectlist_0".equals(tag)) {
            return new ItemLivesujectlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_livesujectlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINBIKE: {
          if ("layout/item_main_bike_0".equals(tag)) {
            return new ItemMainBikeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_bike is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINBIKESMALL: {
          if ("layout/item_main_bike_small_0".equals(tag)) {
            return new ItemMainBikeSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_bike_small is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYBIKEROUTELIST: {
          if ("layout/item_mybikeroutelist_0".equals(tag)) {
            return new ItemMybikeroutelistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mybikeroutelist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTIFICATION: {
          if ("layout/item_notification_0".equals(tag)) {
            return new ItemNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPHOTO: {
          if ("layout/item_photo_0".equals(tag)) {
            return new ItemPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPHOTOGRIDROUTELINEDETAIL: {
          if ("layout/item_photogrid_routelinedetail_0".equals(tag)) {
            return new ItemPhotogridRoutelinedetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_photogrid_routelinedetail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRANKLIST: {
          if ("layout/item_ranklist_0".equals(tag)) {
            return new ItemRanklistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ranklist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECORDTITLE: {
          if ("layout/item_record_title_0".equals(tag)) {
            return new ItemRecordTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_record_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROUTEUPLOAD: {
          if ("layout/item_route_upload_0".equals(tag)) {
            return new ItemRouteUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_route_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROUTELINEMY: {
          if ("layout/item_routeline_my_0".equals(tag)) {
            return new ItemRoutelineMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_routeline_my is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROUTELINEMYOFFICAL: {
          if ("layout/item_routeline_myoffical_0".equals(tag)) {
            return new ItemRoutelineMyofficalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_routeline_myoffical is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROUTELINEOFFICAL: {
          if ("layout/item_routeline_offical_0".equals(tag)) {
            return new ItemRoutelineOfficalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_routeline_offical is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROUTELIVE: {
          if ("layout/item_routelive_0".equals(tag)) {
            return new ItemRouteliveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_routelive is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSAMECITYFRIEND: {
          if ("layout/item_samecity_friend_0".equals(tag)) {
            return new ItemSamecityFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_samecity_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPORTMAINBIKERECYCLEVIEW: {
          if ("layout/item_sportmain_bikerecycleview_0".equals(tag)) {
            return new ItemSportmainBikerecycleviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sportmain_bikerecycleview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSER: {
          if ("layout/item_user_0".equals(tag)) {
            return new ItemUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMV4SAMECITYAROUND: {
          if ("layout/item_v4_samecity_around_0".equals(tag)) {
            return new ItemV4SamecityAroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_v4_samecity_around is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMV4SEARCHBOTTOMVIEW: {
          if ("layout/item_v4_search_bottomview_0".equals(tag)) {
            return new ItemV4SearchBottomviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_v4_search_bottomview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMV4SEARCHCONTENT: {
          if ("layout/item_v4_search_content_0".equals(tag)) {
            return new ItemV4SearchContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_v4_search_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMV4SEARCHHEADVIEW: {
          if ("layout/item_v4_search_headview_0".equals(tag)) {
            return new ItemV4SearchHeadviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_v4_search_headview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMV4SEARCHHISTORY: {
          if ("layout/item_v4_search_history_0".equals(tag)) {
            return new ItemV4SearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_v4_search_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMV4SEARCHCITY: {
          if ("layout/item_v4_searchcity_0".equals(tag)) {
            return new ItemV4SearchcityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_v4_searchcity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMV4TABAD: {
          if ("layout/item_v4_tab_ad_0".equals(tag)) {
            return new ItemV4TabAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_v4_tab_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMV4TABARTICLE: {
          if ("layout/item_v4_tab_article_0".equals(tag)) {
            return new ItemV4TabArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_v4_tab_article is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMV4TABDYNAMIC: {
          if ("layout/item_v4_tab_dynamic_0".equals(tag)) {
            return new ItemV4TabDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_v4_tab_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMV4TABDYNAMIC2: {
          if ("layout/item_v4_tab_dynamic2_0".equals(tag)) {
            return new ItemV4TabDynamic2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_v4_tab_dynamic2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMV4TABDYNAMICSINGLE: {
          if ("layout/item_v4_tab_dynamic_single_0".equals(tag)) {
            return new ItemV4TabDynamicSingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_v4_tab_dynamic_single is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMV4TABHOTTOPIC: {
          if ("layout/item_v4_tab_hottopic_0".equals(tag)) {
            return new ItemV4TabHottopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_v4_tab_hottopic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMV4TABSUBJECT: {
          if ("layout/item_v4_tab_subject_0".equals(tag)) {
            return new ItemV4TabSubjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_v4_tab_subject is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMV4TABTOPIC: {
          if ("layout/item_v4_tab_topic_0".equals(tag)) {
            return new ItemV4TabTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_v4_tab_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMV4USER: {
          if ("layout/item_v4_user_0".equals(tag)) {
            return new ItemV4UserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_v4_user is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOGSPORTTYPE: {
          if ("layout/layout_dialog_sporttype_0".equals(tag)) {
            return new LayoutDialogSporttypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_sporttype is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEDETAILNAV: {
          if ("layout/livedetail_nav_0".equals(tag)) {
            return new LivedetailNavBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for livedetail_nav is invalid. Received: " + tag);
        }
        case  LAYOUT_SILIVEPOST: {
          if ("layout/si_livepost_0".equals(tag)) {
            return new SiLivepostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for si_livepost is invalid. Received: " + tag);
        }
        case  LAYOUT_V3LISTVIEWTOPIC: {
          if ("layout/v3_listview_topic_0".equals(tag)) {
            return new cc.ralnenex.mobile.databinding.ItemFeedBinding((android.databinding.DataBindingComponent) component, view);
          }
          throw new IllegalArgumentException("The tag for v3_listview_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_V4ITEMLIVE: {
          if ("layout/v4_item_live_0".equals(tag)) {
            return new V4ItemLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v4_item_live is invalid. Received: " + tag);
        }
        case  LAYOUT_V4ITEMROUTELIVE: {
          if ("layout/v4_item_routelive_0".equals(tag)) {
            return new V4ItemRouteliveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v4_item_routelive is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBLESTATE: {
          if ("layout/view_ble_state_0".equals(tag)) {
            return new ViewBleStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ble_state is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBLESTATECONTAINER: {
          if ("layout/view_ble_state_container_0".equals(tag)) {
            return new ViewBleStateContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ble_state_container is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHARTCONTENT: {
          if ("layout/view_chartcontent_0".equals(tag)) {
            return new ViewChartcontentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_chartcontent is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHARTSHOTRUNDETAIL: {
          if ("layout/view_chartshot_rundetail_0".equals(tag)) {
            return new ViewChartshotRundetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_chartshot_rundetail is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDEFENCE: {
          if ("layout/view_defence_0".equals(tag)) {
            // The view_defence binding is constructed from an array of root views, so the single
            // view is wrapped in a one-element array. Callers with several roots for this layout
            // use the View[] overload below, which passes the whole array through.
            return new ViewDefenceBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_defence is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEMPTY: {
          if ("layout/view_empty_0".equals(tag)) {
            return new ViewEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEMPTYMINE: {
          if ("layout/view_empty_mine_0".equals(tag)) {
            return new ViewEmptyMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_empty_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWERROR: {
          if ("layout/view_error_0".equals(tag)) {
            return new ViewErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_error is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGO: {
          if ("layout/view_go_0".equals(tag)) {
            // Same one-element wrapping as view_defence. view_go also has a case in the View[]
            // overload.
            return new ViewGoBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_go is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWIMAGEDIALOG: {
          if ("layout/view_imagedialog_0".equals(tag)) {
            return new ViewImagedialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_imagedialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOADING: {
          if ("layout/view_loading_0".equals(tag)) {
            return new ViewLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOADLIST: {
          if ("layout/view_loadlist_0".equals(tag)) {
            return new ViewLoadlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_loadlist is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMENUSPORTMAIN: {
          if ("layout/view_menu_sportmain_0".equals(tag)) {
            return new ViewMenuSportmainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_menu_sportmain is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRECYCLERVIEW: {
          if ("layout/view_recyclerview_0".equals(tag)) {
            return new ViewRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRECYCLERVIEWFOUR: {
          if ("layout/view_recyclerview_four_0".equals(tag)) {
            return new ViewRecyclerviewFourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_recyclerview_four is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRUNDETAILRUNDATADETAIL: {
          if ("layout/view_rundetail_rundatadetail_0".equals(tag)) {
            return new ViewRundetailRundatadetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_rundetail_rundatadetail is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSTART: {
          if ("layout/view_start_0".equals(tag)) {
            // Same one-element wrapping as view_defence. view_start also has a case in the View[]
            // overload.
            return new ViewStartBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_start is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSTARTSPORTMAIN: {
          if ("layout/view_start_sportmain_0".equals(tag)) {
            return new ViewStartSportmainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_start_sportmain is invalid. Received: " + tag);
        }
      }
    }
    // Every known case either returns a binding or throws, and all 188 local ids have a case. So
    // null here always means "not this module's layout", never "bad tag".
    return null;
  }

  /**
   * Overload for layouts bound to several root views. Only view_defence, view_go and view_start
   * have cases. Any other layout of this module passes the lookup, matches no case, and returns
   * null without an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: an unknown layoutId gives 0 and ends at return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. The remaining elements of views reach the binding
      // constructor without any check here. views[0] must be non-null, or getTag throws
      // NullPointerException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each multi-root layout accepts only its "layout/..._0" tag, compared with equals just as
      // in the single-view overload.
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWDEFENCE: {
          if ("layout/view_defence_0".equals(tag)) {
            // The whole array is handed over here, whereas the single-view overload builds a
            // one-element array.
            return new ViewDefenceBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_defence is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGO: {
          if ("layout/view_go_0".equals(tag)) {
            return new ViewGoBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_go is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSTART: {
          if ("layout/view_start_0".equals(tag)) {
            return new ViewStartBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_start is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layout ids and for known layouts that have no multi-root case.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to the R.layout id. It returns 0 for a null tag and for
   * any tag not listed, and 0 is never a valid resource id, so callers can treat it as "no
   * layout". Example: both "layout/fragment_sportui_0" and "layout-land/fragment_sportui_0" return
   * R.layout.fragment_sportui.
   */
  @Override
  public int getLayoutId(String tag) {
    // The answer for a null tag would also be 0 without this check, but returning early avoids
    // initializing InnerLayoutIdLookup at all.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys triggers that class's initialization. The
    // 189-entry map is therefore built only when getLayoutId is first called with a non-null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so an unknown tag is turned into 0
    // explicitly.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a BR id. Any id outside 0..138 gives null, with no exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with InnerLayoutIdLookup, the first call here triggers InnerBrLookup's initialization,
    // which builds its table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one depends on. The list holds only the base adapters mapper, and its
   * capacity of 1 matches that single entry. Each call creates a new list and a new mapper
   * instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Layout ids for which both getDataBinder overloads here return null can be answered by this
    // mapper, when the caller consults the returned list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from BR id to property name. It lives in its own nested class so that it is initialized
   * only when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 139 covers ids 0 through 138, one entry each with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(139);

    static {
      // The order of puts does not matter, because SparseArray keeps its keys sorted. Putting 1
      // before 0 still leaves 0 first. Each id appears once, and a second put with the same id
      // would replace the name.
      sKeys.put(1, "View");
      // Id 0 is "_all", the data binding library's id for all properties at once. Named properties
      // use 1 and above.
      sKeys.put(0, "_all");
      sKeys.put(2, "avatarPath");
      sKeys.put(3, "avator");
      sKeys.put(4, "avgRidingTime");
      sKeys.put(5, "bike");
      sKeys.put(6, "bikeDistance");
      sKeys.put(7, "bikeImage");
      sKeys.put(8, "bikeLogoPath");
      sKeys.put(9, "bikeName");
      sKeys.put(10, "brandClickable");
      sKeys.put(11, "brandLogoPath");
      sKeys.put(12, "bug");
      sKeys.put(13, "canChangeBrand");
      sKeys.put(14, "canCollect");
      sKeys.put(15, "canSave");
      sKeys.put(16, "canShare");
      sKeys.put(17, "canUseRouteLine");
      sKeys.put(18, "city");
      sKeys.put(19, "cityName");
      sKeys.put(20, "click");
      sKeys.put(21, "clubCount");
      sKeys.put(22, "collectCount");
      sKeys.put(23, "content");
      sKeys.put(24, "createTime");
      sKeys.put(25, "currentWeekDateStr");
      sKeys.put(26, "currentWeekDistance");
      sKeys.put(27, "data");
      sKeys.put(28, "deleteVisible");
      sKeys.put(29, "desc");
      sKeys.put(30, "description");
      sKeys.put(31, "dialogueCount");
      sKeys.put(32, "difficulty");
      sKeys.put(33, "distance");
      sKeys.put(34, "dynamic");
      sKeys.put(35, "elevationGain");
      sKeys.put(36, "endCityName");
      sKeys.put(37, "equipmentCount");
      sKeys.put(38, "eventCount");
      sKeys.put(39, "fansCount");
      sKeys.put(40, "followCount");
      sKeys.put(41, "friendsRank");
      sKeys.put(42, "hasBike");
      sKeys.put(43, "hasCollectRouteLine");
      sKeys.put(44, "hasDialog");
      sKeys.put(45, "hasRank");
      sKeys.put(46, "hasRecord");
      sKeys.put(47, "hasRouteBook");
      sKeys.put(48, "hasRouteLineSize");
      sKeys.put(49, "hasSaveRouteLine");
      sKeys.put(50, "hasUnAuditClubMember");
      sKeys.put(51, "header");
      sKeys.put(52, "hrConnected");
      sKeys.put(53, "imagePath");
      sKeys.put(54, "isBikeModel");
      sKeys.put(55, "isClubManager");
      sKeys.put(56, "isFemale");
      sKeys.put(57, "isFirst");
      sKeys.put(58, "isGuest");
      sKeys.put(59, "isLast");
      sKeys.put(60, "isLoading");
      sKeys.put(61, "isOfficial");
      sKeys.put(62, "isQicycleXC650");
      sKeys.put(63, "isRiding");
      sKeys.put(64, "isShowBikeDetail");
      sKeys.put(65, "isShowDes");
      sKeys.put(66, "isShowSportType");
      sKeys.put(67, "isShowTime");
      sKeys.put(68, "isSporting");
      sKeys.put(69, "isUsingThisRouteLine");
      sKeys.put(70, "joinTeam");
      sKeys.put(71, "lastWeekDateStr");
      sKeys.put(72, "liveCount");
      sKeys.put(73, "mainData");
      sKeys.put(74, "message");
      sKeys.put(75, "monthDistance");
      sKeys.put(76, "monthRank");
      sKeys.put(77, "monthRunDistance");
      sKeys.put(78, "msgCount");
      sKeys.put(79, "mv");
      sKeys.put(80, "name");
      sKeys.put(81, "nav");
      sKeys.put(82, "nextWeekDateStr");
      sKeys.put(83, "popularity");
      sKeys.put(84, "powerConnected");
      sKeys.put(85, "praised");
      sKeys.put(86, "qicycleConnecting");
      sKeys.put(87, "qrCodeUrl");
      sKeys.put(88, "recordAvatarPath");
      sKeys.put(89, "recordSportTime");
      sKeys.put(90, "recordUserName");
      sKeys.put(91, "register");
      sKeys.put(92, "riding");
      sKeys.put(93, "route");
      sKeys.put(94, "routeBookDesc");
      sKeys.put(95, "routeLineSize");
      sKeys.put(96, "routebookCount");
      sKeys.put(97, "routelineimage");
      sKeys.put(98, "scoreText");
      sKeys.put(99, "shareUrl");
      sKeys.put(100, "showBikeArrow");
      sKeys.put(101, "showBikeDesc");
      sKeys.put(102, "showBikeImage");
      sKeys.put(103, "showBleView");
      sKeys.put(104, "showNoBike");
      sKeys.put(105, "showNoBikeDesc");
      sKeys.put(106, "signature");
      sKeys.put(107, "spdCscConnected");
      sKeys.put(108, "sportUiDesc");
      sKeys.put(109, "startCityName");
      sKeys.put(110, "supportBle");
      sKeys.put(111, "teamName");
      sKeys.put(112, "title");
      sKeys.put(113, "topicCount");
      sKeys.put(114, "totalScore");
      sKeys.put(115, "type");
      sKeys.put(116, "typeVisible");
      sKeys.put(117, "ubackGround");
      sKeys.put(118, "unAuditClubMemberCount");
      sKeys.put(119, "userName");
      sKeys.put(120, "userTitle");
      sKeys.put(121, "view");
      sKeys.put(122, "vm");
      sKeys.put(123, "weekData");
      sKeys.put(124, "weekDay1Color");
      sKeys.put(125, "weekDay1Str");
      sKeys.put(126, "weekDay2Color");
      sKeys.put(127, "weekDay2Str");
      sKeys.put(128, "weekDay3Color");
      sKeys.put(129, "weekDay3Str");
      sKeys.put(130, "weekDay4Color");
      sKeys.put(131, "weekDay4Str");
      sKeys.put(132, "weekDay5Color");
      sKeys.put(133, "weekDay5Str");
      sKeys.put(134, "weekDay6Color");
      sKeys.put(135, "weekDay6Str");
      sKeys.put(136, "weekDay7Color");
      sKeys.put(137, "weekDay7Str");
      sKeys.put(138, "wheel");
    }
  }

  /**
   * Tag string to layout resource id, the inverse of the tag checks in getDataBinder. Each key
   * must equal, character for character, the literal accepted in the matching switch case.
   * Otherwise getLayoutId and getDataBinder disagree about which tags belong to a layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 188 layouts plus the extra landscape tag for fragment_sportui give 189 entries. With an
     * initial capacity of 189, HashMap uses 256 buckets and resizes only past 192 entries (256 ×
     * 0.75), so all 189 fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(189);

    static {
      // Keys have the form "layout/<resource name>_0". The directory and the suffix are part of
      // the key, so looking up "activity_addfriend" alone returns 0.
      sKeys.put("layout/activity_addfriend_0", R.layout.activity_addfriend);
      sKeys.put("layout/activity_article_0", R.layout.activity_article);
      sKeys.put("layout/activity_bike_add_0", R.layout.activity_bike_add);
      sKeys.put("layout/activity_bugsend_0", R.layout.activity_bugsend);
      sKeys.put("layout/activity_challengeranklist_0", R.layout.activity_challengeranklist);
      sKeys.put("layout/activity_clubapprove_0", R.layout.activity_clubapprove);
      sKeys.put("layout/activity_collection_0", R.layout.activity_collection);
      sKeys.put("layout/activity_collectlist_0", R.layout.activity_collectlist);
      sKeys.put("layout/activity_endsportnew_0", R.layout.activity_endsportnew);
      sKeys.put("layout/activity_endsportv4_0", R.layout.activity_endsportv4);
      sKeys.put("layout/activity_equipment_add_0", R.layout.activity_equipment_add);
      sKeys.put("layout/activity_eventdetail_0", R.layout.activity_eventdetail);
      sKeys.put("layout/activity_find_bike_0", R.layout.activity_find_bike);
      sKeys.put("layout/activity_gps_power_status_0", R.layout.activity_gps_power_status);
      sKeys.put("layout/activity_laboratory_0", R.layout.activity_laboratory);
      sKeys.put("layout/activity_list_0", R.layout.activity_list);
      sKeys.put("layout/activity_livelocationslt_0", R.layout.activity_livelocationslt);
      sKeys.put("layout/activity_livesubjectslt_0", R.layout.activity_livesubjectslt);
      sKeys.put("layout/activity_loadlist_0", R.layout.activity_loadlist);
      sKeys.put("layout/activity_loadlist_addfriend_0", R.layout.activity_loadlist_addfriend);
      sKeys.put("layout/activity_loadlist_myclub_0", R.layout.activity_loadlist_myclub);
      sKeys.put("layout/activity_loadlist_searchbar_0", R.layout.activity_loadlist_searchbar);
      sKeys.put("layout/activity_main_tab_banner_0", R.layout.activity_main_tab_banner);
      sKeys.put("layout/activity_message_0", R.layout.activity_message);
      sKeys.put("layout/activity_personal_bindedphone_0", R.layout.activity_personal_bindedphone);
      sKeys.put("layout/activity_personal_bindedphone_success_0", R.layout.activity_personal_bindedphone_success);
      sKeys.put("layout/activity_personal_password_0", R.layout.activity_personal_password);
      sKeys.put("layout/activity_personal_set_password_0", R.layout.activity_personal_set_password);
      sKeys.put("layout/activity_ranklist_0", R.layout.activity_ranklist);
      sKeys.put("layout/activity_route_error_method_0", R.layout.activity_route_error_method);
      sKeys.put("layout/activity_routebook_create_0", R.layout.activity_routebook_create);
      sKeys.put("layout/activity_routebook_post_0", R.layout.activity_routebook_post);
      sKeys.put("layout/activity_routelinedetail_0", R.layout.activity_routelinedetail);
      sKeys.put("layout/activity_routelineranklist_0", R.layout.activity_routelineranklist);
      sKeys.put("layout/activity_rundetailedit_0", R.layout.activity_rundetailedit);
      sKeys.put("layout/activity_rundetailedit_v4_0", R.layout.activity_rundetailedit_v4);
      sKeys.put("layout/activity_rundetailnew1_0", R.layout.activity_rundetailnew1);
      sKeys.put("layout/activity_searchlist_0", R.layout.activity_searchlist);
      sKeys.put("layout/activity_share_0", R.layout.activity_share);
      sKeys.put("layout/activity_splashscreen_0", R.layout.activity_splashscreen);
      sKeys.put("layout/activity_v4_bindphone_0", R.layout.activity_v4_bindphone);
      sKeys.put("layout/activity_v4_login_0", R.layout.activity_v4_login);
      sKeys.put("layout/activity_v4_refind_0", R.layout.activity_v4_refind);
      sKeys.put("layout/activity_v4_register_0", R.layout.activity_v4_register);
      sKeys.put("layout/activity_v4_replenish_0", R.layout.activity_v4_replenish);
      sKeys.put("layout/activity_v4_replenishhwb_0", R.layout.activity_v4_replenishhwb);
      sKeys.put("layout/activity_v4_resetpasswords_0", R.layout.activity_v4_resetpasswords);
      sKeys.put("layout/activity_v4_talksetting_0", R.layout.activity_v4_talksetting);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/dialog_action_0", R.layout.dialog_action);
      sKeys.put("layout/fragment_all_routeline_0", R.layout.fragment_all_routeline);
      sKeys.put("layout/fragment_allbody_0", R.layout.fragment_allbody);
      sKeys.put("layout/fragment_car_condation_0", R.layout.fragment_car_condation);
      sKeys.put("layout/fragment_car_non_t2_0", R.layout.fragment_car_non_t2);
      sKeys.put("layout/fragment_car_normal_0", R.layout.fragment_car_normal);
      sKeys.put("layout/fragment_car_t2_0", R.layout.fragment_car_t2);
      sKeys.put("layout/fragment_challenge_0", R.layout.fragment_challenge);
      sKeys.put("layout/fragment_collectlist_0", R.layout.fragment_collectlist);
      sKeys.put("layout/fragment_find_0", R.layout.fragment_find);
      sKeys.put("layout/fragment_firends_0", R.layout.fragment_firends);
      sKeys.put("layout/fragment_gps_sky_0", R.layout.fragment_gps_sky);
      sKeys.put("layout/fragment_list_0", R.layout.fragment_list);
      sKeys.put("layout/fragment_live_v4_0", R.layout.fragment_live_v4);
      sKeys.put("layout/fragment_loadlist_0", R.layout.fragment_loadlist);
      sKeys.put("layout/fragment_main_sport_0", R.layout.fragment_main_sport);
      sKeys.put("layout/fragment_message_0", R.layout.fragment_message);
      sKeys.put("layout/fragment_message_home_0", R.layout.fragment_message_home);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_my_routeline_0", R.layout.fragment_my_routeline);
      sKeys.put("layout/fragment_my_routrline_four_0", R.layout.fragment_my_routrline_four);
      sKeys.put("layout/fragment_mybikeroutelist_0", R.layout.fragment_mybikeroutelist);
      sKeys.put("layout/fragment_notice_0", R.layout.fragment_notice);
      sKeys.put("layout/fragment_photogrid_routelinedetail_0", R.layout.fragment_photogrid_routelinedetail);
      sKeys.put("layout/fragment_rank_0", R.layout.fragment_rank);
      sKeys.put("layout/fragment_ranking_0", R.layout.fragment_ranking);
      sKeys.put("layout/fragment_ranking2_0", R.layout.fragment_ranking2);
      sKeys.put("layout/fragment_same_city_0", R.layout.fragment_same_city);
      sKeys.put("layout/fragment_share_link_0", R.layout.fragment_share_link);
      sKeys.put("layout/fragment_share_long_image_0", R.layout.fragment_share_long_image);
      sKeys.put("layout/fragment_share_screenshot_0", R.layout.fragment_share_screenshot);
      sKeys.put("layout/fragment_share_track_0", R.layout.fragment_share_track);
      sKeys.put("layout/fragment_shareanime_0", R.layout.fragment_shareanime);
      // The only layout id that appears under two keys. This is why this map has one more entry
      // than INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/fragment_sportui_0", R.layout.fragment_sportui);
      // The landscape key maps to the same R.layout id as the portrait key. Only the tag check in
      // getDataBinder chooses between FragmentSportuiBindingImpl and
      // FragmentSportuiBindingLandImpl.
      sKeys.put("layout-land/fragment_sportui_0", R.layout.fragment_sportui);
      sKeys.put("layout/fragment_web_0", R.layout.fragment_web);
      sKeys.put("layout/header_scoredetail_0", R.layout.header_scoredetail);
      sKeys.put("layout/include_bikestore_nav_0", R.layout.include_bikestore_nav);
      sKeys.put("layout/include_devider_0", R.layout.include_devider);
      sKeys.put("layout/include_nav_data_0", R.layout.include_nav_data);
      sKeys.put("layout/include_nav_scoreweb_0", R.layout.include_nav_scoreweb);
      sKeys.put("layout/include_nav_v3_postlive_0", R.layout.include_nav_v3_postlive);
      sKeys.put("layout/include_nav_v4_iti_0", R.layout.include_nav_v4_iti);
      sKeys.put("layout/include_nav_v4_itt_0", R.layout.include_nav_v4_itt);
      sKeys.put("layout/include_nav_v4_middle_itt_0", R.layout.include_nav_v4_middle_itt);
      sKeys.put("layout/include_nav_v4_role_0", R.layout.include_nav_v4_role);
      sKeys.put("layout/include_nav_v4_search_0", R.layout.include_nav_v4_search);
      sKeys.put("layout/include_title_nav_0", R.layout.include_title_nav);
      sKeys.put("layout/include_v4_tab_subject_0", R.layout.include_v4_tab_subject);
      sKeys.put("layout/include_v4_tab_subject_imageview_0", R.layout.include_v4_tab_subject_imageview);
      sKeys.put("layout/include_v4_tab_subject_more_0", R.layout.include_v4_tab_subject_more);
      sKeys.put("layout/incule_v3_item_live_0", R.layout.incule_v3_item_live);
      sKeys.put("layout/incule_v3_item_live2_0", R.layout.incule_v3_item_live2);
      sKeys.put("layout/ir3_activity_main_tab_0", R.layout.ir3_activity_main_tab);
      sKeys.put("layout/ir3_activity_main_tab_bottom_0", R.layout.ir3_activity_main_tab_bottom);
      sKeys.put("layout/ir3_item_community_0", R.layout.ir3_item_community);
      sKeys.put("layout/ir3_tab_bottom_btn_0", R.layout.ir3_tab_bottom_btn);
      sKeys.put("layout/item_article_collectlist_0", R.layout.item_article_collectlist);
      sKeys.put("layout/item_article_content_0", R.layout.item_article_content);
      sKeys.put("layout/item_article_header_0", R.layout.item_article_header);
      sKeys.put("layout/item_article_load_more_0", R.layout.item_article_load_more);
      sKeys.put("layout/item_article_photo_0", R.layout.item_article_photo);
      sKeys.put("layout/item_article_praise_0", R.layout.item_article_praise);
      sKeys.put("layout/item_article_praise_info_0", R.layout.item_article_praise_info);
      sKeys.put("layout/item_article_praise_user_0", R.layout.item_article_praise_user);
      sKeys.put("layout/item_article_reply_0", R.layout.item_article_reply);
      sKeys.put("layout/item_article_reply_content_0", R.layout.item_article_reply_content);
      sKeys.put("layout/item_article_reply_footer_0", R.layout.item_article_reply_footer);
      sKeys.put("layout/item_article_reply_photo_0", R.layout.item_article_reply_photo);
      sKeys.put("layout/item_article_reply_user_0", R.layout.item_article_reply_user);
      sKeys.put("layout/item_car_condation_bike_0", R.layout.item_car_condation_bike);
      sKeys.put("layout/item_car_condation_details_bike_0", R.layout.item_car_condation_details_bike);
      sKeys.put("layout/item_chart_routelinedetail_0", R.layout.item_chart_routelinedetail);
      sKeys.put("layout/item_club_0", R.layout.item_club);
      sKeys.put("layout/item_clubapprove_0", R.layout.item_clubapprove);
      sKeys.put("layout/item_clubevent_0", R.layout.item_clubevent);
      sKeys.put("layout/item_dynamic_0", R.layout.item_dynamic);
      sKeys.put("layout/item_image_routelinedetail_0", R.layout.item_image_routelinedetail);
      sKeys.put("layout/item_iridingrouteline_rundetail_0", R.layout.item_iridingrouteline_rundetail);
      sKeys.put("layout/item_live_0", R.layout.item_live);
      sKeys.put("layout/item_live_comment_0", R.layout.item_live_comment);
      sKeys.put("layout/item_live_detail_content_0", R.layout.item_live_detail_content);
      sKeys.put("layout/item_live_detail_header_0", R.layout.item_live_detail_header);
      sKeys.put("layout/item_liveaddresslist_0", R.layout.item_liveaddresslist);
      sKeys.put("layout/item_livesujectlist_0", R.layout.item_livesujectlist);
      sKeys.put("layout/item_main_bike_0", R.layout.item_main_bike);
      sKeys.put("layout/item_main_bike_small_0", R.layout.item_main_bike_small);
      sKeys.put("layout/item_mybikeroutelist_0", R.layout.item_mybikeroutelist);
      sKeys.put("layout/item_notification_0", R.layout.item_notification);
      sKeys.put("layout/item_photo_0", R.layout.item_photo);
      sKeys.put("layout/item_photogrid_routelinedetail_0", R.layout.item_photogrid_routelinedetail);
      sKeys.put("layout/item_ranklist_0", R.layout.item_ranklist);
      sKeys.put("layout/item_record_title_0", R.layout.item_record_title);
      sKeys.put("layout/item_route_upload_0", R.layout.item_route_upload);
      sKeys.put("layout/item_routeline_my_0", R.layout.item_routeline_my);
      sKeys.put("layout/item_routeline_myoffical_0", R.layout.item_routeline_myoffical);
      sKeys.put("layout/item_routeline_offical_0", R.layout.item_routeline_offical);
      sKeys.put("layout/item_routelive_0", R.layout.item_routelive);
      sKeys.put("layout/item_samecity_friend_0", R.layout.item_samecity_friend);
      sKeys.put("layout/item_sportmain_bikerecycleview_0", R.layout.item_sportmain_bikerecycleview);
      sKeys.put("layout/item_user_0", R.layout.item_user);
      sKeys.put("layout/item_v4_samecity_around_0", R.layout.item_v4_samecity_around);
      sKeys.put("layout/item_v4_search_bottomview_0", R.layout.item_v4_search_bottomview);
      sKeys.put("layout/item_v4_search_content_0", R.layout.item_v4_search_content);
      sKeys.put("layout/item_v4_search_headview_0", R.layout.item_v4_search_headview);
      sKeys.put("layout/item_v4_search_history_0", R.layout.item_v4_search_history);
      sKeys.put("layout/item_v4_searchcity_0", R.layout.item_v4_searchcity);
      sKeys.put("layout/item_v4_tab_ad_0", R.layout.item_v4_tab_ad);
      sKeys.put("layout/item_v4_tab_article_0", R.layout.item_v4_tab_article);
      sKeys.put("layout/item_v4_tab_dynamic_0", R.layout.item_v4_tab_dynamic);
      sKeys.put("layout/item_v4_tab_dynamic2_0", R.layout.item_v4_tab_dynamic2);
      sKeys.put("layout/item_v4_tab_dynamic_single_0", R.layout.item_v4_tab_dynamic_single);
      sKeys.put("layout/item_v4_tab_hottopic_0", R.layout.item_v4_tab_hottopic);
      sKeys.put("layout/item_v4_tab_subject_0", R.layout.item_v4_tab_subject);
      sKeys.put("layout/item_v4_tab_topic_0", R.layout.item_v4_tab_topic);
      sKeys.put("layout/item_v4_user_0", R.layout.item_v4_user);
      sKeys.put("layout/layout_dialog_sporttype_0", R.layout.layout_dialog_sporttype);
      sKeys.put("layout/livedetail_nav_0", R.layout.livedetail_nav);
      sKeys.put("layout/si_livepost_0", R.layout.si_livepost);
      sKeys.put("layout/v3_listview_topic_0", R.layout.v3_listview_topic);
      sKeys.put("layout/v4_item_live_0", R.layout.v4_item_live);
      sKeys.put("layout/v4_item_routelive_0", R.layout.v4_item_routelive);
      sKeys.put("layout/view_ble_state_0", R.layout.view_ble_state);
      sKeys.put("layout/view_ble_state_container_0", R.layout.view_ble_state_container);
      sKeys.put("layout/view_chartcontent_0", R.layout.view_chartcontent);
      sKeys.put("layout/view_chartshot_rundetail_0", R.layout.view_chartshot_rundetail);
      sKeys.put("layout/view_defence_0", R.layout.view_defence);
      sKeys.put("layout/view_empty_0", R.layout.view_empty);
      sKeys.put("layout/view_empty_mine_0", R.layout.view_empty_mine);
      sKeys.put("layout/view_error_0", R.layout.view_error);
      sKeys.put("layout/view_go_0", R.layout.view_go);
      sKeys.put("layout/view_imagedialog_0", R.layout.view_imagedialog);
      sKeys.put("layout/view_loading_0", R.layout.view_loading);
      sKeys.put("layout/view_loadlist_0", R.layout.view_loadlist);
      sKeys.put("layout/view_menu_sportmain_0", R.layout.view_menu_sportmain);
      sKeys.put("layout/view_recyclerview_0", R.layout.view_recyclerview);
      sKeys.put("layout/view_recyclerview_four_0", R.layout.view_recyclerview_four);
      sKeys.put("layout/view_rundetail_rundatadetail_0", R.layout.view_rundetail_rundatadetail);
      sKeys.put("layout/view_start_0", R.layout.view_start);
      sKeys.put("layout/view_start_sportmain_0", R.layout.view_start_sportmain);
    }
  }
}
