/*
 * Describes one mode by type and title, with a list of UiData entries and a selected int. The list
 * starts empty rather than null, but setDatas can replace it with null.
 */
package cc.ralnenex.entity.gson;

import java.util.ArrayList;
import java.util.List;

public class UiMode {

    private String type;
    private String title;
    private List<UiData> datas = new ArrayList<UiData>();
    private int selected;

	public List<UiData> getDatas() {
		return datas;
	}

	public int getSelected() {
		return selected;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public void setDatas(List<UiData> datas) {
		this.datas = datas;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}
}
