/*
 * View model for the route-line detail screen: every bindable getter reads from the shared
 * MainData, mostly from its loadData, and formats the value for the layout. The static binding
 * adapters turn the string values these getters produce into images. setLoadData swaps the loaded
 * route and refreshes all bindings at once, while setName and setIsUsingThisRouteLine refresh a
 * single property. Most getters dereference data.loadData directly, so it must be set before the
 * binding first reads them.
 */
package cc.ralnenex.v3.module.routeline.detail;

import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.config.UserProfile;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.model.AvatorTransform;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.Locale;

public class MainViewModel extends BaseObservable {
    MainData data;

    public MainViewModel(MainData data) {
        this.data = data;
    }

    /**
     * notifyChange invalidates every bindable property, so each getter re-reads the new loadData
     * on the next binding pass.
     */
    public void setLoadData(RouteLineData loadData) {
        this.data.loadData = loadData;
        notifyChange();
    }

    /**
     * A null or blank path shows the circular placeholder drawable; any other path is loaded
     * through Picasso with AvatorTransform applied.
     */
    @BindingAdapter("avatarPath")
    public static void bindAvatarPath(final ImageView image, String imagePath) {
        if (imagePath != null && imagePath.trim().length() > 0) {
            Picasso.with(image.getContext()).load(imagePath).transform(new AvatorTransform(0)).into(image);
        } else {
            image.setImageResource(R.drawable.avator_circle);
        }
    }

    /**
     * Same blank-path fallback as bindAvatarPath, but non-blank paths are delegated to
     * PhotoTool.loadAvator.
     */
    @BindingAdapter("recordAvatarPath")
    public static void bindRecordAvatarPath(final ImageView image, String imagePath) {
        if (imagePath != null && imagePath.trim().length() > 0) {
            PhotoTool.loadAvator(image, imagePath);
        } else {
            image.setImageResource(R.drawable.avator_circle);
        }
    }

    /**
     * Takes a drawable id as a decimal string, as produced by getMapShadowIdStr and
     * getTitleBgIdStr, and parses it back with Integer.parseInt. A non-numeric string throws. The
     * memory cache is neither read nor written, and fit() scales the image to the view's measured
     * size.
     */
    @BindingAdapter("localImage")
    public static void loadLocalImage(final ImageView image, String resourceId) {
        Picasso.with(image.getContext()).load(Integer.parseInt(resourceId)).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).fit().into(image);

    }

    @Bindable
    public String getShareUrl() {
        return this.data.loadData.getShare_url();
    }

    @Bindable
    public String getCreateTime() {
        // The create time is cut by fixed positions: characters 0-3 become the year, 5-6 the month
        // and 8-9 the day, each followed by its Chinese unit. Strings shorter than 10 characters,
        // or null, give an empty string.
        String time = this.data.loadData.getCreate_time();
        if (time != null && time.length() >= 10) {
            return "创建于" + time.substring(0, 4) + "年" + time.substring(5, 7) + "月" + time.substring(8, 10) + "日";
        } else {
            return "";
        }
    }

    @Bindable
    public String getDistance() {
        // Locale.CHINA keeps the number format the same whatever the device locale is.
        return String.format(Locale.CHINA, S.formatStr2, this.data.loadData.getDistance());
    }

    @Bindable
    public String getEndCityName() {
        return this.data.loadData.getEnd_city_name();
    }

    @Bindable
    public String getAvgRidingTime() {
        return Utils.formatHour(this.data.loadData.getAvg_riding_time());
    }

    @Bindable
    public String getStartCityName() {
        return this.data.loadData.getStart_city_name();
    }

    @Bindable
    public String getElevationGain() {
        // Concatenating with an empty string converts the numeric gain into text.
        return this.data.loadData.getElevation_gain() + "";
    }

    @Bindable
    public String getDescription() {
        return this.data.loadData.getDescription();
    }

    @Bindable
    public Integer getDifficulty() {
        return this.data.loadData.getDifficulty();
    }

    @Bindable
    public boolean getIsShowDes() {
        // Official routes (is_official == 1) show a description only when it is non-null and not
        // blank after trimming.
        return this.data.loadData.getIs_official() == 1 && (this.data.loadData.getDescription() != null && this.data.loadData.getDescription().toString().trim().length() > 0);
    }

    @Bindable
    public boolean getIsShowTime() {
        return this.data.loadData.getIs_official() == 1 && (this.data.loadData.getAvg_riding_time() > 0);
    }

    @Bindable
    public String getName() {
        return this.data.loadData.getName();
    }

    public void setName() {
        // Unlike setLoadData, this notifies only the one property with this generated id, so other
        // bindings are not re-evaluated.
        notifyPropertyChanged(80);
    }

    @Bindable
    public String getCityName() {
        // If there is no start city the result is empty. If start equals end only the start is
        // shown; otherwise both are joined, e.g. start "A" and end "B" give "A  -  B".
        if (this.data.loadData.getStart_city_name() != null) {
            if (!this.data.loadData.getStart_city_name().equals(this.data.loadData.getEnd_city_name())) {
                return this.data.loadData.getStart_city_name() + "  -  " + this.data.loadData.getEnd_city_name();
            } else {
                return this.data.loadData.getStart_city_name();
            }
        }
        return "";
    }

    @Bindable
    public String getRecordUserName() {
        if (this.data.loadData.getRecord() != null) {
            return this.data.loadData.getRecord().getUser_name();
        }
        return "";
    }

    @Bindable
    public String getRecordAvatarPath() {
        // Returns null rather than an empty string here, so bindRecordAvatarPath falls back to the
        // placeholder image.
        if (this.data.loadData.getRecord() != null) {
            return this.data.loadData.getRecord().getAvatar_path();
        }
        return null;
    }

    @Bindable
    public String getRecordSportTime() {
        if (this.data.loadData.getRecord() != null) {
            return Utils.formatHour(this.data.loadData.getRecord().getBest_sport_time());
        }
        return "";
    }

    @Bindable
    public String getPopularity() {
        return "人气 : " + this.data.loadData.getPopularity();
    }

    @Bindable
    public String getUserName() {
        return this.data.loadData.getUser_name();
    }

    @Bindable
    public String getAvatarPath() {
        return this.data.loadData.getAvatar_path();
    }

    @Bindable
    public String getImagePath() {
        return this.data.loadData.getImage_path();
    }

    @Bindable
    public boolean getHasRecord() {
        return this.data.loadData.getIs_official() == 1 && this.data.loadData.getRecord() != null;
    }

    @Bindable
    public boolean getHasRank() {
        // An official route has a rank section when either the total or the weekly rank list is
        // non-null and non-empty.
        return this.data.loadData.getIs_official() == 1 && ((this.data.loadData.getTotal_ranks() != null && this.data.loadData.getTotal_ranks().size() > 0) || (this.data.loadData.getWeek_ranks() != null && this.data.loadData.getWeek_ranks().size() > 0));
    }


    @Bindable
    public boolean getIsOfficial() {
        return this.data.loadData.getIs_official() == 1;
    }

    @Bindable
    public boolean getHasCollectRouteLine() {
        // Guests never see the route as favorited, whatever is_favorite reports.
        if (GuestBiz.isGuest()) {
            return false;
        }
        if (this.data.loadData.is_favorite() == 1) {
            return true;
        } else {
            return false;
        }
    }


    @Bindable
    public boolean getCanCollect() {
        if (this.data.isMy) {
            return false;
        } else
            return true;
    }

    @Bindable
    public boolean getCanShare() {
        return this.data.loadData.success;
    }

    @Bindable
    public boolean getCanUseRouteLine() {
        // The route can be used only if it was loaded successfully or saved locally, and only if
        // it has at least two location points.
        return (this.data.loadData.success || this.data.hasSave) && this.data.locData.locList.size() > 1;
    }

    @Bindable
    public boolean getIsUsingThisRouteLine() {
        // Compares the route-book id stored in UserProfile with this route's id.
        return UserProfile.getRouteBookeId() == this.data.id;
    }

    public void setIsUsingThisRouteLine() {
        notifyPropertyChanged(69);
    }

    @Bindable
    public boolean getHasSaveRouteLine() {
        return this.data.hasSave;
    }

    @Bindable
    public String getRouteLineSize() {
        if (this.data.locData != null && this.data.locData.data != null) {
            // Passes the length of the locData.data array to MainBiz to produce the size text.
            return MainBiz.getRouteLineSize(this.data.locData.data.length);
        }
        return "";
    }

    @Bindable
    public boolean getHasRouteLineSize() {
        return this.data.locData != null && this.data.locData.data != null;
    }

    /**
     * Converts the drawable id to a string so the localImage adapter can parse it back.
     */
    public String getMapShadowIdStr() {
        return String.valueOf(R.drawable.mapshadow_rundetail);
    }

    public String getTitleBgIdStr() {
        return String.valueOf(R.drawable.bg_routeinfor_routelinedetail);
    }

}
