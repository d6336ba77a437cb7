/*
 * Lists the current user's own live posts and offers a camera entry point for posting. The list
 * view pulls pages through getHttpObservable, keyed by the logged-in user's id, and hands each
 * page to bindItem, which picks the row type for each record. A LiveEvent subscription keeps the
 * rows in step with changes made elsewhere. It refreshes, removes a row, or adjusts praise and
 * comment counts through LiveListBiz, then redraws. Adapter state is saved and restored around
 * configuration changes through the list view.
 */
package cc.ralnenex.v3.module.live;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityLoadlistBinding;
import cc.ralnenex.v3.activity.camera.CameraAty;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.biz.PermissionBiz;
import cc.ralnenex.v3.function.rxjava.message.LiveEvent;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.itfc.ListItemBinder;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.module.live.biz.LiveListBiz;
import cc.ralnenex.v3.module.live.item.LiveItem;
import cc.ralnenex.v3.module.live.item.RouteLiveItem;
import cc.ralnenex.v3.module.live.model.LiveItemData;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MyLiveListActivity extends BaseActivity implements ListItemBinder<LiveItemData> {

	ActivityLoadlistBinding binding;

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
		binding.toolbar.setTitle(R.string.mylive);

		// The post button is hidden in the shared layout by default, so it is shown here for this
		// screen only.
		binding.tvPost.setVisibility(View.VISIBLE);
		binding.tvPost.setText(R.string.pub_live);
		binding.tvPost.setOnClickListener(v -> {
			// Camera permission is requested on every tap. Only when it is granted does GuestBiz
			// open the camera screen; otherwise the user is asked again through
			// AskFor_CAMERA_Permission.
			PermissionBiz.requestPermission(this, permission -> {
				if (permission.granted) {
					GuestBiz.startActivity(MyLiveListActivity.this, new Intent(MyLiveListActivity.this, CameraAty.class));
				} else {
					PermissionBiz.AskFor_CAMERA_Permission(MyLiveListActivity.this);
				}
			}, new String[]{Manifest.permission.CAMERA});
		});
		binding.loadListView.setItemBinder(this);
		binding.loadListView.loadData();
	}

	@Override public Observable<Result<List<LiveItemData>>> getHttpObservable() {
		return RetrofitHttp.getRxHttp().getMyLive(
				User.single.getId(),
				binding.loadListView.getPage(),
				binding.loadListView.getRows()
		);
	}

	@Override public void bindItem(List<LiveItemData> dataList, int totalPages, int totalRows) {
		List itemList = new ArrayList<>();
		for (int i = 0; i < dataList.size(); i++) {
			LiveItemData data = dataList.get(i);
			// A value of exactly "1" selects the route layout. Null or any other value falls back
			// to the plain LiveItem.
			String isEndSportLive = data.getIsEndSportLive();
			if (isEndSportLive != null && isEndSportLive.equals("1")) {
				itemList.add(new RouteLiveItem(data));
			} else {
				itemList.add(new LiveItem(data));
			}
		}

		binding.loadListView.addItem(itemList);
	}

	private void addEvent() {
		getEvent(LiveEvent.class).subscribe(event -> {
			// Type 0 reloads, and type 1 removes the row at event.position and reloads. Types 2
			// and 3 add or remove one praise, and 4 and 5 add or remove one comment, on the row at
			// event.position, then redraw without reloading. Errors are ignored.
			switch (event.type) {
				case 0:
					binding.loadListView.refresh();
					break;
				case 1:
					binding.loadListView.removeItem(event.position);
					binding.loadListView.refresh();
					break;
				case 2:
					LiveListBiz.updateLivePraise(binding.loadListView.getItem(event.position), 1);
					binding.loadListView.notifyDataSetChanged();
					break;
				case 3:
					LiveListBiz.updateLivePraise(binding.loadListView.getItem(event.position), -1);
					binding.loadListView.notifyDataSetChanged();
					break;
				case 4:
					LiveListBiz.updateLiveComment(binding.loadListView.getItem(event.position), 1);
					binding.loadListView.notifyDataSetChanged();
					break;
				case 5:
					LiveListBiz.updateLiveComment(binding.loadListView.getItem(event.position), -1);
					binding.loadListView.notifyDataSetChanged();
					break;
			}
		}, error -> {

		});
	}
}
