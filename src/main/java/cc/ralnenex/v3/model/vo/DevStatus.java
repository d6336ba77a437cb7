/*
 * Snapshot of a device's state: auto-defense and defense flags, light on or off, and a power
 * value, each kept through plain accessors.
 */
package cc.ralnenex.v3.model.vo;

public class DevStatus {
    private boolean autoDefense;
    private boolean hasDefense;
    private boolean isLightOn;
    private int power;

    public boolean isAutoDefense() {
        return autoDefense;
    }

    public void setAutoDefense(boolean autoDefense) {
        this.autoDefense = autoDefense;
    }

    /**
     * Reads the hasDefense field, which is written by setHasDefense.
     */
    public boolean isDefense() {
        return hasDefense;
    }

    public void setHasDefense(boolean hasDefense) {
        this.hasDefense = hasDefense;
    }

    public boolean isLightOn() {
        return isLightOn;
    }

    /**
     * Writes the isLightOn field.
     */
    public void setLightOn(boolean lightOn) {
        isLightOn = lightOn;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }
}
