/*
 * Holds a tag, which forClass sets to a class's fully qualified name, behind info, warn, debug and
 * error methods accepting any object.
 */
package ble.uart.link;

public class TagLogger {
    String tag = "Logger";

    public TagLogger(String tag) {
        this.tag = tag;
    }

    public static TagLogger forClass(Class<?> cls) {
        return new TagLogger(cls.getName());
    }

    public void info(Object msg) {
    }

    public void warn(Object msg) {
    }

    public void debug(Object msg) {
    }

    public void error(Object msg) {
    }
}
