/*
 * Shows a running workout's distance, elapsed time, speed and GPS level on a screen that appears
 * over the lock screen and keeps the display on. Starting values come from intent extras. Each
 * onResume refreshes them from Sport.route, starts a one-second timer, subscribes to GPS events
 * sampled every two seconds and registers a broadcast receiver for route and bluetooth-speed
 * updates. onPause tears all three down again. A bluetooth speed reading hides GPS speed for five
 * seconds. A phone call or the telephony broadcast closes the screen, and a tap opens
 * FlashActivity.
 */
package cc.ralnenex.v3.activity;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Route;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.function.loc.GpsOnSubscribe;
import cc.ralnenex.v3.function.loc.LocOnSubscribe;
import cc.ralnenex.v3.function.tool.TypeFaceTool;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ScreenOnActivity extends Activity {
    private static final String TAG = "ScreenOnActivity";

    /**
     * True while the latest speed reading counts as standing still (GPS at most 2.0, bluetooth
     * below 0.5). While true the timer does not advance the elapsed time.
     */
    boolean isOnPause = true;

    private TextView tv_distance;
    private TextView tv_sporttime;
    private TextView tv_speed;
    private ImageView gps_view;
    /**
     * Elapsed workout time in whole seconds; the timer shows it and then adds one per tick.
     */
    private long sporttime_s;
    private Timer t;
    private LocReceiver receiver = new LocReceiver();
    private Subscription locSubscription;
    /**
     * When the last bluetooth speed arrived; GPS speed is ignored for five seconds after it.
     */
    private long lastBleSpeedTime = 0;
    /**
     * Last GPS state shown as the icon's image level; a GPS point is used only at level 2 or
     * above.
     */
    private int locState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        // Keeps the screen on, turns it on and shows this window above the lock screen.
        win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_screen_on);

        Typeface typeface = TypeFaceTool.getAkzi();
        tv_distance = (TextView) findViewById(R.id.tv_distance);
        tv_sporttime = (TextView) findViewById(R.id.tv_sporttime);
        tv_speed = (TextView) findViewById(R.id.tv_speed);
        gps_view = (ImageView) findViewById(R.id.gps_view);
        tv_distance.setTypeface(typeface);
        tv_sporttime.setTypeface(typeface);
        tv_speed.setTypeface(typeface);

        if (getIntent() != null) {
            // Distance is a float extra widened to double. Sport time is in hours and becomes
            // seconds, e.g. 1.5 h gives 5400; the int cast drops any fraction of a second.
            double distance = getIntent().getFloatExtra("distance", 0);
            float sporttime = getIntent().getFloatExtra("sporttime", 0);
            tv_distance.setText(String.format(S.formatStr2, distance));
            tv_sporttime.setText(StringHelper.phraseTime(sporttime));
            sporttime_s = (int) (sporttime * 3600);
        }

        // A tap anywhere leaves this screen for the app's launcher entry.
        findViewById(R.id.rl_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                // Asks the rider to unlock (on older systems the window's FLAG_DISMISS_KEYGUARD does
                // it) before bringing FlashActivity to the front as a new task.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    keyguardManager.requestDismissKeyguard(ScreenOnActivity.this, new KeyguardManager.KeyguardDismissCallback() {});
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setClass(ScreenOnActivity.this, FlashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
                finish();
            }
        });

        registerIt();
    }

    void locOnResume() {
        // Drops GPS events the subscriber cannot keep up with, logging each drop. It passes on
        // only the latest event of each two-second window, on the main thread.
        locSubscription = Observable.create(new GpsOnSubscribe())
                .onBackpressureDrop(e -> {
                    LogUtil.e(new NullPointerException("onBackpressureDrop"), "screenOnActivity->onBackpressureDrop");
                })
                .sample(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GpsOnSubscribe.GpsEvent>() {
                    @Override
                    public void call(GpsOnSubscribe.GpsEvent gpsEvent) {
                        // The icon is redrawn only when the GPS level changes.
                        if (locState != gpsEvent.state) {
                            locState = gpsEvent.state;
                            gps_view.setImageLevel(locState);
                        }

                        if (locState >= 2 && gpsEvent.locationPoint != null) {
                            dealNewLoc(gpsEvent.locationPoint);
                        }

                    }
                });
    }

    /**
     * Bluetooth speed wins over GPS: with a bluetooth reading at time t, a GPS fix at t+3 s is
     * ignored and one at t+6 s is shown. GPS speed above 75 is shown as 75, e.g. 90 displays as
     * 75.
     */
    private void dealNewLoc(LocationPoint locGps) {
        if (System.currentTimeMillis() - lastBleSpeedTime < 5 * 1000)
            return;
        double tmp = locGps.getGpsspeed();
        if(tmp<=2.0){
        	isOnPause = true;
        	tv_speed.setText("0.0");
        }else{
            if (tmp > 75) {
                tmp = 75;
            }
            isOnPause = false;
            tv_speed.setText(String.format(S.formatStr1,
                    tmp));
        }
    }

    private void dealNewLocStare(int state) {
        gps_view.setImageLevel(state);
    }

    @Override
    protected void onResume() {
        // Reads the current GPS level straight away, so the icon is right before the first sampled
        // event.
        locState = LocOnSubscribe.getState();
        gps_view.setImageLevel(locState);
        locOnResume();
        registerReceiver();
        // Elapsed time never moves backwards: with 5400 s counted and a route of 0.5 h (1800 s),
        // 5400 is kept.
        Sport.updataRoute();
        if (Sport.route != null) {
            tv_distance.setText(String.format(S.formatStr2,
                    Sport.route.getTotalDistance_km() + Sport.route.offsetDistance_km));
            long sporttime = (int) (Sport.route.getSportTime_h() * 3600);
            if (sporttime > sporttime_s)
                sporttime_s = sporttime;
        }

        // The timer runs on its own thread, first after 100 ms and then every 1000 ms, so the text
        // update is posted to the UI thread.
        t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (!isOnPause) {
                            tv_sporttime.setText(StringHelper.phraseTime(sporttime_s / 3600f));
                            sporttime_s++;
                        }
                    }
                });
            }
        }, 100, 1000);

        super.onResume();
    }

    @Override
    protected void onPause() {
        // Unregisters from the application context, the same context registerReceiver() used,
        // since onResume registers it again each time.
        RalnenexApplication.getAppContext().unregisterReceiver(receiver);

        // The timer cannot be restarted once cancelled, which is why onResume builds a new one.
        t.cancel();
        t.purge();
        t = null;
        if(locSubscription!=null&&!locSubscription.isUnsubscribed()){
            locSubscription.unsubscribe();
            locSubscription = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unregisterIt();
        super.onDestroy();
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.gps");
        filter.addAction("android.intent.action.TELEPHONY_SERVICE");
        RalnenexApplication.getAppContext().registerReceiver(receiver, filter);
    }

    /**
     * Updates the distance from a broadcast route and the speed from bluetooth, and closes the
     * screen on the telephony action.
     */
    public class LocReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null)
                return;
            if (intent.getAction().equals("android.intent.action.gps")) {
                if (intent.hasExtra("route")) {
                    Route route = (Route) intent
                            .getSerializableExtra("route");
                    if (route != null) {
                        tv_distance.setText(String.format(S.formatStr2,
                                route.getTotalDistance_km() + route.offsetDistance_km));
                    }
                }

                if (intent.hasExtra("bluetoothspeed")) {
                    lastBleSpeedTime = System.currentTimeMillis();
                    // A bluetooth speed below 0.5 marks the workout as paused, which stops the
                    // elapsed-time count.
                    float speed = (float) intent.getDoubleExtra(
                            "bluetoothspeed", 0);
                    if (speed < 0.5)
                        isOnPause = true;
                    else
                        isOnPause = false;
                    tv_speed.setText(String.format(S.formatStr1, speed));
                }

            } else if (intent.getAction().equals("android.intent.action.TELEPHONY_SERVICE")) {
                ScreenOnActivity.this.finish();
            }

        }
    }

    PhoneCallListener pcl = new PhoneCallListener();

    /**
     * 用来监听电话状态，来电话就finish掉界面
     */
    private class PhoneCallListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // Every state except idle, including ringing and off-hook, closes the screen.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: // 空闲
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK: // 摘机
                case TelephonyManager.CALL_STATE_RINGING: // 零响
                default:
                    // 关闭锁屏界面
                    ScreenOnActivity.this.finish();
                    break;
            }
        }
    }

    /**
     * Paired with unregisterIt(): call-state listening starts in onCreate and stops in onDestroy.
     */
    public void registerIt() {
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        tm.listen(pcl, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public void unregisterIt() {
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        tm.listen(pcl, PhoneStateListener.LISTEN_NONE);// 执行此函数，自定义的PhoneCallListener就不会再分发电话状态的消息了，清之前的状态
    }

}
