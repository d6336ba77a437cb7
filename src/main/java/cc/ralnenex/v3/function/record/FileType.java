/*
 * Pairs a name with an Integer version, both stored by the constructor.
 */
package cc.ralnenex.v3.function.record;

public class FileType {
    String name;
    Integer version;

    public FileType(String name, Integer version) {
        this.name = name;
        this.version = version;
    }
}
