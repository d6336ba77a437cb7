/*
 * Holds one bar of a bar chart: its value, colours and labels, plus a height ratio that
 * setDistance derives from the distance.
 */
package cc.ralnenex.v3.activity.my;

import android.graphics.Color;

public class CubeData {
	private int spotType;//spot类型
	private double data;//具体数据
	private int color;//颜色
	private int bgColor;//背景颜色
	private double distance;//距离
	private float heightRatio;//高度

	private String timeLab;
	private int timeLabTextColor;
	private float timeLabTextSize;

	private String dateLab;
	private int dateLabTextColor;
	private float dateLabTextSize;

	private double weekTotalDistance;

	public CubeData(){
		init();
	}

	/**
	 * Bar and backboard get the same colour, so a bar left at this default cannot be told apart
	 * from its backboard.
	 */
	public void init(){
		spotType = 0;
		color = Color.rgb(0xF9, 0xF9, 0xF9);
		bgColor = Color.rgb(0xF9, 0xF9, 0xF9);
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

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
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

	/**
	 * setDistance is the only way heightRatio changes; setData leaves it alone.
	 */
	public void setDistance(double distance) {
		this.distance = distance;
		resetHeight(distance);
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
	 * Maps distance to a 0..1 height in 50-unit bands of shrinking gain: up to 50 fills half,
	 * 50..100 adds a quarter, 100..150 and 150..200 add an eighth each, and above 200 is capped at
	 * 1. Example: 120 gives (120 - 100) * 0.125 / 50 + 0.75 = 0.8. Below 0.001 the height is 0.
	 */
	private void resetHeight(double distanceValue) {
		if (distanceValue >= 0.001 && distanceValue <= 50)
			heightRatio = (float) (distanceValue * 0.50 / 50);
		else if (distanceValue > 50 && distanceValue <= 100)
			heightRatio = (float) ((distanceValue - 50) * 0.25 / 50 + 0.50);
		else if (distanceValue > 100 && distanceValue <= 150)
			heightRatio = (float) ((distanceValue - 100) * 0.125 / 50 + 0.75);
		else if (distanceValue > 150 && distanceValue <= 200)
			heightRatio = (float) ((distanceValue - 150) * 0.125 / 50 + 0.875);
		else if (distanceValue > 200)
			heightRatio = 1.0f;
		else if (distanceValue < 0.001)
			heightRatio = 0f;

	}
}
