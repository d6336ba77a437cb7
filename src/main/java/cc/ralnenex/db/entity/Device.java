/*
 * Device holds one paired sensor, either a heart-rate, speed/cadence or power sensor, and is
 * stored through LitePal's DataSupport. It can be built from an ANT+ search result, a BLE scan
 * result, or explicit values. The static lookups return stored rows. When the table has no rows,
 * they instead rebuild devices from addresses kept in SportSPUtils, save them, and return them, so
 * later calls read the saved rows. findIdByAdress maps an address and type back to the stored row
 * id.
 */
package cc.ralnenex.db.entity;

import android.database.Cursor;

import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.utils.LogUtil;

import com.dsi.ant.plugins.antplus.pccbase.MultiDeviceSearch;
import com.zenvovia.blehelper.module.BleDevice;

import java.util.ArrayList;
import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class Device extends DataSupport {
    @Column(ignore = true)
    public static final int HEARTRATE=120;
    @Column(ignore = true)
    public static final int BIKE_SPDCAD=121;
    @Column(ignore = true)
    public static final int BIKE_CADENCE=122;
    @Column(ignore = true)
    public static final int BIKE_SPD=123;
    @Column(ignore = true)
    public static final int POWER=124;
    /**
     * Defaults are a wheel perimeter of 2133 and a deviceNumber of -1 until a constructor or
     * setter changes them.
     */
    private int id;
    private int bike_id;
    private int wheelPerimeter=2133;
    private String name;
    private String address;
    private int deviceNumber=-1;
    private boolean isAntDevice;
    private int type;
    @Column(ignore = true)
    public static final int BIKE_IRR1 = 901;
    public Device() {
    }

    public Device(int wheel) {
        this.wheelPerimeter = wheel;
    }

    public Device(MultiDeviceSearch.MultiDeviceSearchResult result) {
        this.deviceNumber = result.getAntDeviceNumber();
        // type takes the ANT plugin's own integer for the device type rather than one of the
        // constants above.
        this.type = result.getAntDeviceType().getIntValue();
        this.name = result.getDeviceDisplayName();
    }

    public Device(BleDevice device) {
        this.address = device.getAddress();
        // BLE type 0 becomes BIKE_SPDCAD and type 2 becomes POWER; any other value becomes
        // HEARTRATE.
        if(device.getType()==0){
            this.type=BIKE_SPDCAD;
        }else if(device.getType()==2){
            this.type=POWER;
        }else{
            this.type=HEARTRATE;
        }
        this.name = device.getName();
    }

    public Device(String name, int type, String address) {
        this.name = name;
        this.address = address;
        this.type = type;
        // The wheel perimeter comes from the saved "wheelPerimeter" preference, falling back to
        // 2133 when it is unset.
        wheelPerimeter= SportSPUtils.getInt("wheelPerimeter",2133);
    }

    @Deprecated
    public Device(String name, String address, int pos) {
        this.name = name;
        this.address = address;
        // pos 0 gives BIKE_SPDCAD, and any other pos gives HEARTRATE.
        if(pos ==0){
            type=BIKE_SPDCAD;
        }else {
            type=HEARTRATE;
        }
        wheelPerimeter= SportSPUtils.getInt("wheelPerimeter",2133);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBike_id() {
        return bike_id;
    }

    public void setBike_id(int bike_id) {
        this.bike_id = bike_id;
    }

    public int getWheelPerimeter() {
        return wheelPerimeter;
    }

    public void setWheelPerimeter(int wheelPerimeter) {
        this.wheelPerimeter = wheelPerimeter;
    }

    public int getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(int deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isAntDevice() {
        return isAntDevice;
    }

    public void setAntDevice(boolean antDevice) {
        isAntDevice = antDevice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored rows whose type is not BIKE_IRR1. Only when there are none does it fall
     * back to the preference values, and each device it builds there is saved before it is
     * returned.
     */
    public static List<Device> getAllDevicesExceptIR() {
        List<Device> devices = DataSupport.where("type != " + BIKE_IRR1).find(Device.class);
        if (devices != null && devices.size()>0) return devices;
        devices = new ArrayList<>();
        
        String addressesCSC= SportSPUtils.getString("sensor_csc_address");
        if(addressesCSC!=null&&!"".equals(addressesCSC)) {
            // The preference holds "address@name". For "AA:BB@Sensor", part [1] "Sensor" becomes
            // the name and part [0] "AA:BB" the address. A value with no "@" gives a single part
            // and is skipped.
            String[] arraysCSC = addressesCSC.split("@");
            if (arraysCSC.length > 1) {
                Device device=new Device(arraysCSC[1], arraysCSC[0], 0);
                device.save();
                devices.add(device);
            }
        }
        String addressesHr=SportSPUtils.getString("sensor_hr_address");
        if(addressesHr!=null&&!"".equals(addressesHr)) {
            String[] arraysHr = addressesHr.split("@");
            if (arraysHr.length > 1) {
                Device device=new Device(arraysHr[1], arraysHr[0], 1);
                device.save();
                devices.add(device);
            }
        }

        return devices;
    }

    /**
     * Same fallback as getAllDevicesExceptIR, but any stored row, whatever its type, stops the
     * preference fallback.
     */
    public static List<Device> getAllDevices() {
        List<Device> devices = DataSupport.findAll(Device.class);
        if (devices != null && devices.size()>0) return devices;
        devices = new ArrayList<>();

        String addressesCsc=SportSPUtils.getString("sensor_csc_address");
        if(addressesCsc!=null&&!"".equals(addressesCsc)) {
            String[] arraysCsc = addressesCsc.split("@");
            if (arraysCsc.length > 1) {
                Device device=new Device(arraysCsc[1], arraysCsc[0], 0);
                device.save();
                devices.add(device);
            }
        }
        String addressesHr=SportSPUtils.getString("sensor_hr_address");
        if(addressesHr!=null&&!"".equals(addressesHr)) {
            String[] arraysHr = addressesHr.split("@");
            if (arraysHr.length > 1) {
                Device device=new Device(arraysHr[1], arraysHr[0], 1);
                device.save();
                devices.add(device);
            }
        }
        return devices;
    }

    public boolean  isHr(){
        return getType()==HEARTRATE;
    }
    public boolean  isCsc(){
        return getType()==BIKE_SPDCAD;
    }
    public boolean  isPower(){
        return getType()==POWER;
    }
    @Override
    public boolean equals(Object o) {
        if (o instanceof Device) {
            Device device = (Device) o;
            // The argument's isAntDevice flag chooses the rule: ANT devices match on deviceNumber,
            // and others on address, where two null addresses count as equal.
            if (device.isAntDevice) {
                return device.deviceNumber == deviceNumber;
            } else {
                return device.address == null ? address == null : device.address.equals(address);
            }
        }
        return super.equals(o);
    }
    /**
     * Returns the id of the first row matching both address and type, or -100 when no row matches,
     * the id is null, or the query throws. The cursor is closed in every case.
     */
    public static  int findIdByAdress(int type,String address) {
        int id=-100;
       Cursor devices=  DataSupport.findBySQL("select * from device where address=? and type=?", String.valueOf(address), type + "");
        try {
        if(devices!=null&&devices.getCount()>0) {
            devices.moveToFirst();
            if (!devices.isNull(devices.getColumnIndex("id"))) {
                id = devices.getInt(devices.getColumnIndex("id"));
            }
        }
        }catch (Exception e){
            e.printStackTrace();
            LogUtil.e(e,"#Device_findByAdress()#");
        }finally {
            if (devices != null) {
                devices.close();
            }
        }
        return id;
    }
}
