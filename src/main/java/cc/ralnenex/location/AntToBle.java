/*
 * Drives a BLE device that relays ANT data. Public methods queue read and write tasks on the
 * custom setting service to start or stop ANT scanning and to read or write serial numbers and ANT
 * settings. Once services are discovered, the device subscribes to power, battery, setting and new
 * shift characteristics. Incoming notifications and read results are dispatched by characteristic
 * UUID and reported through the OnListen callback. The power handler keeps wheel counters from one
 * packet to the next, and it reads the gear ratio that the shift handler stores, so cadence stays
 * 0 until a valid shift packet has arrived.
 */
package cc.ralnenex.location;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.zenvovia.blehelper.config.Profile;
import com.zenvovia.blehelper.module.BleDevice;
import com.zenvovia.blehelper.module.OnReceiveDataAdapter;
import com.zenvovia.blehelper.task.BleNotify;
import com.zenvovia.blehelper.task.BleRead;
import com.zenvovia.blehelper.task.BleWrite;
import com.zenvovia.blehelper.util.BleTool;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

import org.apache.log4j.Logger;

public class AntToBle extends BleDevice {
    /**
     * Changes on this characteristic are passed unparsed to OnListen.onCalibrate.
     */
    public final static UUID UUID_C_POWER_CALIBRATE = UUID.fromString("00002A55-0000-1000-8000-00805f9b34fb"); //C

    public final static UUID UUID_ANT_DI2_SERVICE = UUID.fromString("00001878-0000-1000-8000-00805f9b34fb");  //S
    public final static UUID UUID_C_DI2 = UUID.fromString("0000fe73-0000-1000-8000-00805f9b34fb"); //C

    /**
     * Groups scan control, the two serial numbers, the ANT setting read and the newer shift stream
     * under one custom service.
     */
    public final static UUID UUID_SETTING_SERVICE = UUID.fromString("46AC8170-71A9-4209-8F73-83B1622EE802");//S
    public final static UUID UUID_C_SETTING = UUID.fromString("46AC8171-71A9-4209-8F73-83B1622EE802");//C
    public final static UUID UUID_PRODECT_SERIAL_NUMBER = UUID.fromString("46AC8172-71A9-4209-8F73-83B1622EE802");//C
    public final static UUID UUID_BIKE_SERIAL_NUMBER = UUID.fromString("46AC8174-71A9-4209-8F73-83B1622EE802");//C
    public final static UUID UUID_READ_ANT_SETTING = UUID.fromString("46AC8175-71A9-4209-8F73-83B1622EE802");//C
    public final static UUID UUID_C_DI2_NEW = UUID.fromString("46AC8173-71A9-4209-8F73-83B1622EE802");//C

    Logger log = Logger.getLogger("AntToBle");
    public void startScanAnt() {
        // The scan command is the three bytes FF 00 01, and stopScanAnt sends the same bytes
        // ending in 0. Scan results come back as notifications on UUID_C_SETTING and go to
        // OnAntScanResult.
        addBleTask(new BleWrite(this, UUID_SETTING_SERVICE, UUID_C_SETTING, new byte[]{(byte)0xFF,0,(byte)0x01}));
    }
    public void writeProductSN(String SN) {
        // getBytes uses the platform default charset, which is UTF-8 on Android, so multi-byte
        // characters take more than one byte on the wire.
        byte[] SNs = SN.getBytes();
        addBleTask(new BleWrite(this, UUID_SETTING_SERVICE, UUID_PRODECT_SERIAL_NUMBER, SNs));
    }
    public void readProductSN() {
        addBleTask(new BleRead(this, UUID_SETTING_SERVICE, UUID_PRODECT_SERIAL_NUMBER));
    }
    public void writeAntNumber(byte[] SNs) {
        // The caller's bytes are written unchanged to the same characteristic that carries the
        // scan start and stop commands.
        addBleTask(new BleWrite(this, UUID_SETTING_SERVICE, UUID_C_SETTING, SNs));
    }
    public void readBikeSN() {
        addBleTask(new BleRead(this, UUID_SETTING_SERVICE, UUID_BIKE_SERIAL_NUMBER));
    }
    public void writeBikeSN(String SN) {
        byte[] SNs = SN.getBytes();
        addBleTask(new BleWrite(this, UUID_SETTING_SERVICE, UUID_BIKE_SERIAL_NUMBER, SNs));
    }
    public void readAntNumber(){
        // The value arrives in onCharacteristicRead, which splits it into two 2-byte arrays.
        addBleTask(new BleRead(this, UUID_SETTING_SERVICE, UUID_READ_ANT_SETTING));
    }
    public void stopScanAnt() {
        addBleTask(new BleWrite(this, UUID_SETTING_SERVICE, UUID_C_SETTING, new byte[]{(byte) 0xFF, 0, 0}));
    }
    private void dealBatteryData(BluetoothGattCharacteristic ch) {
        if(mOnListen!=null){
            // Only the first byte is used. Java bytes are signed, so this widens to an int from
            // -128 to 127, which covers a 0–100 percentage.
            mOnListen.OnBattery(ch.getValue()[0]);
        }
    }

    /**
     * Wheel event time of the previous power packet, in seconds. The raw 1/1024 s value is already
     * divided down.
     */
    float lastWheelEventTime;
    /**
     * Cumulative wheel revolutions from the previous power packet. While this is 0, the next
     * packet only seeds the state, and speed and distance are reported as 0.
     */
    long lastWheelCount;
    /**
     * Front teeth divided by rear teeth, set by the shift notification handler. It stays 0 until
     * the first in-range shift packet, which keeps cadence at 0.
     */
    float mCurrentGearRatio;

    public interface OnListen {
        void OnPower(float watt, float speed, float cadence, float wheelDis); // 功率,速度,踏频,距离

        void OnBattery(int batPercent);
        void OnBleClosed();
        void OnConnect(boolean isConnect);
        void OnReadAntSetting(byte[] antNum, byte[] gear);

        void onCalibrate(byte[] value);

        void OnAntScanResult(byte[] value);

        void OnReadBikeSN(String sn);

        void OnReadProductSN(String sn);

        void OnDi2(int front, int rear, int point, int time);

    }

    OnListen mOnListen;
    /**
     * Wheel circumference in millimetres, divided by 1000 wherever metres are needed. The
     * constructor always overwrites this default.
     */
    int wheelPerimeter = 2155;
    /**
     * Difference a − b on a 16-bit counter that rolls over. For example, a=10 and b=65530 give
     * -65520, plus 65536 = 16.
     */
    public float getRec(Float a, Float b){
        float rec = a- b;
        float tmp = a;
        float tmp1 = b;
        return tmp >= tmp1 ? rec : rec+65536;
    }
    /**
     * Same 16-bit rollover difference for ints. Equal inputs give 0 in both branches. The boxed
     * parameters are unboxed, so a null argument throws NullPointerException.
     */
    public int getRec(Integer a, Integer b){
        int rec = a- b;
        int tmp = a;
        int tmp1 = b;
        return tmp < tmp1 ? rec+65536: rec;
    }
    private void dealPowerData(BluetoothGattCharacteristic ch) {

        // Bytes 2–9 hold watts (2 bytes), wheel count (4 bytes) and event time (2 bytes), so
        // shorter packets cannot be parsed.
        if(ch.getValue().length < 10){
            return;
        }
        // Only packets whose second byte is 16 (0x10) carry this layout. Every other type is
        // dropped without calling back.
        int type = ch.getValue()[1];
        if(type != 16){
            return;
        }

        // getIntValue reads little-endian from the given byte offset.
        int watt = ch.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 2);
        long wheelCount = ch.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 4);
        // The event time counts in 1/1024 s, so the 16-bit field wraps every 64 s. For example, a
        // raw 2048 becomes 2.0 s.
        float wheelEventTime = ch.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 8) / 1024f;
        float speed = 0;
        float wheelDistance = 0;
        if(lastWheelCount > 0 ){
            long part = wheelCount - lastWheelCount;
            // A 32-bit counter rollover is corrected by adding 2^32 revolutions.
            if(wheelCount < lastWheelCount){
                part += 65536L*65536L;
            }
            // Distance in metres since the last packet. For example, 3 revolutions × 2.155 m =
            // 6.465 m.
            wheelDistance = part * (wheelPerimeter / 1000f);
            // Equal event times mean no new wheel event, so speed stays 0 instead of dividing by
            // zero.
            if(wheelEventTime != lastWheelEventTime){
                float time_diff = wheelEventTime - lastWheelEventTime;
                // Handles the 64 s wrap. For example, last 63.5 s and now 0.5 s give 64 + 0.5 −
                // 63.5 = 1.0 s.
                if(lastWheelEventTime > wheelEventTime){ // 时间超过max
                    time_diff = 64 + wheelEventTime - lastWheelEventTime;
                }
                float v = wheelDistance / time_diff;
                // Converts m/s to km/h. For example, 6.465 m over 1.0 s is 6.465 m/s, or about
                // 23.27 km/h.
                speed = v * 3.6f;
            }
        }
        // Saved on every valid packet, including the first, so the next packet can compute a
        // delta.
        lastWheelEventTime = wheelEventTime;
        lastWheelCount = wheelCount;

        float cadence = 0;
        // Cadence is wheel rpm divided by gear ratio. For example, 23.27 km/h is about 387.9
        // m/min, and dividing by 2.155 m gives about 180 wheel rpm. With 53/11 ≈ 4.818 that is
        // 37.36, rounded to 37.
        if(watt > 0 && speed > 0 && mCurrentGearRatio != 0){

            double m_v = speed/3.6;
            double d_v = m_v * 60;
            double turn_speed = d_v / (wheelPerimeter/1000f);
            cadence = (float) Math.round(turn_speed / mCurrentGearRatio);
        }
        if (mOnListen != null) {
            mOnListen.OnPower(watt, speed, cadence, wheelDistance);
        }
    }

    /**
     * Tooth counts are ordered front large to small and rear small to large. Shift positions index
     * them from the end of each array.
     */
    private final int[] mGearsFront = {53, 39};
    private final int[] mGearsRear = {11, 12, 13, 14, 15, 17, 19, 21, 23, 25, 28};

    private void dealDi2Data(BluetoothGattCharacteristic ch) {
    }

    public AntToBle(String address,int wheelPerimeter, OnListen onListen) {
        super(address);
        this.wheelPerimeter = wheelPerimeter;
        this.mOnListen = onListen;
        TAG = "AntToBle";
        setOnReceiveData(new OnReceiveDataAdapter() {

            @Override
            public void onNotifyTask(UUID serviceUUID, UUID chUUID, boolean success) {
                // A failed subscription queues a fresh notify task for the same characteristic,
                // tagged renotify.
                if (!success) {
                    log.info("notify失败,重新notify");
                    addBleTask(new BleNotify(AntToBle.this, serviceUUID, chUUID).setAction("renotify"));
                }
            }

            @Override
            public void onBLEclosed() {
                if (mOnListen != null) {
                    mOnListen.OnBleClosed();
                }
            }

            @Override
            public void onConnectChange(boolean flag) {
                if (mOnListen != null) {
                    mOnListen.OnConnect(flag);
                }
            }

            @Override
            public void onCharacteristicRead(BluetoothGattCharacteristic ch, int status) {
                if(ch==null) return;
                if(ch.getValue()==null || ch.getValue().length==0) return;
                if (ch.getUuid().equals(UUID_READ_ANT_SETTING)) {
                    byte[] value = ch.getValue();
                    // Needs four bytes. The callback gets bytes 2–3 as its first argument and
                    // bytes 0–1 as its second.
                    if(value.length < 4) return;
                    byte[] gearFT = new byte[] { value[0], value[1] };
                    byte[] gearRR= new byte[] { value[2], value[3] };
                    if(mOnListen!=null){
                        mOnListen.OnReadAntSetting(gearRR, gearFT);
                    }
                }
               else  if (ch.getUuid().equals(UUID_PRODECT_SERIAL_NUMBER)) {
                    byte[] value = ch.getValue();
                    // Decoded with the default charset and passed on as text.
                    String sn = new String(value);
                    Log.e("XXX", "产品序列号 = " + new String(value) + "  -  " + BleTool.toHexString(value));
                    if(mOnListen!=null){
                        mOnListen.OnReadProductSN(sn);
                    }
                }
                else if (ch.getUuid().equals(UUID_BIKE_SERIAL_NUMBER)) {
                    byte[] value = ch.getValue();
                    // Decoded and reported the same way as the product serial, but through
                    // OnReadBikeSN.
                    String sn = new String(value);
                    Log.e("XXX", "产品序列号 = " + new String(value) + "  -  " + BleTool.toHexString(value));
                    if(mOnListen!=null){
                        mOnListen.OnReadBikeSN(sn);
                    }
                }
            }

            @Override
            public void onCharacteristicChanged(BluetoothGattCharacteristic ch) {
                if(ch==null) return;
                if(ch.getValue()==null || ch.getValue().length==0) return;

                Log.e("XXXX", "收到信息"+BleTool.toHexString(ch.getValue()));
                // Power and battery UUIDs come from the helper library's Profile, and the rest are
                // the constants declared above.
                if (ch.getUuid().equals(Profile.UUID_C_POWER)) {
                    Log.e("XXXX", "功率");
                    dealPowerData(ch);
                } else if (ch.getUuid().equals(Profile.UUID_C_BATTERY)) {
                    Log.e("XXXX", "电池");
                    dealBatteryData(ch);
                } else if (ch.getUuid().equals(UUID_C_DI2)) {
                    Log.e("XXXX", "电变");
                    dealDi2Data(ch);
                } else if (ch.getUuid().equals(UUID_C_SETTING)) {
                    Log.e("XXXX", "设置..."+BleTool.toHexString(ch.getValue()));
                    if(mOnListen!=null) {
                        if (mOnListen != null) {
                            mOnListen.OnAntScanResult(ch.getValue());
                        }
                    }
                }else if(ch.getUuid().equals(UUID_C_DI2_NEW)){
                    Log.e("XXXX", "di2..."+BleTool.toHexString(ch.getValue()));
                    byte[] value = ch.getValue();
                    // Front position is at byte 3, rear at 4, point at 5 and trim at 7. Byte 6 is
                    // not read.
                    if(value.length < 8){
                        return;
                    }
                    int front = value[3]; // 1 - 2
                    int rear = value[4];
                    int point = value[5];
                    int trim = value[7];
                    // Positions are 1-based and counted from the end of each array: front 1 → 39,
                    // front 2 → 53, rear 1 → 28, rear 11 → 11. For example, front 2 with rear 11
                    // gives 53/11 ≈ 4.818. Out-of-range positions keep the previous ratio.
                    if(front>0 && rear>0 && front <= mGearsFront.length && rear <= mGearsRear.length){
                        float ratioFrontMax = mGearsFront[mGearsFront.length - front];
                        float ratioRearMax = mGearsRear[mGearsRear.length-rear];
                        mCurrentGearRatio = ratioFrontMax/ratioRearMax;
                    }
                    // The raw positions are reported even when they were out of range for the
                    // ratio lookup.
                    if (mOnListen!=null){
                        mOnListen.OnDi2(front,rear,point,trim);
                    }
                }
                else if (ch.getUuid().equals(UUID_C_POWER_CALIBRATE)) {
                    mOnListen.onCalibrate(ch.getValue());
                }  else {
                    Log.e("XXXX", "其他");
                }
            }

            @Override
            public void onServicesDiscovered() {
                // Queues the subscriptions in this order: power (tagged antpower), battery, scan
                // results, then the new shift stream.
                Log.e(TAG, " 发送通知");
                addBleTask(new BleNotify(AntToBle.this, Profile.UUID_SERVICE_POWER, Profile.UUID_C_POWER).setAction("antpower"));
                addBleTask(new BleNotify(AntToBle.this, Profile.UUID_SERVICE_BATTERY, Profile.UUID_C_BATTERY));
                addBleTask(new BleNotify(AntToBle.this, UUID_SETTING_SERVICE, UUID_C_SETTING));
                addBleTask(new BleNotify(AntToBle.this, UUID_SETTING_SERVICE, UUID_C_DI2_NEW));
            }
        });
    }

    /**
     * Reads an unsigned 16-bit little-endian value starting at index. For example, bytes 0x34 0x12
     * give 0x1234 = 4660.
     */
    public int convertTwoBytesToInt(byte[] b, int index) {
        ByteBuffer buf = ByteBuffer.wrap(b, index, 2);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        return buf.getShort() & 0xFFFF;
    }

    /**
     * Reads a little-endian 32-bit value starting at index and returns it as a Java int.
     */
    public int convertFourBytesToLong(byte[] b, int index) {
        ByteBuffer buf = ByteBuffer.wrap(b, index, 4);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        return buf.getInt() & 0xFFFF_FFFF;
    }
}
