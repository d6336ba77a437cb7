/*
 * Connects over BLE to a bike and reads back a model string, reporting it or an error through
 * DeviceSNListener. Work starts in the constructor and only for the listed bike types. The
 * connection uses the bike's mac, falling back to its R1 BLE address. EF1 bikes report the
 * constant "EF1" once connected. Other types enable notifications and then have BlueClient send a
 * version query; each notification is SLIP-decoded, CRC-checked and converted to hex, and a reply
 * starting "0122" is parsed for the model. mBleDevice is set after connecting so that
 * disconnectDevice can release the same device.
 */
package cc.ralnenex.utils;

import android.bluetooth.BluetoothGatt;
import android.text.TextUtils;

import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.mobile.R;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.ec1.BlueClient;
import cc.ralnenex.v3.ec1.ByteUtil;
import cc.ralnenex.v3.ec1.CRCUtil;
import cc.ralnenex.v3.ec1.DFUResult;
import cc.ralnenex.v3.ec1.SNModel;
import cc.ralnenex.v3.ec1.Slip;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class CarSnUtils {

    private static final String BLE_TAG = "MyBlueTooth";

    private DbBike irBike;
    /**
     * Set only after a successful connection to a non-EF1 bike; disconnectDevice relies on it.
     */
    private BleDevice mBleDevice;
    private DeviceSNListener listener;

    /**
     * The connection starts inside the constructor, so the listener must be ready before
     * construction; results arrive later through BLE callbacks.
     */
    public CarSnUtils(DbBike irBike, DeviceSNListener listener) {
        this.irBike = irBike;
        this.listener = listener;
        getDeviceSNFromCar();
    }

    private void getDeviceSNFromCar() {
        // Other bike types, or a bike with neither address, return without any listener call.
        if (irBike.isEC2() || irBike.isEF2() || irBike.isEC1()
                || irBike.isEC2_G() || irBike.isEF1()) {
            MyLogger.d(BLE_TAG, "我要连接的mac地址Mac:" + irBike.getMac());
            MyLogger.d(BLE_TAG, "我要连接的mac地址ble_address:" + irBike.getR1_ble_address());
            if (TextUtils.isEmpty(irBike.getMac()) && TextUtils.isEmpty(irBike.getR1_ble_address())) {
                return;
            }
            // The manager is initialised and given a non-auto-connect scan rule on every lookup.
            BleManager.getInstance().init(RalnenexApplication.getInstance());
            BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                    .setAutoConnect(false)
                    .build();
            BleManager.getInstance().initScanRule(scanRuleConfig);
            String connectMac = TextUtils.isEmpty(irBike.getMac()) ? irBike.getR1_ble_address() : irBike.getMac();
            BleManager.getInstance().connect(connectMac, new BleGattCallback() {
                @Override
                public void onStartConnect() {

                }

                @Override
                public void onConnectFail(BleDevice bleDevice, BleException exception) {
                    MyLogger.d(BLE_TAG, "BLE设备连接错误:" + exception.getDescription());
                    // Code 102 selects the bluetooth_disconnected message; every other code
                    // selects device_disconnected.
                    if (exception.getCode() == 102) {
                        if (listener != null) {
                            listener.error(RalnenexApplication.getAppContext().getString(R.string.bluetooth_disconnected));
                        }
                    } else {
                        if (listener != null) {
                            listener.error(RalnenexApplication.getAppContext().getString(R.string.device_disconnected));
                        }

                    }

                }

                @Override
                public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                    MyLogger.d(BLE_TAG, "BLE设备连接成功");
                    // EF1 needs no query, so the result comes straight from the connection and
                    // mBleDevice stays unset.
                    if (irBike.isEF1()) {
                        if (listener != null) {
                            listener.deviceSN("EF1");
                        }

                    } else {
                        mBleDevice = bleDevice;
                        startNotify(bleDevice);
                    }
                }

                @Override
                public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                    MyLogger.d(BLE_TAG, "BLE设备断开");
                }
            });
        }
    }

    private void startNotify(BleDevice bleDevice) {
        BleManager.getInstance().notify(
                bleDevice,
                "aa210001-2a75-43c8-9d6f-d757468c80e9",
                "aa210004-2a75-43c8-9d6f-d757468c80e9",
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        MyLogger.d(BLE_TAG, "打开BLE通知成功");
                        // The query goes out only after notifications are on, so its reply can
                        // arrive through onCharacteristicChanged.
                        BlueClient.getInstance().setBleDevice(bleDevice);
                        BlueClient.getInstance().AssemblyVersionQuery();
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        MyLogger.d(BLE_TAG, exception.toString());
                        // A failed notify drops the link and reports device_disconnected.
                        BleManager.getInstance().disconnect(bleDevice);
                        if (listener != null) {
                            listener.error(RalnenexApplication.getAppContext().getString(R.string.device_disconnected));
                        }
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        // Frames are SLIP-unescaped before the CRC check; frames that fail the
                        // check are dropped silently.
                        byte[] copyValue = Slip.decode(data);
                        if (!CRCUtil.isCRCValid(copyValue)) {
                            return;
                        }
                        String message = ByteUtil.bytesToHexString(copyValue);
                        MyLogger.d(BLE_TAG, "接收到的数据:" + message);
                        if (message == null) {
                            return;
                        } else {
                            // In the hex text, characters 2–4 are the second byte. Frames whose
                            // second byte is 0x86 are skipped, and the model reply is identified
                            // by the bytes 0x01 0x22. This assumes the frame has at least two
                            // bytes.
                            String headerCmd = message.substring(2, 4);
                            if (!headerCmd.equals("86")) {
                                String typeCmd = message.substring(0, 4);
                                //弹出单车类型
                                if (typeCmd.equals("0122")) {
                                    List<SNModel> snModels = DFUResult.querySNVersion(message);
                                    // Only the first SNModel is used; its sn field is hex text
                                    // that decode turns into characters.
                                    String sn = decode(snModels.get(0).getSn());
                                    MyLogger.d(BLE_TAG, "车型表头:" + sn);
                                    if (listener != null) {
                                        listener.deviceSN(sn);
                                    }

                                }

                            }
                        }
                    }
                });
    }

    public interface DeviceSNListener {
        void deviceSN(String sn);

        void error(String msg);
    }

    /**
     * decode looks up digits in this string, so it recognises only lowercase hex digits.
     */
    private String hexString = "0123456789abcdef";

    /**
     * Each pair of hex digits becomes one byte, so "4543" gives 0x45 0x43, which is "EC". The
     * bytes are turned into a String with the platform default charset.
     */
    private String decode(String bytes) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(
                bytes.length() / 2);
        // 将每2位16进制整数组装成一个字节
        for (int i = 0; i < bytes.length(); i += 2)
            baos.write((hexString.indexOf(bytes.charAt(i)) << 4 | hexString
                    .indexOf(bytes.charAt(i + 1))));
        return new String(baos.toByteArray());
    }

    /**
     * Stops notifications on the same service/characteristic pair used by startNotify, disconnects
     * that device, then disconnects every device held by the manager.
     */
    public void disconnectDevice() {
        BleManager.getInstance().stopNotify(mBleDevice, "aa210001-2a75-43c8-9d6f-d757468c80e9",
                "aa210004-2a75-43c8-9d6f-d757468c80e9");
        BleManager.getInstance().disconnect(mBleDevice);
        BleManager.getInstance().disconnectAllDevice();
    }

}
