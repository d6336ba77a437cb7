/*
 * Names the attribute that keys records and its order, both as plain strings.
 */
package cc.ralnenex.diff;

public class PrimaryKey{
    public String attribute;
    public String order;

    public PrimaryKey() {
    }

    public PrimaryKey(String attribute, String order) {
        this.attribute = attribute;
        this.order = order;
    }
}
