/*
 * Lists the users who praised one item, choosing between the live praise list and the community
 * praise list by a type passed in the Intent. getStartIntnet packs the id and type as extras.
 * initView reads them back before loadData, so getHttpObservable already has both when the first
 * page is requested. Each returned user becomes a UserItem, and a RelationEvent of type 0 or 1
 * refreshes the list.
 */
package cc.ralnenex.v3.module.community.list;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityLoadlistBinding;
import cc.ralnenex.v3.activity.RalnenexApplication;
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

public class PraiseListActivity  extends BaseActivity implements ListItemBinder<UserItemData>{

    int liveId ;
    int type;
    ActivityLoadlistBinding binding;
    /**
     * The Intent is built from the application context, so it can be created without an Activity
     * at hand. The extras are named "id" and "type".
     */
    public static Intent getStartIntnet(int liveId, int type) {
        return new Intent(RalnenexApplication.getAppContext(), PraiseListActivity.class).putExtra("id", liveId).putExtra("type", type);
    }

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
        super.onSaveInstanceState(binding.loadListView.saveInstanceStateForAdapter(outState));
    }

    private void initView() {
        // Missing extras fall back to -1 for the id and 0 for the type, and type 0 takes the
        // community branch below.
        liveId = getIntent().getIntExtra("id",-1);
        type = getIntent().getIntExtra("type",0);
        binding.toolbar.setTitle(R.string.dialog_title_praise);

        binding.loadListView.setItemBinder(this);
        binding.loadListView.loadData();
    }

    @Override
    public Observable<Result<List<UserItemData>>> getHttpObservable() {
        // Only type 1 selects the live list. Any other value, such as the default 0 or a 2,
        // requests the community praise list for the same id.
        if (type == 1) {
            return RetrofitHttp.getRxOldHttp().getLivePraiseList( liveId,
                    binding.loadListView.getPage(),  binding.loadListView.getRows(),RetrofitHttp.getUser());
        } else {
            return RetrofitHttp.getRxOldHttp().getCommunityPraiseList(liveId, binding.loadListView.getPage(),  binding.loadListView.getRows(), RetrofitHttp.getUser());
        }
    }

    @Override
    public void bindItem(List<UserItemData> datas, int page, int rows) {

        List items = new ArrayList<>();
        for(int i=0;i<datas.size();i++){

            UserItemData data= datas.get(i);
            items.add(new UserItem(data));
        }

        binding.loadListView.addItem(items);


    }

    private void addEvent() {
        // Types other than 0 and 1 are ignored, and errors from this stream are dropped without
        // logging.
        getEvent(RelationEvent.class).subscribe(event -> {
            switch (event.type) {
                case 0:
                    binding.loadListView.refresh();
                    break;
                case 1:
                    binding.loadListView.refresh();
                    break;
            }
        }, e -> {
        });
    }

}
