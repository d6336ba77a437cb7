/*
 * Drives a BLE wearable through BleDevice's task queue. The constructor installs a receive
 * handler, and once services are discovered it queues notification subscriptions, a user-info
 * write, a clock write and several reads. Incoming characteristic changes are sorted by UUID, and
 * heart-rate and realtime-step packets become integers passed to the OnListen callback, which also
 * hears connection changes. alarm() queues a one-byte alert write. stop() queues an empty
 * heart-rate control write and cancels notifyHr before handing off to BleDevice.stop().
 */
package com.zenvovia.blehelper.device;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.zenvovia.blehelper.config.Profile;
import com.zenvovia.blehelper.module.BleDevice;
import com.zenvovia.blehelper.module.OnReceiveDataAdapter;
import com.zenvovia.blehelper.task.BleNotify;
import com.zenvovia.blehelper.task.BleRead;
import com.zenvovia.blehelper.task.BleWrite;
import com.zenvovia.blehelper.task.BleWriteTask;
import com.zenvovia.blehelper.util.BleTool;

import java.util.Calendar;
import java.util.Timer;
import java.util.UUID;

public class Mi extends BleDevice {

	/**
	 * Optional listener; every callback site checks it for null, so passing null simply drops the
	 * events.
	 */
	OnListen mOnListen;

	public Mi(String address, OnListen onListen) {
		super(address);

		mOnListen = onListen;

		setOnReceiveData(new OnReceiveDataAdapter() {
			@Override
			public void onConnectChange(boolean isConnected) {
				// On disconnect the notifyHr timer, if one has been assigned, is cancelled before
				// the listener is told.
				if (!isConnected) {
					if (notifyHr != null)
						notifyHr.cancel();
				}

				if (mOnListen != null)
					mOnListen.OnConnect(isConnected);
			}

			@Override
			public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
				Log.e(TAG, "onCharacteristicChanged__" + characteristic.getUuid());

				UUID uuid = characteristic.getUuid();
				byte[] value = characteristic.getValue();

				if (uuid.equals(Profile.UUID_C_HEARTRATE)) {
					if (value != null && value.length > 1) {
						// Heart rate is the second byte read unsigned, so {0x00, 0x9C} gives 156;
						// null or one-byte packets are ignored.
						int hr = value[1] & 0xFF;

						Log.i(TAG, "" + hr);

						if (mOnListen != null)
							mOnListen.OnHr(hr);
					}
				} else if (uuid.equals(Profile.UUID_CHAR_REALTIME_STEPS)) {
					// value 一般长度为4 个字节
					if (value.length == 4) {
						// Little-endian 32-bit count: {0x10, 0x27, 0x00, 0x00} gives 0x2710 =
						// 10000; packets of any other length are dropped.
						int temp = ((value[3] & 0xff) << 24) | ((value[2] & 0xff) << 16) | ((value[1] & 0xff) << 8);
						int steps = temp | (value[0] & 0xff);

						Log.i(TAG, "" + steps);

						if (mOnListen != null)
							mOnListen.OnStep(steps);
					}
				} else if (uuid.equals(Profile.UUID_CHAR_NOTIFICATION)) {

					Log.i(TAG, "----------------------收到通用通知 读 UUID_CHAR_DATA_TIME");
					Log.e(TAG, "" + BleTool.toHexString(value));

					byte id = value[0];

				} else if (uuid.equals(Profile.UUID_CHAR_ACTIVITY)) { // 运动状态
					Log.i(TAG, "UUID_CHAR_ACTIVITY");

				} else {

					Log.i(TAG, "");
				}

			}

			@Override
			public void onServicesDiscovered() {
				// Characteristics can only be addressed after discovery, so the whole setup
				// sequence is queued from here.
				enableMiHr();
			}
		});
	}

	/************* mi hr *************/

	void enableMiHr() {

		// Subscriptions are added before the writes and reads, so they sit ahead of them in the
		// task order.
		addBleTask(new BleNotify(this, Profile.UUID_SERVICE_MILI, Profile.UUID_CHAR_NOTIFICATION).setAction("_UUID_CHAR_NOTIFICATION"));// 这个用于接收小米手环发给手机的通知

		addBleTask(new BleNotify(this, Profile.UUID_SERVICE_MILI, Profile.UUID_CHAR_REALTIME_STEPS).setAction(""));

		addBleTask(new BleNotify(this, Profile.UUID_SERVICE_MILI, Profile.UUID_CHAR_ACTIVITY).setAction(""));

		addBleTask(new BleNotify(this, Profile.UUID_SERVICE_MILI, Profile.UUID_CHAR_BATTERY).setAction(""));

		// 心跳相关
		addBleTask(new BleNotify(this, Profile.UUID_SERVICE_HEARTRATE, Profile.UUID_C_HEARTRATE).setAction(""));// 开启心跳通知

		writeUserInfo();

		// 写时间
		writeDateTime();

		addBleTask(new BleRead(this, Profile.UUID_SERVICE_MILI, Profile.UUID_CHAR_DATA_TIME).setAction(""));

		addBleTask(new BleRead(this, Profile.UUID_SERVICE_MILI, Profile.UUID_CHAR_BATTERY).setAction(""));

		addBleTask(new BleRead(this, Profile.UUID_SERVICE_MILI, Profile.UUID_CHAR_TEST).setAction(""));
	}

	public void alarm() {
		byte[] vibrate = new byte[] { 0x01 };
		// Queued like every other operation rather than written to the characteristic directly.
		addBleTask(new BleWrite(this, Profile.UUID_SERVICE_ALART, Profile.UUID_C_ALART, vibrate));
	}

	private void writeDateTime() {
		Calendar calendar = Calendar.getInstance();

		// The year is sent as an offset from 2000 so it fits one unsigned byte. Calendar.MONTH is
		// zero-based, so January goes out as 0.
		int year = calendar.get(Calendar.YEAR) - 2000;
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int min = calendar.get(Calendar.MINUTE);
		int sec = calendar.get(Calendar.SECOND);
		Log.i(TAG, "" + hour + ":" + min + ":" + sec);

		// Six date-time bytes followed by six 0xff filler bytes make a 12-byte payload.
		byte[] time = new byte[] { (byte) year, (byte) month, (byte) day, (byte) hour, (byte) min, (byte) sec, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff };

		addBleTask(new BleWrite(this, Profile.UUID_SERVICE_MILI, Profile.UUID_CHAR_DATA_TIME, time).setAction(""));
	}

	private void writeUserInfo() {
		addBleTask(new BleWrite(this, Profile.UUID_SERVICE_MILI, Profile.UUID_CHAR_USER_INFO, new byte[] {}).setAction(""));
	}

	public interface OnListen {
		void OnHr(int hr);

		void OnStep(int step);

		void OnConnect(boolean isConnected);
	}

	Timer notifyHr;

	@Override
	public void stop() {
		Log.w(TAG, "");
		// This is added to the queue before BleDevice.stop() runs. It uses BleWriteTask rather
		// than the BleWrite used by the other writes.
		addBleTask(new BleWriteTask(this, Profile.UUID_SERVICE_HEARTRATE, Profile.UUID_CP_HEARTRATE, new byte[] {}).setAction(""));

		Log.w(TAG, "--Timer 停止");
		if (notifyHr != null)
			notifyHr.cancel();

		Log.w(TAG, "");
		super.stop();
	}
}
