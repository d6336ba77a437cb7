/*
 * Pairs an attribute name with an order string.
 */
package cc.ralnenex.record;

public class PrimaryKey {
	String attribute;
	String order;

	public PrimaryKey(String attribute, String order) {
		this.attribute = attribute;
		this.order = order;
	}
}//主键
