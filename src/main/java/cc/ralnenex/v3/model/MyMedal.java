/*
 * Holds one medal record as a mutable data object, with its name, title, image path, status and
 * deadline values, plus a local blank marker. Only getters and setters exist, so values are
 * whatever was last set, with ints at 0 and strings null by default.
 */
package cc.ralnenex.v3.model;

public class MyMedal {

	private int id;
	private String name;
	private String user_title;
	private String flag;
	private String end_time;
	private String image_path;
	private String challenge_status;
	private String remark;
	private int read;
	private int selected;
	/**
	 * is_deadline is an int and deadline_time a String; nothing here keeps them consistent with
	 * each other or with end_time.
	 */
	private int is_deadline;
	private String deadline_time;

	/**
	 * isBlank defaults to false; its accessors are named isBlank and setBlank, so bean-style
	 * introspection sees the property as blank, not isBlank.
	 */
	private boolean isBlank;

	public boolean isBlank() {
		return isBlank;
	}

	public void setBlank(boolean blank) {
		isBlank = blank;
	}
	public String getChallenge_status() {
		return challenge_status;
	}

	public String getDeadline_time() {
		return deadline_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getFlag() {
		return flag;
	}

	public int getId() {
		return id;
	}

	public String getImage_path() {
		return image_path;
	}

	public int getIs_deadline() {
		return is_deadline;
	}

	public String getName() {
		return name;
	}

	public int getRead() {
		return read;
	}

	public String getRemark() {
		return remark;
	}

	public int getSelected() {
		return selected;
	}

	public String getUser_title() {
		return user_title;
	}

	public void setChallenge_status(String challenge_status) {
		this.challenge_status = challenge_status;
	}

	public void setDeadline_time(String deadline_time) {
		this.deadline_time = deadline_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}

	public void setIs_deadline(int is_deadline) {
		this.is_deadline = is_deadline;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRead(int read) {
		this.read = read;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public void setUser_title(String user_title) {
		this.user_title = user_title;
	}
	
	
}
