/*
 * Shows a paginated list of club membership requests awaiting approval, under a navigation bar
 * with a back button and a title. The list view is given this activity as its item binder.
 * getHttpObservable requests the page the list view is on, and bindItem wraps each entry in a
 * ClubApproveItem that also receives the list view itself.
 */
package cc.ralnenex.v3.module.club.list;

import android.os.Bundle;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityClubapproveBinding;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.itfc.ListItemBinder;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.module.club.item.ClubApproveItem;
import cc.ralnenex.v3.module.club.model.ClubApproveItemData;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ClubApproveListActivity extends BaseActivity implements ListItemBinder<ClubApproveItemData> {

    ActivityClubapproveBinding binding;

    @Override
    public void afterOnCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_clubapprove);
        // Adapter state is restored before initView sets the binder and starts the first load, and
        // super.afterOnCreate runs only after both.
        binding.loadListView.withSavedInstanceStateForAdapter(savedInstanceState);
        initView();
        addEvent();
        super.afterOnCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState = binding.loadListView.saveInstanceStateForAdapter(outState);
        super.onSaveInstanceState(outState);
    }

    private void initView() {
        // The back button and the title are looked up with findViewById inside the included nav
        // layout, not through generated binding fields.
        binding.nav.findViewById(R.id.nav_leftbtn).setOnClickListener((v) -> finish());
        TextView title = (TextView) binding.nav.findViewById(R.id.tv_navtitle);
        title.setText(R.string.member_approve);

        binding.loadListView.setItemBinder(this);
        binding.loadListView.loadData();
    }

    @Override
    public Observable<Result<List<ClubApproveItemData>>> getHttpObservable() {
        // Only page, rows and the current user are sent; this request has no search or city
        // filter.
        return RetrofitHttp
                .getRxOldHttp()
                .getClubApproveList(binding.loadListView.getPage(),
                        binding.loadListView.getRows(),
                        RetrofitHttp.getUser());


    }

    @Override
    public void bindItem(List<ClubApproveItemData> data, int total, int page) {
        List items = new ArrayList<>();
        for (ClubApproveItemData obj : data) {
            // Each item is given a reference to the same list view that it is added to.
            items.add(new ClubApproveItem(obj,binding.loadListView));
        }

        binding.loadListView.addItem(items);
    }

    private void addEvent() {
    }
}
