/*
 * Builds option records from org.json data. getOptionsFromJSONArray walks an array and turns each
 * element into an EventOption through getOptionFromJSONObject, which copies only the keys that are
 * present.
 */
package cc.ralnenex.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventOption {

	private String create_time;
	private Integer id;
	private String name;
	private String event_user_field;

	/**
	 * id create_time name event_user_field
	 */
	public static EventOption getOptionFromJSONObject(JSONObject temp) {
		EventOption option = new EventOption();
		// Each key is checked with has first, so an absent key leaves its field null rather than
		// taking an opt default such as "" or 0.
		if (temp.has("create_time"))
			option.setCreate_time(temp.optString("create_time"));
		// When the key exists but its value cannot be read as a number, optInt yields 0, so id
		// becomes 0 rather than null.
		if (temp.has("id"))
			option.setId(temp.optInt("id"));
		if (temp.has("name"))
			option.setName(temp.optString("name"));
		if (temp.has("event_user_field"))
			option.setEvent_user_field(temp.optString("event_user_field"));
		return option;
	}

	/**
	 * Returns an empty list for an empty array. getJSONObject throws JSONException when an element
	 * is not a JSON object, which abandons the whole list.
	 */
	public static List<EventOption> getOptionsFromJSONArray(JSONArray tempArray)
			throws JSONException {
		List<EventOption> array;
			array = new ArrayList<EventOption>();
			for (int i = 0; i < tempArray.length(); i++) {
				JSONObject temp = tempArray.getJSONObject(i);
				EventOption ec = getOptionFromJSONObject(temp);
				array.add(ec);
			}
			return array;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getEvent_user_field() {
		return event_user_field;
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setEvent_user_field(String event_user_field) {
		this.event_user_field = event_user_field;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

}
