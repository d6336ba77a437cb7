/*
 * Carries a device status reading (a location block, a power value and a status block of int
 * flags) and converts it into a DevStatus through transform, the Mapper method it implements.
 * transform copies power unchanged and turns each status flag into a boolean that is true only
 * when the flag equals 1.
 */
package cc.ralnenex.v3.model.dto;

import cc.ralnenex.v3.model.mapper.Mapper;
import cc.ralnenex.v3.model.vo.DevStatus;

public class DevStatusDto implements Mapper<DevStatus> {
    private LocationBean location;
    private int power;
    private StatusBean status;

    public LocationBean getLocation() {
        return location;
    }

    public int getPower() {
        return power;
    }

    public StatusBean getStatus() {
        return status;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    /**
     * status must be set first, because a null status throws NullPointerException at the first
     * flag read. Example: defense 1, light 0, autoDefense 2 and power 80 give hasDefense true,
     * lightOn false, autoDefense false and power 80, since only the exact value 1 maps to true.
     * Each call builds a new DevStatus and leaves this object unchanged.
     */
    @Override
    public DevStatus transform() {
        DevStatus devStatus = new DevStatus();
        devStatus.setHasDefense(status.getDefense() == 1);
        devStatus.setLightOn(status.getLight() == 1);
        devStatus.setPower(power);
        devStatus.setAutoDefense(status.getAutoDefense() == 1);
        return devStatus;
    }

    public static class LocationBean {
        private int direct;
        private double lat;
        private double lng;
        private double speed;
        /**
         * A long, unlike the int fields, so values beyond the int range fit.
         */
        private long time;

        public int getDirect() {
            return direct;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public double getSpeed() {
            return speed;
        }

        public long getTime() {
            return time;
        }

        public void setDirect(int direct) {
            this.direct = direct;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setSpeed(double speed) {
            this.speed = speed;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }

    /**
     * The flags stay ints here; the conversion to boolean happens in transform.
     */
    public static class StatusBean {
        private int autoDefense;
        private int defense;
        private int light;

        public int getAutoDefense() {
            return autoDefense;
        }

        public int getDefense() {
            return defense;
        }

        public int getLight() {
            return light;
        }

        public void setAutoDefense(int autoDefense) {
            this.autoDefense = autoDefense;
        }

        public void setDefense(int defense) {
            this.defense = defense;
        }

        public void setLight(int light) {
            this.light = light;
        }
    }
}
