/*
 * Bike subtype that adds a defense setting, an IMEI and a light status, and carries them through
 * an Android Parcel after the Bike fields.
 */
package cc.ralnenex.v3.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class QicycleXC650 extends Bike {
    private int auto_handle_defense;
    private String imei;
    private int light_status;

    public int getAuto_handle_defense() {
        return auto_handle_defense;
    }

    public void setAuto_handle_defense(int auto_handle_defense) {
        this.auto_handle_defense = auto_handle_defense;
    }

    @Override
    public String getImei() {
        return imei;
    }

    @Override
    public void setImei(String imei) {
        this.imei = imei;
    }

    public int getLight_status() {
        return light_status;
    }

    public void setLight_status(int light_status) {
        this.light_status = light_status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first. The Parcel constructor reads super, then auto_handle_defense,
        // imei and light_status, in this exact order, so any change here must be made there too.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.auto_handle_defense);
        dest.writeString(this.imei);
        dest.writeInt(this.light_status);
    }

    /**
     * No-argument constructor for normal creation; fields keep their defaults of 0 and null.
     */
    public QicycleXC650() {
    }

    protected QicycleXC650(Parcel in) {
        super(in);
        this.auto_handle_defense = in.readInt();
        this.imei = in.readString();
        this.light_status = in.readInt();
    }

    /**
     * Parcelable needs this to rebuild instances; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<QicycleXC650> CREATOR = new Parcelable.Creator<QicycleXC650>() {
        @Override
        public QicycleXC650 createFromParcel(Parcel source) {
            return new QicycleXC650(source);
        }

        @Override
        public QicycleXC650[] newArray(int size) {
            return new QicycleXC650[size];
        }
    };

}
