/*
 * Checks whether Google Play services and the Google Maps app are available, and builds a plain
 * text view for map info windows. isGoogleMapsInstalled depends on GooglePlayServicesInstalled,
 * which reads the status from GooglePlayServicesUtil and logs a string resource for each
 * recognised result. getStarndardInfoWindowView sizes a single-line label from the title's
 * measured width.
 */
package cc.ralnenex.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.biz.TeamDataBiz;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class MapUtils {
    /**
     * 谷歌地图是否安装
     */
    public static boolean isGoogleMapsInstalled() {

        // Maps counts as absent whenever Play services are unavailable, even if the Maps package
        // is installed.
        if (!GooglePlayServicesInstalled())
            return false;


        try {
            // getApplicationInfo throws NameNotFoundException when the package is not installed,
            // and that is turned into false.
            RalnenexApplication.getAppContext().getPackageManager()
                    .getApplicationInfo("com.google.android.apps.maps", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

    }

    /**
     * 谷歌服务是否可用
     */
    public static boolean GooglePlayServicesInstalled() {
        // Each of the four failure states logs its own string resource and returns false. SUCCESS
        // is the only result that returns true.
        int state = GooglePlayServicesUtil.isGooglePlayServicesAvailable(RalnenexApplication.getAppContext());
        if (ConnectionResult.SERVICE_DISABLED == state) {
            Log.i("Alarm", RalnenexApplication.getAppContext().getResources().getString(R.string.GooglePlayServices_feature_does_not_support_SERVICEDISABLED));
            return false;
        } else if (ConnectionResult.SERVICE_INVALID == state) {
            Log.i("Alarm", RalnenexApplication.getAppContext().getResources().getString(R.string.GooglePlayServices_feature_does_not_support_SERVICEINVALID));
            return false;
        } else if (ConnectionResult.SERVICE_MISSING == state) {
            Log.i("Alarm", RalnenexApplication.getAppContext().getResources().getString(R.string.GooglePlayServices_feature_does_not_support_SERVICEMISSING));
            return false;
        } else if (ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED == state) {
            Log.i("Alarm", RalnenexApplication.getAppContext().getResources().getString(R.string.GooglePlayServices_feature_does_not_support_SERVICEVERSIONUPDATEREQUIRED));
            return false;
        }else if(state == ConnectionResult.SUCCESS){
            Log.i("Alarm", RalnenexApplication.getAppContext().getResources().getString(R.string.GooglePlayServices_function_support));
            return true;
        }


        // Any status code not listed above falls through to false without logging.
        return false;
    }

    public static View getStarndardInfoWindowView(Context mContext,String title) {
        // The height is fixed at 42dp converted to pixels. The width is the measured text width
        // plus 12dp, and centre gravity splits that padding between the two sides; for example, a
        // title measuring 200 gets a view 200 plus the padding wide.
        final int HEIGHT = DensityUtil.dip2px(42);

        //InfoWindow Padding
        final int PADDING = DensityUtil.dip2px(12);

        TextView contentTextView = new TextView(mContext);

        //编辑显示内容
        contentTextView.setText(title);

        //编辑样式
        contentTextView.setTextColor(ResourceUtil.getColor(mContext, R.color.v4_text_common));
        contentTextView.setTextSize(14);
        // The label is kept to one line so the text fits within the fixed height.
        contentTextView.setLines(1);
        // Measured with size 14, the same value passed to setTextSize above.
        int textWidth = TeamDataBiz.getTextWidth(contentTextView.getText().toString(), 14, null);
        contentTextView.setLayoutParams(new ViewGroup.LayoutParams(textWidth + PADDING,HEIGHT));
        contentTextView.setGravity(Gravity.CENTER);
        return contentTextView;
    }
}
