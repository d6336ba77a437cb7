/*
 * Holds one sensor reading of temperature, pressure, altitude and distance, with its recorded time
 * kept as text.
 */
package cc.ralnenex.entity;

public class SensorTempPressure {
	/**
	 * All numeric fields are primitives, so an unset value reads as 0 and cannot be told apart
	 * from a real zero reading.
	 */
	private int temperature;
	private double pressure;
	private double altitude;
	private String record_time;
	private double distance;
	
	public double getAltitude() {
		return altitude;
	}
	public double getDistance() {
		return distance;
	}
	public double getPressure() {
		return pressure;
	}
	public String getRecord_time() {
		return record_time;
	}
	public int getTemperature() {
		return temperature;
	}
	public void setAltitude(double altitude) {
		this.altitude = altitude;
	}
	public void setDistance(double distance) {
		this.distance = distance;
	}
	public void setPressure(double pressure) {
		this.pressure = pressure;
	}
	public void setRecord_time(String record_time) {
		this.record_time = record_time;
	}
	public void setTemperature(int temperature) {
		this.temperature = temperature;
	}
}
