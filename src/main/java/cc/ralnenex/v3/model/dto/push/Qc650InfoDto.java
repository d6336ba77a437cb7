/*
 * Holds four values for one device push: an id string, a type string and two Integer readings,
 * with plain getters and setters only.
 */
package cc.ralnenex.v3.model.dto.push;

public class Qc650InfoDto {
    /**
     * Boxed Integer, so it stays null when unset and unboxing it into an int would throw a
     * NullPointerException.
     */
    private Integer handle_defense;
    private String imei;
    private Integer power;
    private String type;

    public Qc650InfoDto() {
    }

    public Integer getHandle_defense() {
        return this.handle_defense;
    }

    public String getImei() {
        return this.imei;
    }

    public Integer getPower() {
        return this.power;
    }

    public String getType() {
        return this.type;
    }

    public void setHandle_defense(Integer handle_defense) {
        this.handle_defense = handle_defense;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setPower(Integer power) {
        this.power = power;
    }

    public void setType(String type) {
        this.type = type;
    }
}
