/*
 * Connects over BLE to an EC2 or EF2 bike, reads its serial number and passes a model prefix or
 * the full serial to a listener. The constructor starts the connection at once. Connect success
 * enables notifications, and notify success hands the device to the shared BlueClient and sends a
 * query. Replies arrive in onCharacteristicChanged, where they are SLIP-decoded, CRC-checked and
 * parsed. mBleDevice is set only on connect success and is what disconnectDevice later releases.
 */
package cc.ralnenex.utils;

import android.bluetooth.BluetoothGatt;
import android.text.TextUtils;

import cc.ralnenex.db.entity.DbBike;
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

public class CycleC2Utils {
    public interface DeviceSNListener {
        void deviceSN(String sn);
    }

    private DbBike irBike;
    private DeviceSNListener listener;
    /**
     * decode maps each character to its position here, so 'a' is 10 and 'f' is 15; only lowercase
     * hex digits are found.
     */
    private String hexString = "0123456789abcdef";
    private BleDevice mBleDevice;

    /**
     * Connection starts here, so the listener may be called later from a BLE callback, after
     * construction returns.
     */
    public CycleC2Utils(DbBike irBike,DeviceSNListener listener) {
        this.irBike = irBike;
        this.listener = listener;
        getDeviceSNFromChinaC2();
    }
    private void getDeviceSNFromChinaC2(){
        // Other bike types skip all BLE work, so the listener is never called.
        if(irBike.isEC2()||irBike.isEF2()) {
            MyLogger.d("MyBlueTooth", "我要连接的mac地址Mac:" + irBike.getMac());
            MyLogger.d("MyBlueTooth", "我要连接的mac地址ble_address:" + irBike.getR1_ble_address());
            // Returns only when both addresses are empty; otherwise the connect call below prefers
            // the Mac and falls back to the R1 BLE address.
            if (TextUtils.isEmpty(irBike.getMac())&&TextUtils.isEmpty(irBike.getR1_ble_address())) {
                return;
            }
            // The manager is initialised before the scan rule and the connect call use it.
            BleManager.getInstance().init(RalnenexApplication.getInstance());

            BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                    .setAutoConnect(false)      // 连接时的autoConnect参数
                    .build();
            BleManager.getInstance().initScanRule(scanRuleConfig);

            BleManager.getInstance().connect(TextUtils.isEmpty(irBike.getMac())?irBike.getR1_ble_address()
            :irBike.getMac(), new BleGattCallback() {
                @Override
                public void onStartConnect() {

                }

                // Nothing reaches the listener on a failed connect.
                @Override
                public void onConnectFail(BleDevice bleDevice, BleException exception) {

                }

                @Override
                public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                    MyLogger.d("MyBlueTooth", "BLE设备连接成功");
                    // Kept so disconnectDevice can stop notifications and disconnect this device.
                    mBleDevice = bleDevice;
                    startNotify(bleDevice);
                }

                @Override
                public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                    MyLogger.d("MyBlueTooth", "BLE设备断开");
                }
            });
        }
    }

    private void startNotify(final BleDevice bleDevice){
        BleManager.getInstance().notify(
                bleDevice,
                "aa210001-2a75-43c8-9d6f-d757468c80e9",
                "aa210004-2a75-43c8-9d6f-d757468c80e9",
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        MyLogger.d("MyBlueTooth", "打开BLE通知成功");
                        // BlueClient needs the device before it can send the query, so this runs
                        // only after notifications are on and the reply can be received.
                        BlueClient.getInstance().setBleDevice(bleDevice);
                        BlueClient.getInstance().AssemblyVersionQuery();
                    }

                    @Override
                    public void onNotifyFailure(BleException e) {
                        MyLogger.d("MyBlueTooth", e.toString());
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] bytes) {
                        // Frames that fail the CRC check are dropped without logging.
                        byte[] revData = Slip.decode(bytes);
                        if (!CRCUtil.isCRCValid(revData)) {
                            return;
                        }
                        // This local hexString hides the lookup field for the rest of the
                        // callback.
                        String hexString = ByteUtil.bytesToHexString(revData);
                        MyLogger.d("MyBlueTooth","接收到的数据:"+hexString);
                        if (hexString == null)
                            return;

                        // Characters 2 to 4 are the second byte; replies whose second byte is 0x86
                        // are ignored.
                        String cmdType = hexString.substring(2, 4);
                        if (cmdType.equals("86"))
                        {
                            return;
                        }
                        // The first two bytes 01 22 mark a serial-number reply.
                        cmdType = hexString.substring(0, 4);
                        if (cmdType.equals("0122"))//读SN
                        {
                            List<SNModel> entity = DFUResult.querySNVersion(hexString);
                            // Only the first entry is used; its serial is hex text, so "31323135"
                            // decodes to "1215".
                            String deviceSN = decode(entity.get(0).getSn());
                            MyLogger.d("MyBlueTooth","车型表头:"+deviceSN);
                            // Prefixes 1215 and 1220 report only the four-digit prefix, 1216 and
                            // 1221 report the full serial, and any other prefix reports nothing.
                            if(deviceSN.substring(0, 4).equals("1215")){
                                if(listener != null) listener.deviceSN("1215");
                            }else if(deviceSN.substring(0, 4).equals("1216")){
                                if(listener != null) listener.deviceSN(deviceSN);
                            }else if(deviceSN.substring(0, 4).equals("1220")){
                                if(listener != null) listener.deviceSN("1220");
                            }else if(deviceSN.substring(0, 4).equals("1221")){
                                if(listener != null) listener.deviceSN(deviceSN);
                            }
                        }
                    }
                });
    }

    /**
     * Each pair of characters becomes one byte, the first as the high four bits: "3132" gives 0x31
     * and 0x32, which become the text "12".
     */
    private String decode(String sn) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(sn.length() / 2);
        for (int i = 0; i < sn.length(); i += 2) {
            baos.write((hexString.indexOf(sn.charAt(i)) << 4 | hexString.indexOf(sn.charAt(i + 1))));
        }
        return new String(baos.toByteArray());
    }

    /**
     * Stops notifications on the same characteristic, disconnects this device, then disconnects
     * every device the manager holds.
     */
    public void disconnectDevice(){
        BleManager.getInstance().stopNotify(mBleDevice,
                "aa210001-2a75-43c8-9d6f-d757468c80e9",
                "aa210004-2a75-43c8-9d6f-d757468c80e9");
        BleManager.getInstance().disconnect(mBleDevice);
        BleManager.getInstance().disconnectAllDevice();
    }
}
