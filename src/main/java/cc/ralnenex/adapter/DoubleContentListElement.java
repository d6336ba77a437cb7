/*
 * Holds one selectable entry (title, avatar path, id and selection flags) and builds its own row
 * view for a list that asks each element for its layout and view.
 */
package cc.ralnenex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;

public class DoubleContentListElement implements DoubleListElement {

	private String title;
	private String avatar_path;
	private String id;
	private Boolean isSelected = false;
	/**
	 * Starts at -1 and is only stored and returned here.
	 */
	private int releated_position = -1;
	private boolean isLastLocalSel  = false;
	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public String getAvatar_path() {
		return avatar_path;
	}

	@Override
	public int getLayoutId() {
		return R.layout.atfriends_list_item;
	}

	@Override
	public boolean isClickable() {
		return true;
	}

	@Override
	public View getViewForListElement(LayoutInflater layoutInflater,
			Context context, View view) {
		// Inflates a new row on every call and ignores the passed view, so nothing is recycled.
		RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(
				getLayoutId(), null);
		TextView textView = (TextView) layout.findViewById(R.id.txtName);
		textView.setText(title);
		AsynImageView av = (AsynImageView) layout.findViewById(R.id.imgHead);
		// A null or empty path loads nothing.
		if (avatar_path != null && !avatar_path.equals("")) {
			av.loadFromUrl(avatar_path);
		}
		ImageView iv_sel = (ImageView) layout.findViewById(R.id.iv_sel);
		// Unboxes isSelected, so it must never be set to null; INVISIBLE keeps the mark's space in
		// the layout.
		if (isSelected) {
			iv_sel.setVisibility(View.VISIBLE);
		} else {
			iv_sel.setVisibility(View.INVISIBLE);
		}
		return layout;
	}

	public void setAvatar_path(String avatar_path) {
		this.avatar_path = avatar_path;
	}

	public Boolean getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(Boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getReleated_position() {
		return releated_position;
	}

	public void setReleated_position(int releated_position) {
		this.releated_position = releated_position;
	}

	public boolean isLastLocalSel() {
		return isLastLocalSel;
	}

	public void setLastLocalSel(boolean isLastLocalSel) {
		this.isLastLocalSel = isLastLocalSel;
	}

}
