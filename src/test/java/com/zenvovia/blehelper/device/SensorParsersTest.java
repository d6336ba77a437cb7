package com.zenvovia.blehelper.device;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothGattCharacteristic;

import cc.ralnenex.location.Power;

import com.zenvovia.blehelper.config.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Measurement bytes as a sensor sends them, through the project's own parsers.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorParsersTest {

    private static BluetoothGattCharacteristic measurement(UUID uuid, int... value) {
        BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        byte[] bytes = new byte[value.length];
        for (int i = 0; i < value.length; i++) {
            bytes[i] = (byte) value[i];
        }
        ch.setValue(bytes);
        return ch;
    }

    @Test
    public void heartRateSpeedCadenceAndPowerMeasurements() {
        List<Integer> heartRates = new ArrayList<>();
        Hr hr = new Hr("00:11:22:33:44:55", new Hr.OnListen() {
            @Override
            public void OnHr(int kcal) {
                heartRates.add(kcal);
            }

            @Override
            public void OnConnect(boolean isConnect) {
            }
        });
        // flags 0 (8-bit value), 72 bpm
        hr.mOnReceiveData.onCharacteristicChanged(measurement(Profile.UUID_C_HEARTRATE, 0x00, 72));
        assertEquals(72, (int) heartRates.get(0));

        List<Float> speeds = new ArrayList<>();
        List<Float> cadences = new ArrayList<>();
        CSC csc = new CSC("00:11:22:33:44:56", new CSC.OnListen() {
            @Override
            public void OnSpeed(float speed, int time, long rev) {
                speeds.add(speed);
            }

            @Override
            public void OnCrank(float speed, int time, int rev, boolean isSame) {
                cadences.add(speed);
            }

            @Override
            public void OnConnect(boolean isConnect) {
            }

            @Override
            public void OnBleClosed() {
            }
        });
        // wheel 100 revs at 1024/1024 s, crank 50 revs at 1024/1024 s
        csc.mOnReceiveData.onCharacteristicChanged(measurement(Profile.UUID_C_CSC,
                0x03, 100, 0, 0, 0, 0x00, 0x04, 50, 0, 0x00, 0x04));
        // 2 wheel revs in 1 s with a 1123 mm wheel; 3 crank revs in 2 s
        csc.mOnReceiveData.onCharacteristicChanged(measurement(Profile.UUID_C_CSC,
                0x03, 102, 0, 0, 0, 0x00, 0x08, 53, 0, 0x00, 0x0C));
        assertEquals(0f, speeds.get(0), 0.001f);
        assertEquals(2 * 1.123f * 3.6f, speeds.get(1), 0.001f);
        assertEquals(90f, cadences.get(1), 0.001f);

        List<Float> powers = new ArrayList<>();
        Power power = new Power("00:11:22:33:44:57", new Power.OnListen() {
            @Override
            public void OnPower(float power, float cd, float sp) {
            }

            @Override
            public void OnPower(float p) {
                powers.add(p);
            }

            @Override
            public void OnConnect(boolean b) {
            }
        });
        // flags 0x0000, instantaneous power 250 W (little-endian)
        power.mOnReceiveData.onCharacteristicChanged(measurement(Profile.UUID_C_POWER, 0x00, 0x00, 0xFA, 0x00));
        assertEquals(250f, powers.get(0), 0.001f);
    }

    @Test
    public void aMiHeartRateAbove127IsReportedAsItIs() {
        List<Integer> heartRates = new ArrayList<>();
        Mi mi = new Mi("00:11:22:33:44:59", new Mi.OnListen() {
            @Override public void OnHr(int hr) { heartRates.add(hr); }
            @Override public void OnStep(int step) { }
            @Override public void OnConnect(boolean isConnected) { }
        });
        // flags 0 (8-bit value), 150 bpm
        mi.mOnReceiveData.onCharacteristicChanged(measurement(Profile.UUID_C_HEARTRATE, 0x00, 150));
        assertEquals(150, (int) heartRates.get(0));
    }

    @Test
    public void aMiBandHeartRateAbove127IsReportedAsItIs() {
        List<Integer> heartRates = new ArrayList<>();
        MiBand band = new MiBand("00:11:22:33:44:5A", new MiBand.OnListen() {
            @Override public void OnHr(int hr) { heartRates.add(hr); }
            @Override public void OnStep(int step) { }
            @Override public void OnConnect(boolean isConnected) { }
        });
        // flags 0 (8-bit value), 150 bpm
        band.mOnReceiveData.onCharacteristicChanged(measurement(Profile.UUID_C_HEARTRATE, 0x00, 150));
        assertEquals(150, (int) heartRates.get(0));
    }

    @Test
    public void antPowerWheelCounterAbove32767GivesSpeedAndDistance() {
        List<float[]> readings = new ArrayList<>();
        AntToBle ant = new AntToBle("00:11:22:33:44:58", 2155, new AntToBle.OnListen() {
            @Override public void OnConnect(boolean connected) { }
            @Override public void OnBleClosed() { }
            @Override public void OnPower(float power, float speed, float cad, float distance) {
                readings.add(new float[] {power, speed, distance});
            }
            @Override public void OnBattery(int power) { }
            @Override public void OnDi2(int chainRing, int sprocket, int trim, int battery) { }
            @Override public void OnAntScanResult(byte[] data) { }
            @Override public void OnReadAntSetting(byte[] power, byte[] dtsCp) { }
            @Override public void OnReadProductSN(String str) { }
            @Override public void OnReadBikeSN(String str) { }
        });
        // 200 W; wheel count 40000 (0x9C40) at 1 s, then 40002 at 2 s (event time in 1/1024 s)
        ant.mOnReceiveData.onCharacteristicChanged(measurement(Profile.UUID_C_POWER,
                0x00, 0x10, 0xC8, 0x00, 0x40, 0x9C, 0x00, 0x00, 0x00, 0x04));
        ant.mOnReceiveData.onCharacteristicChanged(measurement(Profile.UUID_C_POWER,
                0x00, 0x10, 0xC8, 0x00, 0x42, 0x9C, 0x00, 0x00, 0x00, 0x08));
        float[] second = readings.get(1);
        assertEquals(200f, second[0], 0.001f);
        // two revolutions of a 2.155 m wheel in one second
        assertEquals(4.31f, second[2], 0.001f);
        assertEquals(15.516f, second[1], 0.01f);
    }
}
