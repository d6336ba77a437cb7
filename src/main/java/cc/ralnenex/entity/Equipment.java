package cc.ralnenex.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The bike a route was ridden with, as the route detail shows it: its server id, name, logo url,
 * the bike's total distance (km) and sport time.
 */
public class Equipment implements Parcelable {

    private int id;
    private String name;
    private String logo;
    private double distance;
    private double sportTime;

    public Equipment() {
    }

    protected Equipment(Parcel in) {
        id = in.readInt();
        name = in.readString();
        logo = in.readString();
        distance = in.readDouble();
        sportTime = in.readDouble();
    }

    public static final Creator<Equipment> CREATOR = new Creator<Equipment>() {
        @Override
        public Equipment createFromParcel(Parcel in) {
            return new Equipment(in);
        }

        @Override
        public Equipment[] newArray(int size) {
            return new Equipment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeDouble(distance);
        dest.writeDouble(sportTime);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setSportTime(double sportTime) {
        this.sportTime = sportTime;
    }

    @Override
    public String toString() {
        return "Equipment{id=" + id + ", name=" + name + ", distance=" + distance + "}";
    }
}
