/*
 * Collects a polygon's outline points, stroke color and width, fill color and z-order, with
 * chaining setters; polygon holds a separate Object attached through setPolygon.
 */
package cc.ralnenex.mapmodule;

import java.util.List;

/**
 * 统一区域覆盖物
 */

public class SPolygonOptions {

	private Object polygon;

	/**
	 * Fields are package-private and have no defaults, so colors, width and z-order start at 0 and
	 * points at null; setPoints keeps the given list itself.
	 */
	List<IGeoPoint> points;
	int strokeColor;
	int fillColor;
	int strokeWidth;
	float zIndex;

	public Object getPolygon() {
		return polygon;
	}

	public void setPolygon(Object polygon) {
		this.polygon = polygon;
	}

	public List<IGeoPoint> getPoints() {
		return points;
	}

	public SPolygonOptions setPoints(List<IGeoPoint> points) {
		this.points = points;
		return this;
	}

	public int getStrokeColor() {
		return strokeColor;
	}

	public SPolygonOptions setStrokeColor(int strokeColor) {
		this.strokeColor = strokeColor;
		return this;
	}

	public int getFillColor() {
		return fillColor;
	}

	public SPolygonOptions setFillColor(int fillColor) {
		this.fillColor = fillColor;
		return this;
	}

	public int getStrokeWidth() {
		return strokeWidth;
	}

	public SPolygonOptions setStrokeWidth(int strokeWidth) {
		this.strokeWidth = strokeWidth;
		return this;
	}

	public float getzIndex() {
		return zIndex;
	}

	public SPolygonOptions setzIndex(float zIndex) {
		this.zIndex = zIndex;
		return this;
	}
}
