/*
 * Drives the home-screen widget built from widget_layout. onUpdate wires two tap targets and picks
 * the idle or in-sport panel. onReceive repaints the same views from broadcasts whose action is
 * android.intent.action.gps. Both paths call updata, which reads this month's route totals from
 * RecordDBClient for User.single and writes them into the month panel. onUpdate and updata leave
 * the panels alone unless User.single and its id are set. Each paint builds a fresh RemoteViews
 * and pushes it to every instance of this provider's component.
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
import cc.ralnenex.v3.activity.sport.sporting.Sport;

import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONObject;

public class MyWidgetProvider extends AppWidgetProvider {
    /**
     * Action that onReceive acts on; other broadcasts get only the base class handling.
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
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);

        // Tapping ll_run_bigmap_par starts FlashActivity as a launcher-style start in a new task.
        // Request code 0 with flags 0 means an equal intent later reuses the same PendingIntent.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(context, FlashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent mainPend = PendingIntent.getActivity(context, 0, intent, 0);
        remoteViews.setOnClickPendingIntent(R.id.ll_run_bigmap_par, mainPend);


        // Tapping btn_start starts WidgetService with extra startsport=true. FLAG_UPDATE_CURRENT
        // rewrites the extras of an existing matching PendingIntent.
        Intent intent2 = new Intent(Intent.ACTION_MAIN);
        intent2.addCategory(Intent.CATEGORY_LAUNCHER);
        intent2.setClass(context, WidgetService.class);
        intent2.putExtra("startsport", true);
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent mainPend2 = PendingIntent.getService(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.btn_start, mainPend2);

        // Panels switch only for a logged-in user. During a sport, the live panel ll_sport and the
        // stop icon show. Otherwise the month panel and the start icon show, and updata fills in
        // the totals.
        if (User.single != null && User.single.getId() != null) {
            if (Sport.isOnSport()) {
                remoteViews.setViewVisibility(R.id.ll_sport, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.ll_month, View.INVISIBLE);
                remoteViews.setImageViewResource(R.id.btn_start, R.drawable.ic_widget_stop);
            } else {
                remoteViews.setViewVisibility(R.id.ll_sport, View.INVISIBLE);
                remoteViews.setViewVisibility(R.id.ll_month, View.VISIBLE);
                remoteViews.setImageViewResource(R.id.btn_start, R.drawable.ic_widget_start);
                updata(remoteViews);
            }
        }

        // The update goes by component, so every placed instance of this widget gets these views,
        // not only the ids passed in.
        ComponentName me = new ComponentName(context, MyWidgetProvider.class);
        appWidgetManager.updateAppWidget(me, remoteViews);

    }

    public MyWidgetProvider() {
        super();
    }

    /**
     * Repaints from a broadcast that may carry any mix of extras. widget-start or widget-stop
     * switch panels, and start is checked first when both are present. widget-monthdistance brings
     * month totals, and route brings live figures. partiallyUpdateAppWidget changes only the views
     * touched here, so the tap handlers set in onUpdate stay in place.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (intent.getAction().equals(broadCastString)) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
            if (intent.hasExtra("widget-start")) {
                remoteViews.setViewVisibility(R.id.ll_sport, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.ll_month, View.INVISIBLE);
                remoteViews.setImageViewResource(R.id.btn_start, R.drawable.ic_widget_stop);
            } else if (intent.hasExtra("widget-stop")) {
                remoteViews.setViewVisibility(R.id.ll_sport, View.INVISIBLE);
                remoteViews.setViewVisibility(R.id.ll_month, View.VISIBLE);
                remoteViews.setImageViewResource(R.id.btn_start, R.drawable.ic_widget_start);
            }

            // Month totals from the broadcast; a missing widget-monthsporttime or
            // widget-monthtimes extra falls back to 0.
            if (intent.hasExtra("widget-monthdistance")) {
                remoteViews.setTextViewText(R.id.tv_monthdistance, String.format(S.formatStr2, intent.getFloatExtra("widget-monthdistance", 0)));
                remoteViews.setTextViewText(R.id.tv_monthsporttime, StringHelper.phraseTime(intent.getFloatExtra("widget-monthsporttime", 0)));
                remoteViews.setTextViewText(R.id.tv_monthtimes, intent.getIntExtra("widget-monthtimes", 0) + "");
            }

            if (intent.hasExtra("location_event")) {
                LocationPoint location = (LocationPoint) intent.getSerializableExtra("location_event");
            }

            // Live figures of the current route: distance through S.formatStr2, average speed
            // through S.formatStr1, and sport time through StringHelper.phraseTime.
            if (intent.hasExtra("route")) {
                Route route = intent.getParcelableExtra("route");
                if (route != null) {
                    remoteViews.setTextViewText(R.id.tv_rundistance_big, String.format(S.formatStr2, route.getTotalDistance_km()));
                    remoteViews.setTextViewText(R.id.tv_runavaspeed_big, String.format(S.formatStr1, route.getAvaSpeed()));
                    remoteViews.setTextViewText(R.id.tv_rectime_big, StringHelper.phraseTime(route.getSportTime_h()));
                }
            }

            // Runs after the extras are applied, so for a logged-in user the database month totals
            // overwrite any widget-monthdistance values just written.
            updata(remoteViews);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName me = new ComponentName(context, MyWidgetProvider.class);
            appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(me), remoteViews);
        }
    }

    /**
     * Fills the month panel from RecordDBClient.staticMonthRoutes, and keys missing from the
     * returned JSON count as 0. The month is taken in the GMT+8 zone. For example, at 20:00 UTC on
     * 31 January it is already 1 February in GMT+8, so the query uses month 2.
     */
    private void updata(RemoteViews remoteViews) {
        //如果没登录，就不再更新
        if (User.single == null || User.single.getId() == null)
            return;
        // If no helper is returned, the month views keep whatever text they already held.
        RecordDBClient recordDBClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
        if (recordDBClient != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so adding 1 gives the 1..12 value passed to
            // staticMonthRoutes.
            int month = calendar.get(Calendar.MONTH) + 1;
            JSONObject jsonObject = recordDBClient.staticMonthRoutes(year, month, User.single.getId());
            double totalDistance = jsonObject.optDouble("totalDistance", 0.0);
            int totalCount = jsonObject.optInt("totalCount", 0);
            double totalSportTime = jsonObject.optDouble("totalSporttime", 0.0);

            remoteViews.setTextViewText(R.id.tv_monthdistance, String.format(S.formatStr2, totalDistance));
            // Sport time is narrowed to float for phraseTime.
            remoteViews.setTextViewText(R.id.tv_monthsporttime, StringHelper.phraseTime((float) totalSportTime));
            remoteViews.setTextViewText(R.id.tv_monthtimes, totalCount + "");
        }
    }
}
