/*
 * Holds GATT UUID constants as public static finals, parsed with UUID.fromString when the class is
 * first initialized. Most put a 16-bit value into the standard Bluetooth base UUID,
 * 0000xxxx-0000-1000-8000-00805f9b34fb. Others share the 128-bit base
 * 46AC81xx-71A9-4209-8F73-83B1622EE802 or a base starting 6e4000, and the //// lines group them.
 */
package cc.ralnenex.rxble.device;

import java.util.UUID;

/**
 * Has no instances or methods; callers pass the constants as uuid arguments, for example to
 * BleDevice2's addNotify, read and write. A malformed string would throw during class
 * initialization, surfacing as ExceptionInInitializerError on first access to any constant.
 */
public class BleUuids {

    /**
     * These three differ only in the last digit of the first group: the service is 0001, TX is
     * 0003 and RX is 0002.
     */
    public static final UUID UART_SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID UART_TX_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID UART_RX_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    //// VENDOR
    public static final UUID VENDOR_8160_UUID = UUID.fromString("46AC8160-71A9-4209-8F73-83B1622EE802");
    public static final UUID VENDOR_8161_UUID = UUID.fromString("46AC8161-71A9-4209-8F73-83B1622EE802");
    /**
     * The hex in each SERVICE_ or CHARACTERISTIC_ name is the 16-bit value placed in the base
     * UUID, here 0x1818.
     */
    public static final UUID SERVICE_1818_UUID = UUID.fromString("00001818-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_2A63_UUID = UUID.fromString("00002A63-0000-1000-8000-00805f9b34fb");
    //// CADENCE
    public static final UUID SERVICE_1816_UUID = UUID.fromString("00001816-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_2A5B_UUID = UUID.fromString("00002A5B-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_2A55_UUID = UUID.fromString("00002A55-0000-1000-8000-00805f9b34fb");
    //// HEART_RATE
    public static final UUID SERVICE_180D_UUID = UUID.fromString("0000180D-0000-1000-8000-00805f9b34fb");
    /**
     * The upper-case hex suffix makes no difference: UUID.fromString parses hex
     * case-insensitively, so this equals a lower-case spelling.
     */
    public static final UUID CHARACTERISTIC_2A37_UUID = UUID.fromString("00002A37-0000-1000-8000-00805F9B34FB");
    public static final UUID CHARACTERISTIC_2A39_UUID = UUID.fromString("00002A39-0000-1000-8000-00805F9B34FB");
    public static final UUID VENDOR_8140_UUID = UUID.fromString("46AC8140-71A9-4209-8F73-83B1622EE802");
    public static final UUID VENDOR_8141_UUID = UUID.fromString("46AC8141-71A9-4209-8F73-83B1622EE802");
    public static final UUID VENDOR_8142_UUID = UUID.fromString("46AC8142-71A9-4209-8F73-83B1622EE802");
    /**
     * Despite the VENDOR_ prefix, these two use the Bluetooth base form, not the 46AC81xx base.
     */
    public static final UUID VENDOR_FC00_UUID = UUID.fromString("0000FC00-0000-1000-8000-00805f9b34fb");
    public static final UUID VENDOR_FC20_UUID = UUID.fromString("0000FC20-0000-1000-8000-00805F9B34FB");
    //// BATTERY
    public static final UUID SERVICE_180F_UUID = UUID.fromString("0000180F-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_2A19_UUID = UUID.fromString("00002A19-0000-1000-8000-00805f9b34fb");
    public static final UUID VENDOR_8150_UUID = UUID.fromString("46AC8150-71A9-4209-8F73-83B1622EE802");
    public static final UUID VENDOR_8151_UUID = UUID.fromString("46AC8151-71A9-4209-8F73-83B1622EE802");
    public static final UUID VENDOR_8152_UUID = UUID.fromString("46AC8152-71A9-4209-8F73-83B1622EE802");
    public static final UUID VENDOR_8153_UUID = UUID.fromString("46AC8153-71A9-4209-8F73-83B1622EE802");

    //// Device Information Service
    public static final UUID SERVICE_180A_UUID = UUID.fromString("0000180A-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_2A29_UUID = UUID.fromString("00002A29-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_2A24_UUID = UUID.fromString("00002A24-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_2A27_UUID = UUID.fromString("00002A27-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_2A28_UUID = UUID.fromString("00002A28-0000-1000-8000-00805f9b34fb");
    public static final UUID VENDOR_8170_UUID = UUID.fromString("46AC8170-71A9-4209-8F73-83B1622EE802");
    public static final UUID VENDOR_8171_UUID = UUID.fromString("46AC8171-71A9-4209-8F73-83B1622EE802");
    public static final UUID VENDOR_8172_UUID = UUID.fromString("46AC8172-71A9-4209-8F73-83B1622EE802");
    public static final UUID VENDOR_8173_UUID = UUID.fromString("46AC8173-71A9-4209-8F73-83B1622EE802");

    //// Generic Access
    public static final UUID SERVICE_1800_UUID = UUID.fromString("00001800-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_2A00_UUID = UUID.fromString("00002A00-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_2A01_UUID = UUID.fromString("00002A01-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_2A04_UUID = UUID.fromString("00002A04-0000-1000-8000-00805f9b34fb");
    //// Immediate Alert Service
    public static final UUID SERVICE_1802_UUID = UUID.fromString("00001802-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_2A06_UUID = UUID.fromString("00002A06-0000-1000-8000-00805f9b34fb");
    /**
     * The constants from here to the Descriptor heading sit under the Immediate Alert heading but
     * are named VENDOR_, and all use the Bluetooth base form.
     */
    public static final UUID VENDOR_FEE0_UUID = UUID.fromString("0000fee0-0000-1000-8000-00805f9b34fb");
    public static final UUID VENDOR_FF0C_UUID = UUID.fromString("0000ff0c-0000-1000-8000-00805f9b34fb");
    public static final UUID VENDOR_FF05_UUID = UUID.fromString("0000ff05-0000-1000-8000-00805f9b34fb");
    public static final UUID VENDOR_FF06_UUID = UUID.fromString("0000ff06-0000-1000-8000-00805f9b34fb");
    public static final UUID VENDOR_FF07_UUID = UUID.fromString("0000ff07-0000-1000-8000-00805f9b34fb");
    public static final UUID VENDOR_FF03_UUID = UUID.fromString("0000ff03-0000-1000-8000-00805f9b34fb");
    public static final UUID VENDOR_FF10_UUID = UUID.fromString("0000ff10-0000-1000-8000-00805f9b34fb");
    public static final UUID VENDOR_FF04_UUID = UUID.fromString("0000ff04-0000-1000-8000-00805f9b34fb");
    //// Descriptor
    public static final UUID DESCRIPTOR_2902_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final UUID VENDOR_FF01_UUID = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    public static final UUID VENDOR_FF02_UUID = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    public static final UUID VENDOR_FF0A_UUID = UUID.fromString("0000ff0a-0000-1000-8000-00805f9b34fb");

    /**
     * Private, unlike its neighbours, so only code inside BleUuids can refer to it.
     */
    private static final UUID VENDOR_FF09_UUID = UUID.fromString("0000ff09-0000-1000-8000-00805f9b34fb");
    public static final UUID VENDOR_FF0D_UUID = UUID.fromString("0000ff0d-0000-1000-8000-00805f9b34fb");

    public static final UUID VENDOR_FE73_UUID = UUID.fromString("0000fe73-0000-1000-8000-00805f9b34fb");

    /**
     * Each _ALT constant parses the same string as the matching VENDOR_81xx constant, so equals()
     * and hashCode() agree and a map keyed by one finds the other. They are separate objects, so
     * == is false.
     */
    public static final UUID VENDOR_8170_ALT_UUID = UUID.fromString("46AC8170-71A9-4209-8F73-83B1622EE802");
    public static final UUID VENDOR_8171_ALT_UUID = UUID.fromString("46AC8171-71A9-4209-8F73-83B1622EE802");
    public static final UUID VENDOR_8172_ALT_UUID = UUID.fromString("46AC8172-71A9-4209-8F73-83B1622EE802");
    /**
     * Unlike the _ALT entries, 8174 and 8175 have no earlier counterpart in the class.
     */
    public static final UUID VENDOR_8174_UUID = UUID.fromString("46AC8174-71A9-4209-8F73-83B1622EE802");
    public static final UUID VENDOR_8175_UUID = UUID.fromString("46AC8175-71A9-4209-8F73-83B1622EE802");

    /**
     * Equal by equals() to VENDOR_8173_UUID.
     */
    public static final UUID VENDOR_8173_ALT_UUID = UUID.fromString("46AC8173-71A9-4209-8F73-83B1622EE802");

}
