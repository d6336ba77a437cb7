/*
 * Shows a route's images in a four-column grid that loads page by page. The route id comes from
 * the "id" intent extra, and the list view is wired to this activity as its item binder. For each
 * page, the list requests data through getHttpObservable using its own current page number, then
 * hands the results to bindItem. bindItem adds each image path to imagePathList, which every
 * created ImageBeanItem shares.
 */
package cc.ralnenex.v3.module.routeline.detail;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentPhotogridRoutelinedetailBinding;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.itfc.ListItemBinder;
import cc.ralnenex.v3.model.Result;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RouteLineImgListActivity extends BaseActivity implements ListItemBinder<RouteLineData.ImagesBean> {

    /**
     * Stays -1 when the extra is absent, and that value is still sent unchanged in the request.
     */
    private  int id=-1;//线路id
    private FragmentPhotogridRoutelinedetailBinding mDataBinding;

    /**
     * One list instance is handed to every ImageBeanItem, so items from earlier pages also see
     * paths added later.
     */
    private ArrayList<String> imagePathList = new ArrayList<>();
    @Override
    public void afterOnCreate(Bundle savedInstanceState) {
        mDataBinding= DataBindingUtil.setContentView(this,R.layout.fragment_photogrid_routelinedetail);
        initIntent();
        initNav();
        // The adapter state is restored and the binder and layout manager are set before loadData,
        // so the first load has this activity to request and bind through.
        mDataBinding.list.withSavedInstanceStateForAdapter(savedInstanceState);
        mDataBinding.list.setItemBinder(this);
        mDataBinding.list.setLayoutManager(new GridLayoutManager(this,4));
        mDataBinding.list.loadData();
        super.afterOnCreate(savedInstanceState);
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("id")) {
            id = intent.getIntExtra("id", -1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The list writes its adapter state into outState before the bundle reaches the base
        // class.
        super.onSaveInstanceState(mDataBinding.list.saveInstanceStateForAdapter(outState));
    }

    private void initNav() {
        mDataBinding.nav.rightBtn.setVisibility(View.GONE);
        mDataBinding.nav.title.setText(R.string.pic_routeline);
        mDataBinding.nav.leftBtn.setOnClickListener(v -> finish());
    }

    @Override
    public Observable<Result<List<RouteLineData.ImagesBean>>> getHttpObservable() {
        Log.i("CZJ","routeLineId="+id+"; page="+mDataBinding.list.getPage());
        return RetrofitHttp.getRxHttp().getRouteLineImages(id,mDataBinding.list.getPage());
    }

    @Override
    public void bindItem(List<RouteLineData.ImagesBean> mDatas,int page,int totalPage) {
        Log.i("CZJ","datas size="+(mDatas==null?0:mDatas.size()));
        // A null or empty page is ignored, so existing items stay. Page 1 clears the paths so a
        // reload does not append to the old set.
        if(mDatas!=null&&mDatas.size()>0){
            if(page==1){
                imagePathList.clear();
            }
            List items = new ArrayList<>();
            for(RouteLineData.ImagesBean bean :mDatas){
                imagePathList.add(bean.getImage_path());
                // Example: page 1 with three images gives every item a list of three paths. After
                // page 2 adds two more, all five items share the same five-entry list.
                ImageBeanItem imageBeanItem = new ImageBeanItem(bean,imagePathList);
                items.add(imageBeanItem);
            }
            mDataBinding.list.addItem(items);
        }

    }

}
