/*
 * Combines the cycling-measurement handling of CSC with a heart-rate subscription on the same
 * connection. Once services are found, it queues notifications for both characteristics. Each
 * notification is checked for an empty payload and then routed by UUID to hrData or to dealData.
 * dealData keeps previous wheel and crank readings in nullable fields and derives km/h and rpm
 * from their differences, while hrData reads the heart-rate value whose width the flag byte sets.
 */
package com.zenvovia.blehelper.device;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.SystemClock;
import android.util.Log;

import com.zenvovia.blehelper.config.Profile;
import com.zenvovia.blehelper.module.BleDevice;
import com.zenvovia.blehelper.module.OnReceiveDataAdapter;
import com.zenvovia.blehelper.task.BleNotify;

import java.util.UUID;

@SuppressLint("NewApi") public class CSCHr extends BleDevice {

	OnListen mOnListen;

	public CSCHr(String address,OnListen onListen) {
		super(address);
		mOnListen = onListen;
		TAG = "CSC";
		setOnReceiveData(new OnReceiveDataAdapter(){

			@Override
			public void onServicesDiscovered() {
				Log.e(TAG, "Csc 发送通知");
				BleNotify d3 = (BleNotify) new BleNotify(CSCHr.this,Profile.UUID_SERVICE_CSC,Profile.UUID_C_CSC).setAction("csc");
				BleNotify d4 = new BleNotify(CSCHr.this,Profile.UUID_SERVICE_HEARTRATE,Profile.UUID_C_HEARTRATE);
				addBleTask(d3);
				addBleTask(d4);
			}

			@Override
			public void onCharacteristicChanged(BluetoothGattCharacteristic ch) {
				// This empty-payload check covers both handlers, since neither repeats it;
				// anything that is not heart rate, other characteristics included, goes to
				// dealData.
				if(ch == null || ch.getValue() == null || ch.getValue().length == 0)return;
				if(ch.getUuid().equals(Profile.UUID_C_HEARTRATE)){
					hrData(ch);
				}else{
					dealData(ch);
				}
			}

			@Override
			public void onConnectChange(boolean isConnect) {
				if(mOnListen != null)
					mOnListen.OnConnect(isConnect);
			}

			@Override
			public void onBLEclosed() {
				if(mOnListen != null)
					mOnListen.OnBleClosed();
			}});
	}
	public int wheelPerimeter = 1123;
	private void dealData(BluetoothGattCharacteristic ch) {
		// Bit 0 of the flag means wheel data follows and bit 1 means crank data follows; pos moves
		// past each block so both can be read from one packet.
		int flag = ch.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
		int pos = 1;

		if((flag&0x00001)!=0){//车轮数据
			long rev = ch.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, pos);
			pos+=4;
			int time = ch.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
			pos+=2;
			// Restores counts of 2^31 or more that getIntValue returned as negative ints.
			rev = rev&0xffffffffL;

			float speed = 0;
			// With time in 1/1024 s units, 3 revolutions of a 1123 mm wheel over 2048 ticks give
			// 3.369 m in 2 s, about 6.06 km/h. A repeated event time keeps speed at 0.
			if(lastWheelRevolutions!=null&&lastWheelEventTime!=null&&time!=lastWheelEventTime){
				//km/h
				speed = (getRec(rev, lastWheelRevolutions)*((float)wheelPerimeter/1000)) / ((getRec(time, lastWheelEventTime))/1024f)*3.6f;

				Log.i("send", "CumulativeWheelRevolutions = " + rev);
				Log.i("send", "WheelEventTime = " + time);
			}
			Log.i("send", "速度 = " + speed);
			if(mOnListen!=null)
				mOnListen.OnSpeed(speed, time, rev);
			// Saved after notifying so the next packet is compared with this one.
			lastWheelRevolutions = rev;
			lastWheelEventTime = time;
			lastSystemTime = SystemClock.currentThreadTimeMillis();
		}

		if((flag&0x00002)!=0){//曲柄数据
			int rev = ch.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
			pos+=2;
			int time = ch.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
			pos+=2;
			boolean isSameTime = false;
			float speed = 0;
			if(lastCrankTime!=null&&time==lastCrankTime){
				isSameTime = true;
			}
			// Two revolutions over 1536 ticks take 1.5 s, so 2 / (1.5 / 60) = 80 rpm.
			if(lastCrankCount!=null&&lastCrankTime!=null&&time!=lastCrankTime){
				//rpm
				speed = (getRec(rev, lastCrankCount)*1f) / ((getRec(time, lastCrankTime)/1024f)/60f);
			}
			Log.i("send", "踏频 = " + speed);
			if(mOnListen!=null)
				mOnListen.OnCrank(speed,time,rev,isSameTime);
			lastCrankCount = rev;
			lastCrankTime = time;
		}

	}
	private void hrData(BluetoothGattCharacteristic ch){
		UUID uuid = ch.getUuid();
		byte[] data = ch.getValue();
		if(uuid.equals(Profile.UUID_C_HEARTRATE)){
			if(data != null && data.length > 1)
			{
				int flag = data[0];
				int format = -1;
				// Bit 0 of the flag chooses a 16-bit or 8-bit value at offset 1; a length above 1
				// guarantees that the 8-bit case has its byte.
				if ((flag & 0x01) != 0x00) {
					format = ch.FORMAT_UINT16;
				} else {
					format = ch.FORMAT_UINT8;
				}
				int steps =ch.getIntValue(format, 1);
				if(mOnListen != null)
					mOnListen.OnHr(steps);
			}
		}
	}

	/**
	 * Null until the first packet of each kind; dealData reports a speed or cadence of 0 while
	 * they are null.
	 */
	private Long lastWheelRevolutions = null;
	private Integer lastWheelEventTime = null;
	private Integer lastCrankCount = null;
	private Integer lastCrankTime = null;
	private Long lastSystemTime = null;

	public interface OnListen
	{
		public void OnSpeed(float speed, int time, long rev);
		public void OnCrank(float speed, int time, int rev, boolean isSame);
		public void OnHr(int kcal);
		public void OnConnect(boolean isConnect);
		public void OnBleClosed();
	}
	//获取两次记录差值(-> 最新的记录值，-> 之前的记录值)
	public long getRec(Long a, Long b){
		long Va,Vb,Vc;
		Va = a;
		Vb = b;

		Vc = Va - Vb;
		// A count below the previous one is taken as a 32-bit wrap: a=3, b=0xFFFFFFFE gives 3 -
		// 4294967294 + 4294967296 = 5.
		if(Va < Vb)
		{
			Vc = Va - Vb + 0x100000000L;
		}
		return Vc;
	}

	public void setWheelPerimeter(int mm)
	{
		wheelPerimeter = mm;
	}
	public int getRec(Integer a, Integer b){
		int Va,Vb,Vc;
		Va = a.intValue();
		Vb = b.intValue();

		Vc = a - b;
		// Same for 16-bit fields: a=2, b=0xFFFF gives 2 - 65535 + 65536 = 3.
		if(Va < Vb)
		{
			Vc = (a-b) + 0x10000;
		}
		return Vc;
	}
}
