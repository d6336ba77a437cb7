package cc.ralnenex.entity;

/**
 * One sensor reading along a ride (the sensor_temppressure rows): where it was taken (m from the
 * start), the temperature, the air pressure and the height worked out from it.
 */
public class SportSegment {
    private double distance;
    private int temperature;
    private double pressure;
    private double altitude;

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public double getPressure() {
        return pressure;
    }

    public void setPressure(double pressure) {
        this.pressure = pressure;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }
}
