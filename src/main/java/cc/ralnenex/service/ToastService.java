/*
 * Shows a one-line floating banner across the top of the screen and removes it after a delay.
 * Callers go through the static show/hide helpers, which start the service with a "message" extra.
 * onStartCommand creates the window on first use, sets the text, optionally makes it open a live
 * detail screen, and arms a main-looper timer whose runnable destroys the window. The close
 * message does not remove the window at once; it reschedules removal for 2 seconds unless the
 * current message set its own duration. The start path, the timer runnable and the click listener
 * all share mFloatLayout, mWindowManager, showTime and hasSetTime.
 */
package cc.ralnenex.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.LiveDetailActivity;
import cc.ralnenex.v3.module.mine.MineBiz;

import com.selrerix.helper.DensityUtil;

public class ToastService extends Service {

    private WindowManager mWindowManager;
    private RelativeLayout mFloatLayout;
    /**
     * Set as the action on every intent the static helpers build; onStartCommand does not check
     * the action.
     */
    public static final String ServiceAction = "cc.ralnenex.service.ToastService";

    /**
     * Fallback banner lifetime in milliseconds, used by startTimer whenever the requested time is
     * zero or negative.
     */
    private static final long SHOWTIME_DEFAULT = 60000L;
    private static final String TAG = "CZJ";
    /**
     * Codes passed to dealWindowView to choose between creating and destroying the window.
     */
    private final int WINDOW_CREATE = 0;
    private final int WINDOW_DESTROY = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "oncreat");
        // Bound to the main looper, so the destroy runnable runs on the UI thread, the same thread
        // as the window operations.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null && intent.hasExtra("message")) {
                String message = intent.getStringExtra("message");

                // A blank or whitespace-only message changes nothing on screen.
                if (message == null || message.trim().equals("")) return super.onStartCommand(intent, flags, startId);

                // The window must exist before the mFloatLayout check below. On SDK 25 and 28, or
                // if creation throws, mFloatLayout stays null and the message is not shown.
                if(!message.equals(MSG_CLOSE_WINDOW)) dealWindowView(WINDOW_CREATE);
                if(message.equals(MSG_CLOSE_WINDOW)){
                    closeFlowWindow();
                }else if (mFloatLayout != null) {
                    boolean clickable = false;
                    if(intent.hasExtra("clickable")){ clickable = intent.getBooleanExtra("clickable",false); }
                    // Reset for every message so an earlier duration is not reused. Only a
                    // positive showTime counts: showTime=3000 arms a 3000 ms timer, while a
                    // missing or zero value passes 0 and startTimer falls back to 60000 ms.
                    hasSetTime = false;
                    if(intent.hasExtra("showTime")){
                        showTime = intent.getIntExtra("showTime",0);
                        if(showTime>0){ hasSetTime = true; }
                    }
                    // The share icon and click handler are cleared first, so a plain message shown
                    // after a live-pub banner is not clickable.
                    mFloatLayout.findViewById(R.id.iv_share).setVisibility(View.GONE);
                    mFloatLayout.findViewById(R.id.big_window_layout).setOnClickListener(null);
                    if(intent.hasExtra("type")){
                        String type = intent.getStringExtra("type");
                        // Only the livePub type with a liveId extra gets click handling. Any other
                        // type value is shown as plain text.
                        if(TYPE_LIVEPUB.equals(type)){
                            if(intent.hasExtra("liveId")){ dealLivePub(intent.getIntExtra("liveId",-1),clickable,showTime); }
                        }
                    }
                    showFloatView(message, hasSetTime ? showTime : 0);

                }
            }

        } catch (Exception e) {
            // Errors are logged and swallowed, so a bad intent never crashes the service.
            LogUtil.e(e, "#ToastService_onStartCommand#");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Fired by the timer. Clearing hasSetTime lets a later close message shorten the next banner
     * again.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            hasSetTime = false; //清除外部的时间设置
            dealWindowView(WINDOW_DESTROY);
        }
    };
    public long showTime;
    public boolean hasSetTime;
    public boolean canCloseWindow;
    Handler handler;

    /**
     * Removing the pending runnable first keeps at most one removal scheduled, so each new message
     * restarts the countdown. Example: a plain show at t=0 sets a 60 s timer; hide at t=10 s
     * replaces it with 2 s, so the banner goes away at about t=12 s.
     */
    void startTimer(long time) {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        else handler.removeCallbacks(runnable);

        if (time <= 0) time = SHOWTIME_DEFAULT;
        handler.postDelayed(runnable, time);
    }

    /**
     * The timer is armed before the text is set, so the removal is scheduled even if setting the
     * text throws.
     */
    void showFloatView(String message, long showTime) {
        startTimer(showTime);
        showFloatView(message);
    }

    /**
     * Requires a non-null mFloatLayout; the only caller checks it first.
     */
    void showFloatView(String message) {
        Log.i(TAG, "show_toast_window message=" + message);
        TextView tv = (TextView) mFloatLayout.findViewById(cc.ralnenex.mobile.R.id.tv_title);
        tv.setText(message);
        mFloatLayout.setVisibility(View.VISIBLE);
    }

    public static final String TYPE_LIVEPUB = "livePub";
    public static final String TYPE_ROUTEPUB = "routePub";

    public static final String MSG_CLOSE_WINDOW = "close_window";


    /**
     * Adds a click target only when clickable is true and liveId is positive. The click starts
     * LiveDetailActivity from the application context, which needs FLAG_ACTIVITY_NEW_TASK, and
     * then removes the banner. The still-pending timer later finds no window manager and removes
     * nothing.
     */
    void dealLivePub(final int liveId, boolean clickable, long time) {
        if (clickable && liveId > 0) {
            mFloatLayout.findViewById(R.id.iv_share).setVisibility(View.VISIBLE);
            mFloatLayout.findViewById(R.id.big_window_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(RalnenexApplication.getAppContext(), LiveDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("mylive", true);
                    bundle.putString("liveid", String.valueOf(liveId));
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    RalnenexApplication.getAppContext().startActivity(intent);


                    dealWindowView(WINDOW_DESTROY);
                }
            });
        }
    }

    /**
     * Caches the WindowManager lazily. destroyView clears it, so the next creation fetches it
     * again.
     */
    void getWindowManeger() {
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) getApplication().getSystemService(
                    Context.WINDOW_SERVICE);
        }
    }

    void createFlowWindow() {
        // On SDK 25 and 28 no window is ever created, so messages are silently dropped there.
        if (Build.VERSION.SDK_INT == 25) return;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) return;

        try {
            // Created only once; later messages reuse the same layout until destroyView clears it.
            if (mFloatLayout == null) {
                getWindowManeger();

                WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
                // A toast-type window that cannot take focus, so input stays with the app
                // underneath. It is anchored at the top-left corner at (0,0), spans
                // MineBiz.screenWidth and is 35 dp tall.
                wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                wmParams.format = PixelFormat.RGBA_8888;

                wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                wmParams.gravity = Gravity.LEFT | Gravity.TOP; // 调整悬浮窗口至左上角

                //以屏幕左上角为原点，设置x、y初始值
                wmParams.x = 0;
                wmParams.y = 0;     //        这里是默认出现位置
                //设置悬浮窗口长宽数据
                wmParams.width = MineBiz.screenWidth;
                wmParams.height = DensityUtil.dip2px(35);

                //获取浮动窗口视图所在布局
                LayoutInflater li = LayoutInflater.from(getApplication());
                mFloatLayout = (RelativeLayout) li.inflate(R.layout.view_flowwindow_livepub, null);
                TextView tv = (TextView) mFloatLayout.findViewById(cc.ralnenex.mobile.R.id.tv_title);
                tv.setText("");

                mWindowManager.addView(mFloatLayout, wmParams);

            }
        } catch (Exception e) {
            // Reset so the next message retries creation instead of writing into a view that was
            // never added.
            mFloatLayout = null;
            LogUtil.e(e, "#ToastService_createFlowWindow#");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onDestroy() {

        // Removes the banner so it does not outlive the service.
        dealWindowView(WINDOW_DESTROY);
        super.onDestroy();
    }

    void destroyView() {
        // Matches the SDK 25 skip in createFlowWindow, where no window exists to remove.
        if (Build.VERSION.SDK_INT == 25) return;
        Log.i(TAG, "close_toast_window");
        try {
            showTime = 0;
            if (mWindowManager != null) {
                if (mFloatLayout != null) {
                    // Detached synchronously, so a create that follows at once builds a fresh
                    // layout.
                    mWindowManager.removeViewImmediate(mFloatLayout);
                    mFloatLayout = null;
                }
                mWindowManager = null;
            }
        } catch (Exception e) {
            LogUtil.e(e, "#ToastService_createFlowWindow#");
        }

    }

    /**
     * Serializes window creation and removal on this service instance.
     */
    synchronized void dealWindowView(int type) {
        switch (type) {
            case WINDOW_CREATE:
                createFlowWindow();
                break;
            case WINDOW_DESTROY:
                destroyView();
                break;
        }
    }

    void closeFlowWindow() {
        // A duration set by the current message wins over the close request. Example: show(text,
        // liveId) sets 3000 ms with hasSetTime true, so a hide() that follows leaves the banner up
        // for its full 3 s.
        if (!hasSetTime) {  //有单独设置的时间则跳过
            showTime = 2000;
            startTimer(showTime);
        }
    }

    /**
     * Every static helper routes through here, using the application context.
     */
    public static void startToastService(Intent intent) {
        RalnenexApplication.getAppContext().startService(intent);
    }

    public static void hide(){
        // Sends the close message, which schedules removal rather than removing the banner at
        // once.
        startToastService(new Intent(RalnenexApplication.getAppContext(), ToastService.class).putExtra("message", MSG_CLOSE_WINDOW).setAction(ToastService.ServiceAction));
    }
    public static void show(String text){
        startToastService(new Intent(RalnenexApplication.getAppContext(), ToastService.class).putExtra("message", text).setAction(ToastService.ServiceAction));
    }
    public static void show(int text){
        show(RalnenexApplication.getAppContext().getString(text));
    }


    /**
     * A positive time sets a custom duration in milliseconds; zero or a negative value yields the
     * 60 s default.
     */
    public static void show(String text, String type, int time){
        startToastService(new Intent(RalnenexApplication.getAppContext(), ToastService.class).putExtra("message", text).putExtra("type", type).putExtra("showTime", time).setAction(ToastService.ServiceAction));
    }
    public static void show(int text, String type, int time){
        show(RalnenexApplication.getContext().getString(text), type, time);
    }

    /**
     * Builds a clickable livePub banner that lasts 3000 ms and opens the given live when tapped.
     */
    public static void show(String text, int liveId){
        startToastService(new Intent(RalnenexApplication.getAppContext(), ToastService.class)
                .putExtra("message", text).putExtra("type", TYPE_LIVEPUB).putExtra("showTime", 3000).putExtra("clickable", true).putExtra("liveId", liveId).setAction(ToastService.ServiceAction));
    }
    public static void show(int text, int liveId){
        show(RalnenexApplication.getContext().getString(text), liveId);
    }


    /**
     * The caller's intent is passed on unchanged and must carry a "message" extra to have any
     * effect.
     */
    public static void show(Intent intent){
        startToastService(intent);
    }

}
