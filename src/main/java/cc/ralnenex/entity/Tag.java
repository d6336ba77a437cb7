/*
 * Holds one tag's name, counts and follow state, filled either through the setters or from a JSON
 * object by the second constructor.
 */
package cc.ralnenex.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class Tag {
	/**
	 * Fields have package access, so code in the same package can change them without going
	 * through the setters.
	 */
	int id;
	String name;
	TagType tagtype;
	int itemCountToday;
	int userCount;
	int followCount;
	boolean followed;
	boolean isSelect;
	boolean showFollowButton;
	
	
	public Tag() {
	}



	public int getFollowCount() {
		return followCount;
	}



	public int getId() {
		return id;
	}



	public int getItemCountToday() {
		return itemCountToday;
	}



	public String getName() {
		return name;
	}



	public TagType getTagtype() {
		return tagtype;
	}



	public int getUserCount() {
		return userCount;
	}



	public boolean isFollowed() {
		return followed;
	}



	public boolean isSelect() {
		return isSelect;
	}



	public boolean isShowFollowButton() {
		return showFollowButton;
	}



	public void setFollowCount(int followCount) {
		this.followCount = followCount;
	}



	public void setFollowed(boolean followed) {
		this.followed = followed;
	}



	public void setId(int id) {
		this.id = id;
	}



	public void setItemCountToday(int itemCountToday) {
		this.itemCountToday = itemCountToday;
	}



	public void setName(String name) {
		this.name = name;
	}



	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}



	public void setShowFollowButton(boolean showFollowButton) {
		this.showFollowButton = showFollowButton;
	}



	public void setTagtype(TagType tagtype) {
		this.tagtype = tagtype;
	}



	public void setUserCount(int userCount) {
		this.userCount = userCount;
	}



	/**
	 * Each opt call returns a default instead of throwing when a key is missing or has the wrong
	 * type, so the counts and id fall back to 0 and followed to false. tagtype, isSelect and
	 * showFollowButton are not read from the JSON and keep their defaults of null and false.
	 */
	public Tag(JSONObject obj) throws JSONException{
		setId(obj.optInt("id"));
		setItemCountToday(obj.optInt("itemCountToday"));
		setUserCount(obj.optInt("userCount"));
		setName(obj.optString("name"));
		setFollowCount(obj.optInt("followCount"));
		setFollowed(obj.optBoolean("followed",false));
	}
}
