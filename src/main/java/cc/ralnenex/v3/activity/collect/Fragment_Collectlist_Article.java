/*
 * Shows only collected articles in a paged list, requesting the topic type and keeping just topic
 * rows. Collect event 3 reloads the list and event 4 removes the matching row; unlike the all and
 * live tabs, changes are applied at once with no deferred redraw on resume.
 */
package cc.ralnenex.v3.activity.collect;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentLoadlistBinding;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.v3.activity.collect.item.CollectArticleItem;
import cc.ralnenex.v3.base.BaseLazyFragment;
import cc.ralnenex.v3.function.rxjava.message.CollectEvent;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.itfc.ListItemBinder;
import cc.ralnenex.v3.model.Result;

import com.mikepenz.fastadapter.IItem;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class Fragment_Collectlist_Article extends BaseLazyFragment<FragmentLoadlistBinding> implements ListItemBinder<CollectItemData> {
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
	protected void initData() {
        mDataBinding.loadListView.loadData();
	}
    @Override
    public Observable<Result<List<CollectItemData>>> getHttpObservable() {
        return RetrofitHttp.getRxHttp().getMyCollect("topic", mDataBinding.loadListView.getPage(), mDataBinding.loadListView.getRows());
    }
    @Override
    public void bindItem(List<CollectItemData> teamDatas, int requestCode, int totalPage) {
        List<IItem> items = new ArrayList<>();
        for (int i = 0; i < teamDatas.size(); i++) {
            CollectItemData data = teamDatas.get(i);
            String type = data.getObject_type();
            // The request already asks for topic entries, but rows are still filtered by type, so
            // a null or other type never becomes a row.
            if (type != null && type.equals("topic")) {
                items.add(new CollectArticleItem(data));
            }
        }
        mDataBinding.loadListView.addItem(items);
    }
	@Override
	protected void onInvisible() {
	}
	private void dealEvent(){
        getEvent(CollectEvent.class).subscribe(collectEvent -> {
            // Types 1 and 2 are left alone here; the live tab and the all tab react to those.
            switch (collectEvent.type){
            	case 3:
                    mDataBinding.loadListView.refresh();
            		break;
                case 4://通过Id删除
                    deleteItemById(collectEvent.id);
                    break;
            }
        }, LogUtil::e);
    }

    //删除指定id的item
    private boolean deleteItemById(int id){
        for(int i = 0; i< mDataBinding.loadListView.getItemCount(); i++){
            IItem item = mDataBinding.loadListView.getItem(i);
            // Rows are compared by object id, the same field the all tab uses for article rows,
            // and only the first match is removed.
            if (item != null && ((CollectArticleItem) item).getData().getObject_id() == id) {
                mDataBinding.loadListView.removeItem(i);
                return true;
            }
        }
        return false;
    }
}
