/*
 * Shows the state of four device settings and sends the user to the matching system settings page
 * for any that is off. Each time the activity resumes, initView reads background-location
 * permission, battery-optimization exemption and notification enablement. For each one it shows
 * either the status view or the authorize button, and the camera row always shows its button.
 * Because the check runs in onResume, the rows refresh when the user returns from a settings page.
 * The two static notification helpers take any Context.
 */
package cc.ralnenex.v3.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityGpsPowerStatusBinding;
import cc.ralnenex.v3.base.MyBaseActivity;

public class GpsPowerStatusActivity extends MyBaseActivity {

    /**
     * Binding for the layout, created in onCreate; both the click listeners and initView
     * dereference it, so it must be set before they run.
     */
    ActivityGpsPowerStatusBinding mDataBinding;

    @Override
    protected void init() {
        setToolBarBackground(R.color.status_color_gray_new);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Opens the system location-source settings, where location services can be switched on.
        mDataBinding.toAccreditLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("LZH", "点击去授权");
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });

        // This button opens the battery-optimization settings list; its row is driven by the
        // isIgnoringBatteryOptimizations check in initView.
        mDataBinding.toAccreditBluetooth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("LZH", "点击去授权");
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                startActivity(intent);
            }
        });

        mDataBinding.toAccreditCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("LZH", "点击去授权");
                // Opens this app's details page in system settings, addressed by a package URI
                // built from the application context's package name.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", RalnenexApplication.getContext().getPackageName(), null));
                startActivity(intent);
            }
        });

        mDataBinding.toAccreditMicrophone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("LZH", "点击去授权");
                // This row reflects whether notifications are enabled, so it goes through the
                // notification settings helper below.
                startNotificationSetting(GpsPowerStatusActivity.this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and then used as the content view; the binding is kept for later
        // access to the views.
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_gps_power_status, null, false);
        setContentView(mDataBinding.getRoot());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the states here rather than in onCreate lets the rows update after the user
        // comes back from a settings screen.
        initView();
    }

    private void initView() {
        // Only ACCESS_BACKGROUND_LOCATION is checked: when it is not granted, the status is hidden
        // and the authorize button is shown; otherwise it is the reverse.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mDataBinding.locationStatus.setVisibility(View.GONE);
            mDataBinding.toAccreditLocation.setVisibility(View.VISIBLE);
        }else{
            mDataBinding.locationStatus.setVisibility(View.VISIBLE);
            mDataBinding.toAccreditLocation.setVisibility(View.GONE);
        }

        // Counts as granted when this app's package is exempt from battery optimizations.
        if (((PowerManager) getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(
                RalnenexApplication.getContext().getPackageName())) {
            mDataBinding.bluetoothStatus.setVisibility(View.VISIBLE);
            mDataBinding.toAccreditBluetooth.setVisibility(View.GONE);
        }else{
            mDataBinding.bluetoothStatus.setVisibility(View.GONE);
            mDataBinding.toAccreditBluetooth.setVisibility(View.VISIBLE);
        }

        //相机项始终显示去授权入口
        mDataBinding.cameraStatus.setVisibility(View.GONE);
        mDataBinding.toAccreditCamera.setVisibility(View.VISIBLE);

        if (checkNotifySetting(RalnenexApplication.getContext())) {
            mDataBinding.microphoneStatus.setVisibility(View.VISIBLE);
            mDataBinding.toAccreditMicrophone.setVisibility(View.GONE);
        }else{
            mDataBinding.microphoneStatus.setVisibility(View.GONE);
            mDataBinding.toAccreditMicrophone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false when the user has blocked notifications for the app behind the given context.
     */
    public static boolean checkNotifySetting(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    //打开系统通知设置页，失败时转到应用详情页
    public static void startNotificationSetting(Context context) {
        try {
            Intent localIntent = new Intent();
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            localIntent.putExtra("android.intent.extra.CHANNEL_ID", context.getApplicationInfo().uid);
            localIntent.putExtra("app_package", context.getPackageName());
            localIntent.putExtra("app_uid", context.getApplicationInfo().uid);
            // If no activity handles this action, startActivity throws and the catch falls back to
            // the app details page.
            context.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback has its own try, so a second failure is only printed and never reaches
            // the click handler.
            try {
                Intent i = new Intent();
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(i);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
