/*
 * Builds command frames for a Bluetooth LE device and writes them one at a time through a retrying
 * queue. Each public builder writes a big-endian frame: a leading byte, a two-byte length, a
 * command byte and its payload. It passes the frame through encryptData and hands the result to
 * addSendTask along with a target characteristic UUID. addSendTask skips exact duplicates, queues
 * the rest and starts the Handler. Handler message 0 writes the queue head, and message 1 is the
 * reply timeout, which either retries the head or drops it. A packet leaves the queue only through
 * removeTask, through the timeout giving up, or through cleanData/cleanTask, so until removeTask
 * is called with its command byte the head is rewritten until the retries run out.
 */
package cc.ralnenex.v3.ble;

import android.os.Handler;
import android.os.Message;

import cc.ralnenex.eventbus.EventMessage;
import cc.ralnenex.eventbus.EventUtils;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.v3.ec1.CRCUtil;
import cc.ralnenex.v3.ec1.FileSizeUtil;
import cc.ralnenex.v3.ec1.Slip;

import com.blankj.utilcode.util.ConvertUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.Locale;
import java.util.TimeZone;

public class T2DataSender {
    /**
     * Volatile so that the double-checked getInstance never hands out a reference to a partly
     * built instance.
     */
    private static volatile T2DataSender t2DataSender;
    private BleDevice bleDevice;
    /**
     * Packet most recently written by sendData; removeTask compares queued packets against it by
     * identity to tell whether the reply belongs to the one in flight.
     */
    private T2DataPacket t2DataPacket;
    /**
     * FIFO of pending packets; the head stays in the list while it is in flight and is removed
     * only by removeTask, the timeout branch or the clean methods.
     */
    private LinkedList<T2DataPacket> cmdTask = new LinkedList<>();

    /**
     * Milliseconds to wait before the first write of a batch and before the next write after
     * removeTask clears the in-flight packet.
     */
    private int mSendIntervalTime = 100;
    /**
     * Milliseconds to wait for a reply before retrying; also the pause before moving on after a
     * packet is dropped.
     */
    private int mReSendWatingTime = 300;
    /**
     * Retries already made for the in-flight packet, from 0 to 3; it is reset when the packet is
     * dropped, when removeTask matches it, and in both clean methods.
     */
    private int reSendCount;

    /**
     * Last value given to setPwdStatus, with -1 meaning none pending; only 0 makes a timed-out
     * password-status command post event 1010.
     */
    private int pwdStatus = -1;

    /**
     * Handler(Callback) without a Looper binds to the looper of the constructing thread, which is
     * the thread that first calls getInstance; what 0 means write the queue head, and what 1 means
     * its reply timed out.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                sendData();
            } else if (msg.what == 1) {
                // With the limit of 3, a packet is written once and retried three times, so it is
                // dropped on the fourth 300 ms timeout.
                if (reSendCount < 3) {
                    reSendCount++;
                    MyLogger.d("T2Send", "发送超时，第" + reSendCount + "次重发,cmd=" + ConvertUtils.bytes2HexString(new byte[]{t2DataPacket.getCmd()}));
                    // Retries go out at once; sendData re-reads the queue head and schedules a
                    // fresh timeout.
                    mHandler.sendEmptyMessage(0);
                } else {
                    reSendCount = 0;
                    if (t2DataPacket != null) {
                        // 0x33 is 51, the command byte written by setPwdStatus.
                        if (t2DataPacket.getCmd() == (byte) 0x33) {
                            if (pwdStatus == 0) {
                                pwdStatus = -1;
                                EventUtils.post(new EventMessage<>(1010));
                            }
                        }
                        // Dropping the head lets the next queued packet become the head for the
                        // delayed send below.
                        cmdTask.remove(t2DataPacket);
                    }
                    MyLogger.d("T2Send", "重发三次超时，取消发送");
                    // After the pause, sendData either writes the new head or, on an empty queue,
                    // clears pending messages and stops.
                    mHandler.sendEmptyMessageDelayed(0, mReSendWatingTime);
                }
            }
            return false;
        }
    });

    private T2DataSender() {
    }

    /**
     * Double-checked locking: the unsynchronised first test keeps later calls cheap, and the
     * second test inside the lock stops two threads from each creating an instance.
     */
    public static T2DataSender getInstance() {
        if (t2DataSender == null) {
            synchronized (T2DataSender.class) {
                if (t2DataSender == null) {
                    t2DataSender = new T2DataSender();
                }
            }
        }
        return t2DataSender;
    }

    /**
     * Must be set before a queued packet is written, because writeByte passes this device to
     * BleManager; cleanData sets it back to null.
     */
    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public BleDevice getBleDevice() {
        return this.bleDevice;
    }

    /**
     * 握手请求
     */
    public void requestHandshake() {
        // Before encoding, the handshake frame is 00 00 01 A0: the leading byte, length 1 (the
        // command byte only), and -96 as a byte, 0xA0.
        ByteBuf buffer = Unpooled.buffer().order(ByteOrder.BIG_ENDIAN);
        buffer.writeByte((byte) 0x00);
        buffer.writeShort(1);
        buffer.writeByte(-96);

        // copy(0, writerIndex) gives a heap buffer sized to the written bytes, so array() returns
        // just the frame rather than the default buffer capacity.
        byte[] finalData = encryptData(buffer.copy(0, buffer.writerIndex()).array());
        // The command byte is passed separately so that duplicate checks and removeTask can match
        // on it without decoding the encoded frame.
        addSendTask((byte) -96, finalData, "aa210002-2a75-43c8-9d6f-d757468c80e9");
    }

    /**
     * 发送签名数据
     *
     * @param signedData 签名数据
     */
    public void sendSignedData(byte[] signedData) {
        ByteBuf buffer = Unpooled.buffer().order(ByteOrder.BIG_ENDIAN);
        buffer.writeByte((byte) 0x00);
        // The length counts the command byte plus 16 payload bytes and is fixed, so signedData is
        // expected to supply exactly 16 bytes.
        buffer.writeShort(17);
        buffer.writeByte(-95);
        buffer.writeBytes(signedData);
        byte[] finalData = encryptData(buffer.copy(0, buffer.writerIndex()).array());
        addSendTask((byte) -95, finalData, "aa210002-2a75-43c8-9d6f-d757468c80e9");
    }

    /**
     * 获取版本
     */
    public void getBleVersion() {
        ByteBuf buffer = Unpooled.buffer().order(ByteOrder.BIG_ENDIAN);
        buffer.writeByte((byte) 0x00);
        buffer.writeShort(1);
        buffer.writeByte(-94);

        byte[] finalData = encryptData(buffer.copy(0, buffer.writerIndex()).array());
        addSendTask((byte) -94, finalData, "aa210002-2a75-43c8-9d6f-d757468c80e9");
    }

    // 发送绑定请求
    public void requestBind(byte[] data) {
        ByteBuf buffer = Unpooled.buffer().order(ByteOrder.BIG_ENDIAN);
        buffer.writeByte((byte) 0x00);
        // 20 is the command byte plus 19 bytes, the size data is expected to have.
        buffer.writeShort(20);
        buffer.writeByte(49);
        buffer.writeBytes(data);
        byte[] finalData = encryptData(buffer.copy(0, buffer.writerIndex()).array());
        addSendTask((byte) 49, finalData, "aa210004-2a75-43c8-9d6f-d757468c80e9");
    }

    /**
     * 设置密码类型
     */
    public void setPwd(int pwdType) {
        ByteBuf buffer = Unpooled.buffer().order(ByteOrder.BIG_ENDIAN);
        buffer.writeByte((byte) 0x00);
        buffer.writeShort(2);
        buffer.writeByte(50);
        // The cast keeps only the low 8 bits, so 256 would be sent as 0.
        buffer.writeByte((byte) pwdType);

        // The unencoded frame is kept in a variable so it can be logged before encryptData
        // transforms it.
        byte[] finalData = buffer.copy(0, buffer.writerIndex()).array();
        MyLogger.d("T2Send", "设置密码类型:" + ConvertUtils.bytes2HexString(finalData));
        addSendTask((byte) 50, encryptData(finalData), "aa210004-2a75-43c8-9d6f-d757468c80e9");
    }

    /**
     * 设置密码状态
     */
    public void setPwdStatus(int pwdStatus) {
        // Stored before queuing so that the timeout handler can tell, after three retries of
        // command 51, whether status 0 was being set.
        this.pwdStatus = pwdStatus;
        ByteBuf buffer = Unpooled.buffer().order(ByteOrder.BIG_ENDIAN);
        buffer.writeByte((byte) 0x00);
        buffer.writeShort(2);
        buffer.writeByte(51);
        buffer.writeByte((byte) pwdStatus);

        byte[] finalData = buffer.copy(0, buffer.writerIndex()).array();
        MyLogger.d("T2Send", "设置密码状态:" + ConvertUtils.bytes2HexString(finalData));
        addSendTask((byte) 51, encryptData(finalData), "aa210004-2a75-43c8-9d6f-d757468c80e9");
    }

    public void setPwdSuccess(int[] pwd) {
        ByteBuf buffer = Unpooled.buffer().order(ByteOrder.BIG_ENDIAN);
        buffer.writeByte((byte) 0x00);
        // 8 counts the command, the 0x01 byte and six password bytes; pwd needs at least six
        // entries or indexing throws ArrayIndexOutOfBoundsException.
        buffer.writeShort(8);
        buffer.writeByte(52);
        buffer.writeByte(0x01);
        buffer.writeByte((byte) pwd[0]);
        buffer.writeByte((byte) pwd[1]);
        buffer.writeByte((byte) pwd[2]);
        buffer.writeByte((byte) pwd[3]);
        buffer.writeByte((byte) pwd[4]);
        buffer.writeByte((byte) pwd[5]);

        byte[] finalData = buffer.copy(0, buffer.writerIndex()).array();
        addSendTask((byte) 52, encryptData(finalData), "aa210004-2a75-43c8-9d6f-d757468c80e9");
    }

    /**
     * 获取组件SN号
     */
    public void getSNCode() {
        ByteBuf buffer = Unpooled.buffer().order(ByteOrder.BIG_ENDIAN);
        buffer.writeByte((byte) 0x00);
        buffer.writeShort(1);
        buffer.writeByte(34);

        byte[] finalData = buffer.copy(0, buffer.writerIndex()).array();
        MyLogger.d("T2Send", "获取组件SN号:" + ConvertUtils.bytes2HexString(finalData));
        addSendTask((byte) 34, encryptData(finalData), "aa210004-2a75-43c8-9d6f-d757468c80e9");
    }

    /**
     * 设置助力档位
     */
    public void setGear(int gear) {
        ByteBuf buffer = Unpooled.buffer().order(ByteOrder.BIG_ENDIAN);
        buffer.writeByte((byte) 0x00);
        buffer.writeShort(2);
        buffer.writeByte(48);
        buffer.writeByte((byte) gear);

        byte[] finalData = buffer.copy(0, buffer.writerIndex()).array();
        MyLogger.d("T2Send", "设置助力档位:" + ConvertUtils.bytes2HexString(finalData));
        addSendTask((byte) 48, encryptData(finalData), "aa210004-2a75-43c8-9d6f-d757468c80e9");
    }

    /**
     * 设置机械档位
     */
    public void setMechanicalGear(int gear) {
        ByteBuf buffer = Unpooled.buffer().order(ByteOrder.BIG_ENDIAN);
        buffer.writeByte((byte) 0x00);
        buffer.writeShort(2);
        buffer.writeByte(54);
        buffer.writeByte((byte) gear);

        byte[] finalData = buffer.copy(0, buffer.writerIndex()).array();
        MyLogger.d("T2Send", "设置机械档位:" + ConvertUtils.bytes2HexString(finalData));
        addSendTask((byte) 54, encryptData(finalData), "aa210004-2a75-43c8-9d6f-d757468c80e9");
    }

    /**
     * 设置车灯模式
     */
    public void setLight(int mode) {
        ByteBuf buffer = Unpooled.buffer().order(ByteOrder.BIG_ENDIAN);
        buffer.writeByte((byte) 0x00);
        buffer.writeShort(2);
        buffer.writeByte(-128);
        buffer.writeByte((byte) mode);

        byte[] finalData = buffer.copy(0, buffer.writerIndex()).array();
        MyLogger.d("T2Send", "设置车灯模式:" + ConvertUtils.bytes2HexString(finalData));
        addSendTask((byte) -128, encryptData(finalData), "aa210004-2a75-43c8-9d6f-d757468c80e9");
    }

    /**
     * 设置时速显示单位
     */
    public void setShowUnit(int unit) {
        ByteBuf buffer = Unpooled.buffer().order(ByteOrder.BIG_ENDIAN);
        buffer.writeByte((byte) 0x00);
        buffer.writeShort(2);
        buffer.writeByte(-127);
        buffer.writeByte((byte) unit);

        byte[] finalData = buffer.copy(0, buffer.writerIndex()).array();
        MyLogger.d("T2Send", "设置时速显示单位:" + ConvertUtils.bytes2HexString(finalData));
        addSendTask((byte) -127, encryptData(finalData), "aa210004-2a75-43c8-9d6f-d757468c80e9");
    }

    /**
     * 设置龙头锁状态
     */
    public void setLockState(int state) {
        ByteBuf buffer = Unpooled.buffer().order(ByteOrder.BIG_ENDIAN);
        buffer.writeByte((byte) 0x00);
        buffer.writeShort(2);
        buffer.writeByte(58);
        buffer.writeByte((byte) state);

        byte[] finalData = buffer.copy(0, buffer.writerIndex()).array();
        MyLogger.d("T2Send", "设置龙头锁状态:" + ConvertUtils.bytes2HexString(finalData));
        addSendTask((byte) 58, encryptData(finalData), "aa210004-2a75-43c8-9d6f-d757468c80e9");
    }

    /**
     * 设置电池锁状态
     */
    public void setBatteryLockState(int state) {
        ByteBuf buffer = Unpooled.buffer().order(ByteOrder.BIG_ENDIAN);
        buffer.writeByte((byte) 0x00);
        buffer.writeShort(2);
        buffer.writeByte(59);
        buffer.writeByte((byte) state);

        byte[] finalData = buffer.copy(0, buffer.writerIndex()).array();
        MyLogger.d("T2Send", "设置电池锁状态:" + ConvertUtils.bytes2HexString(finalData));
        addSendTask((byte) 59, encryptData(finalData), "aa210004-2a75-43c8-9d6f-d757468c80e9");
    }

    /**
     * 设置轮圈周长
     */
    public void setPerimeter(int perimeter) {
        ByteBuf buffer = Unpooled.buffer().order(ByteOrder.BIG_ENDIAN);
        buffer.writeByte((byte) 0x00);
        buffer.writeShort(3);
        buffer.writeByte(60);
        // Written as a big-endian 16-bit value, so 2100 becomes 0x08 0x34; values above 65535 lose
        // their high bits.
        buffer.writeShort(perimeter);

        byte[] finalData = buffer.copy(0, buffer.writerIndex()).array();
        MyLogger.d("T2Send", "设置轮圈周长:" + ConvertUtils.bytes2HexString(finalData));
        addSendTask((byte) 60, encryptData(finalData), "aa210004-2a75-43c8-9d6f-d757468c80e9");
    }

    /**
     * 经典蓝牙设置
     */
    public void setClassicBluetoothStatus(int status) {
        ByteBuf buffer = Unpooled.buffer().order(ByteOrder.BIG_ENDIAN);
        buffer.writeByte((byte) 0x00);
        buffer.writeShort(2);
        buffer.writeByte(61);
        buffer.writeByte((byte) status);

        byte[] finalData = buffer.copy(0, buffer.writerIndex()).array();
        MyLogger.d("T2Send", "设置经典蓝牙状态:" + ConvertUtils.bytes2HexString(finalData));
        addSendTask((byte) 61, encryptData(finalData), "aa210004-2a75-43c8-9d6f-d757468c80e9");
    }

    /**
     * 设置音乐类型
     */
    public void setMusicType(int type) {
        ByteBuf buffer = Unpooled.buffer().order(ByteOrder.BIG_ENDIAN);
        buffer.writeByte((byte) 0x00);
        buffer.writeShort(3);
        buffer.writeByte(42);
        buffer.writeByte((byte) type);
        // The trailing zero byte is counted in the length 3, together with the command and type
        // bytes.
        buffer.writeByte((byte) 0x00);

        byte[] finalData = buffer.copy(0, buffer.writerIndex()).array();
        MyLogger.d("T2Send", "设置音乐类型:" + ConvertUtils.bytes2HexString(finalData));
        addSendTask((byte) 42, encryptData(finalData), "aa210004-2a75-43c8-9d6f-d757468c80e9");
    }

    /**
     * 开始数据同步
     *
     * @param beginPosition 开始同步的位置
     */
    public void startSyncData(int beginPosition) {
        ByteBuf buffer = Unpooled.buffer().order(ByteOrder.BIG_ENDIAN);
        buffer.writeByte((byte) 0x00);
        // 4 counts the command byte and the three bytes that follow it.
        buffer.writeShort(4);
        buffer.writeByte(-124);
        buffer.writeByte((byte) 0x01);
        buffer.writeByte((byte) 0x00);
        // Only the low byte of beginPosition is sent, so 300 goes out as 44.
        buffer.writeByte((byte) beginPosition);

        byte[] finalData = buffer.copy(0, buffer.writerIndex()).array();
        MyLogger.d("T2Send", "开始同步数据:" + ConvertUtils.bytes2HexString(finalData));
        addSendTask((byte) -124, encryptData(finalData), "aa210004-2a75-43c8-9d6f-d757468c80e9");
    }

    /**
     * 同步下一批数据
     *
     * @param nextPosition 下一批数据位置
     * @param currentIndex 当前批次数据的位置
     */
    public void syncNextData(int nextPosition, int currentIndex) {
        ByteBuf buffer = Unpooled.buffer().order(ByteOrder.BIG_ENDIAN);
        // Sync replies start with 0x01 instead of the 0x00 that every other frame here begins
        // with.
        buffer.writeByte((byte) 0x01);//ACK
        buffer.writeShort(4);
        buffer.writeByte(-123);
        buffer.writeByte((byte) 0x01);
        buffer.writeByte((byte) nextPosition);
        buffer.writeByte((byte) currentIndex);

        byte[] finalData = buffer.copy(0, buffer.writerIndex()).array();
        MyLogger.d("T2Send", "同步下一批数据:" + ConvertUtils.bytes2HexString(finalData));
        addSendTask((byte) -123, encryptData(finalData), "aa210004-2a75-43c8-9d6f-d757468c80e9");
    }

    /**
     * Same frame as syncNextData, but it is written directly, so there is no duplicate check, no
     * timeout and no retry, and it neither waits for nor blocks the queue.
     */
    public void syncNextDataNoRetry(int nextPosition, int currentIndex) {
        ByteBuf buffer = Unpooled.buffer().order(ByteOrder.BIG_ENDIAN);
        buffer.writeByte((byte) 0x01);//ACK
        buffer.writeShort(4);
        buffer.writeByte(-123);
        buffer.writeByte((byte) 0x01);
        buffer.writeByte((byte) nextPosition);
        buffer.writeByte((byte) currentIndex);

        byte[] finalData = buffer.copy(0, buffer.writerIndex()).array();
        MyLogger.d("T2Send", "同步下一批数据:" + ConvertUtils.bytes2HexString(finalData));
        writeByte(encryptData(finalData), "aa210004-2a75-43c8-9d6f-d757468c80e9");
    }

    /**
     * Uses the syncNextData command with both position bytes zero, written directly like
     * syncNextDataNoRetry.
     */
    public void syncDataComplete() {
        ByteBuf buffer = Unpooled.buffer().order(ByteOrder.BIG_ENDIAN);
        buffer.writeByte((byte) 0x01);//ACK
        buffer.writeShort(4);
        buffer.writeByte(-123);
        buffer.writeByte((byte) 0x01);
        buffer.writeByte((byte) 0x00);
        buffer.writeByte((byte) 0x00);

        byte[] finalData = buffer.copy(0, buffer.writerIndex()).array();
        MyLogger.d("T2Send", "发送同步数据完成命令:" + ConvertUtils.bytes2HexString(finalData));
        writeByte(encryptData(finalData), "aa210004-2a75-43c8-9d6f-d757468c80e9");
    }

    /**
     * 获取一键解锁状态
     */
    public void getOneClickUnlockStatus() {
        ByteBuf buffer = Unpooled.buffer().order(ByteOrder.BIG_ENDIAN);
        buffer.writeByte((byte) 0x00);
        buffer.writeShort(1);
        buffer.writeByte(80);

        byte[] finalData = buffer.copy(0, buffer.writerIndex()).array();
        MyLogger.d("T2Send", "获取一键解锁状态:" + ConvertUtils.bytes2HexString(finalData));
        addSendTask((byte) 80, encryptData(finalData), "aa210004-2a75-43c8-9d6f-d757468c80e9");
    }

    public void oneClickUnlock(byte[] aesData) {
        ByteBuf buffer = Unpooled.buffer().order(ByteOrder.BIG_ENDIAN);
        buffer.writeByte((byte) 0x00);
        // 17 is the command byte plus 16 bytes, which aesData is expected to supply.
        buffer.writeShort(17);
        buffer.writeByte(81);
        buffer.writeBytes(aesData);

        byte[] finalData = buffer.copy(0, buffer.writerIndex()).array();
        MyLogger.d("T2Send", "发送AES加密数据:" + ConvertUtils.bytes2HexString(finalData));
        addSendTask((byte) 81, encryptData(finalData), "aa210004-2a75-43c8-9d6f-d757468c80e9");
    }

    public void getMeterStatus() {
        ByteBuf buffer = Unpooled.buffer().order(ByteOrder.BIG_ENDIAN);
        buffer.writeByte((byte) 0x00);
        buffer.writeShort(1);
        buffer.writeByte(-115);

        byte[] finalData = buffer.copy(0, buffer.writerIndex()).array();
        MyLogger.d("T2Send", "发送获取仪表数据:" + ConvertUtils.bytes2HexString(finalData));
        addSendTask((byte) -115, encryptData(finalData), "aa210004-2a75-43c8-9d6f-d757468c80e9");
    }

    public void synchronisedTime() {
        // The pattern yields twelve digits, two each for year, month, day, hour, minute and
        // second.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss");
        Calendar instance = Calendar.getInstance(Locale.getDefault());
        instance.setTimeZone(TimeZone.getDefault());

        int year = instance.get(Calendar.YEAR);
        MyLogger.d("T2Send", "年：" + year);

        // 年份小于2000时改用2000-01-01 00:00:00
        if (year < 2000) {
            instance.set(2000, 0, 1, 0, 0, 0);
            instance.setTimeZone(TimeZone.getDefault());
        }

        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so this gives 0 to 6; for Wednesday it is 4 - 1 =
        // 3, and the "0" prefix makes it "03".
        int dayForWeek = instance.get(Calendar.DAY_OF_WEEK) - 1;
        String s = "0" + dayForWeek;
        StringBuilder build = new StringBuilder(dateFormat.format(instance.getTime()));
        // Index 4 falls after yyMM, giving yyMM0wddHHmmss, which is fourteen digits and therefore
        // the seven pairs str2HexStr reads.
        build.insert(4, s);
        String ackstr = build.toString();
        byte[] datahex = str2HexStr(ackstr);

        //单位是毫秒
        int timeZone = instance.get(Calendar.ZONE_OFFSET);
        // ZONE_OFFSET is the raw offset without daylight saving, in ms; integer division
        // truncates, so +8 h (28800000 ms) gives 8 and +5:30 gives 5.
        timeZone = timeZone / 60 / 60 / 1000;
        MyLogger.d("T2Send", "获取的时区：" + timeZone);
        // West offsets are sent as their magnitude and east offsets are shifted by 12: -5 gives 5,
        // 0 gives 12 and +8 gives 20.
        if (timeZone < 0) {
            timeZone = Math.abs(timeZone);
        } else {
            timeZone = 12 + timeZone;
        }
        MyLogger.d("T2Send", "同步的时区：" + timeZone);

        ByteBuf buffer = Unpooled.buffer().order(ByteOrder.BIG_ENDIAN);
        buffer.writeByte((byte) 0x00);
        // 9 counts the command byte, the time-zone byte and the seven date bytes.
        buffer.writeShort(9);
        buffer.writeByte(-126);
        buffer.writeByte((byte) timeZone);
        buffer.writeBytes(datahex);

        byte[] finalData = buffer.copy(0, buffer.writerIndex()).array();
        MyLogger.d("T2Send", "同步时间：" + ConvertUtils.bytes2HexString(finalData));
        addSendTask((byte) -126, encryptData(finalData), "aa210004-2a75-43c8-9d6f-d757468c80e9");
    }

    public void fileClientSendMessage(String path) {
        // The size is narrowed to int, so this assumes the file is under 2 GB.
        int lengthBin = (int) FileSizeUtil.getFileOrFilesSize(path);
        String name = FileSizeUtil.getFileName(path + ".bin");
        MyLogger.d("T2Send", "固件文件名：" + name);
        MyLogger.d("T2Send", "固件文件名称长度：" + name.length());
        MyLogger.d("T2Send", "固件文件长度：" + lengthBin);

        // Uses the platform default charset, which on Android is UTF-8, so the byte count can
        // exceed name.length() for non-ASCII names.
        byte[] byteName = name.getBytes();
        byte[] byteLength = FileSizeUtil.IntToByte(lengthBin);

        ByteBuf buffer = Unpooled.buffer().order(ByteOrder.BIG_ENDIAN);
        buffer.writeByte((byte) 0x00);
        // The length grows with the name's bytes; a 12-byte name gives 18.
        buffer.writeShort(6 + byteName.length);
        buffer.writeByte(-48);
        buffer.writeBytes(byteLength);
        buffer.writeBytes(FileSizeUtil.IntToByte1(byteName.length));
        buffer.writeBytes(byteName);

        byte[] finalData = buffer.copy(0, buffer.writerIndex()).array();
        MyLogger.d("T2Send", "发送固件升级文件信息:" + ConvertUtils.bytes2HexString(finalData));
        // Firmware-transfer commands go to a different characteristic from the settings commands
        // above.
        addSendTask((byte) -48, encryptData(finalData), "aa210003-2a75-43c8-9d6f-d757468c80e9");
    }

    public void fileClientGetMaxSize() {
        ByteBuf buffer = Unpooled.buffer().order(ByteOrder.BIG_ENDIAN);
        buffer.writeByte((byte) 0x00);
        buffer.writeShort(1);
        buffer.writeByte(-47);

        byte[] finalData = buffer.copy(0, buffer.writerIndex()).array();
        MyLogger.d("T2Send", "发送获取固件最大发送长度:" + ConvertUtils.bytes2HexString(finalData));
        addSendTask((byte) -47, encryptData(finalData), "aa210003-2a75-43c8-9d6f-d757468c80e9");
    }

    public void fileClientSendFile(byte[] subNameByteArray, int max, int sumPacket, int index) {
        MyLogger.d("T2Send", "第三步=============================================");
        // Takes sumPacket bytes starting at offset index; past the end of the array copyOfRange
        // pads with zeros, and an index beyond the length throws.
        byte[] subByteArray = Arrays.copyOfRange(subNameByteArray, index, index + sumPacket);
        MyLogger.d("T2Send", "当前已传输字节" + index);

        ByteBuf buffer = Unpooled.buffer().order(ByteOrder.BIG_ENDIAN);
        buffer.writeByte((byte) 0x00);
        // 9 plus the chunk length, so a 512-byte chunk gives 521.
        buffer.writeShort(9 + subByteArray.length);
        buffer.writeByte(-46);
        buffer.writeBytes(FileSizeUtil.IntToByte(index));
        buffer.writeShort(max);
        buffer.writeBytes(FileSizeUtil.intToBytes(sumPacket, 2));
        buffer.writeBytes(subByteArray);

        byte[] finalData = buffer.copy(0, buffer.writerIndex()).array();
        MyLogger.d("T2Send", "发送固件文件:" + ConvertUtils.bytes2HexString(finalData));
        addSendTask((byte) -46, encryptData(finalData), "aa210003-2a75-43c8-9d6f-d757468c80e9");
    }

    public void fileClientStop(byte[] keyMd5) {
        ByteBuf buffer = Unpooled.buffer().order(ByteOrder.BIG_ENDIAN);
        buffer.writeByte((byte) 0x00);
        // The length is fixed at 5 whatever keyMd5 holds, so callers must pass the number of bytes
        // the device expects.
        buffer.writeShort(5);
        buffer.writeByte(-45);
        buffer.writeBytes(keyMd5);

        byte[] finalData = buffer.copy(0, buffer.writerIndex()).array();
        MyLogger.d("T2Send", "发送固件升级校验:" + ConvertUtils.bytes2HexString(finalData));
        addSendTask((byte) -45, encryptData(finalData), "aa210003-2a75-43c8-9d6f-d757468c80e9");
    }

    public void fileClientGetResult() {
        ByteBuf buffer = Unpooled.buffer().order(ByteOrder.BIG_ENDIAN);
        buffer.writeByte((byte) 0x00);
        buffer.writeShort(1);
        buffer.writeByte(-44);

        byte[] finalData = buffer.copy(0, buffer.writerIndex()).array();
        MyLogger.d("T2Send", "发送固件升级结果:" + ConvertUtils.bytes2HexString(finalData));
        addSendTask((byte) -44, encryptData(finalData), "aa210003-2a75-43c8-9d6f-d757468c80e9");
    }

    // 添加CRC后进行SLIP编码
    private byte[] encryptData(byte[] data) {
        // Because the CRC is added before SLIP encoding, it covers the unescaped frame, and the
        // device must strip the SLIP encoding before checking it.
        return Slip.encode(CRCUtil.addCRC(data));
    }

    /**
     * Reads the first 14 characters as seven two-digit decimal numbers and appends each one
     * through IntToByte1; a shorter string throws StringIndexOutOfBoundsException, and non-digits
     * throw NumberFormatException.
     */
    private byte[] str2HexStr(String ackStr) {
        byte[] result = new byte[0];
        for (int i = 0; i < 14; i += 2) {
            String substring = ackStr.substring(i, i + 2);
            result = FileSizeUtil.addBytes(result, FileSizeUtil.IntToByte1(Integer.valueOf(substring)));
        }
        return result;
    }

    /**
     * Wraps the encoded frame with its command and UUID, queues it unless an identical one is
     * already queued, and starts sending only when the queue was idle.
     */
    private void addSendTask(byte cmd, byte[] data, String uuid) {
        T2DataPacket t2DataPacket = new T2DataPacket(cmd, data, uuid);
        if (cmdTask.size() > 0) {
            boolean addSuccess = false;
            for (int i = 0; i < cmdTask.size(); i++) {
                T2DataPacket p = cmdTask.get(i);
                // A packet counts as a duplicate only when both the command and the encoded bytes
                // match, so the same command with a different payload is still queued.
                if (p.getCmd() == t2DataPacket.getCmd() && Arrays.equals(p.getWriteData(), t2DataPacket.getWriteData())) {
                    addSuccess = true;
                    MyLogger.d("T2Send", "找到相同命令的数据，不添加到任务列表");
                }
            }
            if (!addSuccess) {
                cmdTask.add(t2DataPacket);
            }
        } else {
            cmdTask.add(t2DataPacket);
        }

        // Size below 2 with neither message pending means the queue was empty and idle; otherwise
        // the running send/timeout chain picks up the new packet later.
        if ((cmdTask.size() < 2) && (!mHandler.hasMessages(0)) && (!mHandler.hasMessages(1))) {
            MyLogger.d("T2Send", "添加到任务队列中，开始发送");
            mHandler.sendEmptyMessageDelayed(0, mSendIntervalTime);
        }
    }

    /**
     * Writes the queue head without removing it and arms the timeout; removeTask or the timeout
     * branch decides what happens next.
     */
    private void sendData() {
        if (cmdTask.isEmpty()) {
            MyLogger.d("T2Send", "没有需要发送的任务.....................................");
            if (mHandler.hasMessages(0)) {
                mHandler.removeMessages(0);
            }
            if (mHandler.hasMessages(1)) {
                mHandler.removeMessages(1);
            }
            return;
        }
        // The head is only read here, so a retry rewrites the same packet until something removes
        // it.
        t2DataPacket = cmdTask.getFirst();
        writeByte(t2DataPacket.getWriteData(), t2DataPacket.getCharacterUUID());
        // 发送超时重发机制
        mHandler.sendEmptyMessageDelayed(1, mReSendWatingTime);
    }

    /**
     * 去掉接收到同样的命令
     *
     * @param cmd 命令
     */
    public void removeTask(byte cmd) {
        // Removes the first queued packet with this command. Only when that packet is the one in
        // flight are its timeout cancelled and the retry count reset, and any remaining packets go
        // out 100 ms later.
        if (cmdTask != null) {
            boolean removedInFlight = false;
            for (int i = 0; i < cmdTask.size(); i++) {
                T2DataPacket temp = cmdTask.get(i);
                if (temp.getCmd() == cmd) {
                    removedInFlight = temp == t2DataPacket;
                    if (removedInFlight && mHandler.hasMessages(1)) {
                        mHandler.removeMessages(1);
                    }
                    cmdTask.remove(temp);
                    if (removedInFlight) {
                        reSendCount = 0;
                    }
                    break;
                }
            }
            if (removedInFlight && cmdTask.size() > 0) {
                mHandler.sendEmptyMessageDelayed(0, mSendIntervalTime);
            }
        }
    }

    /**
     * Writes one frame to the given characteristic of a fixed service on bleDevice; the callbacks
     * are empty, so success is judged only by removeTask arriving before the timeout.
     */
    private void writeByte(byte[] value, String writeUUID) {
        BleManager.getInstance().write(
                bleDevice,
                "aa210001-2a75-43c8-9d6f-d757468c80e9",
                writeUUID,
                value,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {

                    }

                    @Override
                    public void onWriteFailure(BleException exception) {

                    }
                });
    }

    /**
     * Empties the queue, forgets the in-flight packet and the device, and cancels both pending
     * messages, so nothing more is sent until setBleDevice and new commands arrive.
     */
    public void cleanData() {
        if (cmdTask != null) {
            cmdTask.clear();
        }
        t2DataPacket = null;
        bleDevice = null;
        reSendCount = 0;
        mHandler.removeMessages(0);
        mHandler.removeMessages(1);
    }


    /**
     * Same reset as cleanData except that bleDevice is kept, so new commands can be queued
     * straight away.
     */
    public void cleanTask() {
        if (cmdTask != null) {
            cmdTask.clear();
        }
        t2DataPacket = null;
        reSendCount = 0;
        mHandler.removeMessages(0);
        mHandler.removeMessages(1);
    }
}
