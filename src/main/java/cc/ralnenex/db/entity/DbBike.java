package cc.ralnenex.db.entity;

import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import cc.ralnenex.config.S;

import com.google.gson.annotations.SerializedName;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class DbBike extends DataSupport implements Parcelable {
    @Column(ignore = true)
    public boolean isBound;
    @Column(ignore = true)
    public boolean isConnected;
    /**
     * Local row id. Being transient keeps Gson from reading or writing it, so it never collides
     * with the JSON key "id".
     */
    private transient int id;
    /**
     * The server's id arrives under the JSON key "id" and lands here, kept apart from the local
     * row id.
     */
    @SerializedName("id")
    private int service_id;
    private int current_user_id;//用户Id
    private String description;//描述信息
    private double distance;//骑行的里程
    private int height;
    private String image_path;//车辆Logo
    private String type_image_path;//车辆类型Logo
    /**
     * String flag that defaults to "0" whenever no source supplies a value.
     */
    private String isselbike = "0";
    private String name;//自行车名
    private double sportTime;//骑行的时间
    private int sportstime;//骑行的总时间
    private int thumbnailHeight;
    private int thumbnailWidth;
    private int width;
    @Column(ignore = true)
    private double allDistance;
    @Column(ignore = true)
    private double monthDistance;
    @Column(ignore = true)
    private double lastDistance;
    private int spdcsc_device_id;
    private int power_device_id;


    private String mac;
    private int type = 1;
    private int brand_id;
    private String mark;
    private String rear_wheel_perimeter;
    private String vin;

    private String model;
    private String r1_ble_address;
    private String types;

    @Column(ignore = true)
    public int bleStateConnect;
    /**
     * Rebuilds through the Parcel constructor, whose read order must mirror writeToParcel exactly.
     */
    public static final Creator<DbBike> CREATOR = new Creator<DbBike>() {
        @Override
        public DbBike createFromParcel(Parcel in) {
            return new DbBike(in);
        }

        @Override
        public DbBike[] newArray(int size) {
            return new DbBike[size];
        }
    };
    @Column(ignore = true)
    public boolean isOutTime = false;
    public static SQLiteDatabase db;
    private String imei;
    private String ble_address;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public DbBike() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing the order on one side
     * only shifts every later value. id, type_image_path, spdcsc_device_id, power_device_id,
     * ble_address, isBound, isConnected and the transient state fields are not carried. They
     * arrive at their field initializers, for example battery -1 and qibatterylevel 100.
     */
    protected DbBike(Parcel in) {
        service_id = in.readInt();
        current_user_id = in.readInt();
        description = in.readString();
        distance = in.readDouble();
        height = in.readInt();
        image_path = in.readString();
        isselbike = in.readString();
        name = in.readString();
        sportTime = in.readDouble();
        sportstime = in.readInt();
        thumbnailHeight = in.readInt();
        thumbnailWidth = in.readInt();
        width = in.readInt();
        type = in.readInt();
        mark = in.readString();
        rear_wheel_perimeter = in.readString();
        vin = in.readString();
        model = in.readString();
        r1_ble_address = in.readString();
        // The boolean travels as one byte, and any nonzero byte reads as true.
        isOutTime = in.readByte() != 0;
        bleStateConnect = in.readInt();
        types = in.readString();
        imei = in.readString();
        brand_id = in.readInt();
        mac = in.readString();
        // These three are never stored in the table but do survive parceling.
        allDistance = in.readDouble();
        monthDistance = in.readDouble();
        lastDistance = in.readDouble();
    }

    public String getType_image_path() {
        return type_image_path;
    }

    public void setType_image_path(String type_image_path) {
        this.type_image_path = type_image_path;
    }

    public int getSpdcsc_device_id() {
        return spdcsc_device_id;
    }

    public void setSpdcsc_device_id(int spdcsc_device_id) {
        this.spdcsc_device_id = spdcsc_device_id;
    }

    public int getPower_device_id() {
        return power_device_id;
    }

    public void setPower_device_id(int power_device_id) {
        this.power_device_id = power_device_id;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public boolean isOutTime() {
        return isOutTime;
    }

    public void setOutTime(boolean outTime) {
        isOutTime = outTime;
    }

    public String getR1_ble_address() {
        return r1_ble_address;
    }

    public void setR1_ble_address(String r1_ble_address) {
        this.r1_ble_address = r1_ble_address;
    }

    public String getBle_address() {
        return ble_address;
    }

    public void setBle_address(String ble_address) {
        this.ble_address = ble_address;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getRear_wheel_perimeter() {
        return rear_wheel_perimeter;
    }

    public void setRear_wheel_perimeter(String rear_wheel_perimeter) {
        this.rear_wheel_perimeter = rear_wheel_perimeter;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getService_id() {
        return service_id;
    }

    public void setService_id(int service_id) {
        this.service_id = service_id;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCurrent_user_id() {
        return current_user_id;
    }

    public void setCurrent_user_id(int current_user_id) {
        this.current_user_id = current_user_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * A negative distance is clamped to 0 and written back, so calling this getter changes the
     * object. equals reads the raw field, so a negative value and 0 compare differently until this
     * getter has run.
     */
    public double getDistance() {
        if (distance < 0) distance = 0;
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getIsselbike() {
        return isselbike;
    }

    public void setIsselbike(String isselbike) {
        this.isselbike = isselbike;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSportstime() {
        return sportstime;
    }

    public void setSportstime(int sportstime) {
        this.sportstime = sportstime;
    }

    public double getSportTime() {
        return sportTime;
    }

    public void setSportTime(double sportTime) {
        this.sportTime = sportTime;
    }

    public int getThumbnailHeight() {
        return thumbnailHeight;
    }

    public void setThumbnailHeight(int thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
    }

    public int getThumbnailWidth() {
        return thumbnailWidth;
    }

    public void setThumbnailWidth(int thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public synchronized int getBleStateConnect() {
        return bleStateConnect;
    }

    public void setBleStateConnect(int bleStateConnect) {
        this.bleStateConnect = bleStateConnect;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setBrand_id(String mac) {
        this.mac = mac;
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

    public boolean isBound() {
        return isBound;
    }

    public void setBound(boolean bound) {
        isBound = bound;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    /**
     * Live sensor connection states, held only in memory.
     */
    @Column(ignore = true)
    public int cscStateConnect;
    @Column(ignore = true)
    public int hrStateConnect;
    @Column(ignore = true)
    public int powerStateConnect;

    /**
     * Battery levels start at 100. They are neither stored, serialized by Gson, nor parceled.
     */
    @Column(ignore = true)
    public transient int qibatterylevel = 100;
    @Column(ignore = true)
    public transient int di2batteryleve = 100;
    @Column(ignore = true)
    public transient int powerbatterlevel = 100;
    @Column(ignore = true)
    public transient boolean selected;
    /**
     * Not stored in the table, but because they are not transient Gson includes them when
     * serializing.
     */
    @Column(ignore = true)
    public Device cscDevice;
    @Column(ignore = true)
    public Device powerDevcie;
    /**
     * These start at -1, unlike the level fields above, which start at 100.
     */
    @Column(ignore = true)
    public transient int battery = -1;
    @Column(ignore = true)
    public transient boolean defense;
    @Column(ignore = true)
    public transient boolean autoDefense;
    @Column(ignore = true)
    public transient boolean light;

    @Column(ignore = true)
    public transient int powerBattery = -1;
    @Column(ignore = true)
    public transient int di2Battery = -1;


    /**
     * Two bikes are equal when a concatenation of selected fields renders to the same text. Nulls
     * render as "" and doubles go through S.formatStr2, so values that format alike count as
     * equal. isselbike, type_image_path, brand_id, types, both BLE addresses, the device ids and
     * all memory-only fields play no part. Arguments that are not DbBike fall through to the
     * superclass equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof DbBike) {

            DbBike db = (DbBike) o;
            StringBuffer sBuffer_old = new StringBuffer("")
                    .append(current_user_id).append('\u0000')
                    .append(service_id).append('\u0000')
                    .append(getStringValue(description)).append('\u0000')
                    .append(getStringValue(distance)).append('\u0000')
                    .append(height).append('\u0000')
                    .append(getStringValue(image_path)).append('\u0000')
                    .append(getStringValue(name)).append('\u0000')
                    .append(getStringValue(sportTime)).append('\u0000')
                    .append(sportstime).append('\u0000')
                    .append(thumbnailHeight).append('\u0000')
                    .append(thumbnailWidth).append('\u0000')
                    .append(width).append('\u0000')
                    .append(height).append('\u0000')
                    .append(type).append('\u0000')
                    .append(getStringValue(mark)).append('\u0000')
                    .append(getStringValue(rear_wheel_perimeter)).append('\u0000')
                    .append(getStringValue(vin)).append('\u0000')
                    .append(getStringValue(model)).append('\u0000')
                    .append(getStringValue(imei)).append('\u0000')
                    .append(getStringValue(mac));

            StringBuffer sBuffer = new StringBuffer("")
                    .append(db.current_user_id).append('\u0000')
                    .append(db.service_id).append('\u0000')
                    .append(getStringValue(db.description)).append('\u0000')
                    .append(getStringValue(db.distance)).append('\u0000')
                    .append(db.height).append('\u0000')
                    .append(getStringValue(db.image_path)).append('\u0000')
                    .append(getStringValue(db.name)).append('\u0000')
                    .append(getStringValue(db.sportTime)).append('\u0000')
                    .append(db.sportstime).append('\u0000')
                    .append(db.thumbnailHeight).append('\u0000')
                    .append(db.thumbnailWidth).append('\u0000')
                    .append(db.width).append('\u0000')
                    .append(db.height).append('\u0000')
                    .append(db.type).append('\u0000')
                    .append(getStringValue(db.mark)).append('\u0000')
                    .append(getStringValue(db.rear_wheel_perimeter)).append('\u0000')
                    .append(getStringValue(db.vin)).append('\u0000')
                    .append(getStringValue(db.model)).append('\u0000')
                    .append(getStringValue(db.imei)).append('\u0000')
                    .append(getStringValue(db.mac));


            return sBuffer.toString().equals(sBuffer_old.toString()) ? true : false;
        }
        return super.equals(o);
    }

    /**
     * Uses only fields that equals always compares, so equal bikes share a hash code.
     */
    @Override
    public int hashCode() {
        return 31 * current_user_id + service_id;
    }

    /**
     * Maps null to "", so in equals a missing string and an empty one compare equal.
     */
    String getStringValue(String string) {
        String value = string;
        if (value == null) value = "";
        return value;
    }

    /**
     * Doubles are compared by their text as formatted with S.formatStr2, not by exact value.
     */
    String getStringValue(double string) {
        return String.format(S.formatStr2, string);
    }

    /**
     * No file descriptors are written, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the contract with the Parcel constructor. Add or move fields in both
     * places together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(service_id);
        dest.writeInt(current_user_id);
        dest.writeString(description);
        dest.writeDouble(distance);
        dest.writeInt(height);
        dest.writeString(image_path);
        dest.writeString(isselbike);
        dest.writeString(name);
        dest.writeDouble(sportTime);
        dest.writeInt(sportstime);
        dest.writeInt(thumbnailHeight);
        dest.writeInt(thumbnailWidth);
        dest.writeInt(width);
        dest.writeInt(type);
        dest.writeString(mark);
        dest.writeString(rear_wheel_perimeter);
        dest.writeString(vin);
        dest.writeString(model);
        dest.writeString(r1_ble_address);
        dest.writeByte((byte) (isOutTime ? 1 : 0));
        dest.writeInt(bleStateConnect);
        dest.writeString(types);
        dest.writeString(imei);
        dest.writeInt(brand_id);
        dest.writeString(mac);
        dest.writeDouble(allDistance);
        dest.writeDouble(monthDistance);
        dest.writeDouble(lastDistance);
    }

    /**
     * Model checks compare the exact string, including case and punctuation. "EC2-G" uses a
     * hyphen, "EC2_PRO" an underscore, and "R1c" and "R1C" are separate models. A null model
     * matches none of them.
     */
    public boolean isEF1() {
        return "EF1".equals(model);
    }

    public boolean isEF2() {
        return "EF2".equals(model);
    }

    public boolean isR1() {
        return "R1".equals(model);
    }

    public boolean isEC2() {
        return "EC2".equals(model);
    }

    public boolean isEC2_G() {
        return "EC2-G".equals(model);
    }

    public boolean isEC2_PRO() {
        return "EC2_PRO".equals(model);
    }

    public boolean isT2() {
        return "T2".equals(model);
    }

    public boolean isT2_G() {
        return "T2-G".equals(model);
    }

    public boolean isEC1() {
        if (model != null) {
            return "EC1".equals(model);

        } else {
            return false;
        }
    }

    /**
     * Covers seven models. EC2-G, EC2_PRO, R1c, R1C and AA500001 are not in it.
     */
    public boolean isQicycleBLE() {
        return "EF1".equals(model) || "R1".equals(model) || "EC1".equals(model) ||
                "EF2".equals(model) || "EC2".equals(model) || "T2".equals(model) || "T2-G".equals(model);
    }

    /**
     * A subset of isQicycleBLE that leaves out R1, T2 and T2-G.
     */
    public boolean isQicycleBLE1() {
        return "EC1".equals(model) || "EF1".equals(model)||"EF2".equals(model)||"EC2".equals(model);
    }

    /**
     * A subset of isQicycleBLE1 holding only EF2 and EC2.
     */
    public boolean isQicycleBLE2() {
        return  "EF2".equals(model)||"EC2".equals(model);
    }

    public boolean isR1c() {
        return "R1c".equals(model);
    }
    public boolean isR1C() {
        return "R1C".equals(model);
    }

    public boolean isQicycleXC650() {
        return "AA500001".equals(model);
    }

    /**
     * Tests name, not model.
     */
    public boolean isQiCYCLE() {
        return "QiCYCLE".equals(name);
    }

    /**
     * False if either VIN is null. When both contain "/", the whole strings must match. For
     * example, "P/123" against "Q/123" is false.
     */
    public boolean isSameVin(DbBike dbBike) {
        String matchVin = "";

        if (vin == null || dbBike.getVin() == null) return false;

        if (vin.contains("/") && dbBike.getVin().contains("/")) {
            return vin.equals(dbBike.getVin());
        }

        // split("/")[1] keeps only the segment between the first and second slash. "P/123/9"
        // yields "123", so "P/123/9" matches "123".
        if (vin.contains("/")) {
            matchVin = vin.split("/", -1)[1];
        } else {
            matchVin = vin;
        }

        String bluetoothVin = dbBike.getVin();

        if (bluetoothVin.contains("/")) {
            bluetoothVin = bluetoothVin.split("/", -1)[1];
        }

        //只有一方带 '/' 时,去掉 '/' 之前部分再比较
        return matchVin.equals(bluetoothVin);
    }

    /**
     * Prints id and memory-only state as well, unlike equals.
     */
    @Override
    public String toString() {
        return "DbBike{" +
                "id=" + id +
                ", service_id=" + service_id +
                ", current_user_id=" + current_user_id +
                ", description='" + description + '\'' +
                ", distance=" + distance +
                ", height=" + height +
                ", image_path='" + image_path + '\'' +
                ", type_image_path='" + type_image_path + '\'' +
                ", isselbike='" + isselbike + '\'' +
                ", name='" + name + '\'' +
                ", sportTime=" + sportTime +
                ", sportstime=" + sportstime +
                ", thumbnailHeight=" + thumbnailHeight +
                ", thumbnailWidth=" + thumbnailWidth +
                ", width=" + width +
                ", type=" + type +
                ", brand_id=" + brand_id +
                ", mark='" + mark + '\'' +
                ", rear_wheel_perimeter='" + rear_wheel_perimeter + '\'' +
                ", vin='" + vin + '\'' +
                ", model='" + model + '\'' +
                ", r1_ble_address='" + r1_ble_address + '\'' +
                ", spdcsc_device_id=" + spdcsc_device_id +
                ", power_device_id=" + power_device_id +
                ", types='" + types + '\'' +
                ", imei='" + imei + '\'' +
                ", mac='" + mac + '\'' +
                ", ble_address='" + ble_address + '\'' +
                ", isOutTime=" + isOutTime +
                ", bleStateConnect=" + bleStateConnect +
                ", cscStateConnect=" + cscStateConnect +
                ", hrStateConnect=" + hrStateConnect +
                ", powerStateConnect=" + powerStateConnect +
                ", qibatterylevel=" + qibatterylevel +
                ", di2batteryleve=" + di2batteryleve +
                ", powerbatterlevel=" + powerbatterlevel +
                ", selected=" + selected +
                ", cscDevice=" + cscDevice +
                ", powerDevcie=" + powerDevcie +
                ", battery=" + battery +
                ", defense=" + defense +
                ", autoDefense=" + autoDefense +
                ", light=" + light +
                ", powerBattery=" + powerBattery +
                ", di2Battery=" + di2Battery +
                '}';
    }
}
