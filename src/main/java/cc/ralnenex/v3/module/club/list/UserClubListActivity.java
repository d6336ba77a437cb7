/*
 * Lists, page by page, the clubs of the user whose id arrives in the "id" intent extra. The list
 * view is given this activity as its item binder. getHttpObservable sends that id with the page
 * and rows, and bindItem wraps each entry in a ClubItem whose second argument is true only when
 * the listed user is the signed-in user. ClubEvent messages change the flag of the item at the
 * event's position.
 */
package cc.ralnenex.v3.module.club.list;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityLoadlistBinding;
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

public class UserClubListActivity extends BaseActivity implements ListItemBinder<ClubItemData> {


    ActivityLoadlistBinding binding;
    /**
     * Id of the user whose clubs are shown, or -1 when the extra is missing; bindItem compares it
     * with the signed-in user's id.
     */
    int id;

    @Override
    public void afterOnCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_loadlist);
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
        // The id must be read before loadData, because the first request already uses it.
        id = getIntent().getIntExtra("id", -1);
        binding.toolbar.setTitle(R.string.community_club);
        binding.loadListView.setItemBinder(this);
        binding.loadListView.loadData();
    }

    @Override
    public Observable<Result<List<ClubItemData>>> getHttpObservable() {
        return RetrofitHttp
                .getRxOldHttp()
                .getUserClubList(id,
                        binding.loadListView.getPage(),
                        binding.loadListView.getRows(),
                        RetrofitHttp.getUser());

    }

    @Override
    public void bindItem(List<ClubItemData> data, int total, int page) {

        List items = new ArrayList<>();
        for (ClubItemData obj : data) {
            // The second argument compares id with the signed-in user's id. For example, id 42
            // against a signed-in id of 42 gives true, while the default -1 gives false unless the
            // signed-in id is also -1.
            items.add(new ClubItem(obj, id == User.single.getId().intValue()));
        }

        binding.loadListView.addItem(items);
    }

    private void addEvent() {
        getEvent(ClubEvent.class).subscribe((obj) -> {
            switch (obj.type) {
                case 0:
                    // Types 0 and 1 set the flag to "2" and "3" respectively, only for a position
                    // inside the current item count, and then redraw the list. Other types are
                    // ignored, and errors go to LogUtil.e.
                    if (obj.position >= 0 && obj.position < binding.loadListView.getItemCount()) {
                        ((ClubItem) binding.loadListView.getItem(obj.position)).data.setFlag("2");
                        binding.loadListView.notifyDataSetChanged();
                    }
                    break;
                case 1:
                    if (obj.position >= 0 && obj.position < binding.loadListView.getItemCount()) {
                        ((ClubItem) binding.loadListView.getItem(obj.position)).data.setFlag("3");
                        binding.loadListView.notifyDataSetChanged();
                    }
                    break;
            }
        }, LogUtil::e);
    }


}
