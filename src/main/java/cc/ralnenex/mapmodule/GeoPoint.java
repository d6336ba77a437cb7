/*
 * Holds a geographic position as latitude and longitude plus accuracy, timestamp, altitude,
 * bearing and speed, and carries it between Android components as a Parcelable. Equality and
 * hashing look only at latitude and longitude, so the other fields never change map-key or set
 * behaviour. The parcel constructor must read fields in exactly the order writeToParcel writes
 * them.
 */
package cc.ralnenex.mapmodule;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 地球坐标
 */

public class GeoPoint implements LatLon,Parcelable {
    private double longitude;
    private double latitude;
    private double accuracy;
    private long timestamp;
    private double altitude;
    /**
     * Bearing and speed start at zero and have no setter in this class, so only the parcel
     * constructor changes them.
     */
    private float bearing = 0;
    private float speed = 0;



    /**
     * Accuracy, timestamp and altitude stay zero until set or read from a parcel.
     */
    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof GeoPoint)) {
            return false;
        }

        final GeoPoint other = (GeoPoint)obj;
        // Comparing raw bits makes NaN equal NaN, but 0.0 differ from -0.0, unlike ==.
        return Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(other.latitude)
                && Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(other.longitude);
    }

    @Override
    public double getLatitude() {
        return this.latitude;
    }

    @Override
    public double getLongitude() {
        return this.longitude;
    }

    @Override
    public int hashCode() {
        int result = 1;
        final long latitudeBits = Double.doubleToLongBits(this.latitude);
        // XOR folds the high 32 bits into the low 32, so hashes match whenever equals compares the
        // same bits.
        result = 31 * result + (int)(latitudeBits ^ (latitudeBits >>> 32));
        final long longitudeBits = Double.doubleToLongBits(this.longitude);
        result = 31 * result + (int)(longitudeBits ^ (longitudeBits >>> 32));
        return result;
    }

    @Override
    public void setAltitude(double altitude){
        this.altitude = altitude;
    }

    @Override
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + this.latitude + "," + this.longitude + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format; reordering here without changing the parcel constructor
        // would, for example, read timestamp bits as accuracy.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.accuracy);
        dest.writeLong(this.timestamp);
        dest.writeDouble(this.altitude);
        dest.writeFloat(this.bearing);
        dest.writeFloat(this.speed);

    }
    /**
     * Used by CREATOR to rebuild a point.
     */
    protected GeoPoint(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.accuracy = in.readDouble();
        this.timestamp = in.readLong();
        this.altitude = in.readDouble();
        this.bearing = in.readFloat();
        this.speed = in.readFloat();
    }
    public static final Parcelable.Creator<GeoPoint> CREATOR = new Parcelable.Creator<GeoPoint>() {
        @Override
        public GeoPoint createFromParcel(Parcel source) {return new GeoPoint(source);}

        @Override
        public GeoPoint[] newArray(int size) {return new GeoPoint[size];}
    };

}
