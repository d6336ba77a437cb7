package cc.ralnenex.v3.http.adapter;

/**
 * A request parameter (name and value) for HTTPUtils.
 */
public class BasicNameValuePair implements NameValuePair {

    private final String name;

    private final String value;

    public BasicNameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * A null value stays null; any other object is sent as its toString().
     */
    public BasicNameValuePair(String name, Object value) {
        this(name, value != null ? value.toString() : null);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
