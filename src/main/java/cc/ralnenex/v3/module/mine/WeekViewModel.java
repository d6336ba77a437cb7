/*
 * Exposes one week of per-day data to a data-binding layout as seven weekday labels, seven label
 * colours, three date-range strings and a formatted weekly total. Every getter reads the page
 * chosen by weekData.weekPageIndex from weekData.dataList, so setWeekData is the only way to
 * change what is shown: it swaps the whole object and then notifies all bound properties together.
 * Each getter first checks that the index lies inside the list and returns a fixed fallback
 * otherwise, so an out-of-range index shows placeholders instead of throwing.
 */
package cc.ralnenex.v3.module.mine;

import android.graphics.Color;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cc.ralnenex.config.S;

public class WeekViewModel extends BaseObservable {
    /**
     * Non-null from the start so that bindings evaluated before setWeekData runs do not
     * dereference null.
     */
    WeekData weekData = new WeekData();
    public void setWeekData(WeekData _weekData){
        weekData = _weekData;
        // notifyChange invalidates every @Bindable property at once rather than one field id,
        // because a new WeekData can change every getter below.
        notifyChange();
    }

    @Bindable
    public String getWeekDay1Str() {
        // An index outside 0..size-1 returns a fixed one-character label; for example,
        // weekPageIndex 2 with a two-page list falls back here. Inside the range, entry 0 of the
        // page is read and element 2 of its array supplies the label. The other day getters repeat
        // this with entries 1 to 6, so each page needs at least seven entries whose arrays hold at
        // least three elements.
        if(weekData.weekPageIndex>=weekData.dataList.size()||weekData.weekPageIndex<0) return  "一";
        return weekData.dataList.get(weekData.weekPageIndex).get(0)[2].getTimeLab();
    }

    @Bindable
    public String getWeekDay2Str() {
        if (weekData.weekPageIndex >= weekData.dataList.size() || weekData.weekPageIndex < 0) return "二";
        return weekData.dataList.get(weekData.weekPageIndex).get(1)[2].getTimeLab();
    }

    @Bindable
    public String getWeekDay3Str() {
        if (weekData.weekPageIndex >= weekData.dataList.size() || weekData.weekPageIndex < 0) return "三";
        return weekData.dataList.get(weekData.weekPageIndex).get(2)[2].getTimeLab();
    }

    @Bindable
    public String getWeekDay4Str() {
        if (weekData.weekPageIndex >= weekData.dataList.size() || weekData.weekPageIndex < 0) return "四";
        return weekData.dataList.get(weekData.weekPageIndex).get(3)[2].getTimeLab();
    }

    @Bindable
    public String getWeekDay5Str() {
        if (weekData.weekPageIndex >= weekData.dataList.size() || weekData.weekPageIndex < 0) return "五";
        return weekData.dataList.get(weekData.weekPageIndex).get(4)[2].getTimeLab();
            }

    @Bindable
    public String getWeekDay6Str() {
        if (weekData.weekPageIndex >= weekData.dataList.size() || weekData.weekPageIndex < 0) return "六";
        return weekData.dataList.get(weekData.weekPageIndex).get(5)[2].getTimeLab();
    }

    @Bindable
    public String getWeekDay7Str() {
        if (weekData.weekPageIndex >= weekData.dataList.size() || weekData.weekPageIndex < 0) return "日";
        return weekData.dataList.get(weekData.weekPageIndex).get(6)[2].getTimeLab();
    }

    //周时间文本颜色
    @Bindable

    public int getWeekDay1Color() {
        // Same bounds check as the label getters. The fallback is near-black RGB(32,32,32);
        // otherwise the colour comes from the same array element that supplies the matching day
        // label.
        if (weekData.weekPageIndex >= weekData.dataList.size() || weekData.weekPageIndex < 0) return Color.rgb(32, 32, 32);
        return weekData.dataList.get(weekData.weekPageIndex).get(0)[2].getTimeLabTextColor();
    }

    @Bindable
    public int getWeekDay2Color() {
        if (weekData.weekPageIndex >= weekData.dataList.size() || weekData.weekPageIndex < 0) return Color.rgb(32, 32, 32);
        return weekData.dataList.get(weekData.weekPageIndex).get(1)[2].getTimeLabTextColor();
    }

    @Bindable
    public int getWeekDay3Color() {
        if (weekData.weekPageIndex >= weekData.dataList.size() || weekData.weekPageIndex < 0) return Color.rgb(32, 32, 32);
        return weekData.dataList.get(weekData.weekPageIndex).get(2)[2].getTimeLabTextColor();
    }

    @Bindable
    public int getWeekDay4Color() {
        if (weekData.weekPageIndex >= weekData.dataList.size() || weekData.weekPageIndex < 0) return Color.rgb(32, 32, 32);
        return weekData.dataList.get(weekData.weekPageIndex).get(3)[2].getTimeLabTextColor();
    }

    @Bindable
    public int getWeekDay5Color() {
        if (weekData.weekPageIndex >= weekData.dataList.size() || weekData.weekPageIndex < 0) return Color.rgb(32, 32, 32);
        return weekData.dataList.get(weekData.weekPageIndex).get(4)[2].getTimeLabTextColor();
    }

    @Bindable
    public int getWeekDay6Color() {
        if (weekData.weekPageIndex >= weekData.dataList.size() || weekData.weekPageIndex < 0) return Color.rgb(32, 32, 32);
        return weekData.dataList.get(weekData.weekPageIndex).get(5)[2].getTimeLabTextColor();
    }

    @Bindable
    public int getWeekDay7Color() {
        if (weekData.weekPageIndex >= weekData.dataList.size() || weekData.weekPageIndex < 0) return Color.rgb(32, 32, 32);
        return weekData.dataList.get(weekData.weekPageIndex).get(6)[2].getTimeLabTextColor();
    }

    @Bindable
    public String getCurrentWeekDateStr() {
        // Returns an empty string for a bad index; otherwise the whole WeekData is handed to
        // MineBiz, which builds the text. The two getters below follow the same pattern.
        if (weekData.weekPageIndex >= weekData.dataList.size() || weekData.weekPageIndex < 0) return "";
        return MineBiz.getCurrentWeekDate(weekData);
    }

    @Bindable
    public String getLastWeekDateStr() {
        if (weekData.weekPageIndex >= weekData.dataList.size() || weekData.weekPageIndex < 0) return "";
        return MineBiz.getLastWeekDate(weekData);
    }

    @Bindable
    public String getNextWeekDateStr() {
        if (weekData.weekPageIndex >= weekData.dataList.size() || weekData.weekPageIndex < 0) return "";
        return MineBiz.getNextWeekDate(weekData);
    }
    @Bindable
    public String getCurrentWeekDistance() {
        if (weekData.weekPageIndex >= weekData.dataList.size() || weekData.weekPageIndex < 0) return "";
        // The weekly total is read only from element 2 of the first day's entry and formatted with
        // the shared S.formatStr2 pattern, so that entry must carry the total for the whole week.
        return String.format(S.formatStr2, weekData.dataList.get(weekData.weekPageIndex).get(0)[2].getWeekTotalDistance());
    }
}
