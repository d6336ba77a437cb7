/*
 * Drives a BLE bike controller through a BleLink. Link callbacks publish a ConnectEvent and
 * broadcast the connection state on the "android.intent.action.gps" action. Incoming packets are
 * checked and parsed, then handled at most once a second: the battery, speed and gear are
 * broadcast, the route's battery usage is updated, and a BleSpeed row is saved. Gear and light
 * commands are written as short byte frames. open and start only record the address; the link is
 * opened by connect.
 */
package cc.ralnenex.v3.function.ble.ef;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cc.ralnenex.db.entity.BleSpeed;
import cc.ralnenex.entity.Route;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.function.rxble.ConnectEvent;
import cc.ralnenex.v3.function.rxble.PublishEvent;
import cc.ralnenex.v3.function.rxble.ble.IDevice;
import cc.ralnenex.v3.function.sport.SportData;

import com.zenvovia.ble.BleLink;
import com.zenvovia.ble.Utils;

import java.util.Date;

public class EFPresent implements BleOp, IDevice {
    BleLink mLink;
    String address;
    final String TAG = "BlePresent";

    private float currentDistance;
    private float cumulativeDistance;
    /**
     * Stays -1 until a packet reports the gear; addGear called from -1 asks for gear 0.
     */
    private int currentGear = -1;
    private int wantedGear = 1;
    private boolean wantedFrontOn;
    private boolean wantedRearOn;
    /**
     * While true, packets still pass the format check but are then dropped.
     */
    boolean onPause = false;
    private Date beginTime;
    /**
     * Time of the last processed packet, used for the one-second limit.
     */
    private long lastDataTime = 0;

    public EFPresent(Context context) {
        mLink = new BleLink(context, new BleLink.IReceiver() {

            @Override
            public void receive(byte[] data) {
                receiveBleData(data);
            }

            @Override
            public void connected() {
                // State code 2 is sent on connect and 0 on disconnect.
                PublishEvent.connectEvent.onNext(new ConnectEvent(address, 2));
                EFPresent.this.OnConnect();
            }

            @Override
            public void disconnected() {
                PublishEvent.connectEvent.onNext(new ConnectEvent(address, 0));
                EFPresent.this.OnDisconnect();
            }

            @Override
            public void ready(boolean success, String reason) {
            }

            @Override
            public void openBluetoothFailed() {

            }
        });
    }

    private void OnDisconnect() {


        Intent intent = new Intent();
        intent.setAction("android.intent.action.gps");
        // The speed extra is reset to 0 so listeners stop showing the last value.
        intent.putExtra("bluetoothspeed", 0);
        intent.putExtra("bleConnectState", false);
        RalnenexApplication.getAppContext().sendBroadcast(intent);

    }

    private void OnConnect() {

        Intent intent = new Intent();
        intent.setAction("android.intent.action.gps");
        intent.putExtra("bleConnectState", true);
        RalnenexApplication.getAppContext().sendBroadcast(intent);
    }


    /**
     * Lets connect be called without a prior open, since the address is already set.
     */
    public EFPresent(Context context, String address) {
        this(context);
        this.address = address;


    }

    @Override
    public void open(String mac) {
        // Only stores the address; nothing is sent over the link until connect.
        this.address = mac;
    }

    @Override
    public void connect(boolean openErrorToast) {
        // A null or empty address makes connect do nothing.
        if (this.address == null || this.address.equals(""))
            return;

        mLink.open(this.address);
    }

    public void setOnpause(boolean closeLink) {
        this.onPause = closeLink;
    }

    @Override
    public void close() {
        mLink.close();

    }

    private void receiveBleData(byte[] data) {
        // A frame needs at least 17 bytes starting 0x73 0x81. Bytes 2-5 hold distance, 6-7 speed
        // in tenths, 8-9 power, 10-11 motor speed, 12-13 cumulative distance, 14 gear, 15 flag
        // bits and 16 battery.
        if (data == null || data.length < 17 || data[1] != (byte) 0x81 || data[0] != (byte) 0x73) {
            Log.w(TAG, "格式错误");
            return;
        }
        if (onPause) return;
        long distance = Utils.unsignedIntToLong(data, 2);
        // For example, a raw value of 253 gives 25.3.
        float r_speed = Utils.unsignedShortToInt(data, 6) / 10f;
        int power = Utils.unsignedShortToInt(data, 8);
        int motorSpeed = Utils.unsignedShortToInt(data, 10);
        cumulativeDistance = Utils.unsignedShortToInt(data, 12);
        currentGear = (int) data[14];
        byte sign = data[15];

        // Bit 3 is brake, bit 2 rear light and bit 1 front light; a flag byte of 0x0C means brake
        // and rear light on, front light off.
        boolean isBrakeOn = (sign >> 3 & 1) == 1;
        boolean isRearLightOn = (sign >> 2 & 1) == 1;
        boolean isFrontLightOn = (sign >> 1 & 1) == 1;
        byte batteryLevel_0_100 = data[16];
        currentDistance = distance;
        long current = System.currentTimeMillis();
        // 每秒最多处理一次数据
        if (current - lastDataTime > 1000) {
            lastDataTime = current;
            sendBroadCast(batteryLevel_0_100, r_speed, currentGear);
            Route route = SportData.getInstance().getRoute();

            // Only drops in level add to usage; rises are ignored. With latest 80, usage 5 and a
            // new reading of 77, usage becomes 8. On the first reading only latest is set, and on
            // the second a null usage starts at 0.
            Integer latest = route.getBattery_latest();
            if (latest != null) {
                if (route.getBattery_usage() != null) {
                    if (batteryLevel_0_100 < latest)
                        route.setBattery_usage(route.getBattery_usage() + (latest - batteryLevel_0_100));
                } else
                    route.setBattery_usage(0);
            }

            route.setBattery_latest((int) batteryLevel_0_100);


            // Speed rows are saved only when the route has timeDifferent, and the record time is
            // shifted back by that many milliseconds.
            if (route.timeDifferent != null) {
                Date now = new Date();

                now.setTime(now.getTime() - route.timeDifferent);
                // Scales by 1000 and cuts to two decimals: 1.23456 gives 1234.56.
                float distance_km = (int) (route.getTotalDistance_km() * 100000) / 100f;
                // Speeds of 80 or more are neither saved nor counted toward the maximum.
                if (r_speed < 80) {
                    saveSpeed(r_speed, 0, 0, distance_km, now, route.getId());
                    if (route.getMaxSpeed() < r_speed) route.setMaxSpeed(r_speed);
                }
            }
        }


    }

    void saveSpeed(float ble_speed, int wheel_event_time, long wheel_count, float total_distance, Date date, int route_index) {
        BleSpeed bs = new BleSpeed();
        // Cuts the speed to two decimals, so 25.347 becomes 25.34.
        bs.setSpeed((int) (ble_speed * 100) / 100f);
        bs.setEvent_time(wheel_event_time);
        bs.setRevolution(wheel_count);
        bs.setRecord_time(date);
        bs.setDistance(total_distance);
        bs.setUploadflag(0);
        bs.setRoute_index(route_index);
        bs.save();
    }

    public void sendBroadCast(int battery, float speed, int currentGear) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.gps");
        intent.putExtra("battery", battery);
        intent.putExtra("currentGear", currentGear);
        // The speed goes as a double and the battery and gear as ints, so receivers must read the
        // extras with these types.
        intent.putExtra("bluetoothspeed", (double) speed);
        RalnenexApplication.getAppContext().sendBroadcast(intent);
    }

    @Override
    public void addGear() {
        // The requested gear is kept within 0 to 3, so from gear 3 it stays 3. currentGear is set
        // at once and is overwritten by the next packet's gear. The frame is 0x71 0x81 0x03
        // followed by the gear.
        wantedGear = currentGear + 1;
        if (wantedGear >= 3) wantedGear = 3;
        if (wantedGear < 0) wantedGear = 0;
        currentGear = wantedGear;
        mLink.write(new byte[]{0x71, (byte) 0x81, 0x03, (byte) wantedGear}, null);
    }

    @Override
    public void reduceGear() {
        wantedGear = currentGear - 1;
        if (wantedGear < 0) wantedGear = 0;
        if (wantedGear >= 3) wantedGear = 3;
        currentGear = wantedGear;
        mLink.write(new byte[]{0x71, (byte) 0x81, 0x03, (byte) wantedGear}, null);
    }

    @Override
    public void query() {

    }

    @Override
    public void setRearLight(boolean on) {
        changeLight(false, on);
    }

    @Override
    public void setFrontLight(boolean on) {
        changeLight(true, on);
    }

    // 前灯模式为1，后灯模式为2
    void changeLight(boolean isFront, boolean on) {
        byte mode;
        if (isFront) {
            wantedFrontOn = on;
            mode = 1;
        } else {
            wantedRearOn = on;
            mode = 2;
        }
        mLink.write(new byte[]{0x71, (byte) 0x81, 0x02, mode, (byte) (isFront ? (wantedFrontOn ? 1 : 0) : (wantedRearOn ? 1 : 0))}, null);
    }


    @Override
    public void start() {
        open(this.address);
    }

    @Override
    public void stop() {
        close();
    }

    @Override
    public String getName() {
        return "EF";
    }

    @Override
    public boolean isConnected() {
        // Always returns false, whatever the link's state.
        return false;
    }

    @Override
    public String getUniqueKey() {
        // The address serves as the key and is null until one is set.
        return address;
    }

    @Override
    public void destroy() {

    }
}
