/*
 * Loads every topic tag matching searchKey from the server and shows them in a list grouped by tag
 * type, with the groups in the order their types first appear.
 */
package cc.ralnenex.topic;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import cc.ralnenex.adapter.FilterListAdapter;
import cc.ralnenex.adapter.TagGroupAdapter;
import cc.ralnenex.entity.TagEntity;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有话题标签
 * 
 */
public class TagAllActivity extends BaseActivity {

	/**
	 * Sent with every tag request; empty at the start.
	 */
	String searchKey = "";
	private ListView resultList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tagall);
		initViews();
	}

	private void initViews() {
		resultList = (ListView) findViewById(R.id.list_myattention);
		loadTags();
		((EditText) findViewById(R.id.et_searchbar)).addTextChangedListener(new SearchTextWatcher2(this));
	}

	final void loadTags() {
		HttpHelper.request("services/mobile/community/alltag.shtml", new TagListCallback(this),
				new BasicNameValuePair("searchKey", searchKey));
	}

	/**
	 * Groups are found by position: typeList and tagGroupList grow together, so a type's index in
	 * one is its group's index in the other. For types A, B, A, the third tag joins group 0. A
	 * response without tags still sets an empty adapter, which clears the list.
	 */
	final void showTags(JSONObject json) {
		ArrayList<TagGroupAdapter> tagGroupList = new ArrayList<TagGroupAdapter>();
		try {
			if (json.has("tags")) {
				TagGroupAdapter tagGroup = null;
				List<String> typeList = new ArrayList<String>();
				JSONArray data = json.getJSONArray("tags");
				for (int i = 0; i < data.length(); i++) {
					JSONObject jsonObj = data.getJSONObject(i);
					String type = jsonObj.optString("type");
					// 每种type新建一个分组
					if (!typeList.contains(type)) {
						typeList.add(type);
						TagEntity tagEntity = new TagEntity();
						tagEntity.setType(type);
						tagGroup = new TagGroupAdapter(tagEntity);
						tagGroupList.add(tagGroup);
					}
					TagEntity tag = new TagEntity(jsonObj);
					// Every loaded tag starts out selected.
					tag.setSelected(true);
					tagGroupList.get(typeList.indexOf(type)).addTag(tag);
				}
			}
			FilterListAdapter filterListAdapter = new FilterListAdapter(this, tagGroupList);
			resultList.setAdapter(filterListAdapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
