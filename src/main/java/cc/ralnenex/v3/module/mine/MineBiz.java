/*
 * Provides the static helpers behind a profile screen: fixed layout measurements, a network fetch
 * of profile data that caches its result, and the model for a weekly three-series distance chart.
 * initViewSize fills public static fields that other code reads, so it must run before those
 * values are used. loadMineData fetches on the IO scheduler, saves the response and refresh time
 * to preferences, and emits a response only when it reports success; parseDataFromJson turns that
 * saved shape into a MineData. parseWeekData groups a day-by-day JSON array into seven-day weeks,
 * links the week boundaries and puts them in front of WeekData.dataList, which the date-label
 * helpers then index by weekPageIndex.
 */
package cc.ralnenex.v3.module.mine;

import android.graphics.Color;
import android.util.Log;

import cc.ralnenex.cache.SPUserUtils;
import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.DateUtils;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.function.rxjava.message.MineLoadedMsg;
import cc.ralnenex.v3.function.rxjava.message.TabEvent;
import cc.ralnenex.v3.http.RetrofitHttp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * All state here is static and shared across the process; the size fields hold pixel values
 * written only by initViewSize and read zero until it has run.
 */
public class MineBiz {
    public static int screenWidth;
    public static int screenHeight;

    public static int statusBarHeight;
    public static int tabHeight;
    public static int bgVisibleHeight;
    public static int qrBgHeight;
    public static int relationViewHeight; //粉丝关注
    public static int headVisibleHeight;
    public static int headViewHeight;
    public static int contentVisibleHeight;
    public static int scrollViewVisibleHeight;

    public static int scrollViewHeight;
    public static int scrollViewTop;
    public static int scrollViewBlankHeight; //scrollview的空白高度
    public static int scrollViewRealHeight; //scrollview的实际高度
    public static int pullDownChangeDistance; //下拉事件切换的距离长度
    public static int pullDownStartDistance; //下拉事件开始的距离
    public static int bgSizeDelta; //背景图放大的大小

    public static int headTopHeight;

    /**
     * Scroll offsets set at the end of initViewSize: SCROLL_TOP1 is 0, and the others are derived
     * from scrollViewTop or from the full scroll view height.
     */
    public static int SCROLL_TOP0;
    public static int SCROLL_TOP1;
    public static int SCROLL_TOP_2;
    public static int SCROLL_TOP_1;

    /**
     * Converts fixed dp sizes to pixels through DensityUtil and derives every other field from
     * them by arithmetic, so calling it again recomputes all values. The order of assignments
     * matters, because each derived value reads fields assigned above it.
     */
    public static void initViewSize() {
        screenWidth = DensityUtil.getScreenW(); // screen width
        screenHeight = DensityUtil.getScreenH(); //screen height
        statusBarHeight = DensityUtil.statusBarHeight(); //status bar height
        tabHeight = DensityUtil.dip2px(46.67f); //mainTab height
        bgVisibleHeight = DensityUtil.dip2px(340); //背景可见高度(涉及背景图的滚动伸缩)
        relationViewHeight = DensityUtil.dip2px(60); //每日运动 普通跑步 粉丝关注
        pullDownChangeDistance = DensityUtil.dip2px(40);
        pullDownStartDistance = DensityUtil.dip2px(0);
        //整个内容的可见高度
        contentVisibleHeight = screenHeight - tabHeight - statusBarHeight;

        //整个头部（包括二维码）的可见高度 其中头像上的按钮也算进去
        headVisibleHeight = bgVisibleHeight - statusBarHeight;

        //scroll view
        qrBgHeight = screenHeight - tabHeight - statusBarHeight;
        // Equals contentVisibleHeight minus headVisibleHeight. For example, with screenHeight
        // 1920, tabHeight 140, statusBarHeight 60 and bgVisibleHeight 1020, contentVisibleHeight
        // is 1720 and headVisibleHeight is 960, giving 1920 − 960 − 140 − 60 = 760.
        scrollViewVisibleHeight = screenHeight - headVisibleHeight - tabHeight - statusBarHeight; //scroll view 的可见高度

        headTopHeight = DensityUtil.dip2px(45);
        // The head view is as tall as the whole visible content area, since qrBgHeight has the
        // same formula as contentVisibleHeight.
        headViewHeight = qrBgHeight;
        scrollViewRealHeight = DensityUtil.dip2px(857); //scroll view 的实际高度
        // The blank part spans one full visible content area plus the relation row, so the real
        // content begins below that blank part, and the total height is the blank part plus the
        // real part.
        scrollViewBlankHeight = contentVisibleHeight + relationViewHeight;
        scrollViewHeight = scrollViewBlankHeight + scrollViewRealHeight;
        // With contentVisibleHeight 1720, relationViewHeight 180 and screenWidth 1080, this is
        // 1720 + 180 − 1080 = 820; it turns negative when the screen is wider than content plus
        // relation row.
        bgSizeDelta = contentVisibleHeight + relationViewHeight - screenWidth; //背景图放大的大小

        // Using the numbers above plus relationViewHeight 180: 960 − 1720 − 180 = −940, so the
        // value is negative whenever the head is shorter than content plus relation row.
        scrollViewTop = headVisibleHeight - contentVisibleHeight - relationViewHeight;
        SCROLL_TOP0 = scrollViewTop;
        SCROLL_TOP1 = 0;
        // Simplifies to −(relationViewHeight + scrollViewRealHeight), so it does not depend on the
        // screen height.
        SCROLL_TOP_2 = contentVisibleHeight - scrollViewHeight;
        // Simplifies to headTopHeight − contentVisibleHeight − relationViewHeight; with
        // headTopHeight 135 and the numbers above: 135 − 1720 − 180 = −1765.
        SCROLL_TOP_1 = scrollViewTop - headVisibleHeight + headTopHeight;


    }

    /**
     * Builds a cold Observable: nothing is requested until it is subscribed. The saved refresh
     * time and S.serial go to getOldMine, and the flatMap decides whether the response is passed
     * on.
     */
    public static Observable<JSONObject> loadMineData() {

        String updateTime = SPUtils.getString("_lastUpdateTimeCacheName");

        // When no refresh has been recorded yet, a fixed early date is sent instead of the saved
        // time.
        if (updateTime == null)
            updateTime = "2012-01-01";

        // subscribeOn(Schedulers.io()) moves the request and the flatMap body, including the
        // preference writes, off the subscribing thread; no observeOn is applied here, so
        // subscribers that touch views must switch threads themselves.
        return RetrofitHttp.getRxOldJSON().getOldMine(updateTime, S.serial).subscribeOn(Schedulers.io())
                .flatMap(new Func1<JSONObject, Observable<JSONObject>>() {
                    @Override
                    public Observable<JSONObject> call(JSONObject mine) {
                        Log.i("CZJ", "mine data=" + mine);

                        // The refresh time and the cached response are written only on success, so
                        // after a failed response the next call asks again from the earlier saved
                        // time.
                        if (mine.getBoolean("success")) {
                            //记录本次更新时间
                            SPUtils.saveString("_lastUpdateTimeCacheName", Utils.getNowTime());

                            //caching data of myActivity for the success network request needs
                            //缓存数据
                            SPUtils.saveString("myactivity_data", mine.toString());

                            //update user data
                            String userInfoString = SPUtils.getString("sp_saveLoginUserInfo");
                            // The stored login user is refreshed only if one was saved before. Its
                            // telephone is replaced from data when that key exists, and S is then
                            // re-initialised from the edited object.
                            if (userInfoString != null) {

                                org.json.JSONObject userInfo = null;
                                try {


                                    userInfo = new org.json.JSONObject(userInfoString);
                                    JSONObject data = mine.getJSONObject("data");

                                    if (data != null && data.containsKey("telephone")) {

                                        userInfo.put("telephone", data.getString("telephone"));
                                    }

                                    S.initUserWithSpData(userInfo, RalnenexApplication.getContext());
                                } catch (JSONException e) {
                                    // A saved user record that fails to parse is only logged; the
                                    // response is still emitted below.
                                    e.printStackTrace();
                                }
                            }

                            return Observable.just(mine);


                        } else {

                            // On a non-success response, subscribers get onCompleted with no item
                            // and no error, so they cannot tell it apart from an empty stream.
                            return Observable.empty();

                        }
                    }
                });


    }

    /**
     * Maps a weekday index to its label: 0–5 use the resources one..six and 6 uses sun. Any other
     * index leaves tips null, so the label is set to null while color and size are still applied.
     */
    public static void setWeekString(LineDotData parseLineDotData, int i) {
        int color = Color.rgb(74, 74, 74);
        String tips = null;
        switch (i) {
            case 0:
                tips = RalnenexApplication.getContext().getString(R.string.one);
                break;
            case 1:
                tips = RalnenexApplication.getContext().getString(R.string.two);
                break;
            case 2:
                tips = RalnenexApplication.getContext().getString(R.string.three);
                break;
            case 3:
                tips = RalnenexApplication.getContext().getString(R.string.four);
                break;
            case 4:
                tips = RalnenexApplication.getContext().getString(R.string.five);
                break;
            case 5:
                tips = RalnenexApplication.getContext().getString(R.string.six);
                break;
            case 6:
                tips = RalnenexApplication.getContext().getString(R.string.sun);
                break;
        }
        parseLineDotData.setTimeLab(tips);
        parseLineDotData.setTimeLabTextColor(color);
        parseLineDotData.setTimeLabTextSize(8);
    }

    /**
     * Returns a single placeholder week shaped like parseWeekData output: a list with one week of
     * seven days, each day being a three-element array with zero distance.
     */
    public static List<List<LineDotData[]>> initEmptyData() {

        List<List<LineDotData[]>> allListData = new ArrayList<>();
        List<LineDotData[]> weekList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {




            // Array index equals spotType; in parseWeekData slot 0 holds the ride value, slot 1
            // the run value and slot 2 their sum.
            LineDotData[] lineDotDats = new LineDotData[3];
            double[] textStrs = new double[]{0, 0, 0};
            lineDotDats[0] = new LineDotData();
            setWeekString(lineDotDats[0], i);
            lineDotDats[0].setSpotType(0);
            lineDotDats[0].setDistance(textStrs[0]);


            lineDotDats[1] = new LineDotData();
            setWeekString(lineDotDats[1], i);
            lineDotDats[1].setSpotType(1);
            lineDotDats[1].setDistance(textStrs[1]);


            lineDotDats[2] = new LineDotData();
            setWeekString(lineDotDats[2], i);
            lineDotDats[2].setSpotType(2);
            lineDotDats[2].setDistance(textStrs[2]);


            weekList.add(lineDotDats);
        }
        allListData.add(weekList);

        return allListData;
    }

    /**
     * Reads one JSON object per day and builds LineDotData triples in week-sized lists, relying on
     * the array starting on the first weekday, since the weekday is taken from the position i % 7.
     * The final week is padded to seven days, and on first load a week of future zero days is
     * added. The result goes in front of data.dataList, and data.newNum is set.
     */
    public static void parseWeekData(JSONArray distance, WeekData data) throws JSONException {

        //construct week data
        List<List<LineDotData[]>> originData = new ArrayList<>();
        List<LineDotData[]> weekData = null;
        LineDotData[] day = null;
        for (int i = 0; i < distance.length(); i++) {

            // Weekday position within the week, for example i = 9 gives dayNum 2, the third day of
            // the second week.
            int dayNum = i % 7;
            org.json.JSONObject distanceData = (org.json.JSONObject) distance.get(i);


            //每周第一天初始化一周的数组
            if (dayNum == 0) {
                weekData = new ArrayList<>();
            }

            LineDotData[] parseLineDotData = new LineDotData[3];
            // day keeps the triple of the week's first day; the weekly totals below accumulate
            // only on it, so other days keep their initial total.
            if (dayNum == 0) {
                day = parseLineDotData;
            }
            parseLineDotData[0] = new LineDotData();
            parseLineDotData[1] = new LineDotData();
            parseLineDotData[2] = new LineDotData();


            parseLineDotData[0].setSpotType(0);
            parseLineDotData[1].setSpotType(1);
            parseLineDotData[2].setSpotType(2);


            parseLineDotData[0].setDateLab(distanceData.optString("date"));
            parseLineDotData[0].setDateLabTextColor(Color.rgb(32, 32, 32));
            parseLineDotData[0].setDateLabTextSize(DensityUtil.dip2px(12));

            parseLineDotData[1].setDateLab(distanceData.optString("date"));
            parseLineDotData[1].setDateLabTextColor(Color.rgb(32, 32, 32));
            parseLineDotData[1].setDateLabTextSize(DensityUtil.dip2px(12));

            parseLineDotData[2].setDateLab(distanceData.optString("date"));
            parseLineDotData[2].setDateLabTextColor(Color.rgb(32, 32, 32));
            parseLineDotData[2].setDateLabTextSize(DensityUtil.dip2px(12));

            setWeekString(parseLineDotData[0], dayNum);
            setWeekString(parseLineDotData[1], dayNum);
            setWeekString(parseLineDotData[2], dayNum);

            parseLineDotData[0].setDistanceTextBgColor(Color.rgb(255, 255, 255));
            parseLineDotData[0].setDistanceTextColor(Color.rgb(32, 32, 32));
            parseLineDotData[0].setDistanceTextSize(DensityUtil.dip2px(11));

            parseLineDotData[1].setDistanceTextBgColor(Color.rgb(255, 255, 255));
            parseLineDotData[1].setDistanceTextColor(Color.rgb(32, 32, 32));
            parseLineDotData[1].setDistanceTextSize(DensityUtil.dip2px(11));

            parseLineDotData[2].setDistanceTextBgColor(Color.rgb(255, 255, 255));
            parseLineDotData[2].setDistanceTextColor(Color.rgb(32, 32, 32));
            parseLineDotData[2].setDistanceTextSize(DensityUtil.dip2px(11));

            //认为在当前历史数据里，今天有数据，则需要标记今天
            if (distanceData.optString("date").equals(data.todayDateStr)) {
                // Today's entry replaces the weekday label with the today string and uses the
                // highlight colours and a larger distance text.
                parseLineDotData[0].setTimeLab(RalnenexApplication.getContext().getString(R.string.today));
                parseLineDotData[0].setTimeLabTextColor(Color.rgb(217, 90, 48));
                parseLineDotData[0].setTaday(true);
                parseLineDotData[0].setDistanceTextBgColor(Color.rgb(217, 90, 48));
                parseLineDotData[0].setDistanceTextColor(Color.rgb(255, 255, 255));
                parseLineDotData[0].setDistanceTextSize(DensityUtil.dip2px(12));

                parseLineDotData[1].setTimeLab(RalnenexApplication.getContext().getString(R.string.today));
                parseLineDotData[1].setTimeLabTextColor(Color.rgb(217, 90, 48));
                parseLineDotData[1].setTaday(true);
                parseLineDotData[1].setDistanceTextBgColor(Color.rgb(217, 90, 48));
                parseLineDotData[1].setDistanceTextColor(Color.rgb(255, 255, 255));
                parseLineDotData[1].setDistanceTextSize(DensityUtil.dip2px(12));

                parseLineDotData[2].setTimeLab(RalnenexApplication.getContext().getString(R.string.today));
                parseLineDotData[2].setTimeLabTextColor(Color.rgb(217, 90, 48));
                parseLineDotData[2].setTaday(true);
                parseLineDotData[2].setDistanceTextBgColor(Color.rgb(217, 90, 48));
                parseLineDotData[2].setDistanceTextColor(Color.rgb(255, 255, 255));
                parseLineDotData[2].setDistanceTextSize(DensityUtil.dip2px(12));

            }


            // optInt returns 0 for missing or non-numeric keys and truncates fractions; for
            // example, ride 2500 and run 1200 give 2.5, 1.2 and a sum of 3.7.
            double[] distanceDouble = new double[]{distanceData.optInt("ride") * 0.001,
                    distanceData.optInt("run") * 0.001, distanceData.optInt("ride") * 0.001 +
                    distanceData.optInt("run") * 0.001};

            parseLineDotData[0].setDistance(distanceDouble[0]);
            parseLineDotData[1].setDistance(distanceDouble[1]);
            parseLineDotData[2].setDistance(distanceDouble[2]);

            // The week total is a running sum, so it is final only after the week's last parsed
            // day.
            day[0].setWeekTotalDistance(day[0].getWeekTotalDistance() + distanceDouble[0]);
            day[1].setWeekTotalDistance(day[1].getWeekTotalDistance() + distanceDouble[1]);
            day[2].setWeekTotalDistance(day[2].getWeekTotalDistance() + distanceDouble[2]);

            //与上一周最后一天相连
            if (dayNum == 0 && originData.size() > 0) {
                // Runs on the first day of every week after the first, copying distance and height
                // ratio both ways between this day and day 6 of the previous week, separately for
                // each series, so the chart can draw lines across the week boundary.
                List<LineDotData[]> lastWeek = originData.get(originData.size() - 1);

                parseLineDotData[0].setLastWeekEndDayHeightRatio(lastWeek.get(6)[0].getHeightRatio());
                parseLineDotData[0].setLastWeekEndDayDistance(lastWeek.get(6)[0].getDistance());

                parseLineDotData[1].setLastWeekEndDayHeightRatio(lastWeek.get(6)[1].getHeightRatio());
                parseLineDotData[1].setLastWeekEndDayDistance(lastWeek.get(6)[1].getDistance());

                parseLineDotData[2].setLastWeekEndDayHeightRatio(lastWeek.get(6)[2].getHeightRatio());
                parseLineDotData[2].setLastWeekEndDayDistance(lastWeek.get(6)[2].getDistance());

                lastWeek.get(6)[0].setNextWeekStartDayDistance(parseLineDotData[0].getDistance());
                lastWeek.get(6)[0].setNextWeekStartDayHeightRatio(parseLineDotData[0].getHeightRatio());

                lastWeek.get(6)[1].setNextWeekStartDayDistance(parseLineDotData[1].getDistance());
                lastWeek.get(6)[1].setNextWeekStartDayHeightRatio(parseLineDotData[1].getHeightRatio());

                lastWeek.get(6)[2].setNextWeekStartDayDistance(parseLineDotData[2].getDistance());
                lastWeek.get(6)[2].setNextWeekStartDayHeightRatio(parseLineDotData[2].getHeightRatio());
            }


            weekData.add(parseLineDotData);
            //处理最后一周 如果当天为周日正常,否则需要将当天到周日的数据填充为0
            if (i == (distance.length() - 1) && dayNum != 6) {

                // Pads the unfinished last week with zero days. The loop runs len + 1 = 6 − dayNum
                // times with weekday index 6 − j; for example, dayNum 3 gives len 2, so j = 2, 1,
                // 0 adds indices 4, 5 and 6.
                int len = (6 - dayNum - 1);
                for (int j = len; j >= 0; j--) {
                    double[] selfCreateDouble = new double[]{0, 0, 0};

                    LineDotData[] emptylineDotDat = new LineDotData[3];
                    emptylineDotDat[0] = new LineDotData();
                    // Every padded day gets the same date label, taken from data.endDate, and
                    // padded days are not marked afterToday.
                    setWeekString(emptylineDotDat[0], 6 - j);
                    // time and date text
                    emptylineDotDat[0].setDateLab(Utils.getNowSimpleDate(data.endDate));
                    emptylineDotDat[0].setDateLabTextColor(Color.rgb(32, 32, 32));
                    emptylineDotDat[0].setDateLabTextSize(DensityUtil.dip2px(12));

                    emptylineDotDat[0].setSpotType(0);
                    emptylineDotDat[0].setDistance(selfCreateDouble[0]);


                    emptylineDotDat[1] = new LineDotData();
                    setWeekString(emptylineDotDat[1], 6 - j);
                    // time and date text
                    emptylineDotDat[1].setDateLab(Utils.getNowSimpleDate(data.endDate));
                    emptylineDotDat[1].setDateLabTextColor(Color.rgb(32, 32, 32));
                    emptylineDotDat[1].setDateLabTextSize(DensityUtil.dip2px(12));


                    emptylineDotDat[1].setSpotType(1);
                    emptylineDotDat[1].setDistance(selfCreateDouble[1]);


                    emptylineDotDat[2] = new LineDotData();
                    setWeekString(emptylineDotDat[2], 6 - j);
                    // time and date text
                    emptylineDotDat[2].setDateLab(Utils.getNowSimpleDate(data.endDate));
                    emptylineDotDat[2].setDateLabTextColor(Color.rgb(32, 32, 32));
                    emptylineDotDat[2].setDateLabTextSize(DensityUtil.dip2px(12));

                    emptylineDotDat[2].setSpotType(2);
                    emptylineDotDat[2].setDistance(selfCreateDouble[2]);


                    weekData.add(emptylineDotDat);
                }
                // Forcing dayNum to 6 makes the padded week be stored by the check below.
                dayNum = 6;
            }

            //如果第天是周日那么添加一周的数组
            if (dayNum == 6) {
                // A week is stored only when its seventh day is reached, and the padding above
                // ensures that this also happens for the final, partial week.
                originData.add(weekData);
            }


        }

        // On first load a further week of zero days is added. j counts down from 6, so the weekday
        // labels run 0 to 6, and every day carries the date one day after data.endDate and is
        // marked afterToday.
        if (data.isFirstLoad) {
            List<LineDotData[]> weekData1 = new ArrayList<>();
            //处理未来7天
            for (int j = 6; j >= 0; j--) {
                double[] selfCreateDouble = new double[]{0, 0, 0};

                LineDotData[] emptylineDotDat = new LineDotData[3];
                emptylineDotDat[0] = new LineDotData();
                setWeekString(emptylineDotDat[0], 6 - j);
                // time and date text
                emptylineDotDat[0].setDateLab(Utils.getNowSimpleDate(DateUtils.getDateAfter(data.endDate, 1)));
                emptylineDotDat[0].setDateLabTextColor(Color.rgb(32, 32, 32));
                emptylineDotDat[0].setDateLabTextSize(DensityUtil.dip2px(12));

                emptylineDotDat[0].setSpotType(0);
                emptylineDotDat[0].setDistance(selfCreateDouble[0]);
                emptylineDotDat[0].setAfterToday(true);


                emptylineDotDat[1] = new LineDotData();
                setWeekString(emptylineDotDat[1], 6 - j);
                // time and date text
                emptylineDotDat[1].setDateLab(Utils.getNowSimpleDate(DateUtils.getDateAfter(data.endDate, 1)));
                emptylineDotDat[1].setDateLabTextColor(Color.rgb(32, 32, 32));
                emptylineDotDat[1].setDateLabTextSize(DensityUtil.dip2px(12));


                emptylineDotDat[1].setSpotType(1);
                emptylineDotDat[1].setDistance(selfCreateDouble[1]);
                emptylineDotDat[1].setAfterToday(true);


                emptylineDotDat[2] = new LineDotData();
                setWeekString(emptylineDotDat[2], 6 - j);
                // time and date text
                emptylineDotDat[2].setDateLab(Utils.getNowSimpleDate(DateUtils.getDateAfter(data.endDate, 1)));
                emptylineDotDat[2].setDateLabTextColor(Color.rgb(32, 32, 32));
                emptylineDotDat[2].setDateLabTextSize(DensityUtil.dip2px(12));

                emptylineDotDat[2].setSpotType(2);
                emptylineDotDat[2].setDistance(selfCreateDouble[2]);
                emptylineDotDat[2].setAfterToday(true);


                weekData1.add(emptylineDotDat);
            }

            originData.add(weekData1);

        }



        //set 连接date
        if (data.dataList.size() > 0 && originData.size() > 0) {
            // Links the newest parsed week's day 6 with the first day of the first week already in
            // data.dataList. The parsed weeks go in front of those, so they meet at this boundary.
            List<LineDotData[]> lastWeek = originData.get(originData.size() - 1);

            data.dataList.get(0).get(0)[0].setLastWeekEndDayHeightRatio(lastWeek.get(6)[0].getHeightRatio());
            data.dataList.get(0).get(0)[0].setLastWeekEndDayDistance(lastWeek.get(6)[0].getDistance());

            data.dataList.get(0).get(0)[1].setLastWeekEndDayHeightRatio(lastWeek.get(6)[1].getHeightRatio());
            data.dataList.get(0).get(0)[1].setLastWeekEndDayDistance(lastWeek.get(6)[1].getDistance());

            data.dataList.get(0).get(0)[2].setLastWeekEndDayHeightRatio(lastWeek.get(6)[2].getHeightRatio());
            data.dataList.get(0).get(0)[2].setLastWeekEndDayDistance(lastWeek.get(6)[2].getDistance());

            lastWeek.get(6)[0].setNextWeekStartDayDistance(data.dataList.get(0).get(0)[0].getDistance());
            lastWeek.get(6)[0].setNextWeekStartDayHeightRatio(data.dataList.get(0).get(0)[0].getHeightRatio());

            lastWeek.get(6)[1].setNextWeekStartDayDistance(data.dataList.get(0).get(0)[1].getDistance());
            lastWeek.get(6)[1].setNextWeekStartDayHeightRatio(data.dataList.get(0).get(0)[1].getHeightRatio());

            lastWeek.get(6)[2].setNextWeekStartDayDistance(data.dataList.get(0).get(0)[2].getDistance());
            lastWeek.get(6)[2].setNextWeekStartDayHeightRatio(data.dataList.get(0).get(0)[2].getHeightRatio());
        }

        // newNum counts all weeks added by this call, including the future week. The list order is
        // the parsed weeks first, then the weeks that were already there; an empty parse leaves
        // dataList and newNum untouched.
        if (originData.size() > 0) {
            data.newNum = originData.size();
            originData.addAll(data.dataList);
            data.dataList = originData;

        }


    }

    /**
     * Moves currentDate back by whole 24-hour spans of seven days each, not calendar days, and
     * then adds one second.
     */
    public static Date getStartDate(int weekIndex, Date currentDate) {


        Calendar c = Calendar.getInstance();
        c.setTime(currentDate);
        long time_millis = c.getTimeInMillis();
        // The 7L makes the product long, so large weekIndex values do not overflow int arithmetic;
        // for example, weekIndex 2 gives 1,209,600,000 ms.
        long day = weekIndex * 7L * 1000L * 3600L * 24L;
        long currentDate_new_millis = time_millis - day;
        Date currentDate_new = new Date(currentDate_new_millis + 1000);
        return currentDate_new;

    }

    /**
     * Returns the instant one second before currentDate.
     */
    public static Date getNewEndDate(Date currentDate) {
        Calendar c = Calendar.getInstance();
        c.setTime(currentDate);
        long time_millis = c.getTimeInMillis();
        Date currentDate_new = new Date(time_millis - 1000);
        return currentDate_new;
    }

    /**
     * Builds the short label for the previous page from the sum-series date of its day 6, or
     * returns an empty string on the first page or when the label is not eight characters long.
     */
    public static String getLastWeekDate(WeekData weekData) {

        StringBuffer stringBuffer = new StringBuffer();

        if (weekData.weekPageIndex >= 1) {
            String dateStr = weekData.dataList.get(weekData.weekPageIndex - 1).get(6)[2].getDateLab();
            // Characters 0–3 are taken as the year, 4–5 as the month and 6–7 as the day, with
            // leading zeros dropped; month "03" and day "05" give "3/5".
            if (dateStr != null && dateStr.length() == 8) {

                String month = dateStr.substring(4, 6);
                if (month.charAt(0) == '0') {
                    stringBuffer.append(month.charAt(1));
                } else {
                    stringBuffer.append(month);
                }
                stringBuffer.append("/");
                String day = dateStr.substring(6, 8);
                if (day.charAt(0) == '0') {
                    stringBuffer.append(day.charAt(1));
                } else {
                    stringBuffer.append(day);
                }
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Same format as getLastWeekDate, but it reads the first day of the next page.
     */
    public static String getNextWeekDate(WeekData weekData) {

        StringBuffer stringBuffer = new StringBuffer();

        // A next page exists only while weekPageIndex ≤ size − 2; for example, with 5 weeks, index
        // 3 qualifies and index 4 returns an empty string.
        if (weekData.weekPageIndex <= weekData.dataList.size() - 2) {
            String dateStr = weekData.dataList.get(weekData.weekPageIndex + 1).get(0)[2].getDateLab();
            if (dateStr != null && dateStr.length() == 8) {

                String month = dateStr.substring(4, 6);
                if (month.charAt(0) == '0') {
                    stringBuffer.append(month.charAt(1));
                } else {
                    stringBuffer.append(month);
                }
                stringBuffer.append("/");
                String day = dateStr.substring(6, 8);
                if (day.charAt(0) == '0') {
                    stringBuffer.append(day.charAt(1));
                } else {
                    stringBuffer.append(day);
                }
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Formats the current page's range from the ride-series date labels of day 0 and day 6, using
     * the localized month and day strings. weekPageIndex must be a valid index into dataList, or
     * get throws.
     */
    public static String getCurrentWeekDate(WeekData weekData) {
        List<LineDotData[]> currentWeekData = weekData.dataList.get(weekData.weekPageIndex);
        String startMonth = "";
        StringBuffer stringBuffer = new StringBuffer();
        String dateStr1 = currentWeekData.get(0)[0].getDateLab();
        if (dateStr1 != null && dateStr1.length() == 8) {

            String month = dateStr1.substring(4, 6);
            startMonth = month;
            if (month.charAt(0) == '0') {
                stringBuffer.append(month.charAt(1));
            } else {
                stringBuffer.append(month);
            }
            stringBuffer.append(RalnenexApplication.getContext().getString(R.string.month));
            String day = dateStr1.substring(6, 8);
            if (day.charAt(0) == '0') {
                stringBuffer.append(day.charAt(1));
            } else {
                stringBuffer.append(day);
            }

            stringBuffer.append(RalnenexApplication.getContext().getString(R.string.Day));

        }
        String dateStr2 = currentWeekData.get(6)[0].getDateLab();
        // The year comes from the end date and is shown only when the range crosses a year, start
        // month "12" to end month "01"; if the start label was invalid, startMonth stays empty and
        // no year is shown.
        String year = dateStr2 != null && dateStr2.length() == 8 ? dateStr2.substring(0, 4) : "";
        if (dateStr2 != null && dateStr2.length() == 8) {
            // A full-width dash separates the start and the end of the range.
            stringBuffer.append("－");

            String month = dateStr2.substring(4, 6);
            // 跨年时显示年份
            if (month.equals("01") && startMonth.equals("12")) {
                stringBuffer.append(year);
                stringBuffer.append(RalnenexApplication.getContext().getString(R.string.year));
            }

            if (month.charAt(0) == '0') {
                stringBuffer.append(month.charAt(1));
            } else {
                stringBuffer.append(month);
            }
            stringBuffer.append(RalnenexApplication.getContext().getString(R.string.month));
            String day = dateStr2.substring(6, 8);
            if (day.charAt(0) == '0') {
                stringBuffer.append(day.charAt(1));
            } else {
                stringBuffer.append(day);
            }
            stringBuffer.append(RalnenexApplication.getContext().getString(R.string.Day));
        }

        return stringBuffer.toString();
    }

    /**
     * Decides the badge state of tab 0. It is set when a non-guest has any medal with is_new 1 or
     * an unaudited count above 0, and cleared otherwise, so guests are always cleared. The flag is
     * saved to user preferences and posted as a TabEvent.
     */
    public static void sendMyNewEventToTab(MineData mineData) {
        boolean hasNewMedal = false;
        if (mineData.getMedals() != null)
            for (MineData.MedalsBean medalsBean : mineData.getMedals()) {
                if (medalsBean != null && medalsBean.getIs_new() == 1) {
                    hasNewMedal = true;
                    break;
                }
            }

        if (!GuestBiz.isGuest() && (hasNewMedal || mineData.getUnAuditCount() > 0)) {
            SPUserUtils.saveInt("os_unread_medal", 1);
            IrBus.getInstance().post(new TabEvent(0, 1));
        } else {
            SPUserUtils.saveInt("os_unread_medal", 0);
            IrBus.getInstance().post(new TabEvent(0, 0));
        }
    }

    /**
     * Posts a new MineLoadedMsg on IrBus with no fields set, so subscribers receive only the fact
     * that loading finished.
     */
    public static void postMyDataLoadedMsg(MineData mineData) {
        MineLoadedMsg mineLoadedMsg = new MineLoadedMsg();

        IrBus.getInstance().post(mineLoadedMsg);
    }

    /**
     * Accepts the full response shape that loadMineData caches and maps only its data object with
     * Gson; it returns null when parsing yields nothing or there is no data key.
     */
    public static MineData parseDataFromJson(String json) {
        JSONObject jsonObject = JSON.parseObject(json);
        if (jsonObject != null && jsonObject.containsKey("data")) {
            String dataJson = jsonObject.getString("data");
            return new Gson().fromJson(dataJson, new TypeToken<MineData>() {
            }.getType());
        }

        return null;
    }


}
