/*
 * Pairs an attribute name with an order string, both stored by the constructor.
 */
package cc.ralnenex.v3.function.record;

public class PrimaryKey {
    String attribute;
    String order;

    public PrimaryKey(String attribute, String order) {
        this.attribute = attribute;
        this.order = order;
    }
}
