/*
 * Holds one record of readings as a mutable bean where each field has a plain getter and setter,
 * with no validation, conversion or shared state, so callers fill it field by field and read it
 * back.
 */
package cc.ralnenex.v3.function.ble.ef;

/**
 * With no constructor, every field starts at zero until its setter runs.
 */
public class Record {
    /**
     * Fields have package access, so code in this package can read or change them without the
     * accessors.
     */
    long timeStemp;
    long distance;
    /**
     * Unlike distance, which is a long, totaldistance is an int and so holds a narrower range.
     */
    int totaldistance;
    int status;
    int assistanct_level;
    int speed;
    int power;
    int calorie;

    public int getAssistanct_level() {
        return assistanct_level;
    }

    public int getCalorie() {
        return calorie;
    }

    public long getDistance() {
        return distance;
    }

    public int getPower() {
        return power;
    }

    public int getSpeed() {
        return speed;
    }

    public int getStatus() {
        return status;
    }

    public long getTimeStemp() {
        return timeStemp;
    }

    public int getTotaldistance() {
        return totaldistance;
    }

    public void setAssistanct_level(int assistanct_level) {
        this.assistanct_level = assistanct_level;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimeStemp(long timeStemp) {
        this.timeStemp = timeStemp;
    }

    /**
     * Stores the value as given, with no check on sign or range, like every setter here.
     */
    public void setTotaldistance(int totaldistance) {
        this.totaldistance = totaldistance;
    }
}
