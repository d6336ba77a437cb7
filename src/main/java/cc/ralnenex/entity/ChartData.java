/*
 * Describes one data series for a chart: its values, an indicator name and unit, the indicator's
 * range, a normal range, and drawing options such as fill, line and label colours and text
 * alignment. The full constructor derives the title and copies one colour into all three colour
 * fields. The short constructor leaves those drawing options at their field defaults. Every field
 * can be changed afterwards through its setter.
 */
package cc.ralnenex.entity;

import android.graphics.Color;
import android.graphics.Paint.Align;

public class ChartData {
	private double[] datas;
	/**
	 * Boxed so that null can mean no average has been set; no constructor assigns it, and only
	 * setAvg does.
	 */
	private Double avg;
	/**
	 * 指标名称
	 * */
	private String name;
	/**
	 * 指标单位
	 * */
	private String unit;
	/**
	 * 完成的表头，格式：名称+"("+单位+")"
	 * */
	private String title;

	/**
	 * 指标范围上下限
	 * */
	private double max,min;
	/**
	 * 正常范围上下限
	 * */
	private double maxValue,minValue;

	/**
	 * With the short constructor, fill stays false and fillColor stays 0, and the line and label
	 * stay black with left alignment.
	 */
	private boolean isFill;
	private int fillColor;
	private boolean isShowLine = true;
	private int lineColor = Color.BLACK;
	private Align align = Align.LEFT;
	private int labelColor = Color.BLACK;
	
	public ChartData() {
		super();
	}
	
	public ChartData(double[] datas, String name,String unit,double min,double max,double minValue,double maxValue,boolean isFill,boolean isShowLine,int lineColor) {
		super();
		this.datas = datas;
		this.name = name;
		this.unit = unit;
		// The title is built only here. A later setName or setUnit does not rebuild it, so call
		// setTitle too to keep it in step. For example, name "Rate" and unit "bpm" give
		// "Rate(bpm)".
		this.title=this.name+"("+this.unit+")";
		this.max=max;
		this.min=min;
		this.isFill=isFill;
		this.isShowLine=isShowLine;
		this.lineColor=lineColor;
		// One colour drives line, fill and label together; use the separate colour setters
		// afterwards to make them differ.
		this.fillColor=lineColor;
		this.labelColor=lineColor;
		this.minValue=minValue;
		this.maxValue=maxValue;
		
	}
	
	/**
	 * Leaves minValue and maxValue at 0.0, so the normal range is empty until setMinValue and
	 * setMaxValue are called.
	 */
	public ChartData(double[] datas, String name,String unit,double min,double max) {
		super();
		this.datas = datas;
		this.name = name;
		this.unit = unit;
		this.title=this.name+"("+this.unit+")";
		this.max=max;
		this.min=min;
	}
	
	public Align getAlign() {
		return align;
	}
	public Double getAvg() {
		return avg;
	}
	public double[] getDatas() {
		return datas;
	}
	public int getFillColor() {
		return fillColor;
	}
	public int getLabelColor() {
		return labelColor;
	}
	public int getLineColor() {
		return lineColor;
	}
	public double getMax() {
		return max;
	}
	public double getMaxValue() {
		return maxValue;
	}
	public double getMin() {
		return min;
	}
	public double getMinValue() {
		return minValue;
	}
	public String getName() {
		return name;
	}
	public String getTitle() {
		return title;
	}
	public String getUnit() {
		return unit;
	}
	public boolean isFill() {
		return isFill;
	}
	public boolean isShowLine() {
		return isShowLine;
	}
	public void setAlign(Align align) {
		this.align = align;
	}
	public void setAvg(Double avg) {
		this.avg = avg;
	}

	public void setDatas(double[] datas) {
		this.datas = datas;
	}

	/**
	 * setFill and setIsFill write the same flag, as do setShowLine and setIsShowLine, so either
	 * name can be used.
	 */
	public void setFill(boolean isFill) {
		this.isFill = isFill;
	}

	public void setFillColor(int fillColor) {
		this.fillColor = fillColor;
	}

	public void setIsFill(boolean isFill) {
		this.isFill = isFill;
	}

	public void setIsShowLine(boolean isShowLine) {
		this.isShowLine = isShowLine;
	}

	public void setLabelColor(int labelColor) {
		this.labelColor = labelColor;
	}

	public void setLineColor(int lineColor) {
		this.lineColor = lineColor;
	}

	public void setMax(double max) {
		this.max = max;
	}

	public void setMaxValue(double maxValue) {
		this.maxValue = maxValue;
	}

	public void setMin(double min) {
		this.min = min;
	}

	public void setMinValue(double minValue) {
		this.minValue = minValue;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setShowLine(boolean isShowLine) {
		this.isShowLine = isShowLine;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
	
	
}
