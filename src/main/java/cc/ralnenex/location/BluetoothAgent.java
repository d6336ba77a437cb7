package cc.ralnenex.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import cc.ralnenex.db.entity.BleCadence;
import cc.ralnenex.db.entity.BleDi2;
import cc.ralnenex.db.entity.BleHeartrate;
import cc.ralnenex.db.entity.BlePower;
import cc.ralnenex.db.entity.BleSpeed;
import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.db.entity.Device;
import cc.ralnenex.entity.Route;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.biz.BikeBiz;
import cc.ralnenex.v3.function.ble.ef.EFPresent;
import cc.ralnenex.v3.function.rxble.ble.BleR1;
import cc.ralnenex.v3.function.sport.SportData;

import com.zenvovia.blehelper.device.CSC;
import com.zenvovia.blehelper.device.Hr;
import com.zenvovia.blehelper.module.BleBus4;
import com.zenvovia.blehelper.module.BleCallBack;
import com.zenvovia.blehelper.module.BleDevice;

import java.util.Date;

import org.apache.log4j.Logger;

public class BluetoothAgent {
	BleR1 irR1;
    private BroadcastReceiver mR1Receiver;

	EFPresent efPresent;
	private boolean onPause;

	/**
	 * Speed ceiling in the same units as the CSC callback: OnSpeed clamps to it, and saveSpeed
	 * drops anything above it.
	 */
	final float MAXSPEED = 80;
	/**
	 * Gives BleBus4 the application context once, when the single instance is built.
	 */
	private BluetoothAgent() {
		BleBus4.mContext = RalnenexApplication.getAppContext();
	}

	/**
	 * Holder class: the instance is created on the first getInstance call, and
	 * class-initialisation rules make that thread-safe without locking.
	 */
	private static class BluetoothAgentInstance {
		private static final BluetoothAgent single = new BluetoothAgent();
	}

 	public static BluetoothAgent getInstance() {
		return BluetoothAgentInstance.single;
	}

	/**
	 * While paused, power, speed and HR samples are neither saved nor broadcast; OnCrank still
	 * broadcasts cadence but saves nothing.
	 */
	public void setOnPause(boolean onPause) {
		this.onPause = onPause;
		if(efPresent!=null)efPresent.setOnpause(onPause);
	}

	String TAG = "newBluetoothAgent";
	public void reConnect() {
	}

	Logger log = Logger.getLogger("BlA");
	/**
	 * Order matters: EF and R1 start first, CSC only when neither is set, HR whenever a device is
	 * given, and the standalone power meter only without R1. The average-HR counters are reset for
	 * the new ride.
	 */
	public void start(Device bikeDevice, Device hrDevice,
					  Device powerDevice, DbBike bike) {
		log.info("wheel=" + wheelPerimeter);
		countHr = 0;
		sumHr = 0;
		boolean r1 = false, ef = false;
		if (bike != null) {
			try {
				// A missing or non-numeric perimeter leaves the previous wheelPerimeter (2133 at
				// first), which startCsc later hands to the CSC.
				wheelPerimeter = Integer.parseInt(bike.getRear_wheel_perimeter());
			} catch (Exception e) {
			}
			log.info("wheel=?" + wheelPerimeter);
			r1 = bike.isR1();
			ef = bike.isEF1();
		}
		if (ef) {
			startEF(bike);
		}
		if (r1) {

		    startR1(bike);
		}
		if (!ef && !r1) {
			if (bikeDevice != null) {
				startCsc(bikeDevice);
			}
		}
		if (hrDevice != null) {
			startHr(hrDevice);
		}
		if (!r1 && powerDevice != null) {
			startPower(powerDevice);
		}
	}

	Power power;

	/**
	 * Only the single-value OnPower callback is handled; the connect and three-value callbacks do
	 * nothing.
	 */
	void startPower(final Device powerDevice) {
		Power.OnListen onPower = new Power.OnListen() {

			@Override
			public void OnConnect(boolean isConnected) {
			}

			@Override
			public void OnPower(float power) {
				if (onPause)
					return;
				Route route = SportData.getInstance().getRoute();
				if (route.timeDifferent != null) {
					Date date = new Date();
					// Saves at most once per second, but the broadcast below still fires on every
					// reading.
					if (lastPowerDataTime < 0
							|| (date.getTime() - lastPowerDataTime) > 1000) {// 过滤一下没有必要的数据

						float totalDistance_km = route.getTotalDistance_km();
						// Converts km to metres truncated to centimetres, e.g. 1.234567 km →
						// 123456 → 1234.56.
						totalDistance_km = ((int) (100000 * totalDistance_km)) / 1.0f / 100;
						lastPowerDataTime = date.getTime();
						// The stored record time is the wall clock moved back by
						// route.timeDifferent. Nothing is stored until that offset is set.
						date.setTime(date.getTime() - route.timeDifferent);
						savePower(power, totalDistance_km, date, route.getId());
					}
				}

				Intent intent = new Intent();
				intent.setAction("android.intent.action.gps");
				intent.putExtra("power", (double) power);
				RalnenexApplication.getAppContext().sendBroadcast(intent);

			}

			@Override
			public void OnPower(float power, float speed, float cadence) {
			}
		};
		// The object BleBus4 hands back is the one that gets the listener, so the listener is set
		// on it again.
		power = (Power) BleBus4.getInstance().addDevice(new Power(powerDevice.getAddress(), onPower));
		power.setOnListen(onPower);
		Log.e(TAG, "power.start()");

	}

	public void sendPowerData(double power_watt, double power_speed,
							  double power_cadence) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.gps");
		 intent.putExtra("power", power_watt);
		intent.putExtra("power_speed", power_speed);
		intent.putExtra("power_cadence", power_cadence);
		RalnenexApplication.getAppContext().sendBroadcast(intent);
	}
	DbBike bikeEF;
	DbBike bikeR1;
	/**
	 * Does nothing without a VIN. Without a stored BLE address, it scans; mBleCallback then saves
	 * the address and calls startEF again.
	 */
	void startEF(DbBike bikeEF) {
		this.bikeEF = bikeEF;
		if(bikeEF==null || bikeEF.getVin() ==null){
			return;
		}
		if (bikeEF.getR1_ble_address() == null) {
			BleBus4.getInstance().setBleCallBack(mBleCallback);
			BleBus4.getInstance().startScanDevice();

			return;
		}
		efPresent = new EFPresent(RalnenexApplication.getAppContext());
		efPresent.open(bikeEF.getR1_ble_address());
		efPresent.connect(true);
	}

	/**
	 * R1 data arrives as broadcasts whose "actionKey" extra selects the handler. Unknown keys and
	 * intents without extras are ignored.
	 */
	void startR1(DbBike bike) {
		IntentFilter intentFilter = new IntentFilter("cc.ralnenex.mobile.QiCYCLE_R1_BLE");
		mR1Receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
			    Bundle bundle = intent.getExtras();
			    if(bundle == null){
			        return;
                }
                String key = bundle.getString("actionKey");
			    if(key==null){
			        return;
                }
				switch (key) {
					case "power":
                        int power = bundle.getInt("power");
                        float cadence = bundle.getFloat("cadence");
                        float speed = bundle.getFloat("speed");
                        // No HR comes from this link, so 0 is passed.
                        dealPowerData(power, speed, cadence, 0);
						break;
					case "di":
                        int front_index = bundle.getInt("front");
                        int rear_index = bundle.getInt("rear");
                        int di_battery = bundle.getInt("battery");
                        int power_battery = bundle.getInt("power_battery");
						onR1Di(front_index,rear_index,di_battery,power_battery);
						break;
                    case "disconnected":
						onR1Disconnected();
						break;
				}
			}
		};
		RalnenexApplication.getAppContext().registerReceiver(mR1Receiver, intentFilter);
	}

	/**
	 * Sends zeros so listeners reset their power, speed and cadence displays.
	 */
	private void onR1Disconnected() {

        Log.d(TAG, "R1断开");
		Intent intent = new Intent();
		intent.setAction("android.intent.action.gps");

		intent.putExtra("power", 0.0);
		intent.putExtra("power_speed", 0.0);
		intent.putExtra("power_cadence", 0.0);
		RalnenexApplication.getAppContext().sendBroadcast(intent);

	}
    private void onR1Di(int front_index, int rear_index, int battery, int power_battery) {
        Log.d(TAG, "R1电变信息");
        // Gear indexes are 1-based. Anything outside 1..2 (front) or 1..11 (rear) is dropped
        // without saving or broadcasting.
        if(front_index > 0 && rear_index> 0
                && front_index <= mGearsFront.length && rear_index <= mGearsRear.length) {
            if (battery > 100) {
                battery = 100;
            }
            Route route = SportData.getInstance().getRoute();
            // Maps indexes to tooth counts, e.g. front 2 → 50 and rear 11 → 11. The broadcast then
            // carries "50-11" under "di2".
            int mFront = mGearsFront[front_index - 1];
            int mRear = mGearsRear[rear_index - 1] ;
            if (route.timeDifferent != null) {
                BleDi2 di = new BleDi2();
                di.setBattery(battery);
                di.setFront_speeds(front_index);
                di.setRear_speeds(rear_index);
                di.setFront_gears(mFront);
                di.setRear_gears(mRear);
                Date date = new Date();
                date.setTime(date.getTime() - route.timeDifferent);
                di.setRecord_time(date);
                float totalDistance_km = route.getTotalDistance_km();
                totalDistance_km = ((int) (100000 * totalDistance_km)) / 1.0f / 100;
                di.setDistance(totalDistance_km);
                di.setUploadflag(0);
                di.setRoute_index(route.getId());
                di.save();
            }
            sendBroadCast("di2", mFront, mRear, battery);
        }

    }

	/**
	 * Used by the R1 receiver. It keeps the route's max speed up to date and saves power, speed
	 * and cadence under one throttled timestamp.
	 */
	void dealPowerData(float power_watt, float power_speed, float power_cadence, float power_hr) {
		if (onPause)
			return;

		Route route = SportData.getInstance().getRoute();
		if (route.timeDifferent != null) {
			Date date = new Date();
			// lastPowerDataTime is shared with the standalone power listener, so both sources
			// count toward the same one-second limit.
			if (lastPowerDataTime < 0
					|| (date.getTime() - lastPowerDataTime) > 1000) {// 过滤一下没有必要的数据
				if (route.getMaxSpeed()  < power_speed) {
					route.setMaxSpeed(power_speed);
				}
				float totalDistance_km = route.getTotalDistance_km();
				totalDistance_km = ((int) (100000 * totalDistance_km)) / 1.0f / 100;
				lastPowerDataTime = date.getTime();
				date.setTime(date.getTime() - route.timeDifferent);
				savePower(power_watt, totalDistance_km, date, route.getId());

					saveSpeed(power_speed, 0, 0, totalDistance_km, date, route.getId());
					saveCadence(power_cadence, 0, 0, totalDistance_km, date, route.getId());
			}
		}
		// Broadcast happens even when the sample was throttled or no route offset exists yet.
		sendPowerData(power_watt, power_speed, power_cadence);
	}

	void dealHrData(int hr) {
		if (onPause) {
			return;
		}
		// Stores magnitudes only, e.g. -72 becomes 72.
		if (hr < 0) {
			hr = -hr;
		}

		// HR is broadcast before the route check, so displays update even when nothing is stored.
		sendBroadCast("hr_data", hr);

		Route route = SportData.getInstance().getRoute();
		if (route.timeDifferent != null) {
			// Running average with integer division, e.g. readings 150 and 151 give 301 / 2 = 150.
			countHr++;
			sumHr += hr;
			if (countHr > 0) {
				route.setAvaHr(sumHr / countHr);
			}
			BleHeartrate hrData = new BleHeartrate();
			hrData.setHr(hr);
			Date date = new Date();
			// Each record gets the milliseconds since the previous HR sample, capped at 60000; the
			// first sample after startHr gets 0.
			if (lastHrTime < 0) {
				hrData.setSporttime_ms(0);
			} else {
				hrData.setSporttime_ms(Math.min(60 * 1000,
						(int) (date.getTime() - lastHrTime)));
			}
			// lastHrTime keeps the unshifted clock, unlike lastPowerTime, which keeps the shifted
			// record time.
			lastHrTime = date.getTime();
			date.setTime(date.getTime() - route.timeDifferent);
			hrData.setRecord_time(date);

			float totalDistance_km = route.getTotalDistance_km();
			totalDistance_km = ((int) (100000 * totalDistance_km)) / 1.0f / 100;
			hrData.setDistance(totalDistance_km);
			hrData.setUploadflag(0);
			hrData.setRoute_index(route.getId());
			hrData.save();
		}
	}

	private int countHr;
	private int sumHr;
	BleDevice hr;

	CSC csc;
	private void startHr(final Device device) {
		Log.e(TAG, "startHr" + device.getName());
		// Only one HR device per session; stop clears hr so the next start can add one.
		if (hr != null) {
			return;
		}
		// Devices with this exact name are not connected at all.
		if ("MI1S".equals(device.getName())) {
			return;
		}
		lastHrTime = -1;

		Hr.OnListen onHr = new Hr.OnListen() {
			@Override
			public void OnHr(int hr) {
				if (hr > 0) {
					dealHrData(hr);
				}
			}

			@Override
			public void OnConnect(boolean isConnected) {
				if (!isConnected) {
					// -1 tells listeners the strap dropped.
					sendBroadCast("hr_data", -1);
				}
			}
		};
		// the strap may be registered already (the Sport tab's): its readings come to the ride through that Hr
		hr = BleBus4.getInstance().addDevice(new Hr(device.getAddress(), onHr));
		((Hr) hr).setOnListen(onHr);

	}

	int wheelPerimeter = 2133;

	/**
	 * Speed, cadence and connection events go through onCsc. A second call before stop does
	 * nothing.
	 */
	void startCsc(final Device bikeDevice) {
		Log.e(TAG, "startCsc");
		if (csc != null) {
			return;
		}
		CSC.OnListen onCsc = new CSC.OnListen() {

			@Override
			public void OnSpeed(float speed, int event_time, long revolution) {
				Log.e(TAG, "speed = " + speed);
				// Clamping comes before the pause check, so 95 becomes 80 in both the saved record
				// and the broadcast.
				if (speed > MAXSPEED) {
					speed = MAXSPEED;
				}
				if (onPause)
					return;
				Route route = SportData.getInstance().getRoute();
				if (route.timeDifferent != null) {
					if (route.getMaxSpeed()  < speed) {
						route.setMaxSpeed(speed);
					}
					float totalDistance_km = route.getTotalDistance_km();
					totalDistance_km = ((int) (100000 * totalDistance_km)) / 1.0f / 100;
					Date date = new Date();
					date.setTime(date.getTime() - route.timeDifferent);
					saveSpeed(speed, event_time, revolution, totalDistance_km, date, route.getId());
				}
				sendBroadCast("bluetoothspeed", speed);

			}

			@Override
			public void OnCrank(float cadence, int event_time, int revolution,
								boolean samerevolution) {
				// A repeated crank revolution or a pause is still shown but not saved.
				if (samerevolution || onPause) {
					sendBroadCast("cadence", cadence);
					return;
				}
				Route route = SportData.getInstance().getRoute();
				if (route.timeDifferent != null) {
					float totalDistance_km = route.getTotalDistance_km();
					totalDistance_km = ((int) (100000 * totalDistance_km)) / 1.0f / 100;
					Date date = new Date();
					date.setTime(date.getTime() - route.timeDifferent);
					saveCadence(cadence, event_time, revolution, totalDistance_km, date, route.getId());
				}
				sendBroadCast("cadence", cadence);

			}

			@Override
			public void OnConnect(boolean isConnected) {

				if (!isConnected) {
					// The double overload is used for both extras, matching the float values sent
					// while connected.
					sendBroadCast("cadence", -1.0);
					sendBroadCast("bluetoothspeed", 0.0);
				}
			}

			@Override
			public void OnBleClosed() {

			}
		};
		csc = (CSC) BleBus4.getInstance().addDevice(new CSC(bikeDevice.getAddress(), onCsc));
		csc.setOnListen(onCsc);
		csc.setWheelPerimeter(wheelPerimeter);
	}

	/**
	 * irR1, the R1 receiver and efPresent are each torn down only if present. Unregistering is
	 * guarded because Android throws when the receiver is not registered.
	 */
	public void stop(boolean islocal) {
		BleBus4.getInstance().close();
		hr = null;
		csc = null;
		if(irR1!=null){
			irR1.stop();
		}

		if (mR1Receiver != null) {
			try {
				RalnenexApplication.getAppContext().unregisterReceiver(mR1Receiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
			mR1Receiver = null;
		}

		if(efPresent!=null){
			efPresent.close();
		}
	}

	/**
	 * The overload sets the extra's type. A float argument widens to the double version, so
	 * "cadence" and "bluetoothspeed" arrive as doubles and "hr_data" as an int.
	 */
	public void sendBroadCast(String key, int value) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.gps");
		intent.putExtra(key, value);
		RalnenexApplication.getAppContext().sendBroadcast(intent);

	}

	public void sendBroadCast(String key, double value) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.gps");
		intent.putExtra(key, value);
		RalnenexApplication.getAppContext().sendBroadcast(intent);

	}

	/**
	 * Sends the gear pair as one "front-rear" string under key, with battery as a separate int
	 * extra.
	 */
	public void sendBroadCast(String key, int front, int rear, int battery) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.gps");
		intent.putExtra(key, front + "-" + rear);
		intent.putExtra("battery", battery);
		RalnenexApplication.getAppContext().sendBroadcast(intent);

	}

	private long lastHrTime = -1;
	private long lastPowerTime = -1;


	void savePower(float power_watt, float totalDistance_km, Date date, int routeid) {

		BlePower pw = new BlePower();
		pw.setPower(power_watt);
		pw.setRecord_time(date);
		// Interval to the previous power record, capped at 60 s; the first record gets 0.
		if (lastPowerTime < 0) {
			pw.setSporttime_ms(0);
		} else {
			pw.setSporttime_ms(Math.min(60 * 1000,
					(int) (date.getTime() - lastPowerTime)));
		}
		lastPowerTime = date.getTime();
		pw.setDistance(totalDistance_km);
		pw.setUploadflag(0);
		pw.setRoute_index(routeid);
		pw.save();
	}

	/**
	 * Keeps two decimals by truncation, e.g. 23.456 → 23.45.
	 */
	void saveSpeed(float speed, int event_time, long revolution,
				   float totalDistance_km, Date date, int routeid) {
		if (speed > MAXSPEED) {
			return;
		}
		BleSpeed sp = new BleSpeed();
		sp.setSpeed(((int) (speed * 100)) / 1.0f / 100);
		sp.setEvent_time(event_time);
		sp.setRevolution(revolution);
		sp.setRecord_time(date);

		sp.setDistance(totalDistance_km);
		sp.setUploadflag(0);
		sp.setRoute_index(routeid);
		sp.save();
	}

	void saveCadence(float cadence, int event_time, int revolution,
					 float totalDistance_km, Date date, int routeid) {
		// Cadence at or above 160 is discarded; lower values are truncated to two decimals like
		// speed.
		if (cadence >= 160) {
			return;
		}
		BleCadence ca = new BleCadence();
		ca.setCadence(((int) (cadence * 100)) / 1.0f / 100);
		ca.setRecord_time(date);
		ca.setDistance(totalDistance_km);
		ca.setEvent_time(event_time);
		ca.setRevolution(revolution);
		ca.setUploadflag(0);
		ca.setRoute_index(routeid);
		ca.save();
	}

	private long lastPowerDataTime = -1;

	/**
	 * Chainring and cassette tooth counts looked up by the R1 gear indexes; the rear cassette is
	 * listed largest first.
	 */
	private final int[] mGearsFront = { 34, 50 };
	private final int[] mGearsRear = { 28, 25, 23, 21, 19, 17, 15, 14, 13, 12,
			11 };


	/**
	 * Scan callback for bikes with no stored BLE address. The first device whose VIN matches gets
	 * its address saved and its link started, and then the callback is removed so scanning results
	 * stop being handled.
	 */
	BleCallBack mBleCallback = new BleCallBack() {

		@Override
		protected void onDeviceFound(BleDevice device, boolean isSearching) {
			// The R1 bike is checked first; the EF bike is matched only when bikeR1 is null.
			if(bikeR1 !=null ){
				DbBike qiCYCLER1Bike = BikeBiz.isQiCYCLER1Bike(device);
				if (bikeR1 != null && qiCYCLER1Bike != null && qiCYCLER1Bike.isSameVin(bikeR1)) {
                    bikeR1.setR1_ble_address(device.getAddress());
                    bikeR1.save();
                    startR1(bikeR1);
                    BleBus4.getInstance().setBleCallBack(null);
                }
			}else if(bikeEF !=null ){
				DbBike qiCYCLEEFBike = BikeBiz.isQiCYCLEEFBike(device);
				if(bikeEF !=null && qiCYCLEEFBike != null && qiCYCLEEFBike.isSameVin(bikeEF)){
					bikeEF.setR1_ble_address(device.getAddress());
					bikeEF.save();
                    startEF(bikeEF);
					BleBus4.getInstance().setBleCallBack(null);
				}
			}


		}
	};
}
