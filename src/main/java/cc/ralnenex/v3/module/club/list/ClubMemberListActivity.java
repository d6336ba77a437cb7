/*
 * Lists the members of one club page by page, using the club id from the "id" intent extra. The
 * binding is built in onCreate after super.onCreate, adapter state is restored, and the list view
 * is given this activity as its item binder. getHttpObservable sends the id with the page and
 * rows, and bindItem wraps each entry in a UserItem. Any RelationEvent of type 0 or 1 reloads the
 * list through refresh.
 */
package cc.ralnenex.v3.module.club.list;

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

public class ClubMemberListActivity extends BaseActivity implements ListItemBinder<UserItemData> {

    /**
     * Club id, or -1 when the intent has no "id" extra; it is read in initView before the first
     * load.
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
        id = getIntent().getIntExtra("id", -1);
        binding.toolbar.setTitle(R.string.GroupUserActivity_1);
        binding.loadListView.setItemBinder(this);
        binding.loadListView.loadData();
    }

    private void addEvent() {
        // Types 0 and 1 both refresh the whole list instead of patching one row. Other types do
        // nothing, and the empty error handler drops any error without a trace.
        getEvent(RelationEvent.class).subscribe((obj)->{
            switch (obj.type){
                case 0:
                case 1:
                    binding.loadListView.refresh();
                    break;
            }
        },(e)->{});
    }

    @Override
    public Observable<Result<List<UserItemData>>> getHttpObservable() {
        // The id comes first, followed by the list view's current page and rows and the current
        // user.
        return RetrofitHttp
                .getRxOldHttp()
                .getClubMemberList(id,binding.loadListView.getPage(),
                        binding.loadListView.getRows(),RetrofitHttp.getUser());

    }

    @Override
    public void bindItem(List<UserItemData> data, int total, int page) {

        List items = new ArrayList<>();
        // Each entry is wrapped in a UserItem in response order; total and page are not used.
        for (int i = 0; i < data.size(); i++) {
            UserItemData tmp = data.get(i);
            items.add(new UserItem(tmp));
        }

        binding.loadListView.addItem(items);

    }
}
