/*
 * Holds string constants for Bluetooth sensor broadcasts: one action string and key names for
 * connection state, heart rate, speed, power, cadence, combined power/speed and power/cadence,
 * di2, current gear and battery.
 */
package cc.ralnenex.v3.config.constant;

public class BroadConstant {

    //--------------ble
    public static final String BROAD_BLE_ACTION = "android.intent.action.gps";
    //------connection
    public static final String BROAD_BLE_CONNECT_STATE = "bleConnectState";
    //------hr
    public static final String BROAD_BLE_HR = "hr_data";
    //------speed
    public static final String BROAD_BLE_SPEED = "bluetoothspeed";
    //------Power
    public static final String BROAD_BLE_POWER = "power";
    //------Cadence
    public static final String BROAD_BLE_CADENCE = "cadence";
    //--------sspp
    public static final String BROAD_BLE_POWER_SPEED = "power_speed";
    //--------ppcc
    public static final String BROAD_BLE_POWER_CADENCE = "power_cadence";
    //--------di2
    public static final String BROAD_BLE_DI2 = "di2";
    /**
     * Listed under the di2 group, next to the di2 key.
     */
    public static final String BROAD_BLE_CURRENTGEAR = "currentGear";
    //-------battery
    public static final String BROAD_BLE_BATTERY = "battery";
}
