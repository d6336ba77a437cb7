/*
 * Builds the header description for one kind of record file. The constructor maps a type code to a
 * file type name (always version 1), an ascending primary key on either "record_time" or
 * "distance", and an ordered list of attribute descriptors. The descriptors are shared static
 * arrays, each holding a name, a lower bound, an upper bound, an integer, and for some an extra
 * number. The getters and setters expose the three resulting fields directly.
 */
package cc.ralnenex.v3.function.record;

import java.util.ArrayList;
import java.util.List;

public class RecordHead {

    /**
     * Each case appends descriptors in the order the columns are meant to appear. An unlisted
     * code, such as 12 or -1, matches no case, so file_type and primary_key stay null and
     * attributes stays empty.
     */
    public RecordHead(int file_type) {

        // The attributes list is declared further down, but Java runs field initializers before
        // the constructor body, so the list already exists when these add calls run.
        switch (file_type) {
            case TYPE_BSS:
                this.file_type = new FileType("bss", 1);
                this.primary_key = new PrimaryKey("record_time", "asc");
                attributes.add(objects_record_time);
                attributes.add(objects_distance);
                attributes.add(objects_dev_time);
                attributes.add(objects_revolutions);
                attributes.add(objects_speed);
                break;
            case TYPE_BCS:
                this.file_type = new FileType("bcs", 1);
                this.primary_key = new PrimaryKey("record_time", "asc");
                attributes.add(objects_record_time);
                attributes.add(objects_distance);
                attributes.add(objects_dev_time);
                attributes.add(objects_revolutions);
                attributes.add(objects_cadence);
                break;
            case TYPE_HRT:
                this.file_type = new FileType("hrt", 1);
                this.primary_key = new PrimaryKey("record_time", "asc");
                attributes.add(objects_record_time);
                attributes.add(objects_distance);
                attributes.add(objects_heart_rate);
                break;
            case TYPE_GPS:
                this.file_type = new FileType("gps", 1);
                this.primary_key = new PrimaryKey("record_time", "asc");
                attributes.add(objects_record_time);
                attributes.add(objects_distance);
                attributes.add(objects_longitude);
                attributes.add(objects_latitude);
                attributes.add(objects_section);

                break;
            case TYPE_SPEED:
                this.file_type = new FileType("speed", 1);
                // The per-distance types (speed, elevation, cadence, heart rate, segment) sort on
                // distance and have no record_time column. The timed types sort on record_time and
                // list it first.
                this.primary_key = new PrimaryKey("distance", "asc");
                attributes.add(objects_distance);
                attributes.add(objects_speed);
                break;
            case TYPE_ELEVATION:
                this.file_type = new FileType("elevation", 1);
                this.primary_key = new PrimaryKey("distance", "asc");
                attributes.add(objects_distance);
                attributes.add(objects_elevation);
                break;
            case TYPE_CADENCE:
                this.file_type = new FileType("cadence", 1);
                this.primary_key = new PrimaryKey("distance", "asc");
                attributes.add(objects_distance);
                attributes.add(objects_cadence);
                break;
            case TYPE_HEART_RATE:
                this.file_type = new FileType("heart_rate", 1);
                this.primary_key = new PrimaryKey("distance", "asc");
                attributes.add(objects_distance);
                attributes.add(objects_heart_rate);
                break;
            case TYPE_GPS_WGS84:
                this.file_type = new FileType("gps_wgs84", 1);
                this.primary_key = new PrimaryKey("record_time", "asc");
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
            case TYPE_POWER:
                // Here the code TYPE_POWER produces the file type name "cpm", not a name that
                // matches the constant.
                this.file_type = new FileType("cpm", 1);
                this.primary_key = new PrimaryKey("record_time", "asc");
                attributes.add(objects_record_time);
                attributes.add(objects_distance);
                attributes.add(objects_power);
                break;
            case TYPE_SEGMENT_WGS84:
                this.file_type = new FileType("segment_wgs84", 1);
                this.primary_key = new PrimaryKey("distance", "asc");
                attributes.add(objects_distance);
                attributes.add(objects_longitude);
                attributes.add(objects_latitude);
                attributes.add(objects_elevation);
                break;
            case TYPE_DI2:
                this.file_type = new FileType("di2", 1);
                this.primary_key = new PrimaryKey("record_time", "asc");
                attributes.add(objects_record_time);
                attributes.add(objects_distance);
                attributes.add(objects_di2_front_speeds);
                attributes.add(objects_di2_front_gears);
                attributes.add(objects_di2_rear_speeds);
                attributes.add(objects_di2_rear_gears);
                break;
        }
    }

    /**
     * These codes are the switch labels of the constructor. They are not in declaration order:
     * TYPE_GPS_WGS84 is 0, TYPE_DI2 is 10 and TYPE_SEGMENT_WGS84 is 11.
     */
    public static final int TYPE_BSS = 1;
    public static final int TYPE_BCS = 2;
    public static final int TYPE_HRT = 3;
    public static final int TYPE_GPS = 4;
    public static final int TYPE_ELEVATION = 5;
    public static final int TYPE_SPEED = 6;
    public static final int TYPE_CADENCE = 7;
    public static final int TYPE_HEART_RATE = 8;
    public static final int TYPE_GPS_WGS84 = 0;
    public static final int TYPE_POWER = 9;
    public static final int TYPE_SEGMENT_WGS84 = 11;
    public static final int TYPE_DI2 = 10;

    /**
     * These give each attribute name a distinct integer from 0 to 19.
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
    public static final int slt_power = 15;
    public static final int slt_di2_front_speeds = 16;
    public static final int slt_di2_front_gears = 17;
    public static final int slt_di2_rear_speeds = 18;
    public static final int slt_di2_rear_gears = 19;

    /**
     * Layout is {name, lower bound, upper bound, integer, optional fifth number}. Arrays have four
     * or five elements, so readers must check the length before reading index 4. The upper bound
     * here is 2^64, written as a double.
     */
    public static final Object[] objects_record_time = {"record_time", 0.0, 18446744073709551616.0, 0};
    public static final Object[] objects_longitude = {"longitude", -180.0, 180.0, 6};
    public static final Object[] objects_latitude = {"latitude", -85.05113, 85.05113, 6};
    public static final Object[] objects_altitude = {"altitude", -1399.99, 9085.76, 2, -1400.0};
    public static final Object[] objects_speed = {"speed", 0.0, 1300.0, 2, -3.6};
    /**
     * The bounds are boxed with mixed types. Here 511 is an Integer, revolutions uses a Long, and
     * section uses Integers for both bounds. Code reading index 1 or 2 should go through Number
     * rather than cast to Double.
     */
    public static final Object[] objects_accuracy = {"accuracy", 0.0, 511, 0, -1.0};
    public static final Object[] objects_direction = {"direction", 0.0, 360.0, 2, -1.0};
    public static final Object[] objects_distance = {"distance", 0.0, 9000000.0, 2, -0.01};
    public static final Object[] objects_seconds = {"seconds", 0.0, 18446744073709551616.0, 2};
    public static final Object[] objects_dev_time = {"dev_time", 0.0, 65535, 0};
    public static final Object[] objects_revolutions = {"revolutions", 0.0, 4294967295L, 0};
    public static final Object[] objects_cadence = {"cadence", 0.0, 300.0, 2, -0.01};
    public static final Object[] objects_heart_rate = {"heart_rate", 0.0, 254, 0, 255.0};
    public static final Object[] objects_elevation = {"elevation", -1399.99, 9085.76, 2, -1400.0};
    /**
     * 1<<14 evaluates to 16384.
     */
    public static final Object[] objects_section = {"section",0,1<<14,0};
    public static final Object[] objects_power = {"power", 0.0, 10000.0, 2, -0.01};
    public static final Object[] objects_di2_front_speeds = {"front_speeds", 0.0,100, 0};
    public static final Object[] objects_di2_front_gears = {"front_gears", 0.0, 100, 0};
    public static final Object[] objects_di2_rear_speeds = {"rear_speeds", 0.0, 100, 0};
    public static final Object[] objects_di2_rear_gears = {"rear_gears", 0.0, 100, 0};

    /**
     * The same static descriptor arrays are added to every instance. Changing an element inside
     * one array changes it for every RecordHead and every type that uses it.
     */
    List<Object[]> attributes = new ArrayList<>();
    FileType file_type;
    PrimaryKey primary_key;


    /**
     * Returns the live list, not a copy, so callers that add or remove entries change this
     * header's column set.
     */
    public List<Object[]> getAttributes() {
        return attributes;
    }

    /**
     * Replaces the whole list. The constructor's defaults are lost, and the new list is shared
     * with the caller.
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
