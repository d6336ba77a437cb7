/*
 * Shows a paged ranking for one route line, using a multi-layout adapter with a single row layout.
 * Each loadData first reads type and id from the arguments, then sends them with the paging
 * values. Its own callback handles success through onResult and forwards failures to the base
 * class's callback. Both outcomes post a ChallengeRankEventMsg on EventBus and stop the swipe
 * refresh.
 */
package cc.ralnenex.v3.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.adapter.RouteLineRankAdapter;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.ChallengeRankEventMsg;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.model.RouteLineRank;

import com.selrerix.fastadapter.mutiadapter.FastMultiAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_RouteLineRank extends AutoLoadMultiLayoutFragment<RouteLineRank> {
    private Call<Result<List<RouteLineRank>>> call;
    /**
     * Read from the arguments by initData; both stay 0 until set.
     */
    private int type;
    private int id;

    @Override
    FastMultiAdapter<RouteLineRank> getFastAdapter(List<RouteLineRank> data) {
        List<Integer> integers=new ArrayList<>();
        integers.add(R.layout.item_chart_routelinedetail);
        return new RouteLineRankAdapter(getActivity(),integers,data);
    }


    @Override
    void loadData(final Callback<Result<List<RouteLineRank>>> callback) {
        // Arguments are read again before each request, and rows is forced to 15 on every load.
        initData();
        Log.e("CZJ", "开始加载所有路线排行: type=" + type);
        call = RetrofitHttp.getObject().getRouteLineRank(id,page,rows,type);
        call.enqueue(new Callback<Result<List<RouteLineRank>>>() {
            @Override
            public void onResponse(Call<Result<List<RouteLineRank>>> call, Response<Result<List<RouteLineRank>>> response) {
                Log.e("CZJ","all challenge rank onResponse page=" + page);
                // Posted on both response and failure, before the body is checked.
                EventBus.getDefault().post(new ChallengeRankEventMsg(1000));
                isLoadingMore=false;
                // A missing body, or a body that is not successful, is forwarded as a failure with
                // an empty Throwable; a successful body goes to onResult without calling the given
                // callback.
                if (response.body() != null && response.body().isSuccess())//2.成功
                {
                    List<RouteLineRank> data = response.body().getData();//2.1加载返回的数据
                    onResult(data);//2.2处理返回的数据
                } else {
                    callback.onFailure(call,new Throwable());
                }
                // setRefreshing is posted through the swipe layout, so it runs on the UI thread
                // after this callback returns.
                swipe_layout.post(new Runnable() {//2.3取消刷新
                    @Override
                    public void run() {
                        swipe_layout.setRefreshing(false);
                    }
                });
            }

            @Override
            public void onFailure(Call<Result<List<RouteLineRank>>> call, Throwable throwable) {
                EventBus.getDefault().post(new ChallengeRankEventMsg(1000));
                throwable.printStackTrace();
                Log.e("CZJ", "all challenge rank onResponse fail page=" + page+"throwable="+throwable.getMessage());
                callback.onFailure(call,throwable);
                swipe_layout.post(new Runnable() {//2.3取消刷新
                    @Override
                    public void run() {
                        swipe_layout.setRefreshing(false);
                    }
                });
            }
        });
    }
    /**
     * A key that is absent leaves its field unchanged; the -100 default applies only when an id
     * entry exists but cannot be read as an int.
     */
    public void initData() {
        Bundle bundle = getArguments();
        if(bundle != null){
            if (bundle.containsKey("type")) {
                type = bundle.getInt("type", 0);
            }
            if (bundle.containsKey("id")) {
                id= bundle.getInt("id", -100);
            }
        }
        // The adapter may not exist yet on the first load; when it does exist, it gets the same
        // type.
        if(fastAdapter!=null){
            ((RouteLineRankAdapter) fastAdapter).type = type;
        }
        rows=15;
    }

    @Override
    public void init() {

    }

    @Override
    public void cancelNowRequest() {
        if (call != null) {
            if (!call.isCanceled()) {
                Log.i("CZJ", "call cancel");
                call.cancel();
            }
            call = null;
        }
    }

    @Override
    View getHeadView() {
        return null;
    }

    @Override
    View getFootView() {
        return null;
    }

}
