/*
 * Lists the current user's live records, fetched page by page, as list items. The list view calls
 * back into this fragment both for the request and for turning each page of results into items.
 */
package cc.ralnenex.v3.activity.find.attention;

import android.view.View;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentLoadlistBinding;
import cc.ralnenex.v3.activity.base.mvp.BaseFragment;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.itfc.ListItemBinder;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.module.live.item.LiveItem;
import cc.ralnenex.v3.module.live.item.RouteLiveItem;
import cc.ralnenex.v3.module.live.model.LiveItemData;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class AttentionFragment
        extends BaseFragment<FragmentLoadlistBinding>
        implements ListItemBinder<LiveItemData> {

    @Override
    public int getContentLayout() {
        return R.layout.fragment_loadlist;
    }


    @Override
    public void findViews(View container) {

        // The binder is registered before loadData, so the first load already has this fragment to
        // request and bind the data.
        mDataBinding.loadListView.setItemBinder(this);
        mDataBinding.loadListView.loadData();
    }

    @Override
    public Observable<Result<List<LiveItemData>>> getHttpObservable() {

        // The page and the row count come from the list view, so each load asks for the page the
        // list is on.
        return RetrofitHttp.getRxHttp().getMyLive(
                User.single.getId(),
                mDataBinding.loadListView.getPage(),
                mDataBinding.loadListView.getRows());
    }



    @Override
    public void bindItem(List<LiveItemData> listResult, int total, int loadServize) {
        List items = new ArrayList<>();

        for (int i = 0; i < listResult.size(); i++) {
            LiveItemData live = listResult.get(i);
            String endSport = live.getIsEndSportLive();
            // An isEndSportLive value of "1" marks a route live and produces a RouteLiveItem. A
            // null or any other value produces a LiveItem.
            if (endSport != null && endSport.equals("1")) {
                items.add(new RouteLiveItem(live));
            } else {
                items.add(new LiveItem(live));
            }
        }
        mDataBinding.loadListView.addItem(items);
    }


}
