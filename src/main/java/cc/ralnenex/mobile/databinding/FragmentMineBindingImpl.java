/*
 * Binds a user page layout to two observable models and a click handler. A week model fills seven
 * day labels and their colours, three date strings and the weekly distance. A user model fills
 * counts, names, images, the sex icon and whether the club-review row and note are shown. Setters
 * and property callbacks never touch views: they OR bits into one long dirty mask under the
 * object's lock and request a rebind. executeBindings then snapshots and clears that mask, reads
 * only the getters whose bits are set and writes the matching views, while taps on views come back
 * through one id-keyed switch that forwards to the current handler.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import cc.ralnenex.mobile.R;

/**
 * Implements the listener interface itself so that every per-view click wrapper can call back into
 * _internalCallbackOnClick with its own integer id. The view fields and mView, mWeekData, mClick
 * and mData are not declared here; they come from the superclass.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding implements cc.ralnenex.mobile.generated.callback.OnClickListener.Listener {

    /**
     * Null, so mapBindings resolves no included sub-layouts for this tree.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to fixed slots 65 to 152 of the bindings
     * array, so mapBindings can place them by id. The lower slots, 0 to 64, hold the root and the
     * views whose tags the private constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The highest slot used, 152, is the last index of the 153-element array the public
        // constructor asks for. A new entry needs both a free slot and, past 152, a larger size
        // there.
        sViewsWithIds = new android.util.SparseIntArray();
        // rlHead lands in slot 65, which the private constructor casts to the drag view type, so a
        // slot number and its cast must always change together.
        sViewsWithIds.put(R.id.rlHead, 65);
        sViewsWithIds.put(R.id.ivHeadBg_filter, 66);
        sViewsWithIds.put(R.id.ivHeadBg_white_bottom, 67);
        sViewsWithIds.put(R.id.ivHeadBg_qrbg, 68);
        sViewsWithIds.put(R.id.llScrollList, 69);
        sViewsWithIds.put(R.id.vScrollTopBlank, 70);
        sViewsWithIds.put(R.id.ivShopLogo, 71);
        sViewsWithIds.put(R.id.tvScoreLab, 72);
        sViewsWithIds.put(R.id.ivEnterShop, 73);
        sViewsWithIds.put(R.id.tvShopCount, 74);
        sViewsWithIds.put(R.id.vQrCodeBg, 75);
        sViewsWithIds.put(R.id.rlSportDataTop, 76);
        sViewsWithIds.put(R.id.rlWeekChart, 77);
        // Slot 78 is cast to the custom view pager type in the private constructor; the week chart
        // is not written by executeBindings.
        sViewsWithIds.put(R.id.vpWeekdata, 78);
        sViewsWithIds.put(R.id.tvWeekTotalDistanceLab, 79);
        sViewsWithIds.put(R.id.tvWeekTotalDistanceUnit, 80);
        sViewsWithIds.put(R.id.ivHistoryArrow, 81);
        sViewsWithIds.put(R.id.llWeekContainer, 82);
        sViewsWithIds.put(R.id.rlCaldata, 83);
        sViewsWithIds.put(R.id.tvRidingData, 84);
        sViewsWithIds.put(R.id.tvRidingLab, 85);
        sViewsWithIds.put(R.id.tvRunningData, 86);
        sViewsWithIds.put(R.id.tvRunningLab, 87);
        sViewsWithIds.put(R.id.vChartData, 88);
        sViewsWithIds.put(R.id.ivChartLogo, 89);
        sViewsWithIds.put(R.id.ivEnterChart, 90);
        sViewsWithIds.put(R.id.vSportData, 91);
        // Slot 92 is cast to RecyclerView; slot 93, on the next line, is cast to TextView even
        // though its id name differs only by a suffix.
        sViewsWithIds.put(R.id.recyy, 92);
        sViewsWithIds.put(R.id.recyybg, 93);
        sViewsWithIds.put(R.id.ivChallengeLogo, 94);
        sViewsWithIds.put(R.id.ivEnterChallenge, 95);
        sViewsWithIds.put(R.id.llChallengeImgContainer, 96);
        sViewsWithIds.put(R.id.ivRightBg, 97);
        sViewsWithIds.put(R.id.ivRightMedalNew, 98);
        sViewsWithIds.put(R.id.ivCenterBg, 99);
        sViewsWithIds.put(R.id.ivCenterMedalNew, 100);
        sViewsWithIds.put(R.id.ivLeftBg, 101);
        sViewsWithIds.put(R.id.ivLeftMedalNew, 102);
        sViewsWithIds.put(R.id.ivEventLogo, 103);
        sViewsWithIds.put(R.id.ivEnterEvent, 104);
        sViewsWithIds.put(R.id.ivRoutBookLogo, 105);
        sViewsWithIds.put(R.id.ivEnterRouteBook, 106);
        sViewsWithIds.put(R.id.ivLiveLogo, 107);
        sViewsWithIds.put(R.id.ivEnterLive, 108);
        sViewsWithIds.put(R.id.ivTopicLogo, 109);
        sViewsWithIds.put(R.id.ivEnterTopic, 110);
        sViewsWithIds.put(R.id.ivCollectLogo, 111);
        sViewsWithIds.put(R.id.ivEnterCollect, 112);
        sViewsWithIds.put(R.id.ivShopOrderLogo, 113);
        sViewsWithIds.put(R.id.ivEnterShopOrder, 114);
        sViewsWithIds.put(R.id.ivGoodAddressLogo, 115);
        sViewsWithIds.put(R.id.ivEnterGoodAddress, 116);
        sViewsWithIds.put(R.id.route_upload_list_iv, 117);
        sViewsWithIds.put(R.id.ivRouteUpload, 118);
        sViewsWithIds.put(R.id.iv_upload_reddian, 119);
        sViewsWithIds.put(R.id.setting_iv, 120);
        sViewsWithIds.put(R.id.ivClubCheckLogo, 121);
        sViewsWithIds.put(R.id.ivEnterClubCheck, 122);
        sViewsWithIds.put(R.id.vEndBlank, 123);
        sViewsWithIds.put(R.id.rlQrCodeBg, 124);
        sViewsWithIds.put(R.id.vVisibleHead, 125);
        sViewsWithIds.put(R.id.status_view, 126);
        sViewsWithIds.put(R.id.vHeadTopBottomLine, 127);
        sViewsWithIds.put(R.id.tvNickname_bg, 128);
        sViewsWithIds.put(R.id.setup, 129);
        sViewsWithIds.put(R.id.iv_News, 130);
        sViewsWithIds.put(R.id.tvScan, 131);
        sViewsWithIds.put(R.id.meuser_address, 132);
        sViewsWithIds.put(R.id.meuser_grade, 133);
        sViewsWithIds.put(R.id.meuser_badge, 134);
        sViewsWithIds.put(R.id.me_saies, 135);
        sViewsWithIds.put(R.id.rlComm, 136);
        sViewsWithIds.put(R.id.tvFollowLab, 137);
        sViewsWithIds.put(R.id.tvFansLab, 138);
        sViewsWithIds.put(R.id.tvClubLab, 139);
        sViewsWithIds.put(R.id.tvgradeeLab, 140);
        sViewsWithIds.put(R.id.minevip, 141);
        sViewsWithIds.put(R.id.top_nav, 142);
        sViewsWithIds.put(R.id.startBarView, 143);
        // Slot 144 is cast to the QR view type, while the QR images that executeBindings actually
        // loads sit in tagged slots below 65.
        sViewsWithIds.put(R.id.qrContainer, 144);
        sViewsWithIds.put(R.id.rlQrInnerBg, 145);
        sViewsWithIds.put(R.id.tvQrCodeTxt, 146);
        sViewsWithIds.put(R.id.rlGuest, 147);
        sViewsWithIds.put(R.id.guestStartBarView, 148);
        sViewsWithIds.put(R.id.ivAvatar, 149);
        sViewsWithIds.put(R.id.tvLoginInfo, 150);
        sViewsWithIds.put(R.id.tvLoginInfo1, 151);
        // The last id-only view, slot 152, is cast to ProgressBar; nothing in this binding changes
        // its visibility.
        sViewsWithIds.put(R.id.pbLoginLoading, 152);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback39;
    /**
     * Each listener field wraps this binding with an id equal to the number in its name minus 28.
     * For example mCallback49 carries id 21, which _internalCallbackOnClick turns into a
     * showQrImage call. The fields are final and built once, so the same wrapper stays on its view
     * for the binding's life.
     */
    private final android.view.View.OnClickListener mCallback49;
    private final android.view.View.OnClickListener mCallback37;
    private final android.view.View.OnClickListener mCallback38;
    private final android.view.View.OnClickListener mCallback47;
    private final android.view.View.OnClickListener mCallback59;
    private final android.view.View.OnClickListener mCallback35;
    private final android.view.View.OnClickListener mCallback36;
    private final android.view.View.OnClickListener mCallback48;
    private final android.view.View.OnClickListener mCallback45;
    private final android.view.View.OnClickListener mCallback57;
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback58;
    private final android.view.View.OnClickListener mCallback34;
    private final android.view.View.OnClickListener mCallback46;
    private final android.view.View.OnClickListener mCallback43;
    private final android.view.View.OnClickListener mCallback55;
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback42;
    private final android.view.View.OnClickListener mCallback56;
    private final android.view.View.OnClickListener mCallback32;
    private final android.view.View.OnClickListener mCallback44;
    private final android.view.View.OnClickListener mCallback31;
    private final android.view.View.OnClickListener mCallback52;
    private final android.view.View.OnClickListener mCallback40;
    private final android.view.View.OnClickListener mCallback54;
    private final android.view.View.OnClickListener mCallback41;
    private final android.view.View.OnClickListener mCallback53;
    private final android.view.View.OnClickListener mCallback50;
    private final android.view.View.OnClickListener mCallback51;
    private final android.view.View.OnClickListener mCallback29;
    private final android.view.View.OnClickListener mCallback60;
    private final android.view.View.OnClickListener mCallback61;

    /**
     * Bit 0 marks a new week model, bit 1 a new user model and bit 3 a new click handler. Bits 4
     * to 21 mark single week properties, bits 22 to 41 single user properties, and bit 42 a full
     * rebind. The starting value -1L sets all 64 bits until the constructor's invalidateAll
     * replaces it with bit 42 alone.
     */
    private long mDirtyFlags = -1L;

    /**
     * Collects every view of the inflated tree into one 153-slot array, using sViewsWithIds for
     * the id-only views, before the private constructor casts the slots into fields.
     */
    public FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 153, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot's cast must match the view class in the inflated layout, otherwise a
     * ClassCastException is thrown here at inflation time.
     */
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go to the superclass in the order its constructor declares them. The 2 is the
        // count of observed models, matching registration slots 0 and 1 used by setWeekData and
        // setData.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[55]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[63]
            , (cc.ralnenex.v3.view.StatusBarView) bindings[148]
            , (android.widget.ImageView) bindings[149]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[99]
            , (android.widget.ImageView) bindings[100]
            , (android.widget.ImageView) bindings[94]
            , (android.widget.ImageView) bindings[89]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[121]
            , (android.widget.ImageView) bindings[111]
            , (com.selrerix.helper.view.ButtonImageView) bindings[60]
            , (android.widget.ImageView) bindings[95]
            , (android.widget.ImageView) bindings[90]
            , (android.widget.ImageView) bindings[122]
            , (android.widget.ImageView) bindings[112]
            , (android.widget.ImageView) bindings[104]
            , (android.widget.ImageView) bindings[116]
            , (android.widget.ImageView) bindings[108]
            , (android.widget.ImageView) bindings[106]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.ImageView) bindings[114]
            , (android.widget.ImageView) bindings[110]
            , (android.widget.ImageView) bindings[103]
            , (android.widget.ImageView) bindings[115]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.ImageView) bindings[68]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[81]
            , (android.widget.ImageView) bindings[101]
            , (android.widget.ImageView) bindings[102]
            , (android.widget.ImageView) bindings[107]
            , (android.widget.ImageView) bindings[130]
            , (com.selrerix.helper.view.ButtonImageView) bindings[58]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[97]
            , (android.widget.ImageView) bindings[98]
            , (android.widget.ImageView) bindings[105]
            , (android.widget.ImageView) bindings[118]
            , (com.selrerix.helper.view.ButtonImageView) bindings[59]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.ImageView) bindings[113]
            , (android.widget.ImageView) bindings[109]
            , (android.widget.ImageView) bindings[119]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[96]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[82]
            , (android.widget.TextView) bindings[135]
            , (android.widget.TextView) bindings[132]
            , (android.widget.TextView) bindings[134]
            , (android.widget.TextView) bindings[133]
            , (android.widget.ImageView) bindings[141]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ProgressBar) bindings[152]
            , (cc.ralnenex.v3.module.mine.QrView) bindings[144]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[92]
            , (android.widget.TextView) bindings[93]
            , (android.widget.RelativeLayout) bindings[83]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[136]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[147]
            , (cc.ralnenex.v3.module.mine.MyDragView) bindings[65]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[61]
            , (android.widget.RelativeLayout) bindings[124]
            , (android.widget.RelativeLayout) bindings[145]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[76]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[77]
            , (android.widget.ImageView) bindings[117]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[120]
            , (android.widget.ImageView) bindings[129]
            , (cc.ralnenex.v3.view.StatusBarView) bindings[143]
            , (android.view.View) bindings[126]
            , (android.widget.RelativeLayout) bindings[142]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[139]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[138]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[137]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[150]
            , (android.widget.TextView) bindings[151]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[128]
            , (android.widget.TextView) bindings[146]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[131]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[140]
            , (android.view.View) bindings[88]
            , (android.view.View) bindings[123]
            , (android.view.View) bindings[127]
            , (android.view.View) bindings[75]
            , (android.widget.RelativeLayout) bindings[70]
            , (android.view.View) bindings[91]
            , (android.view.View) bindings[125]
            , (cc.ralnenex.v3.activity.my.MyViewPager) bindings[78]
            );
        // Clears the tag that mapBindings used to locate each bound view, so these views start out
        // with no tag. This runs after super() so the fields are already assigned.
        this.aivAvator.setTag(null);
        this.btnLogin.setTag(null);
        this.btnRegister.setTag(null);
        this.ivAvatarArrow.setTag(null);
        this.ivCloseQr.setTag(null);
        this.ivEditBtn.setTag(null);
        this.ivHeadBg.setTag(null);
        this.ivQrBtn.setTag(null);
        this.ivQrCode.setTag(null);
        this.ivQrCodeImg.setTag(null);
        this.ivQrLogo.setTag(null);
        this.ivSettingBtn.setTag(null);
        this.ivSex.setTag(null);
        this.lastWeekDay.setTag(null);
        this.llClub.setTag(null);
        this.llFans.setTag(null);
        this.llFollow.setTag(null);
        this.llGradee.setTag(null);
        // The root FrameLayout lives in slot 0 and is held only in this class, not passed to the
        // superclass.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextWeekDay.setTag(null);
        this.reSetting.setTag(null);
        this.reUpload.setTag(null);
        this.rlChallenge.setTag(null);
        this.rlChart.setTag(null);
        this.rlClubCheck.setTag(null);
        this.rlCollect.setTag(null);
        this.rlEquipment.setTag(null);
        this.rlEvent.setTag(null);
        this.rlGoodAddress.setTag(null);
        this.rlLive.setTag(null);
        this.rlQrBg.setTag(null);
        this.rlRoutBook.setTag(null);
        this.rlShop.setTag(null);
        this.rlShopOrder.setTag(null);
        this.rlSportData.setTag(null);
        this.rlTopic.setTag(null);
        this.scan.setTag(null);
        this.topNickname.setTag(null);
        this.topUserTitle.setTag(null);
        this.tv1.setTag(null);
        this.tv2.setTag(null);
        this.tv3.setTag(null);
        this.tv4.setTag(null);
        this.tv5.setTag(null);
        this.tv6.setTag(null);
        this.tv7.setTag(null);
        this.tvChartCount.setTag(null);
        this.tvClubCheckNote.setTag(null);
        this.tvClubCount.setTag(null);
        this.tvCollectCount.setTag(null);
        this.tvDate.setTag(null);
        this.tvEventCount.setTag(null);
        this.tvFansCount.setTag(null);
        this.tvFollowCount.setTag(null);
        this.tvGoodAddressCount.setTag(null);
        this.tvGotoToday.setTag(null);
        this.tvLiveCount.setTag(null);
        this.tvNickname.setTag(null);
        this.tvRouteBookCount.setTag(null);
        this.tvScore.setTag(null);
        this.tvShopOrderCount.setTag(null);
        this.tvTopicCount.setTag(null);
        this.tvUserTitle.setTag(null);
        this.tvWeekTotalDistance.setTag(null);
        this.tvgradeeCount.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback39 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 11);
        // Ids run from 1 to 33 without gaps. The switch in _internalCallbackOnClick needs a case
        // for each id handed out here, since an unknown id falls to default and the tap is
        // dropped.
        mCallback49 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 21);
        mCallback37 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 9);
        mCallback38 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 10);
        mCallback47 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 19);
        mCallback59 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 31);
        mCallback35 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 7);
        mCallback36 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 8);
        mCallback48 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 20);
        mCallback45 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 17);
        mCallback57 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 29);
        mCallback33 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 5);
        mCallback58 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 30);
        mCallback34 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 6);
        mCallback46 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 18);
        mCallback43 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 15);
        mCallback55 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 27);
        mCallback30 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 2);
        mCallback42 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 14);
        mCallback56 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 28);
        mCallback32 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 4);
        mCallback44 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 16);
        mCallback31 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 3);
        mCallback52 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 24);
        mCallback40 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 12);
        mCallback54 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 26);
        mCallback41 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 13);
        mCallback53 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 25);
        mCallback50 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 22);
        mCallback51 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 23);
        // mCallback29 gets id 1, the lowest; executeBindings puts it on rlShop, and its case calls
        // gotoShopCenter.
        mCallback29 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 1);
        mCallback60 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 32);
        // mCallback61 gets id 33, the highest; it goes on btnLogin, and its case calls gotoLogin.
        mCallback61 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 33);
        // Must come after every listener field is built, because the pass it schedules attaches
        // those listeners to their views.
        invalidateAll();
    }

    /**
     * Overwrites the mask with bit 42 rather than ORing it in. Every test in executeBindings
     * includes bit 42, so the next pass re-reads every getter, rewrites every view, and reattaches
     * every listener and the font. Bits pending before the call are dropped, which loses nothing
     * because bit 42 already covers them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000000000L;
        }
        requestRebind();
    }

    /**
     * Reads the mask under the same lock the setters use, so a bit set on another thread is seen.
     * Any nonzero mask counts, so a call to setClick alone also reports pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by numeric id to its typed setter: 121 to setView, 123 to setWeekData, 20
     * to setClick and 27 to setData. Any other id returns false, so a caller can tell this layout
     * has no such variable. A value of the wrong type for a known id throws ClassCastException at
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (121 == variableId) {
            setView((android.view.View) variable);
        }
        else if (123 == variableId) {
            setWeekData((cc.ralnenex.v3.module.mine.WeekViewModel) variable);
        }
        else if (20 == variableId) {
            setClick((cc.ralnenex.v3.module.mine.MineFragment.Click) variable);
        }
        else if (27 == variableId) {
            setData((cc.ralnenex.v3.module.mine.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. It sets no dirty bit, registers no observer and requests no
     * rebind, so changing it alone updates nothing on screen.
     */
    @Override
    public void setView(android.view.View View) {
        this.mView = View;
    }

    /**
     * Observes the new week model under registration slot 0, so its property changes reach
     * onFieldChange with localFieldId 0, then sets bit 0. Bit 0 appears in every week test in
     * executeBindings, so the next pass re-reads all eighteen week getters. Passing null leaves
     * each week text null and each day colour 0.
     */
    @Override
    public void setWeekData(cc.ralnenex.v3.module.mine.WeekViewModel WeekData) {
        updateRegistration(0, WeekData);
        this.mWeekData = WeekData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 123 changed; it is the same id that
        // setVariable routes to this setter.
        notifyPropertyChanged(123);
        // Schedules a pass instead of binding at once, so several setter calls in a row collapse
        // into one executeBindings run with their bits ORed together.
        super.requestRebind();
    }
    /**
     * Stores the handler and sets bit 3, which no test in executeBindings checks, and the handler
     * is not observed. The click wrappers read mClick at tap time, so a new handler takes effect
     * on the next tap without any rebind, and a null one makes taps do nothing.
     */
    @Override
    public void setClick(cc.ralnenex.v3.module.mine.MineFragment.Click Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Follows the same steps as setWeekData but with registration slot 1 and bit 1. Bit 1 appears
     * in every user-model test, so the next pass runs all twenty user getters again.
     */
    @Override
    public void setData(cc.ralnenex.v3.module.mine.MineViewModel Data) {
        updateRegistration(1, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Receives property changes from a registered model; localFieldId is the slot given to
     * updateRegistration, 0 for the week model and 1 for the user model. Returning true marks this
     * binding dirty so the library schedules a rebind; any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWeekData((cc.ralnenex.v3.module.mine.WeekViewModel) object, fieldId);
            case 1 :
                return onChangeData((cc.ralnenex.v3.module.mine.MineViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a week-model property id into one dirty bit, so one property change re-reads one
     * getter and updates one view. For example, fieldId 26 sets 0x20, and 0x20 appears only in the
     * tests for getCurrentWeekDistance and tvWeekTotalDistance. Unknown ids return false and cause
     * no rebind.
     */
    private boolean onChangeWeekData(cc.ralnenex.v3.module.mine.WeekViewModel WeekData, int fieldId) {
        // fieldId 0 is the library's id for a change of all properties; it sets bit 0, the same
        // bit setWeekData uses, so every week view is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 25) {
            // fieldId 25 feeds currentWeekDateStr, which is written to tvDate.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 71) {
            // fieldId 71 feeds lastWeekDateStr for lastWeekDay; its partner, fieldId 82 at the end
            // of this chain, feeds nextWeekDay.
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 125) {
            // The days use ids in pairs from 124 to 137. The odd id of each pair is the day's text
            // and the even id, one lower, is its colour: day 1 is 125 for tv1's text and 124 for
            // tv1's colour.
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 124) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 127) {
            // Day 2: fieldId 127 for tv2's text, and 126, just below, for its colour.
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 126) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 129) {
            // Day 3: fieldId 129 for tv3's text, and 128 for its colour.
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 128) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 131) {
            // Day 4: fieldId 131 for tv4's text, and 130 for its colour.
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 130) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 133) {
            // Day 5: fieldId 133 for tv5's text, and 132 for its colour.
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 132) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 135) {
            // Day 6: fieldId 135 for tv6's text, and 134 for its colour.
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 134) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 137) {
            // Day 7: fieldId 137 for tv7's text, and 136 for its colour.
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 136) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 82) {
            // fieldId 82 sets bit 21, the last week bit, which only the nextWeekDateStr read and
            // the nextWeekDay write test for.
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps user-model property ids onto bits 22 to 41 in the same one-bit-per-property way. For
     * example, fieldId 56 sets 0x20000000000, bit 41, which only the isFemale test matches, so
     * only the sex icon is recomputed. fieldId 0 sets bit 1 and refreshes every user-bound view.
     */
    private boolean onChangeData(cc.ralnenex.v3.module.mine.MineViewModel Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 117) {
            // fieldId 117 drives the background value and so the ivHeadBg image.
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 114) {
            // fieldId 114 drives totalScore, shown in tvScore.
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 76) {
            // fieldId 76 drives monthRank, shown in tvChartCount.
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 96) {
            // fieldId 96 drives routebookCount, which executeBindings writes to three text views
            // in one block.
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == 113) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        else if (fieldId == 55) {
            // fieldId 55 drives isClubManager and so the visibility of rlClubCheck.
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        else if (fieldId == 118) {
            // fieldId 118 drives the text of tvClubCheckNote, while fieldId 50, two branches down,
            // drives its visibility.
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        else if (fieldId == 80) {
            // fieldId 80 drives name, written to both topNickname and tvNickname.
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        else if (fieldId == 120) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        else if (fieldId == 87) {
            // fieldId 87 drives qrCodeUrl, loaded into both QR image views.
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        else if (fieldId == 85) {
            // fieldId 85 drives praised, shown in tvgradeeCount.
            synchronized(this) {
                    mDirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        else if (fieldId == 2) {
            // fieldId 2 drives avatarPath for aivAvator.
            synchronized(this) {
                    mDirtyFlags |= 0x10000000000L;
            }
            return true;
        }
        else if (fieldId == 56) {
            // fieldId 56 is the last user property and takes bit 41; bit 42 above it is reserved
            // for the full rebind.
            synchronized(this) {
                    mDirtyFlags |= 0x20000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes a snapshot of the mask, then computes values in a week group and a user group, then
     * writes views. Each value is read only when its property bit, its model's object bit or bit
     * 42 is set. Each write uses the same mask as its read, so a view whose bits are clear keeps
     * its current state. Values left unread keep their null, false or 0 defaults but are never
     * written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under the lock, so a setter that runs during this pass
        // sets fresh bits that start another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String weekDay5Str = null;
        java.lang.String currentWeekDistance = null;
        java.lang.String weekDay7Str = null;
        java.lang.String lastWeekDateStr = null;
        int weekDay4Color = 0;
        java.lang.String weekDay1Str = null;
        int weekDay6Color = 0;
        java.lang.String weekDay6Str = null;
        int weekDay1Color = 0;
        int weekDay3Color = 0;
        java.lang.String weekDay4Str = null;
        int weekDay7Color = 0;
        int weekDay5Color = 0;
        java.lang.String currentWeekDateStr = null;
        java.lang.String weekDay2Str = null;
        java.lang.String nextWeekDateStr = null;
        java.lang.String weekDay3Str = null;
        int weekDay2Color = 0;
        java.lang.String routebookCount = null;
        java.lang.String praised = null;
        java.lang.String topicCount = null;
        java.lang.String fansCount = null;
        boolean isFemale = false;
        java.lang.String avatarPath = null;
        java.lang.String qrCodeUrl = null;
        android.graphics.drawable.Drawable ivSexAndroidDrawableFemaleDrawableMale = null;
        java.lang.String userTitle = null;
        java.lang.String totalScore = null;
        java.lang.String unAuditClubMemberCount = null;
        java.lang.String monthRank = null;
        java.lang.String collectCount = null;
        boolean isClubManager = false;
        int rlClubCheckAndroidVisibilityVISIBLEAndroidVisibilityGONE = 0;
        java.lang.String clubCount = null;
        java.lang.String followCount = null;
        java.lang.String eventCount = null;
        java.lang.String background = null;
        boolean hasUnAuditClubMember = false;
        int tvClubCheckNoteAndroidVisibilityVISIBLEAndroidVisibilityGONE = 0;
        java.lang.String liveCount = null;
        java.lang.String name = null;
        // The models are copied to locals once, so the whole pass works from one set even if a
        // setter replaces a field meanwhile.
        cc.ralnenex.v3.module.mine.WeekViewModel weekData = mWeekData;
        cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
        cc.ralnenex.v3.module.mine.MineViewModel data = mData;

        // The mask 0x400003ffff1 is exactly bit 0, bits 4 to 21 and bit 42, so the week group is
        // skipped entirely when only user bits are dirty.
        if ((dirtyFlags & 0x400003ffff1L) != 0) {
            // Each inner test is bit 42 plus bit 0 plus one property bit, here 0x20 from fieldId
            // 26. The null check keeps the null default when no week model is set.
            if ((dirtyFlags & 0x40000000021L) != 0 && weekData != null) {
                // read weekData.currentWeekDistance
                currentWeekDistance = weekData.getCurrentWeekDistance();
            }
            if ((dirtyFlags & 0x40000008001L) != 0 && weekData != null) {
                // read weekData.weekDay5Str
                weekDay5Str = weekData.getWeekDay5Str();
            }
            if ((dirtyFlags & 0x40000080001L) != 0 && weekData != null) {
                // read weekData.weekDay7Str
                weekDay7Str = weekData.getWeekDay7Str();
            }
            if ((dirtyFlags & 0x40000000041L) != 0 && weekData != null) {
                // read weekData.lastWeekDateStr
                lastWeekDateStr = weekData.getLastWeekDateStr();
            }
            // Colours default to 0 when weekData is null, so setTextColor later receives 0, which
            // is a fully transparent colour.
            if ((dirtyFlags & 0x40000004001L) != 0 && weekData != null) {
                // read weekData.weekDay4Color
                weekDay4Color = weekData.getWeekDay4Color();
            }
            if ((dirtyFlags & 0x40000000081L) != 0 && weekData != null) {
                // read weekData.weekDay1Str
                weekDay1Str = weekData.getWeekDay1Str();
            }
            if ((dirtyFlags & 0x40000040001L) != 0 && weekData != null) {
                // read weekData.weekDay6Color
                weekDay6Color = weekData.getWeekDay6Color();
            }
            if ((dirtyFlags & 0x40000020001L) != 0 && weekData != null) {
                // read weekData.weekDay6Str
                weekDay6Str = weekData.getWeekDay6Str();
            }
            if ((dirtyFlags & 0x40000000101L) != 0 && weekData != null) {
                // read weekData.weekDay1Color
                weekDay1Color = weekData.getWeekDay1Color();
            }
            if ((dirtyFlags & 0x40000001001L) != 0 && weekData != null) {
                // read weekData.weekDay3Color
                weekDay3Color = weekData.getWeekDay3Color();
            }
            if ((dirtyFlags & 0x40000002001L) != 0 && weekData != null) {
                // read weekData.weekDay4Str
                weekDay4Str = weekData.getWeekDay4Str();
            }
            if ((dirtyFlags & 0x40000100001L) != 0 && weekData != null) {
                // read weekData.weekDay7Color
                weekDay7Color = weekData.getWeekDay7Color();
            }
            if ((dirtyFlags & 0x40000010001L) != 0 && weekData != null) {
                // read weekData.weekDay5Color
                weekDay5Color = weekData.getWeekDay5Color();
            }
            // Bit 0x10 from fieldId 25 selects currentWeekDateStr for tvDate.
            if ((dirtyFlags & 0x40000000011L) != 0 && weekData != null) {
                // read weekData.currentWeekDateStr
                currentWeekDateStr = weekData.getCurrentWeekDateStr();
            }
            if ((dirtyFlags & 0x40000000201L) != 0 && weekData != null) {
                // read weekData.weekDay2Str
                weekDay2Str = weekData.getWeekDay2Str();
            }
            // Bit 0x200000 from fieldId 82 selects nextWeekDateStr.
            if ((dirtyFlags & 0x40000200001L) != 0 && weekData != null) {
                // read weekData.nextWeekDateStr
                nextWeekDateStr = weekData.getNextWeekDateStr();
            }
            if ((dirtyFlags & 0x40000000801L) != 0 && weekData != null) {
                // read weekData.weekDay3Str
                weekDay3Str = weekData.getWeekDay3Str();
            }
            if ((dirtyFlags & 0x40000000401L) != 0 && weekData != null) {
                // read weekData.weekDay2Color
                weekDay2Color = weekData.getWeekDay2Color();
            }
        }
        // The mask 0x7ffffc00002 is exactly bit 1, bits 22 to 41 and bit 42, the user group's
        // counterpart of the week test above.
        if ((dirtyFlags & 0x7ffffc00002L) != 0) {
            // Bit 26, set by fieldId 96, selects routebookCount; with data null it stays null and
            // the three views that show it receive null.
            if ((dirtyFlags & 0x40004000002L) != 0 && data != null) {
                // read data.routebookCount
                routebookCount = data.getRoutebookCount();
            }
            if ((dirtyFlags & 0x48000000002L) != 0 && data != null) {
                // read data.praised
                praised = data.getPraised();
            }
            if ((dirtyFlags & 0x40010000002L) != 0 && data != null) {
                // read data.topicCount
                topicCount = data.getTopicCount();
            }
            if ((dirtyFlags & 0x42000000002L) != 0 && data != null) {
                // read data.fansCount
                fansCount = data.getFansCount();
            }
            // Unlike the text values, the sex icon is resolved even when data is null. In that
            // case isFemale keeps its default false and the sex_111111 drawable is loaded, while
            // true selects sex_000000.
            if ((dirtyFlags & 0x60000000002L) != 0) {
                if (data != null) {
                    // read data.isFemale
                    isFemale = data.getIsFemale();
                }
                if (isFemale) {
                        dirtyFlags |= 0x1000000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000000L;
                }
                // Loads the drawable through ivSex's own context, so it follows that view's theme
                // and resources.
                ivSexAndroidDrawableFemaleDrawableMale = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivSex.getContext(), isFemale ? R.drawable.sex_000000 : R.drawable.sex_111111);
            }
            // Bit 40, from fieldId 2, guards avatarPath; the image helper later runs only under
            // the same test, so count changes never reload the avatar.
            if ((dirtyFlags & 0x50000000002L) != 0 && data != null) {
                // read data.avatarPath
                avatarPath = data.getAvatarPath();
            }
            if ((dirtyFlags & 0x40800000002L) != 0 && data != null) {
                // read data.qrCodeUrl
                qrCodeUrl = data.getQrCodeUrl();
            }
            if ((dirtyFlags & 0x40400000002L) != 0 && data != null) {
                // read data.userTitle
                userTitle = data.getUserTitle();
            }
            if ((dirtyFlags & 0x40000800002L) != 0 && data != null) {
                // read data.totalScore
                totalScore = data.getTotalScore();
            }
            // The note text and its visibility have separate bits, so the count can change without
            // the note being shown or hidden again.
            if ((dirtyFlags & 0x40080000002L) != 0 && data != null) {
                // read data.unAuditClubMemberCount
                unAuditClubMemberCount = data.getUnAuditClubMemberCount();
            }
            if ((dirtyFlags & 0x40001000002L) != 0 && data != null) {
                // read data.monthRank
                monthRank = data.getMonthRank();
            }
            if ((dirtyFlags & 0x40020000002L) != 0 && data != null) {
                // read data.collectCount
                collectCount = data.getCollectCount();
            }
            if ((dirtyFlags & 0x40200000002L) != 0 && data != null) {
                // read data.name
                name = data.getName();
            }
            if ((dirtyFlags & 0x44000000002L) != 0 && data != null) {
                // read data.clubCount
                clubCount = data.getClubCount();
            }
            if ((dirtyFlags & 0x41000000002L) != 0 && data != null) {
                // read data.followCount
                followCount = data.getFollowCount();
            }
            // A null model leaves isClubManager false, which hides the row. 0 is View.VISIBLE and
            // 8 is View.GONE, so for a non-manager rlClubCheck takes no layout space.
            if ((dirtyFlags & 0x40040000002L) != 0) {
                if (data != null) {
                    // read data.isClubManager
                    isClubManager = data.getIsClubManager();
                }
                if(isClubManager) {
                        dirtyFlags |= 0x100000000000L;
                    rlClubCheckAndroidVisibilityVISIBLEAndroidVisibilityGONE = 0;
                } else {
                        dirtyFlags |= 0x80000000000L;
                    rlClubCheckAndroidVisibilityVISIBLEAndroidVisibilityGONE = 8;
                }
            }
            if ((dirtyFlags & 0x40002000002L) != 0 && data != null) {
                // read data.eventCount
                eventCount = data.getEventCount();
            }
            // The getter named ubackGround supplies the value held in background, which feeds the
            // ivHeadBg image.
            if ((dirtyFlags & 0x40000400002L) != 0 && data != null) {
                // read data.ubackGround
                background = data.getUbackGround();
            }
            // Same rule for the review note: with hasUnAuditClubMember true, tvClubCheckNote is
            // VISIBLE (0); otherwise, including when data is null, it is GONE (8).
            if ((dirtyFlags & 0x40100000002L) != 0) {
                if (data != null) {
                    // read data.hasUnAuditClubMember
                    hasUnAuditClubMember = data.getHasUnAuditClubMember();
                }
                if(hasUnAuditClubMember) {
                        dirtyFlags |= 0x400000000000L;
                    tvClubCheckNoteAndroidVisibilityVISIBLEAndroidVisibilityGONE = 0;
                } else {
                        dirtyFlags |= 0x200000000000L;
                    tvClubCheckNoteAndroidVisibilityVISIBLEAndroidVisibilityGONE = 8;
                }
            }
            if ((dirtyFlags & 0x40008000002L) != 0 && data != null) {
                // read data.liveCount
                liveCount = data.getLiveCount();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40000000000L) != 0) {
            // Listeners are attached only when bit 42 is set, which happens on the first pass
            // after construction and after invalidateAll. Model changes never reattach them, and
            // need not, since each wrapper looks up mClick only when tapped.
            this.aivAvator.setOnClickListener(mCallback54);
            this.btnLogin.setOnClickListener(mCallback61);
            this.btnRegister.setOnClickListener(mCallback60);
            this.ivAvatarArrow.setOnClickListener(mCallback55);
            this.ivCloseQr.setOnClickListener(mCallback49);
            this.ivEditBtn.setOnClickListener(mCallback58);
            this.ivQrBtn.setOnClickListener(mCallback56);
            this.ivQrLogo.setOnClickListener(mCallback47);
            this.ivSettingBtn.setOnClickListener(mCallback57);
            this.llClub.setOnClickListener(mCallback52);
            this.llFans.setOnClickListener(mCallback51);
            this.llFollow.setOnClickListener(mCallback50);
            this.llGradee.setOnClickListener(mCallback53);
            this.reSetting.setOnClickListener(mCallback43);
            this.reUpload.setOnClickListener(mCallback42);
            this.rlChallenge.setOnClickListener(mCallback34);
            this.rlChart.setOnClickListener(mCallback32);
            this.rlClubCheck.setOnClickListener(mCallback44);
            this.rlCollect.setOnClickListener(mCallback39);
            this.rlEquipment.setOnClickListener(mCallback33);
            this.rlEvent.setOnClickListener(mCallback35);
            this.rlGoodAddress.setOnClickListener(mCallback41);
            this.rlLive.setOnClickListener(mCallback37);
            this.rlQrBg.setOnClickListener(mCallback59);
            this.rlRoutBook.setOnClickListener(mCallback36);
            this.rlShop.setOnClickListener(mCallback29);
            this.rlShopOrder.setOnClickListener(mCallback40);
            this.rlSportData.setOnClickListener(mCallback30);
            this.rlTopic.setOnClickListener(mCallback38);
            this.scan.setOnClickListener(mCallback48);
            this.tvGotoToday.setOnClickListener(mCallback31);
            this.tvNickname.setOnClickListener(mCallback45);
            this.tvUserTitle.setOnClickListener(mCallback46);
            // The font is applied to tvWeekTotalDistance once per full rebind, whatever either
            // model holds, so the distance uses it even before any data arrives.
            cc.ralnenex.v3.adapter.DataBindingAdatpers.setFontName(this.tvWeekTotalDistance, "DINCondensedBold.ttf");
        }
        if ((dirtyFlags & 0x50000000002L) != 0) {
            // Image loading is handed to static helpers on the user model class, each under its
            // own bit. A change to a count therefore never reloads the avatar, the header or the
            // QR images.
            cc.ralnenex.v3.module.mine.MineViewModel.bindAvatarImg(this.aivAvator, avatarPath);
        }
        if ((dirtyFlags & 0x40000400002L) != 0) {
            cc.ralnenex.v3.module.mine.MineViewModel.bindHeadBgImg(this.ivHeadBg, background);
        }
        if ((dirtyFlags & 0x40800000002L) != 0) {
            // Both QR image views receive the same URL in one step, so they always show the same
            // code.
            cc.ralnenex.v3.module.mine.MineViewModel.bindQrCodeImg(this.ivQrCode, qrCodeUrl);
            cc.ralnenex.v3.module.mine.MineViewModel.bindQrCodeImg(this.ivQrCodeImg, qrCodeUrl);
        }
        if ((dirtyFlags & 0x60000000002L) != 0) {
            // The drawable chosen earlier in this pass is set here under the same 0x60000000002
            // test, so the choice and the write always go together.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivSex, ivSexAndroidDrawableFemaleDrawableMale);
        }
        if ((dirtyFlags & 0x40000000041L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastWeekDay, lastWeekDateStr);
        }
        if ((dirtyFlags & 0x40000200001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextWeekDay, nextWeekDateStr);
        }
        if ((dirtyFlags & 0x40040000002L) != 0) {
            // The visibility worked out from isClubManager in the user group is written here.
            this.rlClubCheck.setVisibility(rlClubCheckAndroidVisibilityVISIBLEAndroidVisibilityGONE);
        }
        if ((dirtyFlags & 0x40200000002L) != 0) {
            // One name value goes to both nickname views, so they cannot drift apart.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topNickname, name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, name);
        }
        if ((dirtyFlags & 0x40400000002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topUserTitle, userTitle);
        }
        if ((dirtyFlags & 0x40000000081L) != 0) {
            // Each day's text and colour are written under separate tests. A colour-only change
            // such as fieldId 124, bit 0x100, recolours tv1 without setting its text again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv1, weekDay1Str);
        }
        if ((dirtyFlags & 0x40000000101L) != 0) {
            this.tv1.setTextColor(weekDay1Color);
        }
        if ((dirtyFlags & 0x40000000201L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv2, weekDay2Str);
        }
        if ((dirtyFlags & 0x40000000401L) != 0) {
            this.tv2.setTextColor(weekDay2Color);
        }
        if ((dirtyFlags & 0x40000000801L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv3, weekDay3Str);
        }
        if ((dirtyFlags & 0x40000001001L) != 0) {
            this.tv3.setTextColor(weekDay3Color);
        }
        if ((dirtyFlags & 0x40000002001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv4, weekDay4Str);
        }
        if ((dirtyFlags & 0x40000004001L) != 0) {
            this.tv4.setTextColor(weekDay4Color);
        }
        if ((dirtyFlags & 0x40000008001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv5, weekDay5Str);
        }
        if ((dirtyFlags & 0x40000010001L) != 0) {
            this.tv5.setTextColor(weekDay5Color);
        }
        if ((dirtyFlags & 0x40000020001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv6, weekDay6Str);
        }
        if ((dirtyFlags & 0x40000040001L) != 0) {
            this.tv6.setTextColor(weekDay6Color);
        }
        if ((dirtyFlags & 0x40000080001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv7, weekDay7Str);
        }
        if ((dirtyFlags & 0x40000100001L) != 0) {
            this.tv7.setTextColor(weekDay7Color);
        }
        if ((dirtyFlags & 0x40001000002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChartCount, monthRank);
        }
        if ((dirtyFlags & 0x40080000002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClubCheckNote, unAuditClubMemberCount);
        }
        if ((dirtyFlags & 0x40100000002L) != 0) {
            // The visibility and the text of tvClubCheckNote are written under different tests,
            // matching their separate bits.
            this.tvClubCheckNote.setVisibility(tvClubCheckNoteAndroidVisibilityVISIBLEAndroidVisibilityGONE);
        }
        if ((dirtyFlags & 0x44000000002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClubCount, clubCount);
        }
        if ((dirtyFlags & 0x40020000002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCollectCount, collectCount);
        }
        if ((dirtyFlags & 0x40000000011L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, currentWeekDateStr);
        }
        if ((dirtyFlags & 0x40002000002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEventCount, eventCount);
        }
        if ((dirtyFlags & 0x42000000002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFansCount, fansCount);
        }
        if ((dirtyFlags & 0x41000000002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollowCount, followCount);
        }
        if ((dirtyFlags & 0x40004000002L) != 0) {
            // A routebookCount change, fieldId 96, rewrites all three of these text views
            // together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodAddressCount, routebookCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRouteBookCount, routebookCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShopOrderCount, routebookCount);
        }
        if ((dirtyFlags & 0x40008000002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLiveCount, liveCount);
        }
        if ((dirtyFlags & 0x40000800002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScore, totalScore);
        }
        if ((dirtyFlags & 0x40010000002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopicCount, topicCount);
        }
        if ((dirtyFlags & 0x40000000021L) != 0) {
            // The distance text lands in the same view whose font the full-rebind block sets.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeekTotalDistance, currentWeekDistance);
        }
        if ((dirtyFlags & 0x48000000002L) != 0) {
            // llGradee's count view gets praised; tapping llGradee reaches gotoPraisesList through
            // id 25.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvgradeeCount, praised);
        }
    }
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the id each wrapper was built with. For example, id 1 comes from
        // mCallback29 on rlShop. Every branch reads mClick once and skips the call when it is
        // null, so taps made before setClick, or after it is given null, do nothing.
        switch(sourceId) {
            // Id 1 arrives from rlShop through mCallback29.
            case 1: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.gotoShopCenter();
                }
                break;
            }
            // Id 2 arrives from rlSportData through mCallback30.
            case 2: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.gotoSportList();
                }
                break;
            }
            // Id 3 arrives from tvGotoToday through mCallback31. This branch changes no view
            // itself; the week labels change only when the week model reports new values.
            case 3: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.onGotoToday();
                }
                break;
            }
            // Id 4 arrives from rlChart through mCallback32; the text beside it, tvChartCount,
            // shows monthRank.
            case 4: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.gotoRankList();
                }
                break;
            }
            // Id 5 arrives from rlEquipment through mCallback33.
            case 5: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.gotoBikeList();
                }
                break;
            }
            // Id 6 arrives from rlChallenge through mCallback34.
            case 6: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.gotoChanllengeList();
                }
                break;
            }
            // Id 7 arrives from rlEvent through mCallback35.
            case 7: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.gotoEventList();
                }
                break;
            }
            // Id 8 arrives from rlRoutBook through mCallback36.
            case 8: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.gotoRouteLineList();
                }
                break;
            }
            // Id 9 arrives from rlLive through mCallback37.
            case 9: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.gotoLiveList();
                }
                break;
            }
            // Id 10 arrives from rlTopic through mCallback38.
            case 10: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.gotoTopicList();
                }
                break;
            }
            // Id 11 arrives from rlCollect through mCallback39.
            case 11: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.gotoCollectList();
                }
                break;
            }
            // Id 12 arrives from rlShopOrder through mCallback40.
            case 12: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.gotoOrder();
                }
                break;
            }
            // Id 13 arrives from rlGoodAddress through mCallback41.
            case 13: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.gotoGoodAddress();
                }
                break;
            }
            // Id 14 arrives from reUpload through mCallback42.
            case 14: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.ongotoRouteUpLoad();
                }
                break;
            }
            // Id 15 arrives from reSetting through mCallback43; id 29 calls the same gotoSetting.
            case 15: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.gotoSetting();
                }
                break;
            }
            // Id 16 arrives from rlClubCheck through mCallback44. That row is GONE while
            // isClubManager is false, and a gone view takes no taps, so only managers reach this
            // branch.
            case 16: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.cludckeck();
                }
                break;
            }
            // Id 17 arrives from tvNickname through mCallback45; id 18 calls the same
            // gotoUserDetail.
            case 17: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.gotoUserDetail();
                }
                break;
            }
            // Id 18 arrives from tvUserTitle through mCallback46.
            case 18: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.gotoUserDetail();
                }
                break;
            }
            // Id 19 arrives from ivQrLogo through mCallback47; ids 21 and 31 call the same
            // showQrImage.
            case 19: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.showQrImage();
                }
                break;
            }
            // Id 20 arrives from scan through mCallback48.
            case 20: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.gotoScan();
                }
                break;
            }
            // Id 21 arrives from ivCloseQr through mCallback49 and calls the same showQrImage as
            // ids 19 and 31.
            case 21: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.showQrImage();
                }
                break;
            }
            // Id 22 arrives from llFollow through mCallback50; the count inside shows followCount.
            case 22: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.gotoFollowList();
                }
                break;
            }
            // Id 23 arrives from llFans through mCallback51.
            case 23: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.gotoFansList();
                }
                break;
            }
            // Id 24 arrives from llClub through mCallback52.
            case 24: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.gotoClubList();
                }
                break;
            }
            // Id 25 arrives from llGradee through mCallback53.
            case 25: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.gotoPraisesList();
                }
                break;
            }
            // Id 26 arrives from aivAvator through mCallback54; ids 27 and 30 call the same
            // gotoUserInfoEdit.
            case 26: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.gotoUserInfoEdit();
                }
                break;
            }
            // Id 27 arrives from ivAvatarArrow through mCallback55.
            case 27: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.gotoUserInfoEdit();
                }
                break;
            }
            // Id 28 arrives from ivQrBtn through mCallback56 and calls clickQrBtn, not
            // showQrImage.
            case 28: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.clickQrBtn();
                }
                break;
            }
            // Id 29 arrives from ivSettingBtn through mCallback57.
            case 29: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.gotoSetting();
                }
                break;
            }
            // Id 30 arrives from ivEditBtn through mCallback58.
            case 30: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.gotoUserInfoEdit();
                }
                break;
            }
            // Id 31 arrives from rlQrBg through mCallback59.
            case 31: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.showQrImage();
                }
                break;
            }
            // Id 32 arrives from btnRegister through mCallback60.
            case 32: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.gotoRegister();
                }
                break;
            }
            // Id 33 arrives from btnLogin through mCallback61, the last wrapper the constructor
            // builds.
            case 33: {
                // localize variables for thread safety
                cc.ralnenex.v3.module.mine.MineFragment.Click click = mClick;
                boolean isClick = (click) != (null);
                if (isClick) {
                    click.gotoLogin();
                }
                break;
            }
            // Ids outside 1 to 33 fall here and are ignored; the constructor builds no wrapper
            // with such an id.
            default:
                break;
        }
    }
}
