/*
 * Declares a Double getter and setter for each track field: position, time, speed, distance, heart
 * rate, cadence, power, gears, satellite counts and more. Every value is boxed, so a field can be
 * null when absent. Count-like quantities such as gears and satellites are carried as doubles too.
 * Any class that implements it exposes all fields through one type.
 */
package cc.ralnenex.diff;

public interface IDiffRecord {
    /**
     * Getters return boxed Double, so callers must check for null before unboxing or a
     * NullPointerException follows.
     */
    public Double getDiff_longitude();
    public Double getDiff_latitude();
    public Double getDiff_altitude();
    public Double getDiff_record_time();
    public Double getDiff_power();
    public Double getDiff_seconds();
    public Double getDiff_section();
    public Double getDiff_speed();
    public Double getDiff_distance();
    public Double getDiff_cadence();
    public Double getDiff_heart_rate();
    public Double getDiff_accuracy();
    public Double getDiff_elevation();
    public Double getDiff_direction();
    public Double getDiff_slope();
    public Double getDiff_rear_gears();
    public Double getDiff_front_gears();
    public Double getDiff_rear_speeds();
    public Double getDiff_front_speeds();
    public Double getDiff_used_satellites_count();
    public Double getDiff_found_satellites_count();
    public Double getDiff_dev_time();
    public Double getDiff_revolutions();

    /**
     * Setters match the getters one for one by suffix, so a value read through one can be written
     * back through its pair.
     */
    public void setDiff_longitude(Double value);
    public void setDiff_latitude(Double value);
    public void setDiff_altitude(Double value);
    public void setDiff_record_time(Double value);
    public void setDiff_power(Double value);
    public void setDiff_seconds(Double value);
    public void setDiff_section(Double value);
    public void setDiff_speed(Double value);
    public void setDiff_distance(Double value);
    public void setDiff_cadence(Double value);
    public void setDiff_heart_rate(Double value);
    public void setDiff_accuracy(Double value);
    public void setDiff_elevation(Double value);
    public void setDiff_direction(Double value);
    public void setDiff_slope(Double value);
    public void setDiff_rear_gears(Double value);
    public void setDiff_front_gears(Double value);
    public void setDiff_rear_speeds(Double value);
    public void setDiff_front_speeds(Double value);
    public void setDiff_used_satellites_count(Double value);
    public void setDiff_found_satellites_count(Double value);
    public void setDiff_dev_time(Double value);
    public void setDiff_revolutions(Double value);
}
