/*
 * Lists the current user's own community posts page by page, fetching by User.single's id with the
 * list view's page and rows. It uses the same cycle as the general list: adapter state is restored
 * before initView registers this activity as the binder and calls loadData. bindItem wraps each
 * entry in a CommunityItem, and CommunityEvent types 0 and 1 trigger a refresh.
 */
package cc.ralnenex.v3.module.community.list;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityLoadlistBinding;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.v3.activity.topic.TopicPostActivity;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.function.rxjava.message.CommunityEvent;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.itfc.ListItemBinder;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.module.community.list.item.CommunityItem;
import cc.ralnenex.v3.module.community.list.model.CommunityItemData;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MyCommunityListActivity extends BaseActivity implements ListItemBinder<CommunityItemData> {

    ActivityLoadlistBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_loadlist);
        binding.loadListView.withSavedInstanceStateForAdapter(savedInstanceState);
        initView();
        addEvent();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // outState goes through the list view first so that its adapter state is saved with the
        // rest of the bundle.
        super.onSaveInstanceState(binding.loadListView.saveInstanceStateForAdapter(outState));
    }

    private void initView() {
        binding.toolbar.setTitle(R.string.my_tiezi);
        // Only a click listener is set here, so the post button's visibility is whatever the
        // layout defines.
        binding.tvPost.setOnClickListener(v -> {
            GuestBiz.startActivity(this,new Intent(this, TopicPostActivity.class));
        });
        binding.loadListView.setItemBinder(this);
        binding.loadListView.loadData();
    }

    @Override
    public Observable<Result<List<CommunityItemData>>> getHttpObservable() {
        // User.single is read on every request, so it must hold the signed-in user before loading
        // starts.
        return RetrofitHttp.getRxOldHttp().getMyCommunityList(User.single.getId(), binding.loadListView.getPage(),  binding.loadListView.getRows(),RetrofitHttp.getUser());
    }

    @Override
    public void bindItem(List<CommunityItemData> datas, int page, int rows) {
        List items = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            CommunityItemData data= datas.get(i);
            items.add(new CommunityItem(data));
        }
        binding.loadListView.addItem(items);
    }

    private void addEvent() {
        getEvent(CommunityEvent.class).subscribe(event -> {
            // Any type other than 0 or 1 is ignored, and errors from the stream go to LogUtil.
            switch (event.type) {
                case 0:
                    binding.loadListView.refresh();
                    break;
                case 1:
                    binding.loadListView.refresh();
                    break;
            }
        } , e -> LogUtil.e(e));
    }
}
