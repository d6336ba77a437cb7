/*
 * Shows a paged list of the users followed by the user whose id arrives in the intent, and
 * refreshes it when a relation event arrives. Before loading, the activity hands itself to the
 * load-list view as its ListItemBinder. getHttpObservable supplies the request for each page, and
 * bindItem turns each returned page into UserItem rows. The view's adapter state is saved to and
 * restored from the instance bundle.
 */
package cc.ralnenex.v3.activity;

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

public class UserFollowListActivity extends BaseActivity implements ListItemBinder<UserItemData> {

    ActivityLoadlistBinding binding;
    int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_loadlist);
        // Restores adapter state before initView starts the first load.
        binding.loadListView.withSavedInstanceStateForAdapter(savedInstanceState);
        initView();
        addEvent();
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(binding.loadListView.saveInstanceStateForAdapter(outState));
    }
    
    private void initView() {
        // A missing extra gives -1, which is still sent as the user id.
        id = getIntent().getIntExtra("id", -1);
        binding.toolbar.setTitle(R.string.attention);
        binding.loadListView.setItemBinder(this);
        binding.loadListView.loadData();
    }
    
    @Override
    public Observable<Result<List<UserItemData>>> getHttpObservable() {
        // Page and row count are read from the view on each call, so every load asks for the
        // view's current page.
        return RetrofitHttp.getRxOldHttp().getUserFollowList(id, binding.loadListView.getPage(), binding.loadListView.getRows(), RetrofitHttp.getUser());
    }
    
    @Override
    public void bindItem(List<UserItemData> data, int position, int size) {
        // Raw list; each user record becomes one UserItem, and the position and size arguments are
        // not used.
        List itemList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            UserItemData userItemData = data.get(i);
            UserItem userItem = new UserItem(userItemData);
            itemList.add(userItem);
        }
        binding.loadListView.addItem(itemList);
    }
    
    private void addEvent() {
        getEvent(RelationEvent.class).subscribe(relationEvent -> {
            // Event types 0 and 1 both reload the list; other types are ignored, and stream errors
            // are dropped silently.
            switch (relationEvent.type) {
                case 0:
                    binding.loadListView.refresh();
                    break;
                case 1:
                    binding.loadListView.refresh();
                    break;
            }
        }, throwable -> {
        });
    }
    
    
    
}
