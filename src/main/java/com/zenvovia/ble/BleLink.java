/*
 * Carries byte messages over one BLE GATT service using a framed request/acknowledge protocol.
 * write() splits data into link packets of up to 2000 bytes. Each packet becomes a START status
 * write, 20-byte body writes on the command characteristic and a COMPLETE status write. The peer
 * answers with ACK or NAK on the indicate channel, or a 10 s timeout counts as failure, and that
 * answer releases the next queued packet. Incoming data works the other way: START on indicate
 * sizes a buffer, notify chunks fill it, and COMPLETE checks it and replies ACK or NAK. open()
 * must precede write(), and the link only becomes ready after the indicate listen and then the
 * notify listen succeed; caller callbacks are posted to the Handler made in the constructor.
 */
package com.zenvovia.ble;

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

public class BleLink {
	private final static Logger log = Logger.getLogger(BleLink.class);

	/**
	 * Size of each body chunk written to the command characteristic.
	 */
	private final int MAX_BLE_UART_PACKET_SIZE = 20;
	/**
	 * Largest link packet; its length must fit the 16-bit length field of a status packet.
	 */
	private final int MAX_BLE_LINK_PACKET_SIZE = 2000;
	/**
	 * Next seqId to assign; as a short it wraps from 32767 to -32768, which the signed decode of
	 * incoming seqIds matches.
	 */
	private short mSequenceNo = 1;

	private String mDeviceAddress;
	private Context mCxt;

	private BleService mListenIndicate;
	private BleService mListenNotify;
	private boolean mReady;

	/**
	 * Keyed by tag, the first seqId of a write() call, so one entry covers all of that call's link
	 * packets.
	 */
	private SparseArray<MultiPacketWriteResponse> mWriteResponse = new SparseArray<MultiPacketWriteResponse>();
	private BleBus mBus;
	/**
	 * Pending 10 s timeout per seqId, armed when that packet's COMPLETE is written.
	 */
	private SparseArray<Runnable> mWriteTimeoutCallback = new SparseArray<Runnable>();

	private Queue<LinkPacket> mPacketQueue = new LinkedList<LinkPacket>();
	/**
	 * Sent link packets by seqId, kept until ACK, NAK or timeout so the response can be matched to
	 * its tag and size.
	 */
	private SparseArray<LinkPacket> mPacketIndex = new SparseArray<LinkPacket>();
	/**
	 * Individual GATT writes, sent strictly one at a time in queue order.
	 */
	private Queue<BleService> mWritingQueue = new LinkedList<BleService>();
	/**
	 * The write in flight, or null when the bus is idle; writeOperateResult clears it.
	 */
	private BleService mCurrentWriting;
	/**
	 * Tags of write() calls that had a failed packet; processLinkPacket drops their remaining
	 * packets unsent.
	 */
	private Set<Integer> mFailedTags = new HashSet<Integer>();

	/**
	 * Receive buffer sized by the latest START; null when nothing is being received or after an
	 * overflow.
	 */
	private ByteBuffer mBuffer;

	private int mExpectLength;
	private int mExpectSequenceNo;
	private IReceiver mCustomReceiver;
	/**
	 * Status codes carried in byte 2 of every 5-byte status packet.
	 */
	protected static final byte PACKET_STATUS_START = 0x22;
	protected static final byte PACKET_STATUS_COMPLETE = 0x33;
	protected static final byte PACKET_STATUS_ACK = 0x55;
	protected static final byte PACKET_STATUS_NAK = 0x44;
	private static final String STR_GOOWI_BLELINK_SERVICE = "A08F7710-C37C-11E3-99CC-0228AC012A70";
	public static final UUID UUID_GOOWI_BLELINK_SERVICE = UUID.fromString(STR_GOOWI_BLELINK_SERVICE);
	private static final String STR_GOOWI_BLELINK_NOTIFY = "B34AE89E-C37C-11E3-940E-0228AC012A70";
	private static final UUID UUID_GOOWI_BLELINK_NOTIFY = UUID.fromString(STR_GOOWI_BLELINK_NOTIFY);
	private static final String STR_GOOWI_BLELINK_COMMAND = "BB8A27E0-C37C-11E3-B953-0228AC012A70";
	private static final UUID UUID_GOOWI_BLELINK_COMMAND = UUID.fromString(STR_GOOWI_BLELINK_COMMAND);
	private static final String STR_GOOWI_BLELINK_INDICATE = "BB8A27E2-C37C-11E3-B954-0228AC012A70";
	private static final UUID UUID_GOOWI_BLELINK_INDICATE = UUID.fromString(STR_GOOWI_BLELINK_INDICATE);
	private static final String STR_GOOWI_BLELINK_WRITE = "BB8A27E3-C37C-11E3-B954-0228AC012A70";
	private static final UUID UUID_GOOWI_BLELINK_WRITE = UUID.fromString(STR_GOOWI_BLELINK_WRITE);

	/**
	 * Wraps mCustomReceiver so each callback runs on mHandler's thread, not the bus thread.
	 */
	private IReceiver mReceiver;
	private Handler mHandler;

	public interface IReceiver {
		public void receive(byte[] data);

		public void connected();

		public void disconnected();

		public void openBluetoothFailed();

		public void ready(boolean result, String reason);
	}

	private IBusListener mBusListener = new IBusListener() {

		@Override
		public void listenOperateResult(BleService instance, UUID operateUUID, boolean succeed) {
			if (succeed) {
				// The listens are chained: indicate success starts the notify listen, and only
				// notify success marks the link ready.
				if (instance == mListenIndicate) {
					mBus.listen(mListenNotify);
				} else if (instance == mListenNotify) {
					log.info("接收通道监听成功");
					mReceiver.ready(true, null);
					mReady = true;
					// Starts any writes that queued up while the link was not ready.
					processWriting();
				}
			} else {
				log.warn(instance + " 监听失败了,将重试");
				// Retries at once and reports ready(false) for every failed attempt.
				mBus.listen(instance);
				mReceiver.ready(false, "无法监听收信通道:" + instance);
			}
		}

		@Override
		public void dataReceived(BleService instance, UUID characteristicUUID, byte[] data) {
			if (instance == mListenIndicate) {
				// status packet: seqId (LE 16 bit), status byte, length (LE 16 bit)
				if (data == null || data.length < 5) {
					log.error("收到错误的状态包");
					return;
				}
				// Status fields are little-endian: bytes 0x05 0x01 give seqId 0x0105 = 261. The seqId
				// is read as signed, as the short mSequenceNo that keys the sent packets is.
				int sequenceNo = (short) (((data[1] & 0xFF) << 8) | (data[0] & 0xFF));
				byte status = data[2];
				// Length is unsigned: bytes 0xD0 0x07 give 0x07D0 = 2000.
				int length = ((data[4] & 0xFF) << 8) | (data[3] & 0xFF);
				receivePacketStatus(sequenceNo, length, status);
			} else if (instance == mListenNotify) {
				receivePacketBody(data);
			}
		}

		@Override
		public void writeOperateResult(BleService instance, UUID operateUUID, boolean succeed) {
			log.debug("writeOperateResult:" + instance + ":" + succeed);
			synchronized (mWritingQueue) {
				if (mCurrentWriting != null) {
					if (mCurrentWriting != instance) {
						log.error("当前执行中的任务不一致");
					}
				}
				// Success or failure, the slot is freed and the next queued write starts; a failed
				// write is not retried here.
				mCurrentWriting = null;
				processWriting();
			}
		}

		@Override
		public void deviceRssiRead(String deviceAddress, boolean succeed, int rssi) {

		}

		@Override
		public void deviceDisconnected(String deviceAddress) {
			if (deviceAddress.equals(mDeviceAddress)) {
				log.warn("连接断开,通道关闭");
				mReady = false;
				mReceiver.disconnected();
				// Only the in-flight slot is dropped; queued writes stay and wait for the link to
				// become ready again.
				mCurrentWriting = null;
				mBus.unlisten(mListenNotify);
			}
		}

		@Override
		public void deviceConnected(String deviceAddress) {
			mReceiver.connected();
		}

		@Override
		public void readOperateResult(BleService instance, UUID operateUUID, boolean succeed) {

		}

		@Override
		public void openBluetoothFailed() {
			mReceiver.openBluetoothFailed();
		}

	};

	/**
	 * new Handler() binds to the calling thread's Looper, so construct on a thread that has one;
	 * all callbacks run there.
	 */
	public BleLink(Context cxt, IReceiver receiver) {
		mCxt = cxt;
		mCustomReceiver = receiver;
		mReceiver = new IReceiver() {

			@Override
			public void receive(final byte[] data) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mCustomReceiver.receive(data);
					}
				});
			}

			@Override
			public void connected() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mCustomReceiver.connected();
					}
				});
			}

			@Override
			public void disconnected() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mCustomReceiver.disconnected();
					}
				});
			}

			@Override
			public void openBluetoothFailed() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mCustomReceiver.openBluetoothFailed();
					}
				});
			}

			@Override
			public void ready(final boolean result, final String reason) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mCustomReceiver.ready(result, reason);
					}
				});
			}
		};
		mHandler = new Handler();
	}

	public void open(String deviceAddress) {
		log.info("打开");
		// close() first, so a reopen clears queues and stops the previous bus before a new one is
		// made.
		close();
		mDeviceAddress = deviceAddress;
		mBus = new BleBus(mCxt, mBusListener,new ILogger(){

			@Override
			public void error(Object msg) {
				log.error(msg);
			}

			@Override
			public void debug(Object msg) {
				log.debug(msg);
			}

			@Override
			public void info(Object msg) {
				log.info(msg);
			}

			@Override
			public void warn(Object msg) {
				log.warn(msg);
			}});
		mListenIndicate = new BleService(mDeviceAddress, UUID_GOOWI_BLELINK_SERVICE, UUID_GOOWI_BLELINK_INDICATE,
				BleService.OperateType.Indicate);
		mListenNotify = new BleService(mDeviceAddress, UUID_GOOWI_BLELINK_SERVICE, UUID_GOOWI_BLELINK_NOTIFY,
				BleService.OperateType.Notify);
		// Readiness arrives later through listenOperateResult, not on return.
		initUART();
	}

	public void close() {
		mReady = false;
		mWritingQueue.clear();
		mPacketQueue.clear();
		mCurrentWriting = null;
		mWriteResponse.clear();
		if (mBus != null) {
			mBus.unlisten(mListenIndicate);
			mBus.unlisten(mListenNotify);
			mBus.stop();
			log.info("关闭");
		}
	}

	/**
	 * Both channels are unlistened before the indicate listen starts; the notify listen follows in
	 * listenOperateResult. If listen() returns false, one retry runs after 1 s.
	 */
	private void initUART() {
		mBus.unlisten(mListenIndicate);
		mBus.unlisten(mListenNotify);

		if (!mBus.listen(mListenIndicate)) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mBus.listen(mListenIndicate);
				}
			}, 1000);
		}
	}

	public boolean isReady() {
		return mReady;
	}

	public static interface IWriteResponse {
		public void response(boolean success);

		public void progress(int completed, int total);
	}

	/**
	 * Combines the ACKs of one write() call. For 4500 bytes sent as 2000, 2000 and 500, progress
	 * reports 2000/4500, 4000/4500 and 4500/4500, then response(true). The first failure reports
	 * response(false) at once.
	 */
	private class MultiPacketWriteResponse {

		private int successBytes;
		private int totalBytes;
		private IWriteResponse originalResponse;

		MultiPacketWriteResponse(IWriteResponse originalResponse, int totalBytes) {
			this.originalResponse = originalResponse;
			this.totalBytes = totalBytes;
		}

		/**
		 * Returns true once the caller has received its final answer, so the entry can be removed.
		 */
		public boolean response(boolean success, int packetSize) {
			boolean completed = false;
			if (!success) {
				completed = true;
				respondToOrignal(false);
			} else {
				successBytes += packetSize;
				refreshProgress();
				if (successBytes == totalBytes) {
					completed = true;
					respondToOrignal(true);
				}
			}
			return completed;
		}

		private void refreshProgress() {
			final int sent = successBytes;
			final int total = totalBytes;
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					originalResponse.progress(sent, total);
				}
			});
		}

		private void respondToOrignal(final boolean success) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					originalResponse.response(success);
				}
			});
		}
	}

	/**
	 * One link packet with its queued GATT writes (START, body chunks, COMPLETE); tag is the first
	 * seqId of the write() call it came from.
	 */
	private class LinkPacket {
		byte[] packet;
		int seqId;
		int size;
		private Queue<BleService> bleWritingQueue = new LinkedList<BleService>();
		int tag;

		public LinkPacket(int seqId, int tag, int size, byte[] packet) {
			super();
			this.seqId = seqId;
			this.tag = tag;
			this.size = size;
			this.packet = packet;
		}

		public void add(BleService ble) {
			bleWritingQueue.add(ble);
		}

		public BleService remove() {
			return bleWritingQueue.remove();
		}

		public boolean isEmpty() {
			return bleWritingQueue.isEmpty();
		}

		public String toString() {
			return "Packet:" + seqId;
		}
	}

	/**
	 * Example: 2500 bytes with mSequenceNo 7 gives packet 7 (2000 bytes, 100 chunks) and packet 8
	 * (500 bytes, 25 chunks), both with tag 7. Empty data still yields one packet with a single
	 * empty body chunk, and its ACK completes the response because 0 equals 0.
	 */
	public void write(byte[] data, IWriteResponse response) {
		if (mBus == null) {
			log.error("调用完open,才能执行write");
			if (response != null) {
				response.response(false);
			}
			return;
		}

		if (!mReady) {
			log.error("BleLink尚未就绪");
			if (response != null) {
				response.response(false);
			}
			return;
		}

		int length = data.length;
		short seqId = mSequenceNo;
		short tag = mSequenceNo;
		do {
			int bleLinkLength = (length < MAX_BLE_LINK_PACKET_SIZE) ? length : MAX_BLE_LINK_PACKET_SIZE;
			byte[] linkPacket = new byte[bleLinkLength];
			// data.length - length is the offset of the first byte not yet packed.
			System.arraycopy(data, data.length - length, linkPacket, 0, bleLinkLength);
			LinkPacket lPacket = new LinkPacket(mSequenceNo, tag, bleLinkLength, linkPacket);
			lPacket.add(buildPacketStatus(mSequenceNo, bleLinkLength, PACKET_STATUS_START));

			int blePacketLength = bleLinkLength;
			do {
				int blePacketByteBlockLength = (blePacketLength < MAX_BLE_UART_PACKET_SIZE) ? blePacketLength
						: MAX_BLE_UART_PACKET_SIZE;
				byte[] blePacket = new byte[blePacketByteBlockLength];
				// The same remaining-length offset trick, applied within the link packet.
				System.arraycopy(linkPacket, linkPacket.length - blePacketLength, blePacket, 0,
						blePacketByteBlockLength);
				blePacketLength -= blePacketByteBlockLength;
				BleService bleService = new BleService(mDeviceAddress, UUID_GOOWI_BLELINK_SERVICE,
						UUID_GOOWI_BLELINK_COMMAND, blePacket, false);
				bleService.setTag(mSequenceNo);
				lPacket.add(bleService);
			} while (blePacketLength > 0);
			lPacket.add(buildPacketStatus(mSequenceNo, bleLinkLength, PACKET_STATUS_COMPLETE));
			synchronized (mPacketQueue) {
				mPacketQueue.add(lPacket);
			}
			mPacketIndex.put(mSequenceNo,lPacket);
			log.debug("准备发送数据:seqId=" + mSequenceNo + "," + Utils.toHexString(linkPacket));
			mSequenceNo++;
			length -= bleLinkLength;
		} while (length > 0);
		if (response != null) {
			// Stored under the first seqId, which equals every packet's tag for this call.
			mWriteResponse.put(seqId, new MultiPacketWriteResponse(response, data.length));
		}
		// Moves at most one link packet onto the write queue; the rest wait for responses.
		processLinkPacket();
	}

	/**
	 * Layout is little-endian: seqId 261 with length 2000 gives 05 01 status D0 07.
	 */
	private BleService buildPacketStatus(int seqId, int length, byte status) {
		byte[] writeData = new byte[5];
		writeData[0] = (byte) (seqId & 0xFF);
		writeData[1] = (byte) ((seqId >> 8) & 0xFF);
		writeData[2] = status;
		writeData[3] = (byte) (length & 0xFF);
		writeData[4] = (byte) ((length >> 8) & 0xFF);
		BleService statusPacket = new BleService(mDeviceAddress, UUID_GOOWI_BLELINK_SERVICE, UUID_GOOWI_BLELINK_WRITE,
				writeData, true);
		statusPacket.setTag(seqId);
		return statusPacket;
	}

	/**
	 * Queues an ACK or NAK behind any writes already waiting, so the reply keeps bus order.
	 */
	private void writeReportPacket(int seqId, int length, byte status) {
		synchronized (mWritingQueue) {
			mWritingQueue.add(buildPacketStatus(seqId, length, status));
			processWriting();
		}
	}

	/**
	 * Chunks that arrive with no buffer are ignored; an overflow discards the buffer, so the
	 * following COMPLETE is answered with NAK.
	 */
	private void receivePacketBody(byte[] data) {
		if (mBuffer != null && data != null) {
			if (data.length > mBuffer.remaining()) {
				log.error("收到的数据超出预期长度");
				mBuffer = null;
				return;
			}
			mBuffer.put(data);
		}
	}

	private void receivePacketStatus(int sequenceNo, int length, byte status) {
		if (status == PACKET_STATUS_START) {
			mBuffer = ByteBuffer.allocate(length);
			mExpectSequenceNo = sequenceNo;
			mExpectLength = length;
			log.debug("准备接收数据:seqId=" + sequenceNo + ",length=" + length);
		} else if (status == PACKET_STATUS_COMPLETE) {
			log.debug("接收数据完毕:seqId=" + sequenceNo + ",length=" + length);
			byte[] receivedData = null;
			if (mBuffer != null) {
				// Accepts only when the buffer is full and the COMPLETE length and seqId both
				// match the START.
				if (mBuffer.position() == mExpectLength && mExpectLength == length
						&& sequenceNo == mExpectSequenceNo) {
					// array() returns the whole backing array, which is exactly length bytes
					// because allocate(length) sized it.
					receivedData = mBuffer.array();
					mBuffer.clear();
					mBuffer = null;
					mExpectLength = 0;
					mExpectSequenceNo = 0;
					// The ACK is queued before the data is handed on to the receiver.
					writeReportPacket(sequenceNo, length, PACKET_STATUS_ACK);
					mReceiver.receive(receivedData);
					return;
				}
			}
			log.error("收到错误的包尾");
			// Reached for a missing buffer, a short fill or a seqId or length mismatch.
			writeReportPacket(sequenceNo, length, PACKET_STATUS_NAK);

		} else if (status == PACKET_STATUS_ACK) {
			processWriteResponse(sequenceNo, true);
		} else if (status == PACKET_STATUS_NAK) {
			processWriteResponse(sequenceNo, false);
		}
	}

	/**
	 * Locks mWritingQueue before mPacketQueue, the same order writeReportPacket and processWriting
	 * use through mWritingQueue. Packets with a failed tag are removed and discarded, and the loop
	 * stops after the first live packet is moved.
	 */
	private void processLinkPacket() {
		synchronized (mWritingQueue) {
			synchronized (mPacketQueue) {
				while (!mPacketQueue.isEmpty()) {
					LinkPacket nextPacket = mPacketQueue.remove();
					if (nextPacket != null && !mFailedTags.contains(nextPacket.tag)) {
						while (!nextPacket.isEmpty()) {
							BleService nextBleService = nextPacket.remove();
							mWritingQueue.add(nextBleService);
						}
						processWriting();
						break;
					}
				}
			}
		}
	}

	/**
	 * Starts a write only when the slot is free; writeOperateResult triggers the next one. If the
	 * link is not ready, the listens are rebuilt and the queue waits.
	 */
	private void processWriting() {
		synchronized (mWritingQueue) {
			if (mCurrentWriting == null) {
				if (!mWritingQueue.isEmpty()) {
					if (mReady) {
						mCurrentWriting = mWritingQueue.remove();
						mBus.write(mCurrentWriting);
						// The timeout is armed only for an outgoing COMPLETE; ACK and NAK replies
						// also go to the write characteristic but carry other status bytes.
						if (mCurrentWriting.getCharacteristicUUID().equals(UUID_GOOWI_BLELINK_WRITE)
								&& mCurrentWriting.getWritingData()[2] == PACKET_STATUS_COMPLETE) {
							final int seqId = mCurrentWriting.getTag();
							Runnable writeTimeoutCallback = new Runnable() {
								@Override
								public void run() {
									log.error("Packet(seqId=" + seqId + ")超时无响应:10秒");
									processWriteResponse(seqId, false);
								}
							};
							mWriteTimeoutCallback.put(seqId, writeTimeoutCallback);
							mHandler.postDelayed(writeTimeoutCallback, 10 * 1000);
						}
					} else {
						log.warn("BleLink尚未就绪,将重新初始化UART");
						initUART();
					}
				} else {
					log.debug("没有数据要写了");
				}
			} else {
				log.debug("当前有任务在执行,等待完成:" + mCurrentWriting);
			}
		}
	}

	/**
	 * Reached from ACK, NAK or timeout. Removing the index entry first means a late ACK after a
	 * timeout finds no packet and only advances the queue.
	 */
	private void processWriteResponse(int seqId, boolean success) {
		LinkPacket linkPacket = mPacketIndex.get(seqId);
		mPacketIndex.remove(seqId);
		if (success) {
			log.debug("Packet(seqId=" + seqId + ")发送成功");
		} else {
			StringBuilder logContent = new StringBuilder();
			logContent.append("Packet(seqId=").append(seqId).append(")发送失败");
			logContent.append(":").append(linkPacket != null ? Utils.toHexString(linkPacket.packet) : "Unknown");
			log.error(logContent.toString());
		}
		Runnable runnable = mWriteTimeoutCallback.get(seqId);
		if (runnable != null) {
			mHandler.removeCallbacks(runnable);
			mWriteTimeoutCallback.remove(seqId);
		}

		if (linkPacket != null) {
			MultiPacketWriteResponse writeResponse = mWriteResponse.get(linkPacket.tag);
			if (writeResponse != null) {
				if (writeResponse.response(success, linkPacket.size)) {
					mWriteResponse.remove(linkPacket.tag);
				}
			}
			// Marking the tag stops the rest of that write() call's packets from being sent.
			if (!success) {
				mFailedTags.add(linkPacket.tag);
			}
		}
		// Each response releases the next queued link packet.
		processLinkPacket();
	}
}
