/*
 * Drives a second widget layout, widget_layout2, where ll_top is the idle panel and ll_bottom the
 * in-sport panel. onUpdate attaches three tap targets and calls update. update chooses the panel
 * from Sport.isOnSport and, when idle, writes this month's distance read from RecordDBClient.
 * onReceive handles the same broadcast action as the first provider, repaints panels and live
 * route figures, then calls update again. Both paths push the views to every instance of this
 * provider's component.
 */
package cc.ralnenex.v3.view.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Route;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.service.WidgetService;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.v3.activity.FlashActivity;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.sport.histroy.RunHistoryActivity;
import cc.ralnenex.v3.activity.sport.sporting.Sport;

import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONObject;

public class MyWidgetProvider2 extends AppWidgetProvider {

    /**
     * Only broadcasts with this action are handled in onReceive.
     */
    private final String broadCastString = "android.intent.action.gps";

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        //获取远程视图
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout2);

        // Tapping ll_run_bigmap_par opens FlashActivity in a new task as a launcher-style start.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(context, FlashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent mainPend = PendingIntent.getActivity(context, 0, intent, 0);
        remoteViews.setOnClickPendingIntent(R.id.ll_run_bigmap_par, mainPend);


        // One PendingIntent, which starts WidgetService with startsport=true, serves both
        // ll_top_bottom and ll_bottom_bottom_l, so both areas send the same request.
        Intent intent2 = new Intent(Intent.ACTION_MAIN);
        intent2.addCategory(Intent.CATEGORY_LAUNCHER);
        intent2.setClass(context, WidgetService.class);
        intent2.putExtra("startsport", true);
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent mainPend2 = PendingIntent.getService(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.ll_top_bottom, mainPend2);
        remoteViews.setOnClickPendingIntent(R.id.ll_bottom_bottom_l, mainPend2);

        // tv_detail opens RunHistoryActivity with extra myroute=true. It shares request code 0
        // with the FlashActivity PendingIntent, but the different target component keeps the two
        // PendingIntents distinct.
        Intent intent3 = new Intent(context, RunHistoryActivity.class);
        intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent3.putExtra("myroute", true);
        PendingIntent mainPend3 = PendingIntent.getActivity(context, 0, intent3, 0);
        remoteViews.setOnClickPendingIntent(R.id.tv_detail, mainPend3);

        // Panel choice happens inside update here, so no panel is switched when no user is logged
        // in.
        update(remoteViews);

        // The update goes by component, reaching every placed instance of this widget.
        ComponentName me = new ComponentName(context, MyWidgetProvider2.class);
        appWidgetManager.updateAppWidget(me, remoteViews);

    }

    public MyWidgetProvider2() {
        super();
    }

    /**
     * widget-start shows ll_bottom with the pause icon, and widget-stop shows ll_top with the play
     * icon; start is checked first. Route figures fill the large text views.
     * partiallyUpdateAppWidget then changes only the views touched, so the click handlers set in
     * onUpdate remain.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (intent.getAction().equals(broadCastString)) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout2);
            if (intent.hasExtra("widget-start")) {
                remoteViews.setViewVisibility(R.id.ll_bottom, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.ll_top, View.INVISIBLE);
                remoteViews.setImageViewResource(R.id.btn_start, R.drawable.img_pause);
            } else if (intent.hasExtra("widget-stop")) {
                remoteViews.setViewVisibility(R.id.ll_bottom, View.INVISIBLE);
                remoteViews.setViewVisibility(R.id.ll_top, View.VISIBLE);
                remoteViews.setImageViewResource(R.id.btn_start, R.drawable.img_paly);
            }


            if (intent.hasExtra("location_event")) {
                LocationPoint location = (LocationPoint) intent.getSerializableExtra("location_event");
            }

            if (intent.hasExtra("route")) {
                Route route = intent.getParcelableExtra("route");
                if (route != null) {
                    remoteViews.setTextViewText(R.id.tv_rundistance_big, String.format(S.formatStr2, route.getTotalDistance_km()));
                    remoteViews.setTextViewText(R.id.tv_runavaspeed_big, String.format(S.formatStr1, route.getAvaSpeed()));
                    remoteViews.setTextViewText(R.id.tv_rectime_big, StringHelper.phraseTime(route.getSportTime_h()));
                }
            }


            // Called last, so for a logged-in user the sport state read here overrides the panel
            // chosen from the start or stop extras.
            update(remoteViews);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName me = new ComponentName(context, MyWidgetProvider2.class);
            appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(me), remoteViews);
        }

    }


    /**
     * Returns at once for a logged-out user. In a sport, it shows ll_bottom with the pause icon
     * and skips the database. Otherwise it leaves visibility as it was and writes only the month
     * distance. That month is reckoned in GMT+8, and since Calendar.MONTH is zero-based, 1 is
     * added.
     */
    private void update(RemoteViews remoteViews) {
        //如果没登录，就不再更新
        if (User.single == null || User.single.getId() == null)
            return;
        if (Sport.isOnSport()) {
            remoteViews.setViewVisibility(R.id.ll_bottom, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.ll_top, View.INVISIBLE);
            remoteViews.setImageViewResource(R.id.btn_start, R.drawable.img_pause);
            return;
        } else {
            RecordDBClient recordDBClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
            // If no helper is returned, tv_monthdistance keeps its previous text.
            if (recordDBClient != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                JSONObject jsonObject = recordDBClient.staticMonthRoutes(year, month, User.single.getId());
                double totalDistance = jsonObject.optDouble("totalDistance", 0.0);
                int totalCount = jsonObject.optInt("totalCount", 0);
                double totalSportTime = jsonObject.optDouble("totalSporttime", 0.0);
                remoteViews.setTextViewText(R.id.tv_monthdistance, String.format(S.formatStr2, totalDistance));
            }
        }
    }
}
