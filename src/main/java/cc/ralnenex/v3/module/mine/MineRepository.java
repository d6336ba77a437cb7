/*
 * Loads the profile page's summary data and weekly ride data and hands them to registered binder
 * callbacks. Summary data comes first from a JSON cache in shared preferences and is bound without
 * animation. It then comes from the server through MineBiz and is bound with animation. Guests get
 * an empty server stream, so only cached or existing data is shown to them. Weekly data is read on
 * an io thread from the local record database for a date window ending this coming Sunday, parsed
 * on a computation thread and bound on the main thread. The mineData and weekData fields are
 * shared mutable state that every load replaces or updates in place, and a binder must be set
 * before a load for its results to reach the page.
 */
package cc.ralnenex.v3.module.mine;

import android.util.Log;

import cc.ralnenex.cache.SPUserUtils;
import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.widgets.MyToast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * mine page data binder
 */
public class MineRepository {

    /**
     * Receives whole-page updates: the cache result is bound with isAnmiate false and server
     * results with true.
     */
    public interface DataBinder {
         void bindMineData(MineData mineData, boolean isAnmiate);
         void bindWeekData(WeekData weekData);
    }
    /**
     * Receives narrow updates from reloadForScoreChange and reloadForMedalChange. These change one
     * field of mineData instead of rebinding the page.
     */
    public interface SingleDataBinder{
        void onScoreChange(int score);
        void onMedalChange(List<MineData.MedalsBean> medalsBeans);
    }
    /**
     * Starts as an empty instance and is replaced only by non-null cache or server results.
     * Because of this, the field itself never holds null.
     */
    public MineData mineData = new MineData();
    /**
     * The same instance is reused across loads: startLoadWeekData resets it and loadMoreWeekData
     * moves its date window.
     */
    public WeekData weekData = new WeekData();
    DataBinder dataBinder;
    SingleDataBinder singleDataBinder ;

    /**
     * load mine data, then week data
     */
    public void loadAllData(){
        // Both loads start asynchronously and do not wait for each other.
        loadMineData();
        startLoadWeekData();
    }

    /**
     * called when login success
     * load new ready data
     */
    public void loginLoadNewData(){
        // The current mineData is filled and bound at once, so the page updates before the server
        // answers.
        mineData.fillWithUser();
        if(dataBinder != null){
            dataBinder.bindMineData(mineData,true);
        }
        // On completion or error the existing mineData is bound again. The page is still refreshed
        // when the stream is empty for a guest or the request fails.
        loadServerMineData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MineData>() {
                    @Override
                    public void onCompleted() {
                        if(dataBinder != null) {
                            dataBinder.bindMineData(mineData,true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(dataBinder != null) {
                            dataBinder.bindMineData(mineData,true);
                        }
                    }

                    @Override
                    public void onNext(MineData mineData) {
                        if(mineData!=null){
                            // Every non-null server result also stores the user title in user
                            // preferences under a fixed key.
                            SPUserUtils.saveString("cache_mytitle_name", mineData.getUser_title());
                            MineRepository.this.mineData = mineData;
                        }
                        if(dataBinder != null) {
                            dataBinder.bindMineData(MineRepository.this.mineData,true);
                        }
                    }
                });
    }

    public void loadMineData() {
        // The cache result is emitted first, and flatMap chains the server request after it.
        // Switching to the main thread before flatMap lets the cache binding touch the UI.
        loadLocalMineData()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<MineData, Observable<MineData>>() {
                    @Override
                    public Observable<MineData> call(MineData mineData) {
                        if(mineData != null){
                            MineRepository.this.mineData = mineData;
                            //show cache Data
                            if(dataBinder != null) {
                                dataBinder.bindMineData(MineRepository.this.mineData,false);
                            }
                        }else{
                            LogUtil.i("local mineData=null");
                        }
                        // The server request runs whether or not a cache entry existed.
                        return loadServerMineData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MineData>() {
                    @Override
                    public void onCompleted() {
                        if(dataBinder != null) {
                            // Binders get null here after the last onNext, so an implementation
                            // must accept a null MineData.
                            dataBinder.bindMineData(null,true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(dataBinder != null) {
                            dataBinder.bindMineData(null,true);
                        }
                        // On failure a toast shows the data_load_error string along with the null
                        // binding above.
                        MyToast.initIconSuccessToast(RalnenexApplication.getAppContext(), RalnenexApplication.getAppContext().getString(R.string.data_load_error), R.drawable.icon_toast_fail);
                    }

                    @Override
                    public void onNext(MineData mineData) {

                        if(mineData!=null){
                            SPUserUtils.saveString("cache_mytitle_name", mineData.getUser_title());
                            MineRepository.this.mineData = mineData;
                        }
                        if(dataBinder != null) {
                            dataBinder.bindMineData(MineRepository.this.mineData,true);
                        }
                    }
                });
    }

    public Observable<MineData> loadLocalMineData(){
        // A missing cache key emits null, which loadMineData treats as nothing to show.
        // parseDataFromJson can also yield null when the cached JSON lacks "data".
        String cacheData = SPUtils.getString("myactivity_data");
        Log.i("CZJ","my cache Data="+cacheData);
        if (cacheData == null) {
            return Observable.just(null);
        }else{
            MineData mineData = parseDataFromJson(cacheData);
            return Observable.just(mineData);
        }
    }

    public Observable<MineData> loadServerMineData(){
        if(GuestBiz.isGuest()){
            // The empty stream completes without onNext, so subscribers see only onCompleted.
            return Observable.empty();
        }
        return MineBiz.loadMineData()
                .flatMap(new Func1<JSONObject, Observable<MineData>>() {
                    @Override
                    public Observable<MineData> call(JSONObject jsonObject) {
                        // The response object is serialized back to a string so that it goes
                        // through the same "data"-field parsing as the cache.
                        return Observable.just(parseDataFromJson(jsonObject.toString()));
                    }
                });
    }


    public void startLoadWeekData(){
        // Resets the pager: first-load flag set, old rows cleared, and the window ends at this
        // Sunday's 23:59:59, with its start derived from that end by MineBiz.getStartDate.
        weekData.isFirstLoad = true;
        weekData.dataList.clear();
        weekData.todayDateStr = getTodayDateStr();
        weekData.currentEndDate = getThisSundayDate();
        weekData.endDate = weekData.currentEndDate;
        weekData.endDateStr = Utils.getNowSimpleDate(weekData.currentEndDate);
        weekData.currentStartDate = MineBiz.getStartDate(8,weekData.currentEndDate);
        weekData.startDateStr = Utils.getNowSimpleDate(weekData.currentStartDate);
        loadWeekData(weekData);
    }
    /**
     * load more week data
     */
    public void loadMoreWeekData(){
        // A new page loads only while weekPageIndex is below 1. Its end date comes from the
        // previous window's start, so consecutive windows join without gaps.
        if(weekData.weekPageIndex<1){
            //only one more page is loaded
            weekData.currentEndDate = MineBiz.getNewEndDate(weekData.currentStartDate);
            weekData.currentStartDate = MineBiz.getStartDate(8,weekData.currentEndDate);
            weekData.startDateStr = Utils.getNowSimpleDate(weekData.currentStartDate);
            weekData.endDateStr = Utils.getNowSimpleDate(weekData.currentEndDate);
            loadWeekData(weekData);
        }
    }

    public void loadWeekData(final WeekData weekData){
        // The emitted user id is not read by the next step; it only starts the chain so the
        // database query runs on the io scheduler.
        Observable.just(User.single.getId())
                  .subscribeOn(Schedulers.io())
                  .flatMap(new Func1<Integer, Observable<JSONArray>>() {
                      @Override
                      public Observable<JSONArray> call(Integer integer) {
                          // Opens the record database helper under the name "faildPoint" and reads
                          // routes between the window's current start and end dates.
                          RecordDBClient helper = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
                          return Observable.just(helper.getLocalRouteList(helper.getSQLiteDatabase(),weekData.currentStartDate,weekData.currentEndDate));
                      }
                  })
                  .observeOn(Schedulers.computation())
                  .flatMap(new Func1<JSONArray, Observable<WeekData>>() {
                      @Override
                      public Observable<WeekData> call(JSONArray jsonArray) {
                          // A null or empty result skips parsing but still emits weekData, so the
                          // binder is refreshed either way. A JSONException is logged and
                          // swallowed, so whatever was parsed before it is still bound.
                          if(jsonArray != null && jsonArray.length() > 0)
                          {
                              try {
                                  MineBiz.parseWeekData(jsonArray,weekData);
                              } catch (JSONException e) {
                                  e.printStackTrace();
                                  LogUtil.e(e,"#MyActivity_loadLocalWeekSportData#");
                              }
                          }
                          return Observable.just(weekData);
                      }
                  })
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Subscriber<WeekData>() {
                      @Override
                      public void onCompleted() {

                      }

                      @Override
                      public void onError(Throwable e) {
                          e.printStackTrace();
                          Log.i("CZJ","MineRepository_loadWeekData() error="+e.toString());
                      }

                      @Override
                      public void onNext(WeekData weekData) {
                          if(dataBinder != null){
                              dataBinder.bindWeekData(weekData);
                          }
                      }
                  });
    }

    /**
     * Returns null when the top-level object has no "data" key. Otherwise Gson maps the "data"
     * value onto MineData.
     */
    private MineData parseDataFromJson(String responseStr){

        JSONObject responseJson = JSON.parseObject(responseStr);
        if(responseJson != null && responseJson.containsKey("data"))
        {
            JSONObject json1 = responseJson;
            return new Gson().fromJson(json1.getString("data"),new TypeToken<MineData>(){}.getType());
        }else{
            return null;
        }
    }


    /**
     * score change
     */
    public void reloadForScoreChange(){
        // Only the total score is copied into the existing mineData, so the other fields already
        // bound stay unchanged. The score binder receives the current score even when the server
        // returned null.
        loadServerMineData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MineData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(e,"#MineData_reloadForScoreChange()");
                    }

                    @Override
                    public void onNext(MineData mineData) {
                        if(mineData != null){
                            MineRepository.this.mineData.setTotal_score(mineData.getTotal_score());
                        }
                        if(singleDataBinder != null){
                            singleDataBinder.onScoreChange(MineRepository.this.mineData.getTotal_score());
                        }
                    }
                });
    }

    /**
     * medal change
     */
    public void reloadForMedalChange(){
        // Only the medal list is copied into the existing mineData. The medal binder then receives
        // whatever list mineData now holds.
        loadServerMineData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MineData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(e,"#MineData_reloadForMedalChange()");
                    }

                    @Override
                    public void onNext(MineData mineData) {
                        if(mineData != null){
                            MineRepository.this.mineData.setMedals(mineData.getMedals());
                        }
                        if(singleDataBinder != null){
                            singleDataBinder.onMedalChange(MineRepository.this.mineData.getMedals());
                        }
                    }
                });
    }


    //================= setter =================


    public void setSingleDataBinder(SingleDataBinder singleDataBinder) {
        this.singleDataBinder = singleDataBinder;
    }

    public void setDataBinder(DataBinder dataBinder) {
        this.dataBinder = dataBinder;
    }



    /**
     * Adds 7 minus getWeekOfDate's value in days to today's end time, with a result of 7 folded to
     * 0. For example, a value of 3 gives 4 days after today at 23:59:59, while 0 or 7 gives today
     * itself.
     */
    public Date getThisSundayDate(){
        Date dateEnd = getDayEndTime(new Date());
        int nowDayOfWeek = Utils.getWeekOfDate(dateEnd);
        int dayESund = 7- nowDayOfWeek;
        if(dayESund == 7)
            dayESund = 0;
        return Utils.getDateBetweenDays(dateEnd,dayESund);
    }

    /**
     * Uses the end-of-day time so the string matches the date form used for the week window
     * bounds.
     */
    public String getTodayDateStr(){
        Date dateEnd = getDayEndTime(new Date());
        return Utils.getNowSimpleDate(dateEnd);
    }

    /**
     * Formats the date as yyyy-MM-dd in the default time zone, appends 23:59:59 and parses the
     * result back. Any time on a day becomes 23:59:59 local time of that day.
     */
    public Date getDayEndTime(Date yDayDate){

        String timeZoneStr="yyyy-MM-dd";
        String todayDateStr = StringHelper.getFormatString(timeZoneStr, TimeZone.getDefault(), yDayDate);
        todayDateStr += " 23:59:59";
        return StringHelper.getFormatDate("yyyy-MM-dd HH:mm:ss", TimeZone.getDefault(), todayDateStr);
    }

}
