/*
 * Names a file type with a boxed version number that may be null.
 */
package cc.ralnenex.diff;

public class FileType {
    public String name;
    public Integer version;

    public FileType() {
    }

    public FileType(String name, Integer version) {
        this.name = name;
        this.version = version;
    }
}
