/*
 * Backs the sport main screen's data binding: each @Bindable getter reads live state (sport
 * status, user profile, preferences, Bluetooth state from SportMainBiz and the fields below) when
 * the binding asks for it. The matching setters mostly just call notifyPropertyChanged so that
 * bound views read the value again. Callers must change the underlying state first and then call
 * the setter, or the view keeps the old value. The static @BindingAdapter methods push text,
 * colour and drawables into RouteBookView, SportUIView and TeamView bindings.
 */
package cc.ralnenex.v3.module.sportmain;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;

import app.prefs.RecordStore;
import app.prefs.UserPrefs;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.utils.ResourceUtils;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.config.UserProfile;
import cc.ralnenex.v3.module.routeline.detail.MainBiz;

public class SportMainViewModel extends BaseObservable {

    /**
     * getHasBike, getShowBikeDesc, getShowBikeArrow and getShowNoBikeDesc all read this.
     * setHasBike and setShowBikeDesc(boolean) each write it but notify only their own id, so the
     * other views refresh only when their own setters run.
     */
    public boolean haveBike;
    /**
     * Zero means no rank yet, and getFriendsRank shows it as "-".
     */
    public int monthRank;
    public int startBtnType;
    /**
     * Also hides the sport type selector, because getIsShowSportType is false while this is true.
     */
    public boolean isShowBikeDetail = false;

    @BindingAdapter("routeBookDesc")
    public static void bindRouteBookDesc(RouteBookView view, String desc) {
        // The text is set before resetSize so that the item's size and positions are recomputed
        // for the new description.
        view.binding.tvDesc.setText(desc);
        view.resetSize();
    }

    @BindingAdapter("routeBookDescColor")
    public static void bindRouteBookDescColor(RouteBookView view, int color) {
        view.binding.tvDesc.setTextColor(color);
    }

    @BindingAdapter("routeBookLogoDrawable")
    public static void bindRouteBookLogoDrawable(RouteBookView view, Drawable drawable) {
        view.binding.ivLogo.setImageDrawable(drawable);
    }

    @BindingAdapter("sportUILogoDrawable")
    public static void bindSportUILogoDrawable(SportUIView view, Drawable drawable) {
        view.binding.ivLogo.setImageDrawable(drawable);
    }

    @BindingAdapter("sportUiDesc")
    public static void bindSportUiDesc(SportUIView view, String desc) {
        view.binding.tvDesc.setText(desc);
        view.resetSize();
    }

    @BindingAdapter("teamDesc")
    public static void bindTeamDesc(TeamView view, String desc) {
        view.binding.tvDesc.setText(desc);
        view.resetSize();
    }

    @BindingAdapter("teamLogoDrawable")
    public static void bindTeamLogoDrawable(TeamView view, Drawable drawable) {
        view.binding.ivLogo.setImageDrawable(drawable);
    }


    /**
     * Returns false in every case; setQicycleConnecting only makes the binding read that again.
     */
    @Bindable
    public boolean getQicycleConnecting() {
        return false;
    }

    public void setQicycleConnecting() {
        notifyPropertyChanged(85);
    }

    @Bindable
    public String getFriendsRank() {
        if (GuestBiz.isGuest()) {
            return "-";
        }
        // Example: a guest always sees "-", a non-guest with monthRank 7 sees "7", and monthRank 0
        // falls through to "-".
        if (monthRank != 0) {
            return monthRank + "";
        }

        return "-";
    }

    public void setFriendsRank(int rank) {
        // The rank is stored before notifying so that the binding's new read of getFriendsRank
        // sees it; the no-argument overload only notifies again.
        monthRank = rank;
        notifyPropertyChanged(41);
    }

    public void setFriendsRank() {
        notifyPropertyChanged(41);
    }

    @Bindable
    public boolean getHasBike() {
        return haveBike;
    }

    public void setHasBike(boolean haveBike) {
        this.haveBike = haveBike;
        notifyPropertyChanged(42);
    }

    @Bindable
    public boolean getHasRouteBook() {
        // Any stored route book id above zero counts; zero or a negative id means none.
        return UserProfile.getRouteBookeId() > 0;
    }

    public void setHasRouteBook() {
        notifyPropertyChanged(47);
    }

    @Bindable
    public boolean getHrConnected() {
        return SportMainBiz.getBleState(120);
    }

    public void setHrConnected() {
        notifyPropertyChanged(52);
    }

    @Bindable
    public boolean getIsShowSportType() {
        // True only when no sport is running and the bike detail is closed.
        return !Sport.isOnSport() && !isShowBikeDetail;
    }

    public void setIsShowSportType() {
        notifyPropertyChanged(65);
    }

    @Bindable
    public boolean getIsShowBikeDetail() {
        return isShowBikeDetail;
    }

    public void setShowBikeDetail(boolean isShowBikeDetail) {
        this.isShowBikeDetail = isShowBikeDetail;
        notifyPropertyChanged(63);
        // getIsShowSportType depends on isShowBikeDetail, so its binding is notified too.
        setIsShowSportType();
    }

    @Bindable
    public boolean getIsSporting() {
        return Sport.isOnSport();
    }

    public void setIsSporting() {
        notifyPropertyChanged(67);
    }

    @Bindable
    public boolean getJoinTeam() {
        return UserPrefs.getBoolean4("myteam_haveJoinedTeam");
    }

    public void setJoinTeam() {
        notifyPropertyChanged(69);
    }

    @Bindable
    public String getMonthDistance() {
        return SportMainBiz.getThisMothRideData();
    }

    public void setMonthDistnce() {
        notifyPropertyChanged(74);
    }

    @Bindable
    public String getMonthRunDistance() {
        return SportMainBiz.getThisMothRunData();
    }

    @Bindable
    public boolean getPowerConnected() {
        return SportMainBiz.getBleState(124);
    }

    public void setBleConnectState() {
        // One call refreshes several Bluetooth bindings at once; 52 is the same id that
        // setHrConnected sends.
        notifyPropertyChanged(52);
        notifyPropertyChanged(106);
        notifyPropertyChanged(83);
    }

    @Bindable
    public String getRouteBookDesc() {
        String desc;
        String routeBookName = UserProfile.getSelectedRouteBookName();
        // A null or empty name falls back to the set1 string; any other name goes through
        // MainBiz.dealToolLongRouteBookName.
        if (routeBookName == null || routeBookName.equals("")) {
            // 设置
            desc = ResourceUtils.getString(R.string.set1);
        } else {
            // 路书自定义
            desc = MainBiz.dealToolLongRouteBookName(routeBookName);
        }
        return desc;
    }

    public void setRouteBookDesc() {
        notifyPropertyChanged(93);
    }

    @Bindable
    public String getSportUiDesc() {
        return SportMainBiz.getSelectSportUIName();
    }

    @Bindable
    public boolean getSpdCscConnected() {
        return SportMainBiz.getBleState(121);
    }

    /**
     * 是否支持蓝牙
     */
    @Bindable
    public boolean getSupportBle() {
        return AppUtils.isBluetoothLeSupported();
    }

    @Bindable
    public boolean getIsRiding() {
        // Reads the live sport type from Sport, unlike the getters below that read the stored
        // "sporttype" record, so the two can differ.
        int sportType = Sport.getSportype();
        return sportType == 0;
    }

    @Bindable
    public String getTeamName() {
        if (UserPrefs.getBoolean4("myteam_haveJoinedTeam")) {
            //我的战队
            return ResourceUtils.getString(R.string.RunMainActivity_1);
        } else {
            //加入战队
            return ResourceUtils.getString(R.string.zudui);
        }
    }

    public void setTeamName() {
        notifyPropertyChanged(110);
    }

    /**
     * 是否显示自行车描述
     */
    @Bindable
    public boolean getShowBikeDesc() {
        // For stored type 0, this and getShowNoBikeDesc are exact opposites: a non-guest with a
        // bike sees the bike text, and a guest or a user without a bike sees the no-bike text. For
        // any other type both are false.
        int type = RecordStore.getInt("sporttype", 0);
        return type == 0 && !GuestBiz.isGuest() && haveBike;
    }

    public void setShowBikeDesc(boolean haveBike) {
        this.haveBike = haveBike;
        notifyPropertyChanged(100);
    }

    public void setShowBikeDesc() {
        notifyPropertyChanged(100);
    }

    /**
     * 是否显示箭头
     */
    @Bindable
    public boolean getShowBikeArrow() {
        return !Sport.isOnSport() && haveBike;
    }

    public void setShowBikeArrow() {
        notifyPropertyChanged(99);
    }

    /**
     * 是否显示蓝牙
     */
    @Bindable
    public boolean getShowBleView() {
        int type = RecordStore.getInt("sporttype", 0);

        // Example: a non-guest with stored type 0 sees the Bluetooth view; a guest, or any type
        // other than 0, hides it.
        return !GuestBiz.isGuest() && type == 0;
    }

    public void setShowBleView() {
        notifyPropertyChanged(102);
    }

    /**
     * 是否显示无车型
     */
    @Bindable
    public boolean getShowNoBikeDesc() {
        int type = RecordStore.getInt("sporttype", 0);

        return type == 0 && (GuestBiz.isGuest() || !haveBike);
    }

    public void setShowNoBikeDesc() {
        notifyPropertyChanged(104);
    }

    public void setSportUiDesc() {
        notifyPropertyChanged(107);
    }

    public void updateSportType() {
        notifyPropertyChanged(62);
    }

}
