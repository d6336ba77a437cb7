/*
 * Holds one snapshot of current weather for a city, from sunrise and sunset to air quality, wind
 * and temperature. It is a serializable bean: each field has a plain getter and setter with no
 * checks, and most values stay as text, so any parsing into numbers falls to the caller.
 */
package cc.ralnenex.entity;

import java.io.Serializable;

/** 天气实时情况 */
public class Weather implements Serializable {

	/**
	 * Kept fixed so that streams written before a field was added or removed still deserialize; a
	 * field absent from the stream comes back as null.
	 */
	private static final long serialVersionUID = 1L;
	private Long id;
	private String sunrise;
	private String sunset;
	private String quality;
	private String city_code;
	/**
	 * Numeric-looking values such as aqi, humidity, temperature and pm25 are strings, so sorting
	 * or comparing them compares text: "9" sorts after "10".
	 */
	private String aqi;
	private String wind_direction;
	private String uv;
	private String wind_scale;
	private String humidity;
	private String weather;
	private String sport;
	private String temperature;
	private String update_time;
	private String wind_speed;
	private String pm25;
	/**
	 * Pressure and id are the only typed numbers; both are wrappers, so they can be null, and
	 * unboxing an unset value throws NullPointerException.
	 */
	private Float pressure;
	private String city_name;


	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSunrise() {
		return sunrise;
	}

	public void setSunrise(String sunrise) {
		this.sunrise = sunrise;
	}

	public String getSunset() {
		return sunset;
	}

	public void setSunset(String sunset) {
		this.sunset = sunset;
	}

	public String getQuality() {
		return quality;
	}

	public void setQuality(String quality) {
		this.quality = quality;
	}

	public String getCity_code() {
		return city_code;
	}

	public void setCity_code(String city_code) {
		this.city_code = city_code;
	}

	public String getAqi() {
		return aqi;
	}

	public void setAqi(String aqi) {
		this.aqi = aqi;
	}

	public String getWind_direction() {
		return wind_direction;
	}

	public void setWind_direction(String wind_direction) {
		this.wind_direction = wind_direction;
	}

	public String getUv() {
		return uv;
	}

	public void setUv(String uv) {
		this.uv = uv;
	}

	public String getWind_scale() {
		return wind_scale;
	}

	public void setWind_scale(String wind_scale) {
		this.wind_scale = wind_scale;
	}

	public String getHumidity() {
		return humidity;
	}

	public void setHumidity(String humidity) {
		this.humidity = humidity;
	}

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getSport() {
		return sport;
	}

	public void setSport(String sport) {
		this.sport = sport;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public String getWind_speed() {
		return wind_speed;
	}

	public void setWind_speed(String wind_speed) {
		this.wind_speed = wind_speed;
	}

	public String getPm25() {
		return pm25;
	}

	public void setPm25(String pm25) {
		this.pm25 = pm25;
	}

	public Float getPressure() {
		return pressure;
	}

	public void setPressure(Float pressure) {
		this.pressure = pressure;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

}
