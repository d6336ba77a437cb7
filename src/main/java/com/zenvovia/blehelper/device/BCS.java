/*
 * Connects to one BLE device, queues a version read and two notification subscriptions once
 * services are found, and decodes notified packets into fields of this object or calls on the
 * listener. Every event from the base class arrives through the adapter set in the constructor.
 * Connection and close events go straight to the listener, while characteristic changes go through
 * dealData, which dispatches on the first payload byte. Battery packets update the current, te, v,
 * battery and charge fields in place, and motor packets pass through dealTXT, which tracks gear
 * state across packets before calling OnMotor.
 */
package com.zenvovia.blehelper.device;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.zenvovia.blehelper.config.Profile;
import com.zenvovia.blehelper.module.BleDevice;
import com.zenvovia.blehelper.module.OnReceiveDataAdapter;
import com.zenvovia.blehelper.task.BleNotify;
import com.zenvovia.blehelper.task.BleRead;
import com.zenvovia.blehelper.util.BleTool;

import java.util.Arrays;
import java.util.UUID;

@SuppressLint("NewApi") public class BCS extends BleDevice {

	public interface OnListen{
		public void OnMotor(int num,int p2,int level, int speed,int watt);
		public void OnConnect(boolean isConnect);
		public void OnBleClosed();

	}

	OnListen mOnListen;

	public BCS(String address,OnListen onListen)
	{
		super(address);
		mOnListen = onListen;

		setOnReceiveData(new OnReceiveDataAdapter(){

			@Override
			public void onNotifyTask(UUID serviceUUID,UUID characteristicUUID,boolean enable) {

			}

			@Override
			public void onConnectChange(boolean isConnect) {
				if(mOnListen != null)
					mOnListen.OnConnect(isConnect);
			}

			@Override
			public void onCharacteristicChanged(BluetoothGattCharacteristic ch) {
				dealData(ch);
			}

			@Override
			public void onCharacteristicRead( BluetoothGattCharacteristic ch, int status) {
				if(ch.getUuid().equals(Profile.UUID_C_SOFTWARE))
				{
					if(ch.getValue()!=null&&ch.getValue().length>0){
					// Decoded with the platform default charset.
					String data = new String(ch.getValue());
					Log.i(TAG, "设备版本号" + data);
					}
				}
			}

			@Override
			public void onServicesDiscovered() {
				// With a GATT handle but no BCS service, the method returns before any
				// notification is queued; with no handle at all, the version check is skipped but
				// both notifications are still queued.
				if(mGatt!=null){
					if(mGatt.getService(Profile.UUID_SERVICE_BCS)==null)
					{
						Log.i(TAG, "没有发现基本的数据服务");
						return;
					}
					BluetoothGattService infoService = mGatt.getService(Profile.UUID_SERVICE_INFP);
					if(infoService!=null){
						BluetoothGattCharacteristic fwVer = infoService.getCharacteristic(Profile.UUID_C_SOFTWARE);
						if(fwVer!=null)
						{
							// onCharacteristicRead logs the value of this characteristic when a
							// read of it completes.
							BleRead d = new BleRead(BCS.this, Profile.UUID_SERVICE_INFP, Profile.UUID_C_SOFTWARE);
							addBleTask(d);
						}else{
							Log.i(TAG, "设备版本号app-ver-0.2-bl-ver-0.2");
						}

					}else{
						// 没有版本信息服务
						Log.i(TAG, "设备版本号 app-ver-0.1-bl-ver-0.1");
					}

				}
				BleNotify d2 = (BleNotify) new BleNotify(BCS.this,Profile.UUID_SERVICE_BCS,Profile.UUID_C_BCS_ISDATA).setAction(" bcs-isdata ");
				BleNotify d3 = (BleNotify) new BleNotify(BCS.this,Profile.UUID_SERVICE_BCS,Profile.UUID_C_BCS_CP).setAction(" bcs-cp ");
				addBleTask(d2);
				addBleTask(d3);
			}

			@Override
			public void onBLEclosed() {
				if(mOnListen != null)
					mOnListen.OnBleClosed();
			}});
	}

	int OnCharge = 0;
	int DiaCharge = 0;
	int current ;
	float te;
	int v;
	int battery;
	private void dealData(BluetoothGattCharacteristic ch) {
		// Null or empty payloads are dropped so data[0] below is always readable; only the ISDATA
		// characteristic is decoded, and others are ignored.
		if(ch==null||ch.getValue()==null||ch.getValue().length==0)return;
		if(ch.getUuid().equals(Profile.UUID_C_BCS_ISDATA))
		{

			byte[] data = ch.getValue();
			// The first byte selects the packet kind; for 0x06 the second byte then selects which
			// battery value the next bytes hold.
			switch(data[0])
			{
			case 0x47:
				long batteryData = BleTool.get4BytesUValue(1, data).longValue();
				long motor = BleTool.get4BytesUValue(5, data).longValue();
				int light = BleTool.get3BytesUValue(9, data).intValue();
				int brake = BleTool.get1ByteUValue(12, data).intValue();
				int ScreenButton =  BleTool.get1ByteUValue(13, data).intValue();
				int hallDirection = BleTool.get1ByteUValue(14, data).intValue();
				int assistLevel = BleTool.get1ByteUValue(15, data).intValue();
				int hallSpeedPeriod = BleTool.get2BytesUValue(16, data).intValue();
				break;
			case 0x0C:
				int hallPeriod_h     = data[2] & 0xff;
				int hallPeriod_l = data[3] & 0xff;
				int error = data[4]&0xff;
				int satusd =data[5];
				int back_up = data[6]&0xff;
				break;
			case 0x06:
				// Stamped for every battery packet before the sub-type is checked, unknown
				// sub-types included.
				lastBatteryDataTime = System.currentTimeMillis();
				if(data[1] == 0x0A)
				{
					// 高字节带符号
					int d = data[2]&0x00ff;
					// The high byte is not masked, so its sign carries into the result:
					// data[2]=0x10, data[3]=0xFF gives 0xFFFFFF00 | 0x10 = -240.
					int y = data[3] << 8;
					current = d | y;
					Log.i("XXX", "电池电流:"+current+"mv");
				}else if(data[1] == 0x08)
				{

					int d = data[2]&0x00ff;
					// Masked to stay unsigned; a value of 2981 gives te = (2981 - 2731) / 10 =
					// 25.0.
					int y = (data[3] << 8) & 0xff00;
					int value = d | y;
					te = (float)(value - 2731) / 10;
				}else if(data[1] == 0x09)
				{
					int d = data[2]&0x00ff;
					int y = (data[3] << 8) & 0xff00;
					v = d | y;
				}else if(data[1] == 0x0F)
				{
					//保留字节
				}else if(data[1] == 0x0D)
				{
					battery = data[2]&0x00ff;
				}else if(data[1] == 0x16)
				{
//					bit[2]: 充电
//					bit[3]: 放电
					int t = data[2];
					// The bit is taken after the shift, so a negative data[2] still yields 0 or 1;
					// t = 0x0C sets both flags to 1.
					OnCharge = (t>>2)&0x01;
					DiaCharge = (t>>3)&0x01;

				}
				break;
			case 0x05:
				// Stamped before dealTXT checks the length, so a too-short packet still updates
				// it.
				lastMotoDataTime = System.currentTimeMillis();
				dealTXT(data);
				break;
			}
		}
	}
	long lastMotoDataTime;
	long lastBatteryDataTime;

	/**
	 * wantedGear starts at 1 and becomes -1 once the reported gear matches it; currentGear holds
	 * the gear seen on the last packet that arrived while a target was pending.
	 */
	int wantedGear =1;
	private float wheelperimeter = 0x468; //轮圈周长 0x468 (1128MM)
	private float speedPar  = wheelperimeter*3.817f;
	int currentGear=-1;
	private void dealTXT(byte[] recData) {
		// At least 10 bytes are needed because index 9 is read below.
		if(recData.length<=9)
		{
			Log.e("XXX", "字节太短" + recData.length);
			return ;
		}
		int consistency_number = BleTool.byteToUInt(recData[2]);
		int speed = BleTool.getIntFromUnsignedShortBytes(
				Arrays.copyOfRange(recData, 3, 5));
		int rpm = 0;
		if((recData[3]&0xff)!=0xff && recData[4]!=0x10 && speed!=0){
			rpm = 60000 / speed;
		}
		int hallPeriod = BleTool.byteToUInt(recData[5]);
		int voltage = BleTool.byteToUInt(recData[7]);
		int error_status = recData[6];
		int error_low = recData[6];
		// Only the low three bits hold the gear, so it ranges 0 to 7.
		int pas_gear = (recData[8]&0x07);
		int riding_posture = recData[8];
		int pas_benefit = recData[9]&0xff;


		// Traced from the start: gear 1 arrives, so currentGear becomes 1 and wantedGear -1. Gear
		// 3 arrives next and differs from currentGear, so wantedGear becomes 3. On the following
		// packet currentGear becomes 3 and wantedGear returns to -1.
		if(wantedGear < 0)
		{
			if (currentGear != pas_gear) {
				wantedGear = pas_gear;
			}
		}else{
			currentGear = pas_gear;
			if(pas_gear == wantedGear)
			{
				wantedGear = -1;
			}
		}
		// OnMotor receives voltage as num, pas_benefit as p2, the gear as level, the raw speed
		// value as speed and the hall period as watt.
		if(mOnListen != null)
			mOnListen.OnMotor(voltage, pas_benefit, pas_gear, speed, hallPeriod);
	}
}
