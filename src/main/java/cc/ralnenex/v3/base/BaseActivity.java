/*
 * Base activity that calls the application's reCreate when S.serial is null, tints the status bar,
 * plays open and close animations, and reports resume and pause to Umeng analytics when a stored
 * flag allows it. On pause it also cancels registered Retrofit calls and hides the keyboard.
 * onCreate runs the afterOnCreate hook after the superclass setup and before the opening
 * animation, so subclasses build their UI there. checkPermission keeps one pending
 * PermissionResponse until onRequestPermissionsResult answers it. getResources pins the font scale
 * to the default.
 */
package cc.ralnenex.v3.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cc.ralnenex.config.S;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.systembar.SystemBarHelper;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.base.activity.BaseRxActivity;
import cc.ralnenex.v3.biz.ActivityAnimator;
import cc.ralnenex.view.ProgressDialog;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class BaseActivity extends BaseRxActivity {
    private RalnenexApplication appState;

    /**
     * 系统栏目是否可用，默认可用
     */
    boolean systemBarEnable = true;

    /**
     * 启动动画类型
     */
    ActivityAnimType activityAnimType = ActivityAnimType.leftAnim;

    /**
     * 进度提示框
     */
    public ProgressDialog progressDialog;
    /**
     * Calls added here are cancelled, and the list is emptied, on every onPause. The list only
     * ever holds calls made since the last pause.
     */
    public List<Call<?>> calls = new ArrayList<Call<?>>();
    /**
     * Callback waiting for the latest checkPermission request. A new request replaces it, and it
     * is cleared after one answer.
     */
    private PermissionResponse permissionResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The cast assumes the application object is a RalnenexApplication. reCreate runs before
        // any other setup, including the superclass onCreate.
        if (S.serial == null) {
            appState = (RalnenexApplication) getApplicationContext();
            appState.reCreate();
        }


        setActivityAnimType(activityAnimType);

        progressDialog = new ProgressDialog(this);
        super.onCreate(savedInstanceState);

        // afterOnCreate runs before startActivityAnim, so a subclass can still change
        // activityAnimType here and the new type decides which animation plays.
        afterOnCreate(savedInstanceState);

        startActivityAnim();
    }

    //添加方法获取耐返回的监听，
    public <T> Observable<T> getEvent(Class<T> eventType) {
        return IrBus.getInstance().toObservable(eventType)
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected void onStart() {

        // These three activities, matched by simple class name, are left out of the tinting below.
        // Renaming one of those classes brings it back under the tinting.
        if (!"EndSportV4Activity".equals(this.getClass().getSimpleName()) && !"FlashActivity".equals(this.getClass().getSimpleName()) && !"MainTabActivity".equals(this.getClass().getSimpleName())) {
            if (isSystemBarEnable() &&
                    Build.VERSION.SDK_INT >= 19) {

                // Below Android M, on systems other than MIUI 6+ or Flyme 4+, the bar is only
                // tinted grey. Otherwise the icons are switched to dark mode and the bar is tinted
                // white.
                if (!SystemBarHelper.isMIUI6Later() && !SystemBarHelper.isFlyme4Later() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    int statusColor = Color.parseColor("#bbbbbb");
                    SystemBarHelper.tintStatusBar(this, statusColor, 0f);
                } else {
                    SystemBarHelper.setStatusBarDarkMode(this);
                    SystemBarHelper.tintStatusBar(this, Color.parseColor("#ffffff"), 0F);
                }
            }
        }

        super.onStart();
    }

    /**
     * 设置状态栏是否可用
     */
    public void setSystemBarEnable(boolean systemBarEnable) {
        this.systemBarEnable = systemBarEnable;
    }


    public boolean isSystemBarEnable() {
        return systemBarEnable;
    }

    /**
     * 设置动画下次使用的类型
     */
    public void setActivityAnimType(ActivityAnimType activityAnimType) {
        this.activityAnimType = activityAnimType;
    }


    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences guildPrefer = this.getSharedPreferences("guide", 0);
        // Reporting runs only when the "guide" preferences hold 2100 under "app"; a missing key
        // reads as -1 and skips it. onPause makes the same check, so resume and pause calls stay
        // paired.
        if (guildPrefer.getInt("app", -1) == 2100) {
            MobclickAgent.onResume(this);
        }
    }


    @Override
    public void finish() {
        super.finish();
        // The closing animation comes from the same activityAnimType as the opening one: leftAnim
        // closes right and upAnim closes down.
        finishActivityAnim();

    }

    @Override
    protected void onPause() {
        super.onPause();

        SharedPreferences guildPrefer = this.getSharedPreferences("guide", 0);
        if (guildPrefer.getInt("app", -1) == 2100) {
            MobclickAgent.onPause(this);
        }
        // Null entries are skipped and calls that are already cancelled are left alone.
        for (Call<?> request : calls) {
            if (request != null) {
                if (!request.isCanceled()) {
                    request.cancel();
                }
            }
        }
        calls.clear();
        hideSoftKeyBoard();
    }

    private void hideSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's token hides the keyboard whichever view has focus.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 启动activity动画
     */
    private void startActivityAnim() {
        if (activityAnimType.equals(ActivityAnimType.leftAnim)) {
            ActivityAnimator.openLeft(BaseActivity.this);
        } else if (activityAnimType.equals(ActivityAnimType.upAnim)) {
            ActivityAnimator.openUp(BaseActivity.this);
        }
    }

    /**
     * 结束activity动画
     */
    private void finishActivityAnim() {
        if (activityAnimType.equals(ActivityAnimType.leftAnim)) {
            ActivityAnimator.closeRight(BaseActivity.this);
        } else if (activityAnimType.equals(ActivityAnimType.upAnim)) {
            ActivityAnimator.closeDown(BaseActivity.this);
        }
    }

    /**
     * 请求App运行时权限
     */
    public void checkPermission(String permissionName, PermissionResponse response) {
        permissionResponse = response;
        // Every request uses request code 1. If the permission is already held, success runs at
        // once and no system dialog appears.
        if (ContextCompat.checkSelfPermission(this, permissionName) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permissionName}, 1);
        } else {
            // 已经有权限了
            response.success();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionResponse == null) {
            return;
        }
        // Only the first result is read, which matches the single permission requested in
        // checkPermission. An empty array, as for an interrupted request, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//允许
            permissionResponse.success();
        } else { //不允许
            permissionResponse.fail();
        }
        // Clearing the response makes it fire once. A later result with no pending request returns
        // early above.
        permissionResponse = null;
    }

    public void afterOnCreate(Bundle savedInstanceState) {
    }


    /**
     * 启动activity动画类型
     */
    public enum ActivityAnimType {
        leftAnim,
        upAnim,
        /**
         * otherAnim matches neither branch in startActivityAnim or finishActivityAnim, so no
         * custom transition is applied.
         */
        otherAnim
    }


    /**
     * checkPermission calls success when the permission is already held or is granted, and fail
     * when it is denied.
     */
    public interface PermissionResponse {

        void success();

        void fail();
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any non-default scale, such as 1.3 from the system font setting, is replaced by a
        // default configuration whose font scale is 1. As a result, text sizes ignore the user's
        // font size choice.
        if (res.getConfiguration().fontScale != 1) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return res;
    }


    public void closeSoftKeyboard() {
        try {
            // Hiding is attempted only below API 24; on newer versions the method does nothing.
            // Without a focused view there is no window token, so nothing is hidden.
            if (Build.VERSION.SDK_INT < 24) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    View v = getCurrentFocus();
                    if (v != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
