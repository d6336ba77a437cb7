/*
 * Splash screen that shows a cover image, records display metrics and map preferences, and then
 * waits for two independent steps before opening MainActivity. Login readiness comes from an
 * auto-login request using the stored serial, from a cached login response when that request
 * fails, or from LoginActivity returning RESULT_OK. Template readiness comes from a copy cached
 * under a week old, or from a fetch that completes either way. Each path sets its flag and calls
 * ready(), which moves on only when both flags are true, so the two steps may finish in any order.
 * A logged-in user also registers on a socket that can trigger a cover photo download.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.http.HTTPUtils;
import cc.ralnenex.http.ResultJSONListener;
import cc.ralnenex.utils.BitmapDeal;
import cc.ralnenex.utils.MapUtils;
import cc.ralnenex.utils.SocketTrans;
import cc.ralnenex.utils.Utils;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends BaseActivity {

    public static final String TAG = "SplashScreen";

    /**
     * Set once the template step finishes, whether it succeeded or not; ready() needs it together
     * with isLoginReady.
     */
    private boolean isWeiboTemplateReady;
    private boolean isLoginReady;

    private RalnenexApplication appState;
    private Bitmap bmbackground;

    /**
     * Request code that onActivityResult uses to recognise the return from LoginActivity.
     */
    private final int req_login = 251;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        RalnenexApplication.getInstance().addActivity(this);

        /**
         * 封面优先读取外部存储中的coverphoto.png,不存在时使用默认图片
         */
        File f = new File(S.weiobopath + "coverphoto.png");
        // A downloaded cover photo under S.weiobopath takes priority over the bundled splash
        // image.
        if(f.exists()){
            bmbackground = BitmapFactory.decodeFile(S.weiobopath + "coverphoto.png");
            ImageView imgViewBakc = (ImageView) findViewById(R.id.sp_coverphoto);
            imgViewBakc.setImageBitmap(bmbackground);
        }else{
            bmbackground = readBitMap(this, R.drawable.splashphoto);
            ImageView imgViewBakc = (ImageView) findViewById(R.id.sp_coverphoto);
            imgViewBakc.setImageBitmap(bmbackground);
        }

        // The application context must be a RalnenexApplication, or this cast throws.
        appState = ((RalnenexApplication) getApplicationContext());
        DisplayMetrics Sdm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(Sdm);
        appState.setDmdensity(Sdm.density);
        appState.setDmheightPixels(Sdm.heightPixels);
        appState.setDmwidthPixels(Sdm.widthPixels);
        // The metrics are also persisted, so they are available from SPUtils and not only from the
        // in-memory app state.
        SPUtils.saveInt("dmwidthPixels" , Sdm.widthPixels);
        SPUtils.saveInt("dmheightPixels", Sdm.heightPixels);
        SPUtils.saveFloat("dmdensity", Sdm.density);
        Utils.checkNetState(this);
        Intent intent = new Intent("cc.ralnenex.service.ralnenexService");
        startService(intent);
        appState.setGoogleMapEnable(MapUtils.isGoogleMapsInstalled());
        // The map preference is written only the first time: it defaults to true when
        // MapUtils.isGoogleMapsInstalled() returned false, and a saved choice is never overwritten
        // here.
        if (!SPUtils.contains("gaodemap")) {
            SPUtils.saveBoolean("gaodemap", !appState.isGoogleMapEnable());
        }
        appState.setGaoDeMapDefault(SPUtils.getBooleanDetrue("gaodemap")); // 默认高德地图
        // 处理自动登录
        dealAutoLogin();
        // 初始化微博模板
        dealLoadWeiboTemplate();
        // 初始化友盟
        MobclickAgent.updateOnlineConfig(this);

        Resources res = getResources(); // 获得res资源对象
        Configuration config = new Configuration(); // 获得设置对象
        config.setToDefaults(); // 重置为默认值
        // Replaces the resources' configuration with default values, dropping any user font scale
        // or locale override for this resources object.
        res.updateConfiguration(config, res.getDisplayMetrics());

        // The socket registration needs a user id, so it runs only when a user object already
        // exists at this point.
        if(appState.getUser_2() != null){
            // 启动消息服务
            getMessageOnTime();
        }
    }

    /**
     * 如果已注册,接收启动页消息
     */
    public void getMessageOnTime(){
        try {
            JSONObject obj = new JSONObject();
            obj.put("type","registeMessage");
            obj.put("userid",appState.getUser_2().getId());
            SocketTrans.openSocket(obj, new SocketTrans.GetTalkMessage() {
                @Override
                public void onGetTalkMessage(JSONObject jsonobject) {
                    try {
                        if(jsonobject.getString("status").equals("registeSuccess")){
                            String appLoadingPath = jsonobject.getString("appLoadingPath");
                            int appLoadingId = jsonobject.getInt("appLoadingId");
                            // The image name joins the path and id, so a path "p/" with id 5 gives
                            // "p/5".
                            String imgName = appLoadingPath+appLoadingId;
                            String appLoadingPath_sp = SPUtils.getString("appLoadingPath");
                            //判断缓存中有无加载页路径
                            if(appLoadingPath_sp != null && appLoadingPath_sp.equals(appLoadingPath)){
                                int appLoadingId_sp = SPUtils.getInt("appLoadingId", 0);
                                if(appLoadingId_sp == 0|| appLoadingId_sp!=appLoadingId){
                                    BitmapDeal.downLoadCoverPhoto(SplashScreen.this,imgName);
                                }
                            }else{
                                BitmapDeal.downLoadCoverPhoto(SplashScreen.this,imgName);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void dealAutoLogin() {
        // Without a stored serial there is nothing to auto-login with, so the login screen is
        // opened instead.
        S.serial = getSharedPreferences("user", 0).getString(
                "serial", null);
        if (S.serial == null) {
            toLogin();
        } else {
            HTTPUtils.httpPost(
                    "services/mobile/user/autoLogin.shtml",
                    new ResultJSONListener() {

                        @Override
                        public void getJSON(JSONObject json) {
                            try {
                                // A response with success false sends the user to the login
                                // screen; a JSONException here is only printed.
                                if (json.getBoolean("success")) {
                                    S.initUserWithLoginResponseJsonData(json.getJSONObject("data"), SplashScreen.this);
                                    isLoginReady = true;
                                    ready();
                                } else {
                                    toLogin();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void getException(Exception ex) {
                            super.getException(ex);
                            // When the request fails outright, a saved login response lets the app
                            // continue offline; with none, a toast is shown and the app exits
                            // after 7 seconds.
                            if(SPUtils.contains("sp_saveLoginUserInfo")){
                                try {
                                    S.initUserWithLoginResponseJsonData(new JSONObject(SPUtils.getString("sp_saveLoginUserInfo")),SplashScreen.this);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                isLoginReady = true;
                                ready();
                            }else{
                                Toast.makeText(SplashScreen.this, "手机没有连接网络,即将退出",
                                        Toast.LENGTH_LONG).show();
                                exitApp(7000);
                            }
                        }
                    });
        }
    }

    private void dealLoadWeiboTemplate() {
        final SharedPreferences preferences = getSharedPreferences("user", 0);
        if (preferences.contains("weiboTemplateCacheTime")) {
            long time = preferences.getLong("weiboTemplateCacheTime", 0);
            // 3600 * 24 * 1000 * 7 is 604,800,000 ms, one week, which still fits in an int; a
            // younger cache skips the request entirely.
            if (new Date().getTime() - time < 3600 * 24 * 1000 * 7) {
                // 时间小于7天
                isWeiboTemplateReady = true;
                ready();
                return;
            }
        }
        HTTPUtils.httpGet("services/mobile/user/weibo.shtml",
                new ResultJSONListener() {

                    @Override
                    public void getJSON(JSONObject json) {
                        try {
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("weiboTemplateCache", json.getJSONArray("data").toString());
                            editor.putLong("weiboTemplateCacheTime", new Date().getTime());
                            boolean res = editor.commit();
                            Log.d("backav", "缓存微博文案:" + res);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Marked ready even if parsing the data failed, so a bad response cannot
                        // block the splash screen.
                        isWeiboTemplateReady = true;
                        ready();
                    }

                    @Override
                    public void getException(Exception ex) {
                        super.getException(ex);
                        // A network failure also counts as ready; the old cache, if any, is left
                        // as it was.
                        isWeiboTemplateReady = true;
                        ready();
                    }
                });

    }

    private void toLogin() {
        // Waits 1.2 s on the Timer thread, then posts to the main looper, because starting an
        // activity must happen on the UI thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        Intent in = new Intent(SplashScreen.this,
                                LoginActivity.class);
                        startActivityForResult(in, req_login);
                        overridePendingTransition(R.anim.pure_up_in, R.anim.pure_up_out);
                    }
                });

            }
        }, 1200);
    }

    @Override
    protected void onStop() {
        // Detaches the bitmap from the view before recycling it, so the view never draws a
        // recycled bitmap; the field is cleared so it is not recycled twice.
        ImageView imgViewBakc = (ImageView) findViewById(R.id.sp_coverphoto);
        imgViewBakc.setImageBitmap(null);
        if(bmbackground!=null){
            if (!bmbackground.isRecycled()) {
                bmbackground.recycle();
                System.gc();
            }
            bmbackground = null;
        }
        super.onStop();
    }

    private void ready() {
        // Called by both the login and template paths; only the call that finds both flags set
        // schedules the switch to MainActivity, after 1 s on the main thread.
        if (isLoginReady && isWeiboTemplateReady) {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    new Handler(Looper.getMainLooper())
                            .post(new Runnable() {

                                @Override
                                public void run() {
                                    Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.pure_up_in, R.anim.pure_up_out);
                                    finish();
                                }
                            });
                }
            }, 1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from LoginActivity completes the login step; result code 1000 exits the whole
        // app through the application object.
        if (req_login == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                isLoginReady = true;
                ready();
            } else if (resultCode == 1000) {
                RalnenexApplication.getInstance().exit();
            }
        }
    }

    /**
     * 退出应用
     */
    private void exitApp(int delay) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                SplashScreen.this.finish();
                // Runs on the Timer thread and ends the process after finishing this activity.
                System.exit(0);
            }
        }, delay);
    }

    /**
     * 优化将图片加载进内存,以BitmapFactory.decodeStream读取
     */
    public Bitmap readBitMap(Context context, int resId){
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel with no alpha, half the size of ARGB_8888.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is,null,opt);
        } finally {
            // The stream is closed in finally, so it is released even when decoding throws.
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
