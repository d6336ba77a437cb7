// Stand-in for the ANT+ plugin library (com.dsi.ant.plugins.antplus, not served): ANT+ device profiles and their device-type numbers.
package com.dsi.ant.plugins.antplus.pcc.defines;

public enum DeviceType {
    BIKE_POWER(11), HEARTRATE(120), BIKE_SPD(123), BIKE_CADENCE(122), BIKE_SPDCAD(121), UNKNOWN(-1);

    private final int intValue;

    DeviceType(int intValue) {
        this.intValue = intValue;
    }

    public int getIntValue() {
        return intValue;
    }
}
