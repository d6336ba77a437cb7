package cc.ralnenex.v3.model;

/**
 * IrBus message: a key ("city") and a value, read back as text.
 */
public class RxBusEvent<T> {
    private String key;

    private T value;

    public RxBusEvent(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** The value as text (null stays null). */
    public String getValue() {
        return value != null ? value.toString() : null;
    }
}
