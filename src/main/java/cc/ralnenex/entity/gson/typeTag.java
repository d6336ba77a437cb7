/*
 * Shop keeps one of these in its typeTag field. It carries icon, name, sort, isJoin and shop_id;
 * the last three are ints that default to 0, and each field has a plain getter and setter.
 */
package cc.ralnenex.entity.gson;

public class typeTag {
	private String icon;

	private int isJoin;

	private String name;

	private int shop_id;

	private int sort;

	public String getIcon() {
		return icon;
	}

	public int getIsJoin() {
		return isJoin;
	}

	public String getName() {
		return name;
	}

	public int getShop_id() {
		return shop_id;
	}

	public int getSort() {
		return sort;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIsJoin(int isJoin) {
		this.isJoin = isJoin;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setShop_id(int shop_id) {
		this.shop_id = shop_id;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

}
