/*
 * Holds a business's extra attributes as plain, unvalidated values: a cost list, a meal-ordering
 * value, two lists of opening times and a rating. Each one has a getter and setter pair.
 */
package cc.ralnenex.entity;

import java.util.List;

public class Biz_ext {
	/**
	 * The list setters store the caller's reference as given, so later changes to that list show
	 * through the getter.
	 */
	private List<String> cost;
	private String meal_ordering;
	private List<String> open_time;
	private List<String> opentime2;
	private String rating;
	
	public List<String> getCost() {
		return cost;
	}
	public String getMeal_ordering() {
		return meal_ordering;
	}
	public List<String> getOpen_time() {
		return open_time;
	}
	public List<String> getOpentime2() {
		return opentime2;
	}
	public String getRating() {
		return rating;
	}
	public void setCost(List<String> cost) {
		this.cost = cost;
	}
	public void setMeal_ordering(String meal_ordering) {
		this.meal_ordering = meal_ordering;
	}
	public void setOpen_time(List<String> open_time) {
		this.open_time = open_time;
	}
	public void setOpentime2(List<String> opentime2) {
		this.opentime2 = opentime2;
	}
	public void setRating(String rating) {
		this.rating = rating;
	}
	
}
