/*
 * Shows only collected live entries in a paged list, requesting the live type and keeping just
 * live rows. Collect event 1 reloads the list and event 2 removes the matching row, and either one
 * sets a flag so onResume redraws the list when the tab returns to the front.
 */
package cc.ralnenex.v3.activity.collect;

import android.util.Log;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentLoadlistBinding;
import cc.ralnenex.utils.LogUtil;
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

public class Fragment_Collectlist_Live extends BaseLazyFragment<FragmentLoadlistBinding> implements ListItemBinder<CollectItemData> {
    /**
     * True only between a handled event and the next onResume, which clears it before redrawing.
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
        return RetrofitHttp.getRxHttp().getMyCollect("live", mDataBinding.loadListView.getPage(), mDataBinding.loadListView.getRows());
    }
    @Override
    public void bindItem(List<CollectItemData> teamDatas, int requestCode, int totalPage) {
        List<IItem> items = new ArrayList<>();
        for (int i = 0; i < teamDatas.size(); i++) {
            CollectItemData data = teamDatas.get(i);
            String type = data.getObject_type();
			if (type != null && type.equals("live")) {
				items.add(new CollectLiveItem(data));
			}
		}
        mDataBinding.loadListView.addItem(items);
    }
	@Override
	protected void onInvisible() {
	}
	private void dealEvent(){
        getEvent(CollectEvent.class).subscribe(collectEvent -> {
            // Logs each received event type under the DEV tag, including types this tab does not
            // act on.
            Log.i("DEV","Fragment_Collectlist_Live_dealEvent():collectEvent.type="+collectEvent.type);
            // Types 3 and 4 pass through without action; the article tab reacts to those.
            switch (collectEvent.type){
            	case 1:
                    mDataBinding.loadListView.refresh();
                    needNotify = true;
            		break;
                case 2://通过Id删除
					deleteItemById(collectEvent.id);
					needNotify = true;
                    break;
            }
        }, LogUtil::e);
    }
	//删除指定id的item
	private boolean deleteItemById(int id){
	    for(int i = 0; i< mDataBinding.loadListView.getItemCount(); i++){
	    	IItem item = mDataBinding.loadListView.getItem(i);
            // Live rows match on id, unlike article rows, which match on object id; only the first
            // match is removed, and returning ends the loop before indexes shift.
            if (item != null && ((CollectLiveItem) item).getData().getId() == id) {
                mDataBinding.loadListView.removeItem(i);
                return true;
            }
        }
	    return false;
	}
}
