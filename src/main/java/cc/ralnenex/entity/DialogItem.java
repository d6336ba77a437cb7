/*
 * Pairs a name and a description with a selected flag for one selectable item. The constructor
 * sets all three, and the setters change them afterwards.
 */
package cc.ralnenex.entity;

public class DialogItem {
	String name;
	String desc;
	boolean isSel;
	
	public DialogItem(String name, String desc, boolean isSel) {
		super();
		this.name = name;
		this.desc = desc;
		this.isSel = isSel;
	}
	public String getDesc() {
		return desc;
	}
	public String getName() {
		return name;
	}
	public boolean isSel() {
		return isSel;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSel(boolean isSel) {
		this.isSel = isSel;
	}
	
}
