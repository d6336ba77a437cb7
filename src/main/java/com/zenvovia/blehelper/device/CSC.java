/*
 * Subscribes to one notification once services are found, and turns each notified measurement into
 * wheel speed in km/h and crank cadence in rpm, which it passes to the listener. Each packet's
 * flag byte says whether wheel data, crank data or both follow. dealData reads them in that order
 * and keeps the previous counter and event time of each in nullable fields, so the first sample of
 * each kind reports 0. getRec takes the difference of two counters, allowing for one wrap of the
 * 32-bit or 16-bit field.
 */
package com.zenvovia.blehelper.device;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.zenvovia.blehelper.config.Profile;
import com.zenvovia.blehelper.module.BleDevice;
import com.zenvovia.blehelper.module.OnReceiveDataAdapter;
import com.zenvovia.blehelper.task.BleNotify;

public class CSC extends BleDevice {

	OnListen mOnListen;

	public CSC(String address,OnListen onListen) {
		super(address);
		mOnListen = onListen;
		TAG = "CSC";
		setOnReceiveData(new OnReceiveDataAdapter(){

			@Override
			public void onServicesDiscovered() {
				Log.e(TAG, "Csc 发送通知");
				BleNotify d3 = (BleNotify) new BleNotify(CSC.this,Profile.UUID_SERVICE_CSC,Profile.UUID_C_CSC).setAction("csc");
				addBleTask(d3);
			}

			@Override
			public void onCharacteristicChanged(BluetoothGattCharacteristic ch) {
				dealData(ch);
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
	/**
	 * Callbacks read mOnListen at the time of each event, so a new listener receives the next
	 * event.
	 */
	public void setOnListen(OnListen onListen){
		mOnListen = onListen;
	}
	/**
	 * Used as millimetres: the speed formula divides it by 1000 to get metres.
	 */
	public int wheelPerimeter = 1123;
	private void dealData(BluetoothGattCharacteristic ch) {
		if(ch==null||ch.getValue()==null||ch.getValue().length==0)return;
		int flag = ch.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
		// pos advances past each block read, so crank fields are found after the wheel fields when
		// both flag bits are set.
		int pos = 1;
		if((flag&0x00001)!=0){//车轮数据
			long rev = ch.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, pos);
			pos+=4;
			int time = ch.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
			pos+=2;
			// getIntValue returns an int, so a count of 2^31 or more comes back negative; the mask
			// restores the unsigned value.
			rev = rev&0xffffffffL;
			float speed = 0;
			// Time is taken in 1/1024 s units. For example, 2 revolutions of a 1123 mm wheel over
			// 1024 ticks give 2.246 m in 1 s, times 3.6, which is about 8.09 km/h. An unchanged
			// event time leaves speed at 0 and avoids dividing by zero.
			if(lastWheelRevolutions!=null&&lastWheelEventTime!=null&&time!=lastWheelEventTime){
				//km/h
				speed = (getRec(rev, lastWheelRevolutions)*((float)wheelPerimeter/1000)) / ((getRec(time, lastWheelEventTime))/1024f)*3.6f;

				Log.i("KKKK", "A = " +  getRec(rev, lastWheelRevolutions)*((float)wheelPerimeter/1000));
				Log.i("KKKK", "Cw = " + rev + "  Clw = " + lastWheelRevolutions);
				Log.i("KKKK", "B = " +  getRec(time, lastWheelEventTime)/1024f);
			}
			Log.i("KKKK", "速度 = " + speed);
			if(mOnListen!=null)
				mOnListen.OnSpeed(speed, time, rev);
			// Stored after the listener call so the next packet is measured against this one.
			lastWheelEventTime=time;
			lastWheelRevolutions = rev;
		}
		if((flag&0x00002)!=0){//曲柄数据
			int rev = ch.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
			pos+=2;
			int time = ch.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
			pos+=2;
			boolean isSameTime = false;
			float speed = 0;
			// isSame tells the listener that the crank event time has not moved since the last
			// packet.
			if(lastCrankTime!=null&&time==lastCrankTime){
				isSameTime = true;
			}
			// One revolution over 768 ticks is 0.75 s, or 0.0125 min, giving 80 rpm.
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

	/**
	 * Null until the first packet of each kind, meaning no difference can be taken yet.
	 */
	private Long lastWheelRevolutions = null;
	private Integer lastWheelEventTime = null;
	private Integer lastCrankCount = null;
	private Integer lastCrankTime = null;
	public interface OnListen
	{
		public void OnSpeed(float speed, int time, long rev);
		public void OnCrank(float speed, int time, int rev, boolean isSame);
		public void OnConnect(boolean isConnect);
		public void OnBleClosed();
	}

	//获取两次记录差值(-> 最新的记录值，-> 之前的记录值)
	public long getRec(Long a, Long b){
		// A new value smaller than the old one is taken as one wrap of the 32-bit counter: a=5,
		// b=4294967290 gives 5 - 4294967290 + 4294967296 = 11.
		long Va,Vb,Vc;
		Va = a;
		Vb = b;
		Vc = Va - Vb;
		if(Va < Vb)
		{
			Vc = Va - Vb + 4294967296L;
		}
		return Vc;
	}

	public void setWheelPerimeter(int mm)
	{
		wheelPerimeter = mm;
	}
	public int getRec(Integer a, Integer b){
		// Same as the long version, but for 16-bit fields: a=10, b=65530 gives 10 - 65530 + 65536
		// = 16.
		int Va,Vb,Vc;
		Va = a.intValue();
		Vb = b.intValue();
		Vc = a - b;
		if(Va < Vb)
		{
			Vc = a-b  + 65536;
		}
		return Vc;
	}
}
