/*
 * Pairs a map marker's SMarkerOptions with a hasDraw flag. Both fields are package-private, so
 * classes in this package can change them without the setters; hasDraw starts false.
 */
package cc.ralnenex.v3.model;

import cc.ralnenex.mapmodule.SMarkerOptions;

public class LiveMarker {
	SMarkerOptions options;
	boolean hasDraw;
	public SMarkerOptions getOptions() {
		return options;
	}
	public void setOptions(SMarkerOptions options) {
		this.options = options;
	}
	public boolean isHasDraw() {
		return hasDraw;
	}
	public void setHasDraw(boolean hasDraw) {
		this.hasDraw = hasDraw;
	}
	
}
