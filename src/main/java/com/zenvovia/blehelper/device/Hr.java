/*
 * Subscribes to the heart-rate characteristic once services are found and passes each value to the
 * listener, along with connection changes. Both constructors call init, which installs the
 * callbacks. The second constructor builds the object from an existing BleDevice, copying its
 * address and name and setting type 1.
 */
package com.zenvovia.blehelper.device;

import android.bluetooth.BluetoothGattCharacteristic;

import com.zenvovia.blehelper.config.Profile;
import com.zenvovia.blehelper.module.BleDevice;
import com.zenvovia.blehelper.module.OnReceiveDataAdapter;
import com.zenvovia.blehelper.task.BleNotify;

import java.util.UUID;

public class Hr extends BleDevice {

	OnListen mOnListen;

	public Hr(String address,OnListen onListen) {
		super(address);
		mOnListen = onListen;
		init();
	}
	public void init(){
		setOnReceiveData(new OnReceiveDataAdapter(){

			@Override
			public void onServicesDiscovered() {
				BleNotify d4 = new BleNotify(Hr.this,Profile.UUID_SERVICE_HEARTRATE,Profile.UUID_C_HEARTRATE);
				addBleTask(d4);
			}

			@Override
			public void onCharacteristicChanged(BluetoothGattCharacteristic ch) {
				UUID uuid = ch.getUuid();
				byte[] data = ch.getValue();
				if(uuid.equals(Profile.UUID_C_HEARTRATE)){
					if(data != null && data.length > 1)
					{
						int flag = data[0];
						int format = -1;
						// Bit 0 of the flag sets whether the value at offset 1 is one byte or two.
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

			@Override
			public void onConnectChange(boolean isConnect) {
				if(mOnListen != null)
					mOnListen.OnConnect(isConnect);
			}});
	}

	/**
	 * Callbacks read mOnListen on each event, so the replacement takes effect on the next one.
	 */
	public void setOnListen(OnListen onListen){
		mOnListen = onListen;
	}

	public interface OnListen
	{
		public void OnHr(int kcal);
		public void OnConnect(boolean isConnect);
	}

	public Hr(BleDevice device, OnListen onHrListen){
		super(device.getAddress());
		setName(device.getName());
		setType(1);
		mOnListen = onHrListen;
		init();
	}

}
