package cc.ralnenex.v3.model;

/**
 * IrBus message: a key ("searchcity", "getCity", "relocation") and its text.
 */
public class RxBusModel {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public RxBusModel(String key) {
        this.key = key;
    }

    public RxBusModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

}
