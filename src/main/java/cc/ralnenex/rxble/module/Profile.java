/*
 * A table of GATT service, characteristic and descriptor UUIDs, all built once when the class is
 * initialized. Standard entries expand a 16-bit number into the Bluetooth base UUID
 * 0000xxxx-0000-1000-8000-00805f9b34fb, while vendor entries are full 128-bit values, several
 * sharing one base and differing in a few hex digits. Some names hold the same value as others, so
 * a lookup by either name matches the same service or characteristic. A malformed string would
 * make UUID.fromString throw during class initialization, and every later use of Profile would
 * then fail.
 */
package cc.ralnenex.rxble.module;

import java.util.UUID;

public class Profile {

    /**
     * These three share one 128-bit base and differ only in the first group: ending 0001 for the
     * service, and 0002 and 0003 for its two characteristics.
     */
    public final static UUID UUID_SERVICE_Instrument = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public final static UUID UUID_C_Instrument = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    public final static UUID UUID_C_Instrument_CP = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");


    /**
     * In the 46AC81x0 family each service's first group ends in 0 and its characteristics count up
     * from it, so service 46AC8160 pairs with characteristic 46AC8161.
     */
    public final static UUID UUID_SERVICE_BDS = UUID.fromString("46AC8160-71A9-4209-8F73-83B1622EE802");
    public final static UUID UUID_C_BDM = UUID.fromString("46AC8161-71A9-4209-8F73-83B1622EE802");


    /**
     * An example of the base expansion: the short number 0x1818 becomes
     * 00001818-0000-1000-8000-00805f9b34fb, and 0x2A63 becomes the characteristic below.
     */
    public final static UUID UUID_SERVICE_POWER = UUID.fromString("00001818-0000-1000-8000-00805f9b34fb");
    public final static UUID UUID_C_POWER = UUID.fromString("00002A63-0000-1000-8000-00805f9b34fb");

    public final static UUID UUID_SERVICE_CSC = UUID.fromString("00001816-0000-1000-8000-00805f9b34fb");
    public final static UUID UUID_C_CSC = UUID.fromString("00002A5B-0000-1000-8000-00805f9b34fb");
    public final static UUID UUID_C_CSC_CP = UUID.fromString("00002A55-0000-1000-8000-00805f9b34fb");

    public final static UUID UUID_SERVICE_HEARTRATE = UUID.fromString("0000180D-0000-1000-8000-00805f9b34fb");
    /**
     * Uppercase hex parses to the same UUID as the lowercase form, because UUID.fromString reads
     * hex case-insensitively and equals compares the numeric value.
     */
    public final static UUID UUID_C_HEARTRATE = UUID.fromString("00002A37-0000-1000-8000-00805F9B34FB");
    public final static UUID UUID_CP_HEARTRATE = UUID.fromString("00002A39-0000-1000-8000-00805F9B34FB");

    public final static UUID UUID_SERVICE_EDS = UUID.fromString("46AC8140-71A9-4209-8F73-83B1622EE802");
    public final static UUID UUID_C_EDS_BAROMETER = UUID.fromString("46AC8141-71A9-4209-8F73-83B1622EE802");
    public final static UUID UUID_C_EDS_THERMOMETER = UUID.fromString("46AC8142-71A9-4209-8F73-83B1622EE802");

    public final static UUID UUID_SERVICE_Motion = UUID.fromString("0000FC00-0000-1000-8000-00805f9b34fb");
    public final static UUID UUID_C_MOTION = UUID.fromString("0000FC20-0000-1000-8000-00805F9B34FB");


    public final static UUID UUID_SERVICE_BATTERY = UUID.fromString("0000180F-0000-1000-8000-00805f9b34fb");
    public final static UUID UUID_C_BATTERY = UUID.fromString("00002A19-0000-1000-8000-00805f9b34fb");

    /**
     * The service 46AC8150 has three characteristics numbered 8151 to 8153.
     */
    public final static UUID UUID_SERVICE_DTS = UUID.fromString("46AC8150-71A9-4209-8F73-83B1622EE802");
    public final static UUID UUID_C_DTS_CP = UUID.fromString("46AC8151-71A9-4209-8F73-83B1622EE802");
    public final static UUID UUID_C_DTS_PACKET = UUID.fromString("46AC8152-71A9-4209-8F73-83B1622EE802");
    public final static UUID UUID_C_DTS_STATUS = UUID.fromString("46AC8153-71A9-4209-8F73-83B1622EE802");

    public final static UUID UUID_SERVICE_INFP = UUID.fromString("0000180A-0000-1000-8000-00805f9b34fb");
    public final static UUID UUID_C_MANUFACTURER = UUID.fromString("00002A29-0000-1000-8000-00805f9b34fb");
    public final static UUID UUID_C_MODEL = UUID.fromString("00002A24-0000-1000-8000-00805f9b34fb");
    public final static UUID UUID_C_HARDWARE = UUID.fromString("00002A27-0000-1000-8000-00805f9b34fb");
    public final static UUID UUID_C_SOFTWARE = UUID.fromString("00002A28-0000-1000-8000-00805f9b34fb");

    public final static UUID UUID_SERVICE_BCS = UUID.fromString("46AC8170-71A9-4209-8F73-83B1622EE802");
    public final static UUID UUID_C_BCS_CP = UUID.fromString("46AC8171-71A9-4209-8F73-83B1622EE802");
    public final static UUID UUID_C_BCS_SAP = UUID.fromString("46AC8172-71A9-4209-8F73-83B1622EE802");
    public final static UUID UUID_C_BCS_ISDATA = UUID.fromString("46AC8173-71A9-4209-8F73-83B1622EE802");

    public final static UUID UUID_SERVICE_GA = UUID.fromString("00001800-0000-1000-8000-00805f9b34fb");
    public final static UUID UUID_C_DEVICENAME_W = UUID.fromString("00002A00-0000-1000-8000-00805f9b34fb");
    public final static UUID UUID_C_APPEARENCE_R = UUID.fromString("00002A01-0000-1000-8000-00805f9b34fb");
    public final static UUID UUID_C_PAR_R = UUID.fromString("00002A04-0000-1000-8000-00805f9b34fb");

    public final static UUID UUID_SERVICE_ALART = UUID.fromString("00001802-0000-1000-8000-00805f9b34fb");
    public final static UUID UUID_C_ALART = UUID.fromString("00002A06-0000-1000-8000-00805f9b34fb");


    /**
     * Short values such as 0xfee0 and 0xff0c are expanded with the same base UUID.
     */
    public static final UUID UUID_SERVICE_MILI = UUID.fromString("0000fee0-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_CHAR_BATTERY = UUID.fromString("0000ff0c-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_CHAR_CONTROL_POINT = UUID.fromString("0000ff05-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_CHAR_REALTIME_STEPS = UUID.fromString("0000ff06-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_CHAR_ACTIVITY = UUID.fromString("0000ff07-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_CHAR_NOTIFICATION = UUID.fromString("0000ff03-0000-1000-8000-00805f9b34fb");

    public static final UUID UUID_FF10  = UUID.fromString("0000ff10-0000-1000-8000-00805f9b34fb");

    public static final UUID UUID_CHAR_USER_INFO = UUID.fromString("0000ff04-0000-1000-8000-00805f9b34fb");


    /**
     * 0x2902 is the client characteristic configuration descriptor, which is written to turn
     * notifications or indications on for a characteristic.
     */
    public static final UUID UUID_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static final UUID UUID_CHAR_DEVICE_INFO = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_CHAR_DEVICE_NAME = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_CHAR_DATA_TIME = UUID.fromString("0000ff0a-0000-1000-8000-00805f9b34fb");
    private static final UUID UUID_CHAR_LE_PARAMS = UUID.fromString("0000ff09-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_CHAR_TEST = UUID.fromString("0000ff0d-0000-1000-8000-00805f9b34fb");

    //DI2
    public static final UUID UUID_C_DI2 = UUID.fromString("0000fe73-0000-1000-8000-00805f9b34fb");


    /**
     * UUID_SETTING_SERVICE, UUID_C_SETTING and UUID_PRODECT_SERIAL_NUMBER repeat the values of
     * UUID_SERVICE_BCS, UUID_C_BCS_CP and UUID_C_BCS_SAP, so equals treats each pair as one UUID.
     */
    public static final UUID UUID_SETTING_SERVICE = UUID.fromString("46AC8170-71A9-4209-8F73-83B1622EE802");
    public static final UUID UUID_C_SETTING = UUID.fromString("46AC8171-71A9-4209-8F73-83B1622EE802");
    public static final UUID UUID_PRODECT_SERIAL_NUMBER = UUID.fromString("46AC8172-71A9-4209-8F73-83B1622EE802");
    public static final UUID UUID_BIKE_SERIAL_NUMBER = UUID.fromString("46AC8174-71A9-4209-8F73-83B1622EE802");
    public static final UUID UUID_READ_ANT_SETTING = UUID.fromString("46AC8175-71A9-4209-8F73-83B1622EE802");

    /**
     * This has the same value as UUID_C_BCS_ISDATA. Changing one without the other makes the two
     * names stop matching the same characteristic.
     */
    public final static UUID UUID_C_DI2_NEW = UUID.fromString("46AC8173-71A9-4209-8F73-83B1622EE802");


}
