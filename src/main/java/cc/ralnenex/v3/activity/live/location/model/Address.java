/*
 * Holds a named place with a description and three flags, and carries it across Android parcels.
 * Values are read back by position, so writeToParcel and the Parcel constructor must stay in step.
 * CREATOR rebuilds an Address from a parcel.
 */
package cc.ralnenex.v3.activity.live.location.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Address implements Parcelable {
    private String name;
    private String description;
    private boolean select;
    private boolean isCity;
    private boolean isNoShowPosition;

    public Address() {
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public boolean isCity() {
        return isCity;
    }

    public boolean isNoShowPosition() {
        return isNoShowPosition;
    }

    public boolean isSelect() {
        return select;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsCity(boolean city) {
        isCity = city;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoShowPosition(boolean noShowPosition) {
        isNoShowPosition = noShowPosition;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeString(this.description);
        // Each boolean is written as one byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (select ? 1 : 0));
        parcel.writeByte((byte) (isCity ? 1 : 0));
        parcel.writeByte((byte) (isNoShowPosition ? 1 : 0));
    }

    protected Address(Parcel in) {
        // Fields are read in the order writeToParcel wrote them; reordering or adding a field on
        // one side shifts every later value, so description would get the name.
        this.name = in.readString();
        this.description = in.readString();
        // Any nonzero byte reads back as true.
        this.select = in.readByte() != 0;
        this.isCity = in.readByte() != 0;
        this.isNoShowPosition = in.readByte() != 0;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
