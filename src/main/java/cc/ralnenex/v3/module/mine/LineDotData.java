/*
 * Holds one point of the weekly distance chart: date and time labels with their text styles,
 * background and distance-text colours, spot type, and a distance with its height ratio.
 * setDistance, setLastWeekEndDayDistance and setNextWeekStartDayDistance each recompute the
 * matching ratio through resetHeight. The plain ratio setters can overwrite those values, so
 * whichever setter runs last wins. The constructor calls init to set spot type 0 and an opaque
 * white background.
 */
package cc.ralnenex.v3.module.mine;

import android.graphics.Color;

public class LineDotData {
    private String dateLab;
    private String timeLab;
    private float dateLabTextSize;
    private float timeLabTextSize;
    private int dateLabTextColor;
    private int timeLabTextColor;
    /**
     * Background colour, opaque white after init.
     */
    private int bgColor;//背景颜色
    /**
     * 0 means a dot and 1 means a line.
     */
    private int spotType;//0=点， 1=线
    private double data;
    private double distance;
    private double weekTotalDistance;
    private float heightRatio;
    /**
     * When this point lies after today.
     */
    private boolean isAfterToday = false;


    /**
     * Distance on the last day of the previous week; its setter also sets
     * lastWeekEndDayHeightRatio.
     */
    private double lastWeekEndDayDistance;//前一个星期的星期天的距离
    private float lastWeekEndDayHeightRatio;//前一个星期的星期天相对高度比例
    /**
     * Distance on the first day of the following week; its setter also sets
     * nextWeekStartDayHeightRatio.
     */
    private double nextWeekStartDayDistance;//后一个星期的第一天的距离
    private float nextWeekStartDayHeightRatio;//后一个星期的第一天相对高度比例


    private int distanceTextBgColor;
    private int distanceTextColor;
    private float distanceTextSize;

    private boolean isTaday;

    public boolean isAfterToday() {
        return isAfterToday;
    }

    public void setAfterToday(boolean afterToday) {
        isAfterToday = afterToday;
    }

    public int getDistanceTextBgColor() {
        return distanceTextBgColor;
    }

    public void setDistanceTextBgColor(int distanceTextBgColor) {
        this.distanceTextBgColor = distanceTextBgColor;
    }

    public int getDistanceTextColor() {
        return distanceTextColor;
    }

    public void setDistanceTextColor(int distanceTextColor) {
        this.distanceTextColor = distanceTextColor;
    }

    public float getDistanceTextSize() {
        return distanceTextSize;
    }

    public void setDistanceTextSize(float distanceTextSize) {
        this.distanceTextSize = distanceTextSize;
    }

    public LineDotData(){
        init();
    }

    public boolean isTaday() {
        return isTaday;
    }

    public void setTaday(boolean taday) {
        isTaday = taday;
    }

    /**
     * Public, so calling it again later resets spotType to 0 and bgColor to white, discarding
     * values set in between.
     */
    public void init(){
        spotType = 0;
        bgColor = Color.argb(255, 255, 255, 255);
    }

    public double getWeekTotalDistance() {
        return weekTotalDistance;
    }

    public void setWeekTotalDistance(double weekTotalDistance) {
        this.weekTotalDistance = weekTotalDistance;
    }

    public String getDateLab() {
        return dateLab;
    }

    public void setDateLab(String dateLab) {
        this.dateLab = dateLab;
    }

    public int getDateLabTextColor() {
        return dateLabTextColor;
    }

    public void setDateLabTextColor(int dateLabTextColor) {
        this.dateLabTextColor = dateLabTextColor;
    }

    public float getDateLabTextSize() {
        return dateLabTextSize;
    }

    public void setDateLabTextSize(float dateLabTextSize) {
        this.dateLabTextSize = dateLabTextSize;
    }

    public int getSpotType() {
        return spotType;
    }

    public void setSpotType(int spotType) {
        this.spotType = spotType;
    }

    public double getData() {
        return data;
    }

    public void setData(double data) {
        this.data = data;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
        // heightRatio always follows the newest distance unless setHeightRatio is called
        // afterwards.
        this.heightRatio = resetHeight(distance);
    }

    public float getHeightRatio() {
        return heightRatio;
    }

    public String getTimeLab() {
        return timeLab;
    }

    public void setTimeLab(String timeLab) {
        this.timeLab = timeLab;
    }

    public int getTimeLabTextColor() {
        return timeLabTextColor;
    }

    public void setTimeLabTextColor(int timeLabTextColor) {
        this.timeLabTextColor = timeLabTextColor;
    }

    public float getTimeLabTextSize() {
        return timeLabTextSize;
    }

    public void setTimeLabTextSize(float timeLabTextSize) {
        this.timeLabTextSize = timeLabTextSize;
    }

    /**
     * Overrides the ratio derived from distance until setDistance is called again.
     */
    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
    }

    public float getNextWeekStartDayHeightRatio() {
        return nextWeekStartDayHeightRatio;
    }

    public void setNextWeekStartDayHeightRatio(float nextWeekStartDayHeightRatio) {
        this.nextWeekStartDayHeightRatio = nextWeekStartDayHeightRatio;
    }

    public float getLastWeekEndDayHeightRatio() {
        return lastWeekEndDayHeightRatio;
    }

    public void setLastWeekEndDayHeightRatio(float lastWeekEndDayHeightRatio) {
        this.lastWeekEndDayHeightRatio = lastWeekEndDayHeightRatio;
    }

    public double getLastWeekEndDayDistance() {
        return lastWeekEndDayDistance;
    }

    public void setLastWeekEndDayDistance(double lastWeekEndDayDistance) {
        this.lastWeekEndDayDistance = lastWeekEndDayDistance;
        this.lastWeekEndDayHeightRatio = resetHeight(lastWeekEndDayDistance);
    }

    public double getNextWeekStartDayDistance() {
        return nextWeekStartDayDistance;
    }

    public void setNextWeekStartDayDistance(double nextWeekStartDayDistance) {
        this.nextWeekStartDayDistance = nextWeekStartDayDistance;
        this.nextWeekStartDayHeightRatio = resetHeight(nextWeekStartDayDistance);
    }

    /**
     * Maps a distance to a 0..1 height by piecewise linear segments, with each 50-unit band
     * getting less height: 0–50 → 0–0.5, 50–100 → 0.5–0.75, 100–150 → 0.75–0.875, 150–200 →
     * 0.875–1. For example, 75 gives 0.25*25/50+0.5 = 0.625, and 120 gives 0.125*20/50+0.75 = 0.8.
     */
    private float resetHeight(double distance) {
        double height;
        // Distances below 0.001, including zero and negatives, fail every test and fall to the
        // final branch, giving 0; NaN also fails every comparison and gives 0.
        if(distance >= 0.001 && distance <= 50){
            height = 0.5*distance/50;
        }else if(distance > 50 && distance <= 100){
            height = 0.25*(distance-50)/50 + 0.5;
        }else if(distance > 100 && distance <= 150){
            height = 0.125*(distance-100)/50 + 0.75;
        }else if(distance > 150 && distance <= 200){
            height = 0.125*(distance-150)/50 + 0.875;
        }else if(distance > 200){
            // Anything over 200 is capped at full height 1.
            height = 1;
        } else{
            height = 0;
        }
        return (float) height;
    }
}
