/*
 * Shows the signed-in user's own clubs as a paginated list, with a toolbar action that opens
 * AllClubListActivity. The list view is given this activity as its item binder. getHttpObservable
 * calls the same getClubList request as AllClubListActivity, but with no keyword or city and with
 * "myTeam" as the fifth argument. bindItem wraps each entry in a ClubItem, and ClubEvent messages
 * change the flag of the item at the event's position and redraw the list.
 */
package cc.ralnenex.v3.module.club.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityLoadlistMyclubBinding;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.rxjava.message.ClubEvent;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.itfc.ListItemBinder;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.module.club.item.ClubItem;
import cc.ralnenex.v3.module.club.model.ClubItemData;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MyClubListActivity extends BaseActivity implements ListItemBinder<ClubItemData> {


    ActivityLoadlistMyclubBinding binding;

    @Override
    public void afterOnCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_loadlist_myclub);
        // Adapter state is restored first, then initView sets the binder and starts the load, and
        // super.afterOnCreate runs last.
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
        binding.toolbarClose.setOnClickListener((v)->finish());
        binding.toolbarTitle.setText(R.string.my_club);

        // The action opens the full club list without finishing this screen, so going back returns
        // here.
        binding.toolbarAction.setOnClickListener((v)->{
            startActivity(new Intent(this,AllClubListActivity.class));
        });

        binding.tvPost.setVisibility(View.GONE);
        binding.loadListView.setItemBinder(this);
        binding.loadListView.loadData();

    }

    @Override
    public Observable<Result<List<ClubItemData>>> getHttpObservable() {

        // Keyword and city are null here, where AllClubListActivity passes the search text and
        // cityName. Page and rows are read from the list view at call time.
        return  RetrofitHttp
                .getRxOldHttp()
                .getClubList(binding.loadListView.getPage(),
                        binding.loadListView.getRows(),
                        null,
                        null,
                        "myTeam",
                        RetrofitHttp.getUser());
    }

    @Override
    public void bindItem(List<ClubItemData> data, int total, int page) {
        List items = new ArrayList<>();
        for (ClubItemData obj : data) {
            // Each entry becomes a ClubItem with true as its second argument, the same as in
            // AllClubListActivity.
            items.add(new ClubItem(obj, true));
        }

        binding.loadListView.addItem(items);
    }

    private void addEvent() {
        getEvent(ClubEvent.class).subscribe((obj)->{
            switch (obj.type){
                case 0:
                    // A type 0 event sets the flag to "2" and a type 1 event sets it to "3", but
                    // only when the position lies inside the current item count. For example, with
                    // 5 items, a position of 5 or -1 is ignored. Errors are passed to LogUtil.e.
                    if(obj.position>=0&&obj.position<binding.loadListView.getItemCount()) {
                        ((ClubItem) binding.loadListView.getItem(obj.position)).data.setFlag("2");
                        binding.loadListView.notifyDataSetChanged();
                    }
                    break;
                case 1:
                    if(obj.position>=0&&obj.position<binding.loadListView.getItemCount()) {
                        ((ClubItem) binding.loadListView.getItem(obj.position)).data.setFlag("3");
                        binding.loadListView.notifyDataSetChanged();
                    }
                    break;
            }
        },LogUtil::e);
    }

}
