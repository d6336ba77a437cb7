/*
 * Carries byte arrays both ways over a BLE connection. write cuts outgoing data into chunks of at
 * most 2000 bytes. Each chunk is sent as a prepare command, then 20-byte data writes, then a
 * data-received command, and the peer answers each chunk with an accept or a reject command.
 * dispatchPendingPackets releases one chunk at a time into sendQueue, and sendNext keeps a single
 * BLE write in flight, advancing on each write result. Receiving mirrors this: a prepare command
 * on the indicate channel allocates receiveBuffer, notify values fill it, and the closing command
 * is checked and answered. open must run, and both channels must be subscribed, before write can
 * succeed.
 */
package ble.uart.link;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

import li.xiangyang.android.blebus.BleBus;
import li.xiangyang.android.blebus.BleService;
import li.xiangyang.android.blebus.IBusListener;
import li.xiangyang.android.blebus.ILogger;

public class BleUartLink {
    private String deviceAddress;
    private Context context;
    private BleBus uartManager;

    final public static UUID serviceUuid = UUID.fromString("A08F7710-C37C-11E3-99CC-0228AC012A70");
    final private static UUID notifyCharUuid = UUID.fromString("B34AE89E-C37C-11E3-940E-0228AC012A70");
    final private static UUID writeCharUuid = UUID.fromString("BB8A27E0-C37C-11E3-B953-0228AC012A70");
    final private static UUID indicateCharUuid = UUID.fromString("BB8A27E2-C37C-11E3-B954-0228AC012A70");

    final private static UUID commandCharUuid = UUID.fromString("BB8A27E3-C37C-11E3-B954-0228AC012A70");

    private BleService indicateChannel;
    private BleService notifyChannel;
    private TagLogger logger = TagLogger.forClass(BleUartLink.class);
    private LinkCallback listener;

    /**
     * Keyed by writeId, which is the seqId of a write's first chunk; an entry lives until its
     * WriteProgress reports completion or failure.
     */
    private SparseArray<WriteProgress> writeCallbacks = new SparseArray<>();
    /**
     * Keyed by chunk seqId; holds the 10-second reply timeout armed when that chunk's closing
     * command is written, so that a reply can cancel it.
     */
    private SparseArray<Runnable> timeoutTasks = new SparseArray<>();

    /**
     * Chunks built by write and not yet released; each dispatch moves the frames of only one chunk
     * into sendQueue.
     */
    private Queue<Packet> pendingPackets = new LinkedList<>();
    /**
     * Lets an incoming accept or reject command, which carries only a seqId, find its chunk; the
     * entry is removed once the result is handled.
     */
    private SparseArray<Packet> packetsBySeq = new SparseArray<>();
    private Queue<BleService> sendQueue = new LinkedList<>(); //待发送数据队列
    /**
     * writeIds that had a chunk rejected or timed out; the later chunks of the same write are
     * skipped instead of sent.
     */
    private Set<Integer> failedWriteIds = new HashSet<>();

    private BleService activePacket; //当前正在发送的数据
    /**
     * Being a short, the counter wraps from 32767 to -32768; command frames carry its low 16 bits
     * and incoming seqIds are parsed back as a short, so both sides agree.
     */
    private short nextSeqId = 1; //下一个seqId

    /**
     * Allocated with the announced length by an incoming prepare command; null while no incoming
     * transfer is open.
     */
    private ByteBuffer receiveBuffer;
    private int receiveSeqId = 0;
    private int receiveLength = 0;

    /**
     * Set only after the notify subscription succeeds, which itself follows the indicate
     * subscription; cleared on close and on disconnect of the current device.
     */
    private boolean linkReady;

    public interface ProgressListener {
        void onProgress(int current, int total);
        void onComplete(boolean success);
    }

    public interface LinkCallback {
        void openBluetoothFailed();
        void connected();
        void disconnected();
        void ready(boolean success, String reason);
        void receive(byte[] data);
    }

    public BleUartLink(Context context, LinkCallback callback) {
        this.context = context;
        this.listener = callback;
    }

    /**
     * Builds the 5-byte command frame: seqId low byte, seqId high byte, command, length low byte,
     * length high byte. For seqId 258 and length 2000 the bytes are 02 01 cmd D0 07. The tag
     * carries seqId so sendNext can arm a timeout for it.
     */
    private BleService createCommandPacket(int seqId, int length, byte command) {
        byte[] data = new byte[]{
                (byte)(seqId & 0xFF),
                (byte)((seqId >> 8) & 0xFF),
                command,
                (byte)(length & 0xFF),
                (byte)((length >> 8) & 0xFF)
        };
        BleService packet = new BleService(deviceAddress, serviceUuid, commandCharUuid, data, true);
        packet.setTag(seqId);
        return packet;
    }

    /**
     * Subscription is a chain: only indicate is listened to here, and listenOperateResult
     * subscribes notify once indicate succeeds. Unlistening both channels first restarts the chain
     * from scratch; if listen is refused immediately, it is retried once after one second.
     */
    private void subscribeChannels() {
        uartManager.unlisten(indicateChannel);
        uartManager.unlisten(notifyChannel);
        if (!uartManager.listen(indicateChannel)) {
            handler.postDelayed(() -> uartManager.listen(indicateChannel), 1000);
        }
    }

    /**
     * One chunk of a write: seqId identifies it on the wire, writeId groups the chunks of one
     * write call, length counts its payload bytes, and pending holds its frames in send order.
     */
    private class Packet {
        int seqId;
        int writeId;
        private Queue<BleService> pending = new LinkedList<>();
        byte[] data;
        int length;

        public Packet(int seqId, int writeId, int length, byte[] data) {
            this.seqId = seqId;
            this.writeId = writeId;
            this.length = length;
            this.data = data;
        }

        public void addPacket(BleService packet) {
            pending.add(packet);
        }

        public boolean isEmpty() {
            return pending.isEmpty();
        }

        public BleService nextPacket() {
            return pending.remove();
        }

        @Override
        public String toString() {
            return "Packet:" + seqId;
        }
    }

    /**
     * Tracks acknowledged bytes for one write call and posts progress and completion to its
     * listener through the handler.
     */
    private class WriteProgress {
        private ProgressListener callback;
        private int ackedBytes;
        private int totalBytes;

        WriteProgress(ProgressListener callback, int totalBytes) {
            this.callback = callback;
            this.totalBytes = totalBytes;
        }

        private void notifyProgress() {
            final int ackedBytes = this.ackedBytes;
            final int totalBytes = this.totalBytes;
            handler.post(() -> callback.onProgress(ackedBytes, totalBytes));
        }

        private void notifyResult(boolean success) {
            handler.post(() -> callback.onComplete(success));
        }

        /**
         * Returns true when the entry is finished and should be dropped: on the first failure, or
         * when acked bytes reach the total. For a 4500-byte write acked as 2000, 2000 and 500,
         * progress reports 2000, 4000 and 4500 of 4500, and the last ack also reports success.
         */
        public boolean onAck(boolean isSuccess, int length) {
            if (!isSuccess) {
                notifyResult(false);
                return true;
            } else {
                ackedBytes += length;
                notifyProgress();
            }
            if (ackedBytes == totalBytes) {
                notifyResult(true);
                return true;
            }
            return false;
        }
    }

    /**
     * Releases the next chunk whose write has not failed. Its frames are appended to sendQueue,
     * sendNext is started, and the loop stops, so the following chunk waits until onPacketResult
     * calls back here. Chunks belonging to failed writes are discarded along the way.
     */
    private void dispatchPendingPackets() {
        synchronized (sendQueue) {
            synchronized (pendingPackets) {
                while (!pendingPackets.isEmpty()) {
                    Packet packet = pendingPackets.remove();
                    if (packet != null) {
                        if (failedWriteIds.contains(packet.writeId)) {
                            continue;
                        }
                        while (!packet.isEmpty()) {
                            BleService pkt = packet.nextPacket();
                            sendQueue.add(pkt);
                        }
                        sendNext();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Runs on an accept, a reject or a timeout for one chunk. Because the chunk and its timeout
     * are removed first, a late reply for the same seqId finds no packet and updates no progress,
     * but it still dispatches the next chunk.
     */
    private void onPacketResult(int seqId, boolean success) {
        Packet packet = packetsBySeq.get(seqId);
        packetsBySeq.remove(seqId);
        if (success) {
            logger.info("Packet(seqId=" + seqId + ")发送成功");
        } else {
            logger.warn("Packet(seqId=" + seqId + ")发送失败:" + (packet != null ? ByteUtils.toHex(packet.data) : "Unknown"));
        }

        Runnable runnable = timeoutTasks.get(seqId);
        if (runnable != null) {
            handler.removeCallbacks(runnable);
            timeoutTasks.remove(seqId);
        }

        if (packet != null) {
            WriteProgress writeProgress = writeCallbacks.get(packet.writeId);
            if (writeProgress != null) {
                if (writeProgress.onAck(success, packet.length)) {
                    writeCallbacks.remove(packet.writeId);
                }
            }
            if (!success) {
                // Marking the writeId makes dispatchPendingPackets drop the remaining chunks of
                // this write.
                failedWriteIds.add(packet.writeId);
            }
        }

        dispatchPendingPackets();
    }

    // 尽可能的把数据发出去
    private void sendNext() {
        // activePacket guards the single outstanding BLE write; writeOperateResult clears it and
        // calls back here.
        if (activePacket == null) {
            if (!sendQueue.isEmpty()) {
                // Frames stay queued while the link is down; the resubscription ends in
                // listenOperateResult, which calls sendNext again once notify is ready.
                if (!linkReady) {
                    logger.error("BleLink尚未就绪,将重新初始化UART");
                    subscribeChannels();
                    return;
                }
                activePacket = sendQueue.remove();
                uartManager.write(activePacket);
                // Only a chunk's closing data-received command (0x33) arms a timeout; if no accept
                // or reject arrives within 10 seconds, the chunk is failed as if it had been
                // rejected.
                if (activePacket.getCharacteristicUUID().equals(commandCharUuid) && activePacket.getWritingData()[2] == (byte)0x33) {
                    int seqId = activePacket.getTag();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            logger.warn("Packet(seqId=" + seqId + ")超时无响应:10秒");
                            onPacketResult(seqId, false);
                        }
                    };
                    timeoutTasks.put(seqId, runnable);
                    handler.postDelayed(runnable, 10000);
                }
            } else {
                logger.info("没有数据要写了");
            }
        } else {
            logger.info("当前有任务在执行,等待完成:" + activePacket);
        }
    }

    /**
     * Notify values are kept only between a prepare command and the closing command. Values
     * arriving with no open buffer are dropped silently, and a value that would overflow the
     * buffer is dropped whole, which later makes the closing check fail.
     */
    private void appendReceived(byte[] value) {
        if (receiveBuffer != null) {
            if (value == null || value.length > receiveBuffer.remaining()) {
                logger.warn("接收数据超出预期长度");
                return;
            }
            receiveBuffer.put(value);
        }
    }

    private void enqueueCommand(int seqId, int length, byte command) {
        sendQueue.add(createCommandPacket(seqId, length, command));
        sendNext();
    }

    /**
     * 0x22 and 0x33 describe data the peer sends to us, while 0x55 and 0x44 are the peer's verdict
     * on a chunk we sent.
     */
    private void handleCommand(int seqId, int length, byte cmd) {
        if (cmd == (byte)0x22) {                        // Receive Data Prepare
            receiveBuffer = ByteBuffer.allocate(length);
            receiveSeqId = seqId;
            receiveLength = length;
            logger.info("准备接收数据:seqId=" + seqId + ",length=" + length);

        } else if (cmd == (byte)0x33) {               // Data Received
            logger.info("接收数据完毕:seqId=" + seqId + ",length=" + length);

            // Accepted only if the buffer was opened, filled to exactly the announced length, and
            // the closing command repeats the same length and seqId. For example, prepare(seq 5,
            // len 30) followed by 20 and 10 notify bytes passes, while only 20 bytes leads to a
            // reject reply.
            if (receiveBuffer != null && receiveBuffer.position() == receiveLength && receiveLength == length && seqId == receiveSeqId) {
                // Because the buffer was allocated with capacity equal to length and is now full,
                // the backing array is exactly the received data.
                byte[] data = receiveBuffer.array();
                receiveBuffer.clear();
                receiveBuffer = null;
                receiveSeqId = receiveLength = 0;

                enqueueCommand(seqId, length, (byte)0x55);
                postingCallback.receive(data);
            } else {
                logger.warn("收到错误的包尾");
                enqueueCommand(seqId, length, (byte)0x44);
            }

        } else if (cmd == (byte)0x55) {               // Data Accepted
            onPacketResult(seqId, true);

        } else if (cmd == (byte)0x44) {               // Data Rejected
            onPacketResult(seqId, false);
        }
    }

    /**
     * Drops queued frames, unsent chunks and progress listeners without notifying them, then stops
     * the bus; open calls this first.
     */
    public void close() {
        // 清空所有写队列数据
        linkReady = false;
        sendQueue.clear();
        pendingPackets.clear();
        activePacket = null;
        writeCallbacks.clear();
        if (uartManager != null) {
            uartManager.unlisten(indicateChannel);
            uartManager.unlisten(notifyChannel);
            uartManager.stop();
            logger.debug("关闭");
        }
    }

    public void open(String address) {
        // 完全关闭当前接口，保证状态正常
        logger.debug("打开");
        close();
        deviceAddress = address;
        // The ILogger adapter forwards each of its four methods to one logger level.
        uartManager = new BleBus(context, uartListener, new ILogger() {
            @Override
            public void info(Object message) {
                logger.info(message);
            }

            @Override
            public void debug(Object message) {
                logger.debug(message);
            }

            @Override
            public void error(Object message) {
                logger.error(message);
            }

            @Override
            public void warn(Object message) {
                logger.warn(message);
            }
        });

        indicateChannel = new BleService(deviceAddress, serviceUuid, indicateCharUuid, BleService.OperateType.Indicate);
        notifyChannel = new BleService(deviceAddress, serviceUuid, notifyCharUuid, BleService.OperateType.Notify);

        subscribeChannels();
    }

    /**
     * Reports failure at once, on the caller's thread, when open has not run or the channels are
     * not ready. Otherwise the data is queued, and success is known only when the peer accepts
     * every chunk.
     */
    public void write(byte[] bytes, ProgressListener callback) {
        if (uartManager == null) {
            logger.warn("调用宿主open,才能执行write");
            if (callback != null) {
                callback.onComplete(false);
            }
            return;
        }

        if (!linkReady) {
            logger.warn("BleLink尚未就绪");
            if (callback != null) {
                callback.onComplete(false);
            }
            return;
        }

        int totalLength = bytes.length;
        int remaining = totalLength;
        int writeId = nextSeqId;
        // Example: 4500 bytes become chunks of 2000, 2000 and 500 bytes with consecutive seqIds;
        // the 2000-byte chunk goes out as 100 data writes and the 500-byte chunk as 25. An empty
        // array still yields one chunk with one empty data write.
        do {
            // 每个数据块最多 2000 bytes
            int dataLength = remaining < 2000 ? remaining : 2000;
            byte[] subData = new byte[dataLength];
            System.arraycopy(bytes, totalLength - remaining, subData, 0, dataLength);
            Packet packet = new Packet(nextSeqId, writeId, dataLength, subData);
            packet.addPacket(createCommandPacket(nextSeqId, dataLength, (byte)0x22));

            int left = dataLength;
            do {
                // 以 20 bytes 为单位添加发送 Packet
                int valueLength = left < 20 ? left : 20;
                byte[] value = new byte[valueLength];
                System.arraycopy(subData, dataLength - left, value, 0, value.length);
                BleService writePacket = new BleService(deviceAddress, serviceUuid, writeCharUuid, value, false);
                writePacket.setTag(nextSeqId);
                packet.addPacket(writePacket);

                left -= valueLength;
            } while (left > 0);

            packet.addPacket(createCommandPacket(nextSeqId, subData.length, (byte)0x33));

            pendingPackets.add(packet);
            packetsBySeq.put(nextSeqId, packet);
            logger.info("准备发送数据:seqId=" + nextSeqId + "," + ByteUtils.toHex(subData));
            nextSeqId += 1;
            remaining -= dataLength;
        } while (remaining > 0);

        if (callback != null) {
            // Registered with the total byte count, so completion fires when the summed lengths of
            // accepted chunks reach it.
            writeCallbacks.put(writeId, new WriteProgress(callback, bytes.length));
        }
        dispatchPendingPackets();
    }

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * this object; listener callbacks and timeouts run there.
     */
    private Handler handler = new Handler();

    private IBusListener uartListener = new IBusListener() {
        @Override
        public void dataReceived(BleService sender, UUID serviceUuid, byte[] value) {
            if (sender == indicateChannel) {
                if (value == null || value.length < 5) {
                    logger.warn("收到错误的命令包");
                    return;
                }
                // Decodes the layout built by createCommandPacket: seqId from bytes 0 and 1 as a
                // signed short, and length from bytes 3 and 4 as an unsigned value from 0 to
                // 65535.
                int seqId = (short)(((value[1] & 0xff) << 8) | (value[0] & 0xff));
                byte cmd = value[2];
                int length = ((value[4] & 0xff) << 8) | (value[3] & 0xff);
                handleCommand(seqId, length, cmd);
            } else if (sender == notifyChannel) {
                appendReceived(value);
            }
        }

        @Override
        public void openBluetoothFailed() {
            postingCallback.openBluetoothFailed();
        }

        @Override
        public void deviceConnected(String deviceAddress) {
            postingCallback.connected();
        }

        @Override
        public void deviceDisconnected(String deviceAddress) {
            // Disconnects of other addresses are ignored. The in-flight write is forgotten, but
            // queued frames remain and are sent after the channels are subscribed again.
            if (deviceAddress.equals(BleUartLink.this.deviceAddress)) {
                logger.error("连接断开,通道关闭");
                linkReady = false;
                postingCallback.disconnected();

                activePacket = null;    //清除当前传输
                uartManager.unlisten(notifyChannel);
            }
        }

        @Override
        public void deviceRssiRead(String deviceAddress, boolean success, int rssi) {
        }

        @Override
        public void readOperateResult(BleService characteristic, UUID serviceUuid, boolean success) {

        }

        @Override
        public void writeOperateResult(BleService sender, UUID serviceUuid, boolean success) {
            logger.info("writeOperateResult:" + sender + ":" + success);

            if (activePacket != null && activePacket != sender) {
                logger.warn("当前执行中的任务不一致");
            }
            // Cleared even when the result is for a different write, so that a stray result cannot
            // stall the queue.
            activePacket = null;

            sendNext();
        }

        @Override
        public void listenOperateResult(BleService sender, UUID serviceUuid, boolean success) {
            // Indicate success moves on to subscribing notify; notify success marks the link ready
            // and flushes any frames queued meanwhile. Any failure retries the same subscription
            // and reports ready(false), which can happen repeatedly.
            if (success) {
                if (sender == indicateChannel) {
                    uartManager.listen(notifyChannel);
                }
                else if (sender == notifyChannel) {
                    logger.debug("接收通道监听成功");
                    postingCallback.ready(true, null);
                    linkReady = true;
                    sendNext();             // 启动的时候可能有写数据，就地等着
                }
            } else {
                logger.error(sender + " 监听失败了,将重试");
                uartManager.listen(sender);
                postingCallback.ready(false, "无法监听收信通道:" + sender);
            }
        }
    };

    /**
     * Relays each event to listener through the handler, so the caller receives it on the
     * handler's thread rather than inside the bus callback.
     */
    private LinkCallback postingCallback = new LinkCallback() {
        @Override
        public void connected() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.connected();
                }
            });
        }

        @Override
        public void disconnected() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.disconnected();
                }
            });
        }

        @Override
        public void openBluetoothFailed() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.openBluetoothFailed();
                }
            });
        }

        @Override
        public void ready(boolean success, String reason) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.ready(success, reason);
                }
            });
        }

        @Override
        public void receive(byte[] data) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.receive(data);
                }
            });
        }
    };
}
