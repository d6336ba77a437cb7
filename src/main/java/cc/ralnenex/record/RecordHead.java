/*
 * Describes the layout of one kind of record file. The constructor's mode picks a file type name,
 * a primary key sorted ascending, and an ordered list of attribute descriptors drawn from shared
 * static arrays. Of the nine TYPE_ modes, the first five key on record_time and the last four on
 * distance. In every case the key attribute is the first one added to the list. Getters hand out
 * the live list and objects, and setters replace them after construction.
 */
package cc.ralnenex.record;

import java.util.ArrayList;
import java.util.List;

public class RecordHead {

    /**
     * Mode values 0 to 8 for the constructor; each one selects one case of its switch.
     */
    public static final int TYPE_GPS_WGS84 = 0;

    public static final int TYPE_BSS = 1;

    public static final int TYPE_BCS = 2;

    public static final int TYPE_HRT = 3;

    public static final int TYPE_GPS = 4;

    public static final int TYPE_ELEVATION = 5;

    public static final int TYPE_SPEED = 6;

    public static final int TYPE_CADENCE = 7;

    public static final int TYPE_HEART_RATE = 8;

    /**
     * Indices 0 to 14, named and ordered like the fifteen objects_ descriptor arrays declared
     * below.
     */
    public static final int slt_record_time = 0;
    public static final int slt_longitude = 1;
    public static final int slt_latitude = 2;
    public static final int slt_altitude = 3;
    public static final int slt_speed = 4;
    public static final int slt_accuracy = 5;
    public static final int slt_direction = 6;
    public static final int slt_distance = 7;
    public static final int slt_seconds = 8;

    public static final int slt_dev_time = 9;
    public static final int slt_revolutions = 10;
    public static final int slt_cadence = 11;

    public static final int slt_heart_rate = 12;

    public static final int slt_elevation = 13;

    public static final int slt_section = 14;

    /**
     * Each descriptor holds a name string, then two numbers with the lower one first, then an
     * integer, and in some arrays a fifth number. Elements autobox by literal type, so they are
     * not all Double. The third element is an Integer in accuracy, dev_time, heart_rate and
     * section, and a Long in revolutions. The second element of section is also an Integer.
     */
    public static final Object[] objects_record_time = new Object[]{
            "record_time", 0.0, 1.8446744073709552E19, 0
    };
    public static final Object[] objects_longitude = new Object[]{
            "longitude", -180.0, 180.0, 6
    };
    public static final Object[] objects_latitude = new Object[]{
            "latitude", -85.05113, 85.05113, 6
    };
    /**
     * Altitude and elevation carry identical numbers; their fifth value lies just below the lower
     * bound.
     */
    public static final Object[] objects_altitude = new Object[]{
            "altitude", -1399.99, 9085.76, 2, -1400.0
    };
    /**
     * Java allows the trailing comma and adds no element for it, so this array has five entries.
     */
    public static final Object[] objects_speed = new Object[]{
            "speed", 0.0, 1300.0, 2, -3.6,
    };

    public static final Object[] objects_accuracy = new Object[]{
            "accuracy", 0.0, 511, 0, -1.0
    };
    public static final Object[] objects_direction = new Object[]{
            "direction", 0.0, 360.0, 2, -1.0
    };
    public static final Object[] objects_distance = new Object[]{
            "distance", 0.0, 9000000.0, 2, -0.01
    };
    public static final Object[] objects_seconds = new Object[]{
            "seconds", 0.0, 1.8446744073709552E19, 3
    };

    public static final Object[] objects_dev_time = new Object[]{
            "dev_time", 0.0, 65535, 0
    };
    public static final Object[] objects_revolutions = new Object[]{
            "revolutions", 0.0, 4294967295l, 0
    };
    public static final Object[] objects_cadence = new Object[]{
            "cadence", 0.0, 300.0, 2, -0.01
    };

    public static final Object[] objects_heart_rate = new Object[]{
            "heart_rate", 0.0, 254, 0, 255.0
    };

    public static final Object[] objects_elevation = new Object[]{
            "elevation", -1399.99, 9085.76, 2, -1400.0
    };

    public static final Object[] objects_section = new Object[]{
            "section", 0, 16384, 0
    };


    /**
     * Holds references to the shared static arrays, not copies. Changing an element through one
     * head therefore changes it for every head and for the constants.
     */
    List<Object[]> attributes = new ArrayList<>();
    FileType file_type;
    PrimaryKey primary_key;

    /**
     * An unknown mode matches no case, which leaves file_type and primary_key null and the list
     * empty. Within each case, the order of the add calls is the column order this head reports.
     */
    public RecordHead(int mode) {
        switch (mode) {
            case TYPE_GPS_WGS84:
                file_type = new FileType("gps_wgs84", 1);
                primary_key = new PrimaryKey("record_time", "asc");
                attributes.add(objects_record_time);
                attributes.add(objects_longitude);
                attributes.add(objects_latitude);
                attributes.add(objects_altitude);
                attributes.add(objects_speed);
                attributes.add(objects_accuracy);
                attributes.add(objects_direction);
                attributes.add(objects_distance);
                attributes.add(objects_seconds);
                break;
            case TYPE_BSS:
                file_type = new FileType("bss", 1);
                primary_key = new PrimaryKey("record_time", "asc");
                attributes.add(objects_record_time);
                attributes.add(objects_distance);
                attributes.add(objects_dev_time);
                attributes.add(objects_revolutions);
                attributes.add(objects_speed);
                break;
            case TYPE_BCS:
                file_type = new FileType("bcs", 1);
                primary_key = new PrimaryKey("record_time", "asc");
                attributes.add(objects_record_time);
                attributes.add(objects_distance);
                attributes.add(objects_dev_time);
                attributes.add(objects_revolutions);
                attributes.add(objects_cadence);
                break;
            case TYPE_HRT:
                file_type = new FileType("hrt", 1);
                primary_key = new PrimaryKey("record_time", "asc");
                attributes.add(objects_record_time);
                attributes.add(objects_distance);
                attributes.add(objects_heart_rate);
                break;

            // Unlike gps_wgs84, this mode puts distance before the coordinates and ends with
            // section.
            case TYPE_GPS:
                file_type = new FileType("gps", 1);
                primary_key = new PrimaryKey("record_time", "asc");
                attributes.add(objects_record_time);
                attributes.add(objects_distance);
                attributes.add(objects_longitude);
                attributes.add(objects_latitude);
                attributes.add(objects_section);
                break;

            // The remaining modes key on distance, list it first, and follow it with one measured
            // value.
            case TYPE_ELEVATION:
                file_type = new FileType("elevation", 1);
                primary_key = new PrimaryKey("distance", "asc");
                attributes.add(objects_distance);
                attributes.add(objects_elevation);
                break;
            case TYPE_SPEED:
                file_type = new FileType("speed", 1);
                primary_key = new PrimaryKey("distance", "asc");
                attributes.add(objects_distance);
                attributes.add(objects_speed);
                break;
            case TYPE_CADENCE:
                file_type = new FileType("cadence", 1);
                primary_key = new PrimaryKey("distance", "asc");
                attributes.add(objects_distance);
                attributes.add(objects_cadence);
                break;
            case TYPE_HEART_RATE:
                file_type = new FileType("heart_rate", 1);
                primary_key = new PrimaryKey("distance", "asc");
                attributes.add(objects_distance);
                attributes.add(objects_heart_rate);
                break;
        }
    }

    /**
     * Returns the live list, so additions made by a caller change this head's layout.
     */
    public List<Object[]> getAttributes() {
        return attributes;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it show through.
     */
    public void setAttributes(List<Object[]> attributes) {
        this.attributes = attributes;
    }


    public FileType getFile_type() {
        return file_type;
    }

    public void setFile_type(FileType file_type) {
        this.file_type = file_type;
    }

    public PrimaryKey getPrimary_key() {
        return primary_key;
    }

    public void setPrimary_key(PrimaryKey primary_key) {
        this.primary_key = primary_key;
    }
}
