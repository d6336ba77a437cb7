/*
 * Shows every collected item in one paged list that mixes live and article rows. The list view
 * calls back here for each request and to bind each page of results. Collect events either delete
 * one row by id or reload the list, and a flag defers a redraw to the next onResume.
 */
package cc.ralnenex.v3.activity.collect;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentLoadlistBinding;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.v3.activity.collect.item.CollectArticleItem;
import cc.ralnenex.v3.activity.collect.item.CollectLiveItem;
import cc.ralnenex.v3.base.BaseLazyFragment;
import cc.ralnenex.v3.function.rxjava.message.CollectEvent;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.itfc.ListItemBinder;
import cc.ralnenex.v3.model.Result;

import com.mikepenz.fastadapter.IItem;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class Fragment_Collectlist_All extends BaseLazyFragment<FragmentLoadlistBinding> implements ListItemBinder<CollectItemData> {
    /**
     * Set when an event changes the list and cleared in onResume before the redraw.
     */
    boolean needNotify = false;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_loadlist;
    }
	@Override
    protected void initPrepare() {
        mDataBinding.loadListView.setItemBinder(this);
        dealEvent();
	}
	@Override
	public void onResume() {
		super.onResume();
		if(needNotify){
			needNotify = false;
			mDataBinding.loadListView.notifyDataSetChanged();
		}
	}
	@Override
	protected void initData() {
        mDataBinding.loadListView.loadData();
	}
    @Override
    public Observable<Result<List<CollectItemData>>> getHttpObservable() {
        // Unlike the article and live tabs, this one passes an empty type; page and rows come from
        // the list view's own paging state.
        return RetrofitHttp.getRxHttp().getMyCollect("", mDataBinding.loadListView.getPage(), mDataBinding.loadListView.getRows());
    }
    @Override
    public void bindItem(List<CollectItemData> teamDatas, int requestCode, int totalPage) {
        List<IItem> items = new ArrayList<>();
        for (int i = 0; i < teamDatas.size(); i++) {
            CollectItemData data = teamDatas.get(i);
            String type = data.getObject_type();
            // Rows with no type, or a type other than live or topic, are dropped, so a page may
            // add fewer rows than it received.
            if (type == null) {
                continue;
            }
            if (type.equals("live")) {
                items.add(new CollectLiveItem(data));
            } else if (type.equals("topic")) {
                items.add(new CollectArticleItem(data));
            }
        }
        mDataBinding.loadListView.addItem(items);
    }
	@Override
	protected void onInvisible() {
	}
	private void dealEvent(){
        // Types 2 and 4 remove one row, types 1 and 3 reload the whole list, and stream errors are
        // only logged.
        getEvent(CollectEvent.class).subscribe(collectEvent -> {
            switch (collectEvent.type){
            	case 2://通过Id删除
				case 4://通过Id删除
                    deleteItemById(collectEvent.id);
                    needNotify = true;
                    break;
            	case 1:
				case 3:
                    mDataBinding.loadListView.refresh();
                    needNotify = true;
            		break;
            }
        }, LogUtil::e);
    }
	//删除指定id的item
	private boolean deleteItemById(int id){
	    for(int i = 0; i< mDataBinding.loadListView.getItemCount(); i++){
	    	IItem item = mDataBinding.loadListView.getItem(i);
	    	if (item != null) {
                if (item instanceof CollectLiveItem) {
                    // Live rows match on id but article rows on object id, so one event id is
                    // checked against different fields by row type.
                    if (((CollectLiveItem) item).getData().getId() == id) {
                        mDataBinding.loadListView.removeItem(i);
                        // Only the first match is removed; returning stops the scan before removal
                        // shifts later indexes.
                        return true;
                    }
                } else if (item instanceof CollectArticleItem) {
                    if (((CollectArticleItem) item).getData().getObject_id() == id) {
                        mDataBinding.loadListView.removeItem(i);
                        return true;
                    }
                }
            }
	    }
	    return false;
	}
}
