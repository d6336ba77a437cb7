/*
 * Message for bike UI events. type holds one of the constants DELETE 0 through LOADED 5, and the
 * public fields carry whichever bike details the sender fills in. Constructors set only type, type
 * with id, or type with id and name; every other field keeps its Java default of null, false or 0,
 * and a default event's type 0 equals DELETE.
 */
package cc.ralnenex.v3.function.rxjava.message;

public class BikeEvent {
    //Ui
    public static final int DELETE = 0;
    public static final int EDIT = 1;
    public static final int USE = 2;
    public static final int RELOAD = 3;
    public static final int CREATE = 4;
    public static final int LOADED = 5;

    public boolean editBrand;
    public int type;
    public int id;
    public String name;
    public String brandId;
    public int position;
    public String bikeTypes;
    public String bikeType;
    public String model;
    public String imei;
    public String vin;
    public String description;
    public String wheelPerimeter;


    public BikeEvent() {

    }

    public BikeEvent(int type) {
        this.type = type;
    }

    public BikeEvent(int type, int id, String name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }

    public BikeEvent(int type, int id) {
        this.id = id;
        this.type = type;
    }
}
