/*
 * Wraps Android runtime permission checks and requests, mostly through RxPermissions, and turns
 * each refusal into a prompt that sends the user to a system settings screen.
 * checkPermission(Context, String...) reads the current grant state without asking the user. The
 * request methods either subscribe a callback or return an Observable. On denial they route to the
 * AskFor_* helpers, and all but the background-location one end in AskFor_Permission, the dialog
 * builder that opens a given settings Intent. Background location instead shows a reminder that
 * stops once the user confirms it, remembered in SPUtils under "background_location".
 */
package cc.ralnenex.v3.biz;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.codescan.CodeScanActivity;
import cc.ralnenex.v3.widgets.MyToast;
import cc.ralnenex.v3.widgets.SingleCommonT2Dialog;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observable;
import rx.functions.Action1;

public class PermissionBiz {

    /**
     * Returns true only when every listed permission is currently granted, stopping at the first
     * missing one. A null context gives false, and an empty list gives true because the loop never
     * runs.
     */
    public static boolean checkPermission(Context context, String... permissions){
        if(context == null){
            return false;
        }
        // Before API 23 permissions are granted at install time, so there is nothing to check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        boolean granted = true;
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        return granted;
    }

    /**
     * Emits one Permission per requested name to onNext, so the caller sees each grant or denial
     * separately.
     */
    public static void requestPermission(Activity activity, Action1<Permission> onNext, String... permissions){
        new RxPermissions(activity).requestEach(permissions).subscribe(onNext);
    }
    /**
     * Emits a single Boolean that is true only if every listed permission was granted.
     */
    public static void requestAllPermission(Activity activity, Action1<Boolean> onNext, String... permissions){
        new RxPermissions(activity).request(permissions).subscribe(onNext);
    }

    /**
     * 动态获取权限
     */
    public static void requestPermission(Activity activity,final String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // Each denied permission is mapped to its matching settings prompt. Denied names not in
        // the switch get no prompt, and granted ones need no action.
        rxPermissions.requestEach(permissions).subscribe(new Action1<com.tbruyelle.rxpermissions.Permission>() {
            @Override
            public void call(com.tbruyelle.rxpermissions.Permission permission) {
                if (!permission.granted) {
                    // 用户拒绝了该权限，提示去设置中开启
                    switch (permission.name){
                        case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                            AskFor_ACCESS_BACKGROUND_LOCATION(activity);
                            break;
                        case Manifest.permission.ACCESS_FINE_LOCATION:
                            AskFor_ACCESS_FINE_LOCATION_Permission(activity);
                            break;
                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                            AskFor_WRITE_EXTERNAL_STORAGE_Permission(activity);
                            break;
                        case Manifest.permission.CAMERA:
                            AskFor_CAMERA_Permission(activity);
                            break;
                        case Manifest.permission.RECORD_AUDIO:
                            AskFor_RECORD_AUDIO_Permission(activity);
                            break;
                        case Manifest.permission.CALL_PHONE:
                            AskFor_CALL_PHONE_Permission(activity);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Targets this app's details page in system settings by a fixed package name, where the user
     * can turn permissions on by hand.
     */
    public static void AskFor_Permission(Activity context, String permissionTip){
        Uri packageURI = Uri.parse("package:cc.ralnenex.mobile");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        AskFor_Permission(context,permissionTip,intent);
    }

    /**
     * Shows a dialog with permissionTip as the message; the positive button starts intent and the
     * negative button only closes it. If building or showing the dialog throws, a warning toast
     * with the same tip is shown instead.
     */
    public static void AskFor_Permission(Activity context, String permissionTip,Intent intent){
        try {
            new MaterialAlertDialogBuilder(context, R.style.myAppThemeDialog).setTitle(R.string.Need_permission_granted)
                    .setMessage(permissionTip).setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            context.startActivity(intent);
                        }
                    }).setNegativeButton(R.string.cancel, null).show();
        }catch (Exception e){
            MyToast.initIconSuccessToast(context,"需要权限:" + permissionTip,R.drawable.icon_toast_warn);
        }
    }

    /**
     * Below API 29 there is no separate background location permission, so the method returns at
     * once.
     */
    public static void AskFor_ACCESS_BACKGROUND_LOCATION(Activity context) {
        if(Build.VERSION.SDK_INT<android.os.Build.VERSION_CODES.Q){
            return;
        }
        // Once the user has submitted the reminder, the stored flag suppresses it from then on.
        // Closing it any other way leaves the flag false, so it can appear again.
        if(SPUtils.getInstance().getBoolean("background_location",false)){
            return;
        }
        SingleCommonT2Dialog singleCommonTDialog = new SingleCommonT2Dialog(context);
        singleCommonTDialog.setButtonClickListener(new SingleCommonT2Dialog.DialogOnClickListener() {
            @Override
            public void onSubmitClick(View view, Dialog dialog) {
                dialog.dismiss();
                SPUtils.getInstance().put("background_location",true);
            }
        });
        singleCommonTDialog.show();
        singleCommonTDialog.setDialogTitle("重要提醒");
        singleCommonTDialog.setDialogDesc("关闭\"始终允许\"定位将会导致骑行轨迹记录不完整");
    }

    /**
     * These wrappers differ only in the string resource passed as the tip to the app-details
     * prompt.
     */
    public static void AskFor_ACCESS_FINE_LOCATION_Permission(Activity context) {
        AskFor_Permission(context,context.getString(R.string.location_permission));
    }

    public static void AskFor_WRITE_EXTERNAL_STORAGE_Permission(Activity context) {
        AskFor_Permission(context,context.getString(R.string.sd_permission));
    }

    public static void AskFor_CAMERA_Permission(Activity context) {
        AskFor_Permission(context,context.getString(R.string.camera_permission));
    }

    public static void AskFor_RECORD_AUDIO_Permission(Activity context) {
        AskFor_Permission(context,context.getString(R.string.radio_permission));
    }

    public static void AskFor_CALL_PHONE_Permission(Activity context) {
        AskFor_Permission(context,context.getString(R.string.call_phone_permission));
    }

    public static void AskFor_PROCESS_OUTGOING_CALLS_Permission(Activity context) {
        AskFor_Permission(context,context.getString(R.string.phone_permission));
    }

    /*
     * 需显示在其他应用的上层的请求
     */
    public static void AskFor_ACTION_MANAGE_OVERLAY_PERMISSION_Permission(Activity context) {
        // The overlay permission exists from API 23, so earlier versions get no prompt, and
        // nothing is shown when drawing over other apps is already allowed. This Intent opens the
        // overlay settings page rather than the app details page.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(context)) {
                AskFor_Permission(context, context.getString(R.string.message_permission),new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,Uri.parse("package:cc.ralnenex.mobile")));
            }
        }
    }

    /**
     * Returns true when the GPS provider is on. Otherwise it shows a dialog offering location
     * settings and returns false at once, without waiting for the user. If the location service
     * cannot be read, the provider is assumed enabled. The settings screen is started for result
     * with REQUEST_OPEN_LOCATION, which needs context to be an Activity; any failure there,
     * including the cast, shows a warning toast.
     */
    public static boolean openGPSSettingsIfNeed(final Context context,final int REQUEST_OPEN_LOCATION) {
        boolean isEnable = true;
        try {
            isEnable = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
        }catch (Exception e){

        }
        if(!isEnable){
            new MaterialAlertDialogBuilder(context, R.style.myAppThemeDialog).setTitle(R.string.SportAgent_1)
                    .setMessage(R.string.ble_location)
                    .setPositiveButton(R.string.SportAgent_3, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            try{
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                ((Activity) context).startActivityForResult(intent,REQUEST_OPEN_LOCATION);
                            }catch (Exception e){
                                MyToast.initIconSuccessToast(context,context.getString(R.string.SportAgent_4),R.drawable.icon_toast_warn);
                            }
                        }
                    }).show();
            return false;
        }
        return true;
    }

    /**
     * Asks for the camera and, if granted, starts CodeScanActivity for result with requestCode
     * through GuestBiz; a denial opens the camera settings prompt.
     */
    @SuppressLint("CheckResult")
    public static void checkCameraPermission(Activity context, int requestCode){
            requestPermission(context, new Action1<com.tbruyelle.rxpermissions.Permission>() {
                @Override
                public void call(com.tbruyelle.rxpermissions.Permission permission) {
                    if(permission.granted) {
                        Intent intent = new Intent(new Intent(context, CodeScanActivity.class));
                        GuestBiz.startActivityForResult(context, intent,requestCode);
                    }else{
                        AskFor_CAMERA_Permission(context);
                    }
                }
            }, Manifest.permission.CAMERA);
    }

    @SuppressLint("CheckResult")
    public static void checkCameraPermission(Activity context, Intent intent, int requestCode){
            // Same flow as above, but the caller supplies the Intent to start once the camera is
            // granted.
            requestPermission(context, new Action1<com.tbruyelle.rxpermissions.Permission>() {
                @Override
                public void call(com.tbruyelle.rxpermissions.Permission permission) {
                    if(permission.granted) {
                        GuestBiz.startActivityForResult(context, intent,requestCode);
                    }else{
                        AskFor_CAMERA_Permission(context);
                    }
                }
            }, Manifest.permission.CAMERA);
    }

    /**
     * Emits whether the camera was granted. The settings prompt is shown only when the request
     * failed and a direct check confirms the permission is still missing.
     */
    public static Observable<Boolean> checkCameraPermission(Activity activity) {
        return new RxPermissions(activity).request(Manifest.permission.CAMERA)
                .map(granted -> {
                    if (!granted && !checkPermission(activity, Manifest.permission.CAMERA)) {
                                AskFor_CAMERA_Permission(activity);
                    }
                    return granted;
                });
    }

    /**
     * Same pattern as the camera Observable, for fine location: the caller gets the Boolean, and
     * the prompt is a side effect inside map.
     */
    public static Observable<Boolean> checkSportPermission(Activity activity) {
        return new RxPermissions(activity).request(Manifest.permission.ACCESS_FINE_LOCATION)
                .map(granted -> {
                    if (!granted && !checkPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        AskFor_ACCESS_FINE_LOCATION_Permission(activity);
                    }
                    return granted;
                });
    }

    /**
     * message is a string resource id used as the dialog text on denial.
     */
    public static Observable<Boolean> checkLocation(Activity activity,int message) {
        return checkPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION,message);
    }

    public static Observable<Boolean> checkLocation(Activity activity) {
        return checkPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION,R.string.location_permission);
    }

    /**
     * Requests one permission and passes the result on; on denial it prompts without a second
     * check. SYSTEM_ALERT_WINDOW is sent to the overlay settings screen, and any other permission
     * goes to the app-details screen.
     */
    public static Observable<Boolean> checkPermission(Activity activity, String permission,int message) {
        return new RxPermissions(activity).request(permission)
                .map(granted -> {
                    if (!granted) {
                        if(permission.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)){
                            AskFor_ACTION_MANAGE_OVERLAY_PERMISSION_Permission(activity,activity.getString(message));
                        }else {
                            AskFor_Permission(activity, activity.getString(message));
                        }
                    }
                    return granted;
                });
    }

    /**
     * Like the public overlay helper, but takes the message text directly and builds the package
     * URI from the running activity's package name.
     */
    private static void AskFor_ACTION_MANAGE_OVERLAY_PERMISSION_Permission(Activity activity,String message) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(activity)) {
                AskFor_Permission(activity, message,new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,Uri.parse("package:"+activity.getPackageName())));
            }
        }
    }
}
