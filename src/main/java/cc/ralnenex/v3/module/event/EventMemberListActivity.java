/*
 * Shows a paged list of an event's members. onCreate binds the shared list layout, restores the
 * adapter state and, through initView, reads the event id from the launching intent before asking
 * the list view to load. The list view calls back getHttpObservable for each page, using its
 * current page and row count, and calls bindItem to wrap each returned record in a UserItem. A
 * RelationEvent subscription reloads the list when relations change.
 */
package cc.ralnenex.v3.module.event;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityLoadlistBinding;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.rxjava.message.RelationEvent;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.itfc.ListItemBinder;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.module.relation.item.UserItem;
import cc.ralnenex.v3.module.relation.model.UserItemData;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class EventMemberListActivity extends BaseActivity implements ListItemBinder<UserItemData> {

	ActivityLoadlistBinding binding;
	int                     id;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_loadlist);
		binding.loadListView.withSavedInstanceStateForAdapter(savedInstanceState);
		initView();
		addEvent();
	}

	@Override protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(binding.loadListView.saveInstanceStateForAdapter(outState));
	}

	private void initView() {
		// The id arrives as a string extra and is parsed here, before loadData, because
		// getHttpObservable reads it for the first request.
		id = Integer.valueOf(getIntent().getStringExtra("id"));
		binding.toolbar.setTitle(R.string.event_member);
		binding.loadListView.setItemBinder(this);
		binding.loadListView.loadData();
	}

	@Override public Observable<Result<List<UserItemData>>> getHttpObservable() {
		return RetrofitHttp.getRxOldHttp()
				.getEventMemberList(
						id,
						binding.loadListView.getPage(),
						binding.loadListView.getRows(),
						RetrofitHttp.getUser()
				);
	}

	@Override
	public void bindItem(List<UserItemData> dataList, int totalPages, int totalRows) {
		// A raw list lets UserItem rows go to addItem. Rows are appended, so each page adds to
		// those already shown.
		List itemList = new ArrayList<>();
		for (int i = 0; i < dataList.size(); i++) {
			UserItemData data = dataList.get(i);
			itemList.add(new UserItem(data));
		}

		binding.loadListView.addItem(itemList);
	}

	private void addEvent() {
		// Types 0 and 1 both trigger a full refresh, and other types are ignored. Errors end in
		// the empty handler, so nothing reaches the user.
		getEvent(RelationEvent.class).subscribe(event -> {
			switch (event.type) {
				case 0:
				case 1:
					binding.loadListView.refresh();
					break;
			}
		}, error -> {

		});
	}
}
