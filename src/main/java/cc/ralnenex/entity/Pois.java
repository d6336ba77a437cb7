package cc.ralnenex.entity;

/**
 * One place of GdNearBy. The service sends address as a string, or as an empty array when there
 * is none, hence Object.
 */
public class Pois {

    private String name;
    private String cityname;
    private Object address;

    public String getName() {
        return name;
    }

    public String getCityname() {
        return cityname;
    }

    public Object getAddress() {
        return address;
    }
}
