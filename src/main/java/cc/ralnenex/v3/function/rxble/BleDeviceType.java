/*
 * Maps the numeric device type byte carried by BLE events to a labelled constant. Lookup in
 * getValueFromInt clears bit 0x80 first, then scans every constant for a matching code and falls
 * back to UNKNOWN.
 */
package cc.ralnenex.v3.function.rxble;

/**
 * Type protocol
 */
public enum BleDeviceType {
    BLOOD_PRESSURE(0x12, "Blood Pressure Monitors"),
    HEARTRATE(0x78, "Heart Rate Sensors"),
    BIKE_SPDCAD(0x79, "Bike Speed and Cadence Sensors"),
    HEALTH_THERMOMETER(0x7D, "Health thermometer Sensors"),
    RUNNING_SPEED_CADENCE(0x7E, "Running Speed and Cadence Sensors"),
    TAS_CONTROLLER(0x7F, "Tas controller"),

    /**
     * This second group uses small codes 0 to 4. Both CSC and BIKE_SPDCAD carry the same label, so
     * toString cannot tell them apart.
     */
    R1(0x00, "Qicycle R1"),
    HR(0x01, "HeartRate"),
    CSC(0x02, "Bike Speed and Cadence Sensors"),
    EF(0x03, "XiaoMi Bike"),
    POWER(0x04,"Bike Power"),
    UNKNOWN(-1, "Unknown"),
    ;


    private final int intValue;
    private final String name;

    BleDeviceType(int intValue, String name) {
        this.intValue = intValue;
        this.name = name;
    }

    public int getIntValue() {
        return intValue;
    }


    public static BleDeviceType getValueFromInt(int value) {
        // Clearing 0x80 means 0xF8 and 0x78 both resolve to HEARTRATE, and 0x80 resolves to R1.
        // For -1 the result is -129, which matches nothing, so the scan ends at the final UNKNOWN
        // return.
        int tempValue = value & ~0x80;//去掉第8位
        for (BleDeviceType item : BleDeviceType.values()) {
            if (item.intValue == tempValue) {
                return item;
            }
        }
        return UNKNOWN;
    }

    @Override
    public String toString() {
        return name;
    }

}
