/*
 * Holds, as constants, the UUIDs of the GATT services and characteristics the app talks to,
 * grouped so that each service UUID is followed by its characteristics. The short 16-bit
 * identifiers sit on the Bluetooth base UUID (xxxx-0000-1000-8000-00805f9b34fb), while the other
 * groups share vendor bases that differ only in one digit. Device classes such as AntToBle pass
 * these as service/characteristic pairs to BLE tasks and compare incoming characteristic UUIDs
 * against them with equals. UUID.fromString reads hex without regard to case, so the mixed upper-
 * and lower-case literals still compare equal. All values are built once when the class
 * initialises.
 */
package com.zenvovia.blehelper.config;

import java.util.UUID;

/**
 * Only a container of static constants, with no instance state or behaviour.
 */
public class Profile {
    //Instrument
    public static final UUID UUID_SERVICE_Instrument = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    /**
     * The three Instrument UUIDs share one base and differ only in the last digit of the first
     * group.
     */
    public static final UUID UUID_C_Instrument = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID UUID_C_Instrument_CP = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");

    //BDS
    public static final UUID UUID_SERVICE_BDS = UUID.fromString("46AC8160-71A9-4209-8F73-83B1622EE802");
    public static final UUID UUID_C_BDM = UUID.fromString("46AC8161-71A9-4209-8F73-83B1622EE802");
    //Power
    public static final UUID UUID_SERVICE_POWER = UUID.fromString("00001818-0000-1000-8000-00805f9b34fb");
    /**
     * AntToBle subscribes to this under UUID_SERVICE_POWER and parses its notifications in
     * dealPowerData.
     */
    public static final UUID UUID_C_POWER = UUID.fromString("00002A63-0000-1000-8000-00805f9b34fb");

    //CSC
    public static final UUID UUID_SERVICE_CSC = UUID.fromString("00001816-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_C_CSC = UUID.fromString("00002A5B-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_C_CSC_CP = UUID.fromString("00002A55-0000-1000-8000-00805f9b34fb");

    //HeartRate
    public static final UUID UUID_SERVICE_HEARTRATE = UUID.fromString("0000180D-0000-1000-8000-00805f9b34fb");
    /**
     * Upper-case hex here still equals a lower-case spelling of the same UUID, because parsing
     * ignores case.
     */
    public static final UUID UUID_C_HEARTRATE = UUID.fromString("00002A37-0000-1000-8000-00805F9B34FB");
    public static final UUID UUID_CP_HEARTRATE = UUID.fromString("00002A39-0000-1000-8000-00805F9B34FB");

    //EDS
    //Barometer
    public static final UUID UUID_SERVICE_EDS = UUID.fromString("46AC8140-71A9-4209-8F73-83B1622EE802");
    /**
     * EDS characteristics continue the service's numbering, 8140 for the service, then 8141 and
     * 8142.
     */
    public static final UUID UUID_C_EDS_BAROMETER = UUID.fromString("46AC8141-71A9-4209-8F73-83B1622EE802");
    public static final UUID UUID_C_EDS_THERMOMETER = UUID.fromString("46AC8142-71A9-4209-8F73-83B1622EE802");

    //Motion
    public static final UUID UUID_SERVICE_Motion = UUID.fromString("0000FC00-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_C_MOTION = UUID.fromString("0000FC20-0000-1000-8000-00805F9B34FB");

    //Battery
    public static final UUID UUID_SERVICE_BATTERY = UUID.fromString("0000180F-0000-1000-8000-00805f9b34fb");
    /**
     * AntToBle subscribes to this and forwards the first byte of each notification as OnBattery.
     */
    public static final UUID UUID_C_BATTERY = UUID.fromString("00002A19-0000-1000-8000-00805f9b34fb");

    //DTS
    public static final UUID UUID_SERVICE_DTS = UUID.fromString("46AC8150-71A9-4209-8F73-83B1622EE802");
    /**
     * The three DTS characteristics follow the service UUID 8150 as 8151, 8152 and 8153.
     */
    public static final UUID UUID_C_DTS_CP = UUID.fromString("46AC8151-71A9-4209-8F73-83B1622EE802");
    public static final UUID UUID_C_DTS_PACKET = UUID.fromString("46AC8152-71A9-4209-8F73-83B1622EE802");
    public static final UUID UUID_C_DTS_STATUS = UUID.fromString("46AC8153-71A9-4209-8F73-83B1622EE802");

    //INFP
    public static final UUID UUID_SERVICE_INFP = UUID.fromString("0000180A-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_C_MANUFACTURER = UUID.fromString("00002A29-0000-1000-8000-00805f9b34fb");//manufacture
    public static final UUID UUID_C_MODEL = UUID.fromString("00002A24-0000-1000-8000-00805f9b34fb");//Model
    public static final UUID UUID_C_HARDWARE = UUID.fromString("00002A27-0000-1000-8000-00805f9b34fb");//hardware
    public static final UUID UUID_C_SOFTWARE = UUID.fromString("00002A28-0000-1000-8000-00805f9b34fb");//software

    //BCS
    public static final UUID UUID_SERVICE_BCS = UUID.fromString("46AC8170-71A9-4209-8F73-83B1622EE802");
    /**
     * Same value as AntToBle.UUID_C_SETTING, and the service above equals
     * AntToBle.UUID_SETTING_SERVICE, so a UUID comparison matches either constant.
     */
    public static final UUID UUID_C_BCS_CP = UUID.fromString("46AC8171-71A9-4209-8F73-83B1622EE802");
    /**
     * Same value as AntToBle.UUID_PRODECT_SERIAL_NUMBER.
     */
    public static final UUID UUID_C_BCS_SAP = UUID.fromString("46AC8172-71A9-4209-8F73-83B1622EE802");
    /**
     * Same value as AntToBle.UUID_C_DI2_NEW, so notifications on it reach the DI2 parsing branch
     * in AntToBle.
     */
    public static final UUID UUID_C_BCS_ISDATA = UUID.fromString("46AC8173-71A9-4209-8F73-83B1622EE802");

    //GA
    public static final UUID UUID_SERVICE_GA = UUID.fromString("00001800-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_C_DEVICENAME_W = UUID.fromString("00002A00-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_C_APPEARENCE_R = UUID.fromString("00002A01-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_C_PAR_R = UUID.fromString("00002A04-0000-1000-8000-00805f9b34fb");

    //ALART
    public static final UUID UUID_SERVICE_ALART = UUID.fromString("00001802-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_C_ALART = UUID.fromString("00002A06-0000-1000-8000-00805f9b34fb");


    /**
     * This group carries no heading comment; it uses 16-bit identifiers in the fee0/ff0x range on
     * the Bluetooth base UUID.
     */
    public static final UUID UUID_SERVICE_MILI = UUID.fromString("0000fee0-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_CHAR_BATTERY = UUID.fromString("0000ff0c-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_CHAR_CONTROL_POINT = UUID.fromString("0000ff05-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_CHAR_REALTIME_STEPS = UUID.fromString("0000ff06-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_CHAR_ACTIVITY = UUID.fromString("0000ff07-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_CHAR_NOTIFICATION = UUID.fromString("0000ff03-0000-1000-8000-00805f9b34fb");

    public static final UUID UUID_FF10 = UUID.fromString("0000ff10-0000-1000-8000-00805f9b34fb");

    public static final UUID UUID_CHAR_USER_INFO = UUID.fromString("0000ff04-0000-1000-8000-00805f9b34fb");
    /**
     * 0x2902 is the standard Client Characteristic Configuration descriptor, a descriptor rather
     * than a characteristic; a client writes it to turn notifications or indications on or off.
     */
    public static final UUID UUID_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static final UUID UUID_CHAR_DEVICE_INFO = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_CHAR_DEVICE_NAME = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");

    public static final UUID UUID_CHAR_DATA_TIME = UUID.fromString("0000ff0a-0000-1000-8000-00805f9b34fb");


    /**
     * Private, so it can be used only inside Profile.
     */
    private static final UUID UUID_CHAR_LE_PARAMS = UUID.fromString("0000ff09-0000-1000-8000-00805f9b34fb");

    public static final UUID UUID_CHAR_TEST = UUID.fromString("0000ff0d-0000-1000-8000-00805f9b34fb");


}
