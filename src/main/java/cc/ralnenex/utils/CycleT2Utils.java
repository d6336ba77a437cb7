/*
 * Manages one Bluetooth LE link to a bike unit: it connects, raises the MTU, opens indicate and
 * notify channels, checks incoming frames, and walks the device through a handshake before
 * reporting the link ready. Connection steps are chained through the Handler's delayed messages,
 * so each channel opens only after the one before it succeeds. Decoded frames go to handleData,
 * which reads the command byte at index 3 and the status bytes after it. Each reply either
 * triggers the next request through T2DataSender, posts an EventMessage, or goes to the registered
 * callbacks. Frames with unknown commands reach both callbacks unchanged.
 */
package cc.ralnenex.utils;

import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.eventbus.EventMessage;
import cc.ralnenex.eventbus.EventUtils;
import cc.ralnenex.mobile.R;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.ble.T2DataSender;
import cc.ralnenex.v3.ec1.ByteUtil;
import cc.ralnenex.v3.ec1.CRCUtil;
import cc.ralnenex.v3.ec1.Slip;

import com.blankj.utilcode.util.EncryptUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.exception.OtherException;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.charset.StandardCharsets;

public class CycleT2Utils {
    private final static String TAG = "MyT2";
    /**
     * Volatile so the double-checked locking in getInstance never exposes a half-built instance to
     * another thread.
     */
    private volatile static CycleT2Utils instance;
    /**
     * Bike whose address is used by connectBle. It must be set through init first, or connectBle
     * does nothing.
     */
    private DbBike irBike;
    private String hexString = "0123456789abcdef";
    private BleDataCallBack bleDataCallBack;
    private BleOTADataCallBack bleOTADataCallBack;
    private boolean isConnected;
    private boolean isConnecting;
    private BleDevice mBleDevice;
    /**
     * Chooses the handshake branch after the version reply: true sends a bind request and password
     * setup, false syncs time and reports connected at once.
     */
    private boolean isBind = false;
    /**
     * Failed attempts since the last init. It caps automatic retries in onConnectFail.
     */
    private int reConnectCount = 0;
    /**
     * Cleared by disconnectDevice so that a late onConnectFail neither retries nor reports an
     * error. Only init sets it back to true.
     */
    private boolean isReconnect = true;
    private CycleT2Utils() {
    }

    /**
     * The first call must come from a thread with a Looper, because constructing the instance also
     * builds mHandler with the calling thread's Looper.
     */
    public static CycleT2Utils getInstance() {
        if (instance == null) {
            synchronized (CycleT2Utils.class) {
                if (instance == null) {
                    instance = new CycleT2Utils();
                }
            }
        }
        return instance;
    }

    /**
     * Call before connectBle. Resetting the retry count and reconnect flag here gives each new
     * bike a fresh budget of retries.
     */
    public void init(DbBike dbBike, boolean isBind) {
        irBike = dbBike;
        this.isBind = isBind;
        reConnectCount = 0;
        isReconnect = true;
    }

    /**
     * Starts the chain connect, MTU, indicate, notify, then the handshake. isConnecting stays true
     * until a step fails or notify opens.
     */
    public void connectBle() {
        if (irBike != null) {
            isConnecting = true;
            MyLogger.d(TAG, "开始连接T2，Mac地址是:" + irBike.getR1_ble_address());
            // With neither address set there is nothing to connect to, so the method clears the
            // connecting flag and returns.
            if (TextUtils.isEmpty(irBike.getMac()) && TextUtils.isEmpty(irBike.getR1_ble_address())) {
                isConnecting = false;
                return;
            }
            // getMac is used when it is non-empty; otherwise the R1 address is used.
            BleManager.getInstance().connect(TextUtils.isEmpty(irBike.getMac()) ? irBike.getR1_ble_address() : irBike.getMac(), new BleGattCallback() {
                @Override
                public void onStartConnect() {
                    MyLogger.d(TAG, "连接开始.....");
                }

                @Override
                public void onConnectFail(BleDevice bleDevice, BleException exception) {
                    mBleDevice = bleDevice;
                    if (isReconnect) {
                        MyLogger.d(TAG, "T2连接失败：" + exception.getDescription() + "  Name：" + bleDevice.getName() + "  Code:" + exception.getCode());
                        // Code 102 reports an error at once without retrying. Any other code
                        // schedules a retry.
                        if (exception.getCode() == 102) {
                            isConnecting = false;
                            if (bleDataCallBack != null) {
                                bleDataCallBack.error(new OtherException(RalnenexApplication.getAppInstance().getString(R.string.bluetooth_disconnected)));
                            }
                        } else {
                            // A retry is scheduled 1 s later for failures 1 to 3, so at most four
                            // attempts are made. On the fourth failure the count becomes 4, which
                            // is more than 3, and the error is reported.
                            reConnectCount++;
                            if (reConnectCount > 3) {
                                isConnecting = false;

                                MyLogger.d(TAG, "连接失败," + RalnenexApplication.getAppInstance().getString(R.string.device_disconnected));
                                if (bleDataCallBack != null) {
                                    bleDataCallBack.error(new OtherException(RalnenexApplication.getAppInstance().getString(R.string.device_disconnected)));
                                }
                            } else {
                                MyLogger.d(TAG, "连接失败，第" + reConnectCount + "次重连!");
                                mHandler.sendEmptyMessageDelayed(2, 1000);
                            }
                        }
                    }
                }

                // The device is handed to T2DataSender before any channel opens, so later requests
                // can reach it.
                @Override
                public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                    MyLogger.d(TAG, "T2设备连接成功");
                    mBleDevice = bleDevice;
                    T2DataSender.getInstance().setBleDevice(bleDevice);
                    // Requests an MTU of 512. Only a successful change moves on to opening the
                    // indicate channel.
                    BleManager.getInstance().setMtu(bleDevice, 512, new BleMtuChangedCallback() {
                        @Override
                        public void onSetMTUFailure(BleException exception) {
                            isConnecting = false;
                            if (exception != null) {
                                MyLogger.d(TAG, "设置Mtu失败:" + exception.getCode() + "  " + exception.getDescription());
                            }
                            if (bleDataCallBack != null) {
                                bleDataCallBack.error(exception != null ? exception : new OtherException(RalnenexApplication.getAppInstance().getString(R.string.device_disconnected)));
                            }
                        }

                        // The 250 ms delay before message 0 leaves a gap between the MTU change
                        // and the next GATT operation.
                        @Override
                        public void onMtuChanged(int mtu) {
                            MyLogger.d(TAG, "设置Mtu成功:" + mtu);
                            mHandler.sendEmptyMessageDelayed(0, 250);
                        }
                    });
                }

                // Clears only isConnected. isConnecting, the retry count and the device reference
                // stay as they were.
                @Override
                public void onDisConnected(boolean isActiveDisConnected, final BleDevice bleDevice, BluetoothGatt gatt, int status) {
                    MyLogger.d(TAG, "T2设备断开:" + isActiveDisConnected + ",地址：" + bleDevice.getMac());
                    isConnected = false;
                    if (bleDataCallBack != null) {
                        bleDataCallBack.onDisConnected();
                    }
                }
            });
        }
    }
    /**
     * Second link step. It subscribes to the main indicate characteristic, and on success message
     * 1 opens notify 250 ms later.
     */
    private void openBasicIndicate() {
        BleManager.getInstance().indicate(
                mBleDevice,
                "aa210001-2a75-43c8-9d6f-d757468c80e9",
                "aa210002-2a75-43c8-9d6f-d757468c80e9",
                new BleIndicateCallback() {
                    @Override
                    public void onIndicateSuccess() {
                        MyLogger.d(TAG, "打开indicate成功");
                        mHandler.sendEmptyMessageDelayed(1, 250);
                    }
                    @Override
                    public void onIndicateFailure(final BleException exception) {
                        isConnecting = false;
                        if (exception != null) {
                            MyLogger.e(TAG, "打开indicate失败:" + exception.getCode() + "   " + exception.getDescription());
                        }
                    }
                    // Each frame is decoded with Slip and checked by CRC. A frame that fails the
                    // check is logged and dropped, so handleData only sees frames that pass.
                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        byte[] decodeData = Slip.decode(data);
                        /*CRC校验*/
                        if (CRCUtil.isCRCValid(decodeData)) {
                        } else {
                            MyLogger.d(TAG, "indicate数据校验不通过，忽略此次数据");
                            return;
                        }
                        handleData(decodeData);

                    }
                });
    }
    /**
     * Last channel step. Its success starts the handshake, and the replies come back through
     * handleData.
     */
    private void openNotify() {
        BleManager.getInstance().notify(
                mBleDevice,
                "aa210001-2a75-43c8-9d6f-d757468c80e9",
                "aa210004-2a75-43c8-9d6f-d757468c80e9",
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        MyLogger.d(TAG, "打开notify成功");
                        // The connecting flag is cleared here, before any handshake reply arrives.
                        // The ready state is set later in handleData.
                        isConnecting = false;
                        T2DataSender.getInstance().requestHandshake();

                    }
                    @Override
                    public void onNotifyFailure(final BleException exception) {
                        isConnecting = false;
                        if (exception != null) {
                            MyLogger.e(TAG, "打开notify失败:" + exception.getCode() + "   " + exception.getDescription());
                        }
                    }
                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        byte[] decodeData = Slip.decode(data);
                        /*CRC校验*/
                        if (CRCUtil.isCRCValid(decodeData)) {
                        } else {
                            MyLogger.d(TAG, "notify数据校验不通过，忽略此次数据");
                            return;
                        }
                        handleData(decodeData);
                    }
                });
    }
    /**
     * Only removes the library's callback for the file characteristic. The device and the other
     * channels are left as they are.
     */
    public void closeFileIndicate() {
        BleManager.getInstance().removeIndicateCallback(mBleDevice, "aa210003-2a75-43c8-9d6f-d757468c80e9");
    }
    /**
     * Opens the file channel. Its frames go through the same decode, CRC check and dispatch as the
     * other two, and on success the serial-number request is sent.
     */
    public void openFileIndicate() {
        BleManager.getInstance().indicate(
                mBleDevice,
                "aa210001-2a75-43c8-9d6f-d757468c80e9",
                "aa210003-2a75-43c8-9d6f-d757468c80e9",
                new BleIndicateCallback() {
                    @Override
                    public void onIndicateSuccess() {
                        MyLogger.d(TAG, "打开File_indicate成功");
                        T2DataSender.getInstance().getSNCode();


                    }
                    @Override
                    public void onIndicateFailure(final BleException exception) {
                        if (exception != null) {
                            MyLogger.e(TAG, "打开File_indicate失败:" + exception.getCode() + "   " + exception.getDescription());
                        }
                    }
                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        byte[] decodeData = Slip.decode(data);
                        /*CRC校验*/
                        if (CRCUtil.isCRCValid(decodeData)) {
                        } else {
                            MyLogger.d(TAG, "File_indicate数据校验不通过，忽略此次数据");
                            return;
                        }
                        handleData(decodeData);
                    }
                });
    }
    /**
     * Every branch for a known command first passes the command byte to removeTask, then tests
     * status byte 4 for 0x01 and result byte 5. The caller must supply at least 6 bytes, 12 for
     * the 0x32 and 0x33 copies and 13 for 0xa0.
     */
    private void handleData(byte[] data) {
        String src = ByteUtil.bytesToHexString(data);
        MyLogger.d("T2Send", "接收到解码后的数据：" + src);
        if (data[3] == (byte) 0xa0) {
            T2DataSender.getInstance().removeTask(data[3]);
            if (data[4] == (byte) 0x01) {
                //鉴权
                byte[] key = new byte[8];
                // Bytes 5 to 12 form the 8-byte challenge. Its MD5 digest, 16 bytes, is sent back
                // as the signed reply.
                for (int i = 0; i < 8; i++) {
                    key[i] = data[i + 5];
                }
                byte[] bytes = EncryptUtils.encryptMD5(key);
                T2DataSender.getInstance().sendSignedData(bytes);
            }
        } else if (data[3] == (byte) 0xa1) {
            T2DataSender.getInstance().removeTask(data[3]);
            // Only status 1 with result 1 moves on to the version request. Other values end the
            // handshake with no callback.
            if (data[4] == (byte) 0x01 && data[5] == (byte) 0x01) {
                //鉴权成功，获取蓝牙版本号
                T2DataSender.getInstance().getBleVersion();
            }
        } else if (data[3] == (byte) 0xa2) {
            T2DataSender.getInstance().removeTask(data[3]);
            if (data[4] == (byte) 0x01) {
                // In bind mode the version reply leads to the bind request. Otherwise it syncs
                // time and marks the link connected without waiting for the sync reply.
                if (isBind) {
                    MyLogger.d("T2Send", "获取到蓝牙版本号");
                    // array() returns the whole 19-byte backing array. For example, an id of 12345
                    // sends its 5 UTF-8 digit bytes followed by 14 zero bytes.
                    ByteBuf byteBuf = Unpooled.buffer().capacity(19);
                    //userid
                    byteBuf.writeBytes(String.valueOf(User.single.getId()).getBytes(StandardCharsets.UTF_8));
                    T2DataSender.getInstance().requestBind(byteBuf.array());
                } else {
                    T2DataSender.getInstance().synchronisedTime();
                    MyLogger.d("T2Send", "握手过程成功，可以操作数据了");
                    isConnecting = false;
                    isConnected = true;
                    if (bleDataCallBack != null) {
                        bleDataCallBack.onConnected();
                    }
                }
            }
        } else if (data[3] == (byte) 0x31) {
            T2DataSender.getInstance().removeTask(data[3]);
            MyLogger.d("T2Send", "接收到请求绑定车辆" + src);
            if (data[4] == (byte) 0x01) {
                // Result 1 goes on to set a password with argument 1. Results 0 and 2 are reported
                // as errors, but only in bind mode. Any other result is ignored.
                if (data[5] == (byte) 0x01) {
                    T2DataSender.getInstance().setPwd(1);
                } else if (data[5] == (byte) 0x00) {
                    if (bleDataCallBack != null && isBind) {
                        bleDataCallBack.error(new OtherException("其他错误，绑定失败!"));
                    }
                } else if (data[5] == (byte) 0x02) {
                    if (bleDataCallBack != null && isBind) {
                        bleDataCallBack.error(new OtherException("电量低，绑定失败!"));
                    }
                }
            }
        } else if (data[3] == (byte) 0x32) {
            T2DataSender.getInstance().removeTask(data[3]);
            MyLogger.d("T2Send", "接收到设置密码命令：" + src);
            if (data[4] == (byte) 0x01) {
                if (data[5] == (byte) 0x01) {
                    if (bleDataCallBack != null) {
                        // In bind mode the callback is told the password was set. Otherwise bytes
                        // 6 to 11 are posted as event 1001 before changePassword. With no callback
                        // registered, neither happens.
                        if (isBind) {
                            bleDataCallBack.setPassword();
                        } else {
                            byte[] bytes = new byte[6];
                            for (int i = 0; i < 6; i++) {
                                bytes[i] = data[i + 6];
                            }
                            EventUtils.post(new EventMessage<byte[]>(1001, bytes));
                            bleDataCallBack.changePassword();
                        }
                    }
                } else if (data[5] == (byte) 0x00) {
                    if (bleDataCallBack != null && isBind) {
                        bleDataCallBack.error(new OtherException("其他错误，修改密码失败!"));
                    }
                } else if (data[5] == (byte) 0x02) {
                    if (bleDataCallBack != null && isBind) {
                        bleDataCallBack.error(new OtherException("电量低，修改密码失败!"));
                    }
                }
            }
        } else if (data[3] == (byte) 0x33) {
            T2DataSender.getInstance().removeTask(data[3]);
            MyLogger.d("T2Send", "请求密码状态成功");
            // Result 1 posts bytes 6 to 11 as event 1000. Any other result with status 1 posts
            // event 1010.
            if (data[4] == (byte) 0x01) {
                if (data[5] == (byte) 0x01) {
                    byte[] byte6 = new byte[6];
                    for (int i = 0; i < 6; i++) {
                        byte6[i] = data[i + 6];
                    }
                    EventUtils.post(new EventMessage<byte[]>(1000, byte6));
                } else {
                    MyLogger.d("T2Send", "取消密码设置成功");
                    EventUtils.post(new EventMessage(1010));
                }
            }
        }else if (data[3] == (byte) 0x34) {
            T2DataSender.getInstance().removeTask(data[3]);
            // This is the bind path's end point. Both the connected state and event 1002 come only
            // after status 1 and result 1.
            if (data[4] == (byte) 0x01 && data[5] == (byte) 0x01) {
                MyLogger.d("T2Send", "密码设置成功");
                isConnecting = false;
                isConnected = true;
                if (bleDataCallBack != null) {
                    bleDataCallBack.onConnected();
                }
                EventUtils.post(new EventMessage(1002));
            }
        } else if (data[3] == (byte) 0x82) {
            T2DataSender.getInstance().removeTask(data[3]);
            // Whatever the result byte, status 1 goes on to the next request. The one-click flag
            // picks which one, and is cleared so only one request follows each oneClickUnlock.
            if (data[4] == 0x01) {
                if (data[5] == 0x00) {
                    MyLogger.d("T2Send", "同步时间失败");
                } else if (data[5] == 0x01) {
                    MyLogger.d("T2Send", "同步时间成功");
                } else if (data[5] == 0x02) {
                    MyLogger.d("T2Send", "同步时间失败(RTC)");
                    if (bleDataCallBack != null) {
                        bleDataCallBack.error(new OtherException(RalnenexApplication.getAppInstance().getString(R.string.sync_time_error)));
                    }
                }
                if (isOneClickUnlock) {
                    isOneClickUnlock = false;
                    T2DataSender.getInstance().getOneClickUnlockStatus();
                } else {
                    T2DataSender.getInstance().getMeterStatus();
                }
            }
        } else if (data[3] == (byte) 0xd0) {
            T2DataSender.getInstance().removeTask(data[3]);
            // Result 0 moves the upgrade on to asking for the maximum size. Every other result
            // sets a non-empty message, so the empty check below only filters out the result 0
            // case.
            if (data[4] == 0x01) {
                String msg = "";
                if (data[5] == (byte) 0x00) {
                    MyLogger.d("T2Send", "允许发送升级文件");
                    T2DataSender.getInstance().fileClientGetMaxSize();
                } else if (data[5] == (byte) 0x01) {
                    msg = "车辆充电中，无法升级";
                    MyLogger.d("T2Send", "车辆充电中，无法升级");
                } else if (data[5] == (byte) 0x02) {
                    msg = "车辆电量低，无法升级";
                    MyLogger.d("T2Send", "车辆电量低，无法升级");
                } else if (data[5] == (byte) 0x03) {
                    msg = "通讯不成功，无法升级";
                    MyLogger.d("T2Send", "通讯不成功，无法升级");
                } else if (data[5] == (byte) 0x04) {
                    msg = "文件名解析错误，无法升级";
                    MyLogger.d("T2Send", "文件名解析错误，无法升级");
                } else if (data[5] == (byte) 0x05) {
                    msg = "正在升级中，无法升级";
                    MyLogger.d("T2Send", "正在升级中，无法升级");
                } else if (data[5] == (byte) 0x06) {
                    msg = "文件大小异常，无法升级";
                    MyLogger.d("T2Send", "文件大小异常，无法升级");
                } else {
                    msg = "未知错误，无法升级";
                    MyLogger.d("T2Send", "");
                }
                if (!TextUtils.isEmpty(msg)) {
                    if (bleOTADataCallBack != null) {
                        bleOTADataCallBack.error(new OtherException(msg));
                    }
                }
            }
        } else {
            // Any other command goes to both callbacks, so a screen using either interface sees
            // every frame not handled above.
            if (bleDataCallBack != null) {
                bleDataCallBack.bleData(data);
            }
            if (bleOTADataCallBack != null) {
                bleOTADataCallBack.bleData(data);
            }
        }
    }
    public void setBleDataCallBack(BleDataCallBack bleDataCallBack) {
        this.bleDataCallBack = bleDataCallBack;
    }

    public void setBleOTADataCallBack(BleOTADataCallBack bleOTADataCallBack) {
        this.bleOTADataCallBack = bleOTADataCallBack;
    }

    /**
     * Safe to call before any connection. With no device it only resets the flags and removes
     * pending messages.
     */
    public void disconnectDevice() {
        isReconnect = false;
        isConnected = false;
        reConnectCount = 0;
        isConnecting = false;
        // Removing messages 0, 1 and 2 stops a scheduled indicate, notify or reconnect from
        // restarting the link after this call.
        mHandler.removeMessages(0);
        mHandler.removeMessages(1);
        mHandler.removeMessages(2);
        if (mBleDevice != null) {
            BleManager.getInstance().stopIndicate(mBleDevice, "aa210001-2a75-43c8-9d6f-d757468c80e9", "aa210002-2a75-43c8-9d6f-d757468c80e9");
            BleManager.getInstance().stopNotify(mBleDevice, "aa210001-2a75-43c8-9d6f-d757468c80e9", "aa210004-2a75-43c8-9d6f-d757468c80e9");
            BleManager.getInstance().disconnect(mBleDevice);
            T2DataSender.getInstance().cleanData();
            mBleDevice = null;
            MyLogger.d(TAG, "断开T2连接");
        }
    }

    /**
     * Set by oneClickUnlock and read in the 0x82 reply branch to choose the request after time
     * sync.
     */
    private boolean isOneClickUnlock = false;

    public void oneClickUnlock() {
        isOneClickUnlock = true;
        T2DataSender.getInstance().synchronisedTime();
    }

    /**
     * Pads the id on the right with zeros to 11 characters, so 12345 becomes 12345000000. Ids of
     * 11 or more characters are returned unchanged.
     */
    private String getUserID() {
        String id = String.valueOf(User.single.getId());
        int size = id.length();
        if (size < 11) {
            for (int i = 0; i < 11 - size; i++) {
                id += "0";
            }
        }
        MyLogger.d("T2Send", "获取的用户登录ID:" + id);
        return id;
    }


    //0：打开indicate，1：打开notify，2：重连
    private Handler mHandler = new Handler(new Handler.Callback() {
        // Message 0 opens indicate, 1 opens notify and 2 reconnects. Returning false lets the
        // Handler's own handleMessage run too.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    openBasicIndicate();
                    break;
                case 1:
                    openNotify();
                    break;
                case 2:
                    connectBle();
                    break;
            }
            return false;
        }
    });
    public boolean isConnected() {
        return isConnected;
    }
    public boolean isConnecting() {
        return isConnecting;
    }
    public BleDevice getBleDevice() {
        return mBleDevice;
    }

    /**
     * Receives the link's lifecycle and data. Every method here is called from the connection and
     * handshake code above.
     */
    public interface BleDataCallBack {
        void onConnected();

        void setPassword();

        void changePassword();

        void bleData(byte[] bytes);

        void onDisConnected();

        void error(BleException e);
    }

    /**
     * Same shape as BleDataCallBack. This class calls only error, for upgrade refusals, and
     * bleData, for unhandled frames, on it.
     */
    public interface BleOTADataCallBack {
        void onConnected();

        void setPassword();

        void changePassword();

        void bleData(byte[] bytes);

        void onDisConnected();

        void error(BleException e);
    }


}
