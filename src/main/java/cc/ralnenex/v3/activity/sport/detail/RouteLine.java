/*
 * Holds a route's id, name, sport time and the pb and qr integers as mutable fields, each read and
 * written through a plain getter and setter with no validation.
 */
package cc.ralnenex.v3.activity.sport.detail;

public class RouteLine {
	private int id;
	/**
	 * Kept as a double, so fractional values survive; the class fixes no unit.
	 */
	private double sport_time;
	private String name;
	private int pb;
	private int qr;

	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public int getPb() {
		return pb;
	}
	public int getQr() {
		return qr;
	}
	public double getSport_time() {
		return sport_time;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPb(int pb) {
		this.pb = pb;
	}
	public void setQr(int qr) {
		this.qr = qr;
	}
	public void setSport_time(double sport_time) {
		this.sport_time = sport_time;
	}
}
