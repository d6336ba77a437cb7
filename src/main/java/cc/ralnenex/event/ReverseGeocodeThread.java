package cc.ralnenex.event;

import android.location.Address;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;
import cc.ralnenex.mobile.R;
import com.google.android.gms.maps.model.LatLng;
import java.util.List;

/**
 * Looks up the address of a point with the activity's Geocoder, sets city and address, then posts message 3000.
 */
class ReverseGeocodeThread extends Thread {
    private final EventChooseLocationGoogle activity;
    private final LatLng location;
    private final Handler handler;

    ReverseGeocodeThread(EventChooseLocationGoogle activity, LatLng location, Handler handler) {
        this.activity = activity;
        this.location = location;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            List<Address> list = activity.geocoder.getFromLocation(location.latitude, location.longitude, 1);
            if (list != null && !list.isEmpty()) {
                Address a = list.get(0);
                activity.city = a.getLocality() != null ? a.getLocality() : a.getAdminArea();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                    sb.append(a.getAddressLine(i));
                }
                activity.address = sb.toString();
                handler.sendMessage(Message.obtain(handler, 3000));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, R.string.Get_the_address_failed_Please_try_again_or_manually_enter_the_address, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
