/*
 * A data-binding view model that exposes the current bike held by a BikeData object to layouts:
 * device connection flags, formatted distance, name, logo path, a drawable picked by image type,
 * first/last position flags and visibility flags. Every getter reads BikeData afresh, so after
 * BikeData changes the owner must call one of the notify or set methods for bound views to
 * re-read. A static binding adapter loads the logo into an ImageView, and the click handler opens
 * the equipment screen for the current user.
 */
package cc.ralnenex.v3.module.sportmain;

import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.CommonUtils;
import cc.ralnenex.v3.activity.EquipMentActivity;
import cc.ralnenex.v3.activity.sport.sporting.Sport;

import com.squareup.picasso.Picasso;

import app.config.UserSession;

import java.util.Locale;

import org.litepal.LitePalApplication;

public class BikeModel extends BaseObservable{
    BikeData bikes;
    Context context;


    public BikeModel(BikeData bikes, Context context) {
        this.bikes = bikes;
        this.context = context;
    }

    public void setBikes(BikeData bikes) {
        this.bikes = bikes;
    }

    @Bindable
    public boolean getSpdCscConnected() {
        // A device counts as connected only when its id is positive, so zero or a negative id
        // means no device.
        return bikes.getCurrentBikeCscDeviceId()>0;
    }

    /**
     * Takes no value because the flag is derived from BikeData; it only tells bound views to
     * re-read it.
     */
    public void setSpdCscConnected() {
        // BR id
        notifyPropertyChanged(106);
    }

    @Bindable
    public boolean getPowerConnected() {
        return bikes.getCurrentBikePowerDeviceId()>0;
    }

    public void setPowerConnected() {
        // BR id
        notifyPropertyChanged(83);
    }

    @Bindable
    public String getBikeDistance() {
        // The Chinese locale fixes a dot as decimal separator whatever the device locale is.
        return String.format(Locale.CHINA, UserSession.twoDecimalFormat,bikes.getCurrentBikeDistance());
    }

    @Bindable
    public String getBikeName() {
        return bikes.getCurrentBikeDescription();
    }

    @Bindable
    public String getBikeLogoPath() {
       return bikes.getCurrentBikeLogoPath();
    }

    @Bindable
    public Drawable getBikeImage() {
        // Drawables come from the application context rather than the stored context, and any
        // image type not listed falls through to the gray placeholder.
        BikeData.BikeImageType imageType = bikes.getCurrentBikeImageType();
        switch (imageType) {
            case R1:
                return LitePalApplication.getContext().getResources().getDrawable(R.drawable.bike_r1_qcl_forequip_sportmain);
            case EF1:
                return LitePalApplication.getContext().getResources().getDrawable(R.drawable.bike_ef1);
            case EC1:
                return LitePalApplication.getContext().getResources().getDrawable(R.drawable.bike_ec1);
            case NORMAL1:
                return LitePalApplication.getContext().getResources().getDrawable(R.drawable.roadbike_forequip_sportmain);
            case NORMAL2:
                return LitePalApplication.getContext().getResources().getDrawable(R.drawable.moutainbike_forequip_sportmain);
            case NORMAL3:
                return LitePalApplication.getContext().getResources().getDrawable(R.drawable.foldbike_forequip_sportmain);
            case NORMAL4:
                return LitePalApplication.getContext().getResources().getDrawable(R.drawable.fixgearbike_forequip_sportmain);
            default:
                return LitePalApplication.getContext().getResources().getDrawable(R.drawable.graybike_sportmain);
        }
    }

    @Bindable
    public boolean getIsFirst() {
        return bikes.currentBikeIsFirst();
    }

    @Bindable
    public boolean getIsLast() {
        return bikes.currentBikeIsLast();
    }

    @Bindable
    public boolean getShowBikeImage() {
        // Only sport type 0 can show the bike picture; every other type hides both it and the
        // no-bike hint.
        if (Sport.getSportype()!=0) {
            return false;
        }else {
            return bikes.getBikeList().size()>0;
        }
    }

    @Bindable
    public boolean getShowNoBike() {
        if (Sport.getSportype()!=0) {
            return false;
        }else {
            // The exact complement of getShowBikeImage for sport type 0, so one of the two is
            // shown.
            return bikes.getBikeList().size()<=0;
        }
    }

    @BindingAdapter("imagePath")
    public static void loadBikeLogo(ImageView imageView, String imagePath) {
        // The stored path is turned into a full URL first; RGB_565 uses two bytes per pixel, and
        // fit plus centerInside scale the image down to the measured view without cropping.
        String imageUrl = CommonUtils.getImageUrl(imagePath);
        Picasso.with(imageView.getContext())
                .load(imageUrl).
                config(Bitmap.Config.RGB_565)
                .fit()
                .centerInside()
                .into(imageView);
    }


    /**
     * Refreshes four single properties instead of the whole object.
     */
    public void updateBikeInfo() {
        // BR ids
        notifyPropertyChanged(58);
        notifyPropertyChanged(56);
        notifyPropertyChanged(9);
        notifyPropertyChanged(8);
    }

    public void notifyCurrentBike() {
       // With no holder or no current bike nothing is refreshed, so views keep their earlier
       // values.
       if (bikes != null&&bikes.getCurrentBike()!=null) {
           notifyChange();
       }
    }

    public void updateShowBike() {
        // 刷新是否显示车 (BR ids)
        notifyPropertyChanged(103);
        notifyPropertyChanged(101);
    }

    public void onItemClickListner() {
        Intent intent = new Intent(context, EquipMentActivity.class);
        // The equipment screen is opened in the user's own equipment mode, keyed by the current
        // user's id.
        intent.putExtra("myEquipment", true);
        intent.putExtra("user_id", User.single.getId());
        context.startActivity(intent);

    }

}
