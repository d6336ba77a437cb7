/*
 * Searches the friend list that the previous screen left in ObjectCache under List.class,
 * filtering it as the user types or touches a sidebar letter. Both inputs call filterFriends,
 * which passes either the whole list or the current matches to the adapter. The list view's pull
 * refresh and pull load are switched off, so only the handed-over friends are shown.
 */
package cc.ralnenex.mobile2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import cc.ralnenex.adapter.FriendListAdapter;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ObjectCache;
import cc.ralnenex.utils.PinyinUtil;
import cc.ralnenex.view.MyXListView;
import cc.ralnenex.view.SideBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class UserSearchActivity extends BaseActivity {
	List<JSONObject> allFriends;

	MyXListView listView;

	FriendListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usersearch);
		// The cached list is read and then removed, so it is handed over only once; a missing
		// entry gives an empty list instead of null.
		allFriends = ObjectCache.of(List.class).get();
		ObjectCache.of(List.class).remove();
		if (allFriends == null) {
			allFriends = new ArrayList<JSONObject>();
		}
		initViews();
	}

	private List<JSONObject> shownFriends;

	/**
	 * 根据输入内容更新显示的列表
	 * 
	 * @param filterString
	 *            输入框的内容或点击的字母。非空时，匹配包含它的姓名或以它开头的拼音；为空时显示全部好友
	 */
	final void filterFriends(String filterString) {
		// The input is lowercased with a fixed locale, so a sidebar letter "A" is matched as "a".
		filterString = filterString.toLowerCase(Locale.US);
		matches.clear();
		if (TextUtils.isEmpty(filterString)) {
			shownFriends = allFriends;
		} else {
			matches.clear();
			String name;
			for (int i = 0; i < allFriends.size(); i++) {
				JSONObject friend = allFriends.get(i);
				name = friend.optString("name", "");
				// A friend matches when the lowercased input appears anywhere in the name or
				// begins the name's pinyin; a friend with no "name" in the JSON is checked as an
				// empty name.
				if (name.indexOf(filterString.toString()) != -1
						|| pinyinHelper.getPinyin(name).startsWith(
								filterString.toString())) {
					// 将好友添加到查询结果列表中
					matches.add(friend);
				}
			}
			// The same matches list object is passed on every non-empty search and is cleared at
			// the start of each call.
			shownFriends = matches;
		}
		adapter.setData(shownFriends);
	}

	private PinyinUtil pinyinHelper;

	private void initViews() {
		pinyinHelper = PinyinUtil.getInstance();
		SideBar sidrbar;

		sidrbar = (SideBar) findViewById(R.id.sidrbar);
		sidrbar.setTextView((TextView) findViewById(R.id.dialog));
		// 搜索框的编辑框改变实时调用更新函数
		((EditText) findViewById(R.id.et_searchbar))
				.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						filterFriends(s.toString());
					}
				});

		sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				filterFriends(s);
			}
		});
		listView = (MyXListView) findViewById(R.id.listFriends);
		listView.setUrlString("services/mobile/user/friends.shtml?");

		// matches and the adapter must exist before any listener runs filterFriends, which uses
		// both.
		matches = new ArrayList<JSONObject>();

		shownFriends = allFriends;

		adapter = new FriendListAdapter(this, shownFriends, false);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
	}

	private List<JSONObject> matches;
}
