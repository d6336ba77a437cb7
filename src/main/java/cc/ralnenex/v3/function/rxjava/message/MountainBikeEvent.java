package cc.ralnenex.v3.function.rxjava.message;

import cc.ralnenex.v3.model.dto.push.Qc650InfoDto;

/**
 * Copies the battery, imei and defense state from a Qc650InfoDto into an event object with getters
 * and setters.
 */
public class MountainBikeEvent {

    private Integer battery;

    private Boolean bikeProtected;

    private String imei;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * A null DTO throws NullPointerException at the first getter call.
     */
    public MountainBikeEvent(Qc650InfoDto qc650InfoDto) {
        this.battery = qc650InfoDto.getPower();
        this.imei = qc650InfoDto.getImei();
        // bikeProtected stays null when the DTO gives no defense value, so readers can tell
        // unknown from false. Any value other than 1, such as 0 or 2, yields false.
        if (null != qc650InfoDto.getHandle_defense()) {
            this.bikeProtected = qc650InfoDto.getHandle_defense() == 1;
        }
    }

    public Integer getBattery() {
        return battery;
    }

    public void setBattery(Integer battery) {
        this.battery = battery;
    }

    public Boolean getBikeProtected() {
        return bikeProtected;
    }

    public void setBikeProtected(Boolean bikeProtected) {
        this.bikeProtected = bikeProtected;
    }
}
