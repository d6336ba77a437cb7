/*
 * Describes a user by name, id, the useravatar string and which of three account kinds they come
 * from.
 */
package cc.ralnenex.entity;

public class atUser {
	public enum UserType{
		app,
		sina,
		tencent,
	}
	private String name;
	/**
	 * Integer, not int, so an unset id is null rather than 0.
	 */
	private Integer id;
	private String useravatar;
	private UserType usertype;
	public String getName() {
		return name;
	}
	public Integer getId() {
		return id;
	}
	public String getUseravatar() {
		return useravatar;
	}
	public UserType getUsertype() {
		return usertype;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setUseravatar(String useravatar) {
		this.useravatar = useravatar;
	}
	public void setUsertype(UserType usertype) {
		this.usertype = usertype;
	}
}
