/*
 * Mutable record of one bike's identifiers, descriptive text, image paths, wheel and type codes
 * and three distance totals, which Android can pass between components as a Parcelable.
 * writeToParcel flattens all fifteen fields in a fixed order, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order. A bike built with the
 * no-argument constructor starts with brand_id -1 and every other field at null or zero.
 */
package cc.ralnenex.v3.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class Bike implements Parcelable {
    private String server_id;
    /**
     * The -1 start value applies only to the no-argument constructor; the Parcel constructor
     * always overwrites it with the written value, so a -1 simply survives a round trip.
     */
    private int brand_id = -1;
    private String model;
    private String name;
    private int rear_wheel_perimeter;// 轮径
    private int type;// 车型
    private String vin;
    private String logoImagePath;
    private String imei;
    private String description;
    private String types;
    private String brand_image_path;
    private double allDistance;
    private double monthDistance;
    private double lastDistance;

    public Bike() {
    }

    public int getBrand_id() {
        return brand_id;
    }

    public String getBrand_image_path() {
        return brand_image_path;
    }

    public String getDescription() {
        return description;
    }

    public String getImei() {
        return imei;
    }

    public String getLogoImagePath() {
        return logoImagePath;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public int getRear_wheel_perimeter() {
        return rear_wheel_perimeter;
    }

    public String getServer_id() {
        return server_id;
    }

    public int getType() {
        return type;
    }

    public String getTypes() {
        return types;
    }

    public String getVin() {
        return vin;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public void setBrand_image_path(String brand_image_path) {
        this.brand_image_path = brand_image_path;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLogoImagePath(String logoImagePath) {
        this.logoImagePath = logoImagePath;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRear_wheel_perimeter(int rear_wheel_perimeter) {
        this.rear_wheel_perimeter = rear_wheel_perimeter;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened data holds no special objects such as file descriptors; every
        // field written is a String, int or double.
        return 0;
    }

    public double getAllDistance() {
        return allDistance;
    }

    public void setAllDistance(double allDistance) {
        this.allDistance = allDistance;
    }

    public double getMonthDistance() {
        return monthDistance;
    }

    public void setMonthDistance(double monthDistance) {
        this.monthDistance = monthDistance;
    }

    public double getLastDistance() {
        return lastDistance;
    }

    public void setLastDistance(double lastDistance) {
        this.lastDistance = lastDistance;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.server_id);
        dest.writeInt(this.brand_id);
        dest.writeString(this.model);
        dest.writeString(this.name);
        dest.writeInt(this.rear_wheel_perimeter);
        dest.writeInt(this.type);
        dest.writeString(this.vin);
        dest.writeString(this.logoImagePath);
        dest.writeString(this.imei);
        dest.writeString(this.description);
        dest.writeString(this.types);
        dest.writeString(this.brand_image_path);
        dest.writeDouble(this.allDistance);
        dest.writeDouble(this.monthDistance);
        dest.writeDouble(this.lastDistance);
    }

    /**
     * Protected so outside code rebuilds bikes through CREATOR; it must read in exactly the order
     * writeToParcel wrote, strings with readString, ints with readInt and the three doubles last
     * with readDouble.
     */
    protected Bike(Parcel in) {
        this.server_id = in.readString();
        this.brand_id = in.readInt();
        this.model = in.readString();
        this.name = in.readString();
        this.rear_wheel_perimeter = in.readInt();
        this.type = in.readInt();
        this.vin = in.readString();
        this.logoImagePath = in.readString();
        this.imei = in.readString();
        this.description = in.readString();
        this.types = in.readString();
        this.brand_image_path = in.readString();
        this.allDistance = in.readDouble();
        this.monthDistance = in.readDouble();
        this.lastDistance = in.readDouble();
    }

    /**
     * Android's Parcelable machinery looks up this public static final field by name;
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<Bike> CREATOR = new Creator<Bike>() {
        @Override
        public Bike createFromParcel(Parcel source) {
            return new Bike(source);
        }

        @Override
        public Bike[] newArray(int size) {
            return new Bike[size];
        }
    };

}
