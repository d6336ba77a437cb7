/*
 * Pairs one URL with a list of title strings; the list is stored and returned as the same
 * reference.
 */
package cc.ralnenex.entity;

import java.util.List;

public class Photos {
	private List<String>title;
	private String url;
	
	public List<String> getTitle() {
		return title;
	}
	public String getUrl() {
		return url;
	}
	public void setTitle(List<String> title) {
		this.title = title;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
