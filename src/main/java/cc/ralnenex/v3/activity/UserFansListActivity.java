/*
 * Lists the fans of the user whose id arrives in the "id" extra, one page at a time, through the
 * load list view. The view calls getHttpObservable with its current page and rows, and bindItem
 * wraps each returned UserItemData in a UserItem and appends it. A RelationEvent of type 0 or 1
 * refreshes the list. Adapter state is saved to the bundle and restored from it.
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

public class UserFansListActivity extends BaseActivity implements ListItemBinder<UserItemData> {

    int id;
    ActivityLoadlistBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_loadlist);
        // Adapter state from an earlier instance is restored before the item binder is set and
        // loading starts.
        binding.loadListView.withSavedInstanceStateForAdapter(savedInstanceState);
        initView();
        addEvent();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The adapter writes its state into outState before the superclass saves it.
        super.onSaveInstanceState(binding.loadListView.saveInstanceStateForAdapter(outState));
    }

    private void initView() {

        // The id is -1 when the extra is missing, and it is still sent to the request unchanged.
        id = getIntent().getIntExtra("id", -1);
        binding.toolbar.setTitle(R.string.fans);

        binding.loadListView.setItemBinder(this);
        binding.loadListView.loadData();
    }

    @Override
    public Observable<Result<List<UserItemData>>> getHttpObservable() {
        // Page and rows are read from the list view at call time, so each call fetches the page
        // the view is currently loading.
        return RetrofitHttp.getRxOldHttp().getUserFansList(id, binding.loadListView.getPage(), binding.loadListView.getRows(), RetrofitHttp.getUser());
    }

    @Override
    public void bindItem(List<UserItemData> list, int page, int rows) {
        // Items are appended to the ones already shown; page and rows are not used here.
        List items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            UserItemData data = list.get(i);
            items.add(new UserItem(data));
        }
        binding.loadListView.addItem(items);
    }


    private void addEvent() {
        getEvent(RelationEvent.class).subscribe(relationEvent -> {
            switch (relationEvent.type) {
                // Types 0 and 1 both refresh the list. Other types are ignored, and errors on the
                // event stream are swallowed.
                case 0:
                case 1:
                    binding.loadListView.refresh();
                    break;
            }


        }, throwable -> {

        });
    }
}
