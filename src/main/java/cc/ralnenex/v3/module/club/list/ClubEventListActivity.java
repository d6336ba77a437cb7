/*
 * Lists the events of one club page by page, using the club id read from the launching intent.
 * Unlike the club list screens, it overrides onCreate: it calls super.onCreate first, then builds
 * the binding, restores adapter state and starts the load. getHttpObservable sends the id with the
 * list view's page and rows, and bindItem wraps each entry in a ClubEventItem.
 */
package cc.ralnenex.v3.module.club.list;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityLoadlistBinding;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.itfc.ListItemBinder;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.module.club.item.ClubEventItem;
import cc.ralnenex.v3.module.club.model.ClubEventItemData;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ClubEventListActivity extends BaseActivity implements ListItemBinder<ClubEventItemData> {

    /**
     * Club id from the "id" intent extra, or -1 when the extra is absent.
     */
    int id;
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
        outState = binding.loadListView.saveInstanceStateForAdapter(outState);
        super.onSaveInstanceState(outState);
    }

    private void initView() {
        // The id is read before loadData, so the very first request already carries it.
        id = getIntent().getIntExtra("id", -1);
        binding.toolbar.setTitle(R.string.ClubEventsActivity_1);
        binding.loadListView.setItemBinder(this);
        // loadData comes after the id is read and the binder is set, because getHttpObservable
        // uses both.
        binding.loadListView.loadData();
    }

    private void addEvent() {

    }

    @Override
    public Observable<Result<List<ClubEventItemData>>> getHttpObservable() {
        return RetrofitHttp
                .getRxOldHttp()
                .getClubEventList(id, binding.loadListView.getPage(),
                        binding.loadListView.getRows(),
                        RetrofitHttp.getUser());

    }

    @Override
    public void bindItem(List<ClubEventItemData> data, int total, int page) {

        List items = new ArrayList<>();
        // Entries are wrapped in order, so the list keeps the order the response gives; total and
        // page are unused.
        for (int i = 0; i < data.size(); i++) {
            ClubEventItemData tmp = data.get(i);
            items.add(new ClubEventItem(tmp));
        }

        binding.loadListView.addItem(items);
    }
}
