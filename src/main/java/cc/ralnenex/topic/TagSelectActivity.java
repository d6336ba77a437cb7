/*
 * Lets the user pick tags. It loads all tags from the server with a search key and splits them
 * into those whose ids came in the intent's "tags" array and the rest, each shown in its own
 * ListView. Item clicks and the nav-bar buttons are handled by listener classes that receive this
 * activity, and parseTags fills both lists from a response.
 */
package cc.ralnenex.topic;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cc.ralnenex.adapter.TagListAdapter;
import cc.ralnenex.entity.TagEntity;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagSelectActivity extends BaseActivity {

	List<TagEntity> selectedTags;
	List<TagEntity> recommendTags;
	TagListAdapter selectedAdapter;
	TagListAdapter recommendAdapter;

	/**
	 * Null when the intent has no "tags" extra; every loaded tag then goes to recommendTags.
	 */
	private int selectedIds[];

	/**
	 * Sent as the searchKey parameter of the tag request.
	 */
	private String searchKey = "";

	private ListView selectList;
	private ListView recommendList;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_tagselect);

		if (getIntent() != null && getIntent().hasExtra("tags")) {
			selectedIds = getIntent().getIntArrayExtra("tags");
		}

		initLists();
		initNavBar();
	}

	private void initNavBar() {
		((TextView) findViewById(R.id.nav_left)).setText(RalnenexApplication
				.getAppContext().getResources()
				.getString(R.string.TagSelectActivity_1));
		((TextView) findViewById(R.id.nav_left))
				.setOnClickListener(new NavLeftClickListener3(this));

		((TextView) findViewById(R.id.nav_center)).setText(RalnenexApplication
				.getAppContext().getResources()
				.getString(R.string.TagSelectActivity_2));

		((TextView) findViewById(R.id.nav_right)).setText(RalnenexApplication
				.getAppContext().getResources()
				.getString(R.string.TagSelectActivity_3));
		((TextView) findViewById(R.id.nav_right))
				.setOnClickListener(new NavRightClickListener3(this));
	}

	private void initLists() {
		selectedTags = new ArrayList<TagEntity>();
		recommendTags = new ArrayList<TagEntity>();
		selectList = (ListView) findViewById(R.id.lv_select);
		recommendList = (ListView) findViewById(R.id.lv_recommend);
		// lv_select shows selectedTags through recommendAdapter, and lv_recommend shows
		// recommendTags through selectedAdapter.
		recommendAdapter = new TagListAdapter(this, selectedTags);
		selectList.setAdapter(recommendAdapter);
		selectList
				.setOnItemClickListener(new TagSelectItemClickListener(this));
		selectedAdapter = new TagListAdapter(this, recommendTags);
		recommendList.setAdapter(selectedAdapter);
		recommendList
				.setOnItemClickListener(new RecommendItemClickListener(this));
		loadTags();
	}

	private void loadTags() {
		// 全部话题
		HttpHelper.sendRequest(
				"services/mobile/community/alltag.shtml?simpleTag=true",
				new TagsLoadListener(this), new BasicNameValuePair("searchKey",
						searchKey));
	}

	/**
	 * A tag whose id is in selectedIds is marked selected and goes to selectedTags; with ids 3 and
	 * 8 and a response of 3, 5 and 8, tags 3 and 8 go to selectedTags and 5 to recommendTags.
	 * Items are appended, so a second call adds duplicates, and a response without "tags" changes
	 * nothing.
	 */
	final void parseTags(JSONObject json) {
		try {
			if (json.has("tags")) {
				JSONArray array = json.getJSONArray("tags");
				for (int i = 0; i < array.length(); i++) {
					JSONObject t = array.getJSONObject(i);
					TagEntity entity = new TagEntity(t);
					boolean hasIt = false;
					if (selectedIds != null) {
						// The scan does not stop at a match; it only sets the flag.
						for (int j = 0; j < selectedIds.length; j++) {
							if (entity.getId() == selectedIds[j]) {
								hasIt = true;
							}
						}
					}
					if (hasIt) {
						entity.setSelected(true);
						selectedTags.add(entity);
					} else {
						entity.setSelected(false);
						recommendTags.add(entity);
					}
				}
				// Both adapters are notified: selectedAdapter is backed by recommendTags,
				// recommendAdapter by selectedTags.
				selectedAdapter.notifyDataSetChanged();
				recommendAdapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
